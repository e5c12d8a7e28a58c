/*
 * Robolectric tests that call four home-page adapters directly, with views parented to a bare
 * Activity. Three sample TheUseBean records are parsed from BEANS with Gson and cover a platform
 * checklist, a scored hand-hygiene tool and a text-only tool. Every listener callback goes through
 * tap, which appends "kind:indexName:position" to taps. One list comparison at the end of a test
 * therefore checks both which callback each view reached and the order of the calls.
 */
package com.zenbevia.acaide.main.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenbevia.acaide.main.fragment.model.CompanyBean;
import com.zenbevia.acaide.main.fragment.model.TheUseBean;
import com.zenbevia.gk.R;
import com.zenbevia.work.checklist.model.DataTree;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeAdaptersTest {
    /** A platform checklist (isCan set), a favourite hand-hygiene tool and a text-only tool. */
    private static final String BEANS = "[{\"isCan\":1,\"indexName\":\"重点部门\",\"toolsName\":\"查核表\",\"indexComFrom\":\"平台\",\"indexUseCount\":3},"
            + "{\"indexName\":\"手卫生\",\"toolsName\":\"手卫生工具\",\"toolsShort\":\"WHOHH\",\"toolsType\":1,\"indexScore\":100.0,\"indexEntryCount\":5,\"indexUseCount\":2,\"isCommon\":1},"
            + "{\"indexName\":\"制度\",\"toolsName\":\"文本\",\"toolsShort\":\"WS\",\"toolsType\":2,\"indexString\":\"正文\"}]";
    private Activity activity;
    private List<TheUseBean> beans;
    /**
     * Callback log in call order, for example "sc:手卫生:1" for the favourite button on row 1.
     */
    private final List<String> taps = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        beans = new Gson().fromJson(BEANS, new TypeToken<List<TheUseBean>>() {
        }.getType());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private void tap(String what, TheUseBean bean, int pos) {
        taps.add(what + ":" + bean.getIndexName() + ":" + pos);
    }

    @Test
    public void moreAdapterShowsBothRowKindsAndHandsOnItsTaps() {
        ListView list = new ListView(activity);
        MoreAdapter adapter = new MoreAdapter(activity, new ArrayList<>());
        adapter.setOnItemClick(new MoreAdapter.OnItemClick() {
            public void OnStartType(Object bean, int pos) { tap("type", (TheUseBean) bean, pos); }
            public void OnDelete(TheUseBean bean, int pos) { tap("delete", bean, pos); }
            public void OnSC(TheUseBean bean, int pos) { tap("sc", bean, pos); }
            public void OnItemAddPreview(TheUseBean bean, int pos) { tap("preview", bean, pos); }
            public void OnItem(TheUseBean bean, int pos) { tap("item", bean, pos); }
            public void OnItemstart(TheUseBean bean, int pos) { tap("start", bean, pos); }
        });
        list.setAdapter(adapter);
        adapter.setList(beans);
        // Bean 0 has isCan set and takes the platform row kind, showing its source and use count.
        View platform = adapter.getView(0, null, list);
        assertEquals("来源：平台", text(platform, R.id.tv_source));
        assertEquals("引用次数：3", text(platform, R.id.tv_quote));
        // On the platform row, ll_main reaches OnItem and tv_from reaches OnStartType.
        platform.findViewById(R.id.ll_main).performClick();
        platform.findViewById(R.id.tv_from).performClick();

        // Bean 1 takes the second row kind with score and entry count. For this scored tool the
        // text and the menu are hidden.
        View hand = adapter.getView(1, null, list);
        assertEquals("总分:100", text(hand, R.id.tv_score));
        assertEquals("条目数:5", text(hand, R.id.tv_item));
        assertEquals(View.GONE, hand.findViewById(R.id.tv_content).getVisibility());
        assertEquals(View.GONE, hand.findViewById(R.id.ll_menu).getVisibility());
        // On this row, the image reaches OnSC and ll_main reaches OnItemstart.
        hand.findViewById(R.id.image).performClick();
        hand.findViewById(R.id.ll_main).performClick();

        // a recycled second-kind row takes the text-only tool
        View text = adapter.getView(2, hand, list);
        // The same view comes back, so the adapter reuses a convertView of the second kind and
        // rebinds it for the text tool.
        assertSame(hand, text);
        assertEquals(View.GONE, text.findViewById(R.id.ll_ch).getVisibility());
        assertEquals("正文", text(text, R.id.tv_content));
        assertEquals(View.VISIBLE, text.findViewById(R.id.ll_menu).getVisibility());
        // On the text row, ll_menu reaches OnDelete and tv_form reaches OnStartType.
        text.findViewById(R.id.ll_menu).performClick();
        text.findViewById(R.id.tv_form).performClick();
        assertEquals(Arrays.asList("item:重点部门:0", "type:重点部门:0", "sc:手卫生:1", "start:手卫生:1", "delete:制度:2", "type:制度:2"), taps);
    }

    @Test
    public void platformAdapterRowsHandTheirTapsOn() {
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        PlatformAdapter adapter = new PlatformAdapter(activity, new ArrayList<>());
        adapter.setClick(new PlatformAdapter.OnItemClick() {
            public void OnStartType(Object bean, int pos) { tap("type", (TheUseBean) bean, pos); }
            public void OnItem(TheUseBean bean, int pos) { tap("item", bean, pos); }
        });
        rv.setAdapter(adapter);
        // The RecyclerView is set as content and the looper idled, so a laid-out row exists at
        // child 0 to click.
        activity.setContentView(rv);
        adapter.setDataSource(beans.subList(0, 1));
        shadowOf(Looper.getMainLooper()).idle();
        View row = rv.getChildAt(0);
        assertEquals("重点部门", text(row, R.id.tv_title));
        assertEquals("查核表", text(row, R.id.tv_from));
        row.findViewById(R.id.tv_from).performClick();
        row.findViewById(R.id.ll_main).performClick();
        assertEquals(Arrays.asList("type:重点部门:0", "item:重点部门:0"), taps);
    }

    @Test
    public void supervisorAdapterShowsScoreOnlyForScoredTools() {
        ListView list = new ListView(activity);
        // The adapter starts with a null list and gets the beans through setList.
        SupervisorAdapter adapter = new SupervisorAdapter(activity, null);
        adapter.setList(beans);
        assertEquals("查核表", text(adapter.getView(0, null, list), R.id.tv_from));
        View scored = adapter.getView(1, null, list);
        // A scored tool shows ll_ch and hides btn_preview. The text tool, bound into the recycled
        // view at 592, shows the opposite.
        assertEquals(View.VISIBLE, scored.findViewById(R.id.ll_ch).getVisibility());
        assertEquals(View.GONE, scored.findViewById(R.id.btn_preview).getVisibility());
        assertEquals("使用次数:2", text(scored, R.id.tv_use));
        View plain = adapter.getView(2, scored, list);
        assertEquals(View.GONE, plain.findViewById(R.id.ll_ch).getVisibility());
        assertEquals(View.VISIBLE, plain.findViewById(R.id.btn_preview).getVisibility());
    }

    @Test
    public void departmentListExpandsAndHandsCellTapsOn() {
        CompanyBean depart = new CompanyBean();
        depart.setDeptName("心内科");
        depart.setWardName("心内一病区");
        CompanyBean cells = new CompanyBean();
        // The child bean holds four cell labels; the whole bean, not one label, is what a cell tap
        // reports.
        cells.setList(Arrays.asList("数据", "改进", "消耗", "答疑"));
        List<DataTree<CompanyBean, CompanyBean>> data = Collections.singletonList(new DataTree<>(depart, Collections.singletonList(cells)));
        List<CompanyBean> tapped = new ArrayList<>();
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        // The listener is tapped::add, so each cell tap appends the bean it was given.
        MonitorListCustomerAdapter adapter = new MonitorListCustomerAdapter(activity, tapped::add, true);
        rv.setAdapter(adapter);
        activity.setContentView(rv);
        adapter.setData(data);
        shadowOf(Looper.getMainLooper()).idle();
        // Two rows, the group and its one child row, with the up arrow: the group starts expanded.
        assertEquals(2, rv.getChildCount());
        View group = rv.getChildAt(0);
        assertEquals("心内科-心内一病区", text(group, R.id.tv_company_name));
        assertEquals(R.drawable.bt_arrow_up_gray, shadowOf(((ImageView) group.findViewById(R.id.iv_spread_level_0)).getDrawable()).getCreatedFromResId());

        com.zenbevia.view.HorizontalListView row = rv.getChildAt(1).findViewById(R.id.horizonta_listView);
        assertEquals(4, row.getChildCount());
        assertEquals("答疑", text(row.getChildAt(3), R.id.tv_name));
        // The third cell shows the consume drawable.
        assertEquals(R.drawable.consume, shadowOf(((ImageView) row.getChildAt(2).findViewById(R.id.iv_item)).getDrawable()).getCreatedFromResId());
        row.getChildAt(2).performClick();
        assertEquals(Collections.singletonList(cells), tapped);

        // Clicking the group collapses it, leaving only the group row.
        group.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, rv.getChildCount());
    }
}
