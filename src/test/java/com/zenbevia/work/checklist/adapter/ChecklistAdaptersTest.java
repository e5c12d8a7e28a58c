/*
 * Renders each checklist adapter into real rows under Robolectric and checks the text, visibility
 * and drawable each row shows. It then taps the row's controls and records every callback in the
 * shared events list, so the order of calls is part of each assertion. Gson parses the JSON
 * fixtures into the model types. List adapters are driven through getView, and RecyclerView
 * adapters through bind, which creates and binds a holder for one position.
 */
package com.zenbevia.work.checklist.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenbevia.acaide.main.fragment.model.TheUseBean;
import com.zenbevia.gk.R;
import com.zenbevia.vo.BasicInformationBean;
import com.zenbevia.work.checklist.azlist.AZItemEntity;
import com.zenbevia.work.checklist.model.CtxParamsModel;
import com.zenbevia.work.checklist.model.DataTree;
import com.zenbevia.work.checklist.model.EntryDetailsVo;
import com.zenbevia.work.checklist.model.IndexEntryInfo;
import com.zenbevia.work.checklist.model.UserPhoneBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChecklistAdaptersTest {
    /**
     * JUnit builds a new instance for each test method, so this list starts empty in every test;
     * each listener appends a tagged string so the final list shows which callback fired and in
     * what order.
     */
    private final List<String> events = new ArrayList<>();
    private Activity activity;
    private FrameLayout parent;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A bare FrameLayout, never added to the activity, serves as the parent for every inflated
        // row, so rows are inflated and bound but never laid out.
        parent = new FrameLayout(activity);
    }

    private static <T> T json(String json, Type type) {
        return new Gson().fromJson(json, type);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Reads the resource id a drawable was created from through its Robolectric shadow, so icons
     * can be compared with R.drawable values instead of bitmaps.
     */
    private static int image(View row, int id) {
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Asks for the position's view type first so that multi-type adapters inflate the matching
     * holder, then binds that position into it.
     */
    private <VH extends RecyclerView.ViewHolder> VH bind(RecyclerView.Adapter<VH> adapter, int position) {
        VH holder = adapter.createViewHolder(parent, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void checklistRowsShowTheirFiguresAndStartButtons() {
        // Row 0 has an empty comName and isCan 1, and row 1 a named institution and no isCan; the
        // test expects the platform source label with the yun icon for the first, and the
        // institution's own name with yun_nol for the second.
        List<TheUseBean> list = json("[{\"indexName\":\"手卫生\",\"isCan\":1,\"indexUseCount\":56,\"comName\":\"\"},"
                + "{\"indexName\":\"消毒\",\"comName\":\"第一人民医院\",\"indexScore\":50,\"indexEntryCount\":5}]",
                new TypeToken<List<TheUseBean>>() { }.getType());
        ChecklistPlatformInstituteAdapter platform = new ChecklistPlatformInstituteAdapter(activity, list);
        View cloud = platform.getView(0, null, parent);
        assertEquals("来源:感控工作间", text(cloud, R.id.tv_source));
        assertEquals("引用次数：56", text(cloud, R.id.tv_quote));
        assertEquals(R.drawable.yun, image(cloud, R.id.imageview));
        View own = platform.getView(1, null, parent);
        assertEquals("来源:第一人民医院", text(own, R.id.tv_source));
        assertEquals(R.drawable.yun_nol, image(own, R.id.imageview));

        // The same list feeds the supervision adapter: row 1's indexScore 50 and indexEntryCount 5
        // become the total-score and entry-count labels, its collect image is hidden, and both
        // buttons must report the row position, 1.
        ChecklistSupervisionAdapter start = new ChecklistSupervisionAdapter(activity, list, new ChecklistSupervisionAdapter.AddToHosption() {
            public void ToHosption(int pos) {
                events.add("start " + pos);
            }

            public void PreviewEntry(int pos) {
                events.add("preview " + pos);
            }
        });
        View row = start.getView(1, null, parent);
        assertEquals("总分:50", text(row, R.id.tv_total_score));
        assertEquals("条目数:5", text(row, R.id.tv_check_entries));
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_bottom).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.image).getVisibility());
        assertEquals("开始督导", text(row, R.id.btn_add));
        row.findViewById(R.id.btn_add).performClick();
        row.findViewById(R.id.btn_preview).performClick();
        assertEquals(Arrays.asList("start 1", "preview 1"), events);
    }

    @Test
    public void taskRowsOfferTheActionsOfTheirState() {
        // The first task has a bed number, hasAttach 2 and taskState 1, and must offer only the
        // continue action; the second has none of these and must hide its bed number and continue
        // button while offering look and details.
        List<CtxParamsModel> tasks = json("[{\"indexName\":\"手卫生\",\"patientBedNo\":\"12\",\"deptName\":\"内科\","
                + "\"executeTime\":\"2024-01-05 09:30\",\"executeName\":\"张明\",\"inspectPerson\":\"李芳\",\"toolsTypeName\":\"督查表\","
                + "\"resultScore\":\"90\",\"hasAttach\":2,\"taskState\":1},{\"indexName\":\"消毒\",\"executeTime\":\"2024-02-01 10:00\"}]",
                new TypeToken<List<CtxParamsModel>>() { }.getType());
        TasklistAdapter adapter = new TasklistAdapter(activity, tasks, new TasklistAdapter.OnClickLookandIngListener() {
            public void Look(CtxParamsModel parent) {
                events.add("look " + parent.getIndexName());
            }

            public void ContinueTo(CtxParamsModel parent) {
                events.add("continue " + parent.getIndexName());
            }

            public void Details(CtxParamsModel parent) {
                events.add("details " + parent.getIndexName());
            }

            public void OnItemClick(int position) {
                events.add("item " + position);
            }

            public void OnremoveUserByQccenter(int position) {
                events.add("remove " + position);
            }
        });
        View going = adapter.getView(0, null, parent);
        assertEquals("患者床号: 12", text(going, R.id.tv_bedno));
        // The execute time keeps its minute part, but the dashes of the date part become dots.
        assertEquals("2024.01.05 09:30", text(going, R.id.tv_time));
        assertEquals("被督查人 李芳", text(going, R.id.tv_bename));
        // The score label joins toolsTypeName and resultScore with one space; the bed-number label
        // also has a space after its colon.
        assertEquals("督查表 90", text(going, R.id.tv_score));
        assertEquals(View.VISIBLE, going.findViewById(R.id.tv_hasAttach).getVisibility());
        assertEquals(View.GONE, going.findViewById(R.id.tv_look).getVisibility());
        going.findViewById(R.id.tv_ing).performClick();
        View done = adapter.getView(1, null, parent);
        assertEquals(View.GONE, done.findViewById(R.id.tv_bedno).getVisibility());
        assertEquals(View.GONE, done.findViewById(R.id.tv_ing).getVisibility());
        done.findViewById(R.id.tv_look).performClick();
        done.findViewById(R.id.tv_ed).performClick();
        done.findViewById(R.id.ll_main).performClick();
        done.findViewById(R.id.delete).performClick();
        // Buttons inside a row pass the row's model, logged here by indexName, while the whole-row
        // tap and the delete button pass the position.
        assertEquals(Arrays.asList("continue 手卫生", "look 消毒", "details 消毒", "item 1", "remove 1"), events);
    }

    @Test
    public void entryBadgesShowResultAndStateAndHandOnTheirTap() {
        // Four entries cover the badge cases: evaMethod 1 with score equal to entryScore,
        // evaMethod 14 with score 999, entryType 1 with score 1, and evaMethod 16 with score 0.
        // States 0, 1 and 2 must pick the plain, in-progress and done badge backgrounds.
        List<IndexEntryInfo> entries = json("[{\"evaMethod\":1,\"entryScore\":2,\"score\":2,\"state\":0},"
                + "{\"evaMethod\":14,\"entryScore\":2,\"score\":999,\"state\":1},{\"entryType\":1,\"score\":1,\"state\":2},"
                + "{\"evaMethod\":16,\"score\":0,\"state\":2}]", new TypeToken<List<IndexEntryInfo>>() { }.getType());
        RepoListAdapter adapter = new RepoListAdapter(activity, entries);
        adapter.setOnItemClickListener(i -> events.add("entry " + i));
        int[] icons = {R.drawable.iv_for, R.drawable.iv_not_apply, R.drawable.iv_wrong, R.drawable.iv_for};
        int[] badges = {R.drawable.cicrel_bg, R.drawable.cicrel_ing_bg, R.drawable.cicrel_ed_bg, R.drawable.cicrel_ed_bg};
        for (int i = 0; i < entries.size(); i++) {
            View badge = bind(adapter, i).itemView;
            // Serial numbers are 1-based, so position i must show i + 1.
            assertEquals(String.valueOf(i + 1), text(badge, R.id.tv_serial));
            assertEquals(icons[i], image(badge, R.id.iv_selector));
            assertEquals(badges[i], shadowOf(badge.findViewById(R.id.tv_serial).getBackground()).getCreatedFromResId());
            // Only the third badge is tapped, so the listener must receive position 2 and nothing
            // else.
            if (i == 2) badge.performClick();
        }
        assertEquals(Collections.singletonList("entry 2"), events);
    }

    @Test
    public void studyListsShowHtmlTheHowToLinkAndOpenGroups() {
        // The first section holds HTML with a bold tag and an escaped newline; the second has an
        // empty content list, which must render as a no-data row with its title bar hidden.
        List<EntryDetailsVo> sections = json("[{\"title\":\"评价标准\",\"content\":[{\"detailes\":\"<b>洗手</b>\\n六步\"}]},"
                + "{\"title\":\"推荐学习\",\"content\":[]}]", new TypeToken<List<EntryDetailsVo>>() { }.getType());
        StudyExpandableAdapter study = new StudyExpandableAdapter(activity, () -> events.add("how to"));
        study.setDataSource(sections);
        View first = bind(study, 0).itemView;
        assertEquals("评价标准", text(first, R.id.tv_name));
        // The bold tag is stripped from the shown text while the newline survives as a line break.
        assertEquals("洗手\n六步", text(first, R.id.tv_content));
        View empty = bind(study, 1).itemView;
        assertEquals(View.GONE, empty.findViewById(R.id.ll_title).getVisibility());
        TextView nodata = empty.findViewById(R.id.tv_nodata);
        Spanned span = (Spanned) nodata.getText();
        // The no-data text must be a Spanned whose first ClickableSpan covers exactly the how-to
        // phrase; clicking that span must run the callback given to the constructor.
        ClickableSpan[] links = span.getSpans(0, span.length(), ClickableSpan.class);
        assertEquals("点击查看如何补充", span.subSequence(span.getSpanStart(links[0]), span.getSpanEnd(links[0])).toString());
        links[0].onClick(nodata);
        assertEquals(Collections.singletonList("how to"), events);

        // groups start open as asked
        StudyExpandableAdapters groups = new StudyExpandableAdapters(activity, true);
        // One group whose children are the first section's content; with the constructor flag true
        // it starts open, so the count is one header plus one child, 2.
        groups.setData(Collections.singletonList(new DataTree<>(sections.get(0), sections.get(0).getContent())));
        assertEquals(2, groups.getItemCount());
        // In this two-level adapter the newline in the detail text must show as a space, unlike
        // the single-level adapter above.
        assertEquals("洗手 六步", text(bind(groups, 1).itemView, R.id.tv_content));
        RecyclerView.ViewHolder head = bind(groups, 0);
        assertEquals("评价标准", text(head.itemView, R.id.tv_title));
        // Tapping the header collapses the group, dropping the count back to the header alone and
        // switching the indicator to the la drawable.
        head.itemView.performClick();
        assertEquals(1, groups.getItemCount());
        assertEquals(R.drawable.la, image(head.itemView, R.id.iv_isex));
    }

    @Test
    public void introductionAndContactRowsHandOnTheirTaps() {
        IntrodictionAdapter intro = new IntrodictionAdapter(activity);
        List<BasicInformationBean> info = json("[{\"title\":\"科室\",\"name\":\"内科\"}]", new TypeToken<List<BasicInformationBean>>() { }.getType());
        intro.setDataSource(info);
        intro.setOnItemClickLitener((v, p) -> events.add("intro " + p));
        View row = bind(intro, 0).itemView;
        assertEquals("科室", text(row, R.id.tv_department_title));
        assertEquals("内科", text(row, R.id.tv_department));
        row.performClick();

        AZItemEntity<UserPhoneBean> person = new AZItemEntity<>();
        person.setValue(json("{\"cnName\":\"李芳\",\"jobNumber\":\"N002\"}", UserPhoneBean.class));
        // The contact adapter is bound once before any listener is set, to show a row binds
        // without one, then again after setOnItemClickLitener so the tap reaches the listener.
        ItemAdapter contacts = new ItemAdapter(Collections.singletonList(person));
        View plain = bind(contacts, 0).itemView;
        assertEquals("N002", text(plain, R.id.text_jobnumber));
        contacts.setOnItemClickLitener((v, p) -> events.add("contact " + p));
        View contact = bind(contacts, 0).itemView;
        assertEquals("李芳", text(contact, R.id.text_item_name));
        contact.performClick();
        // Each adapter has a single row, so both taps must report position 0, intro first.
        assertEquals(Arrays.asList("intro 0", "contact 0"), events);
    }
}
