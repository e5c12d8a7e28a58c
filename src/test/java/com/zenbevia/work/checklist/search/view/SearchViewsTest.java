/*
 * Drives the checklist search widgets under Robolectric: the tool-group list of
 * TableSearchActivity and the ToolsSearchActivity it opens, the history chip views for platform,
 * contact and friend searches, the two search bars, and CommonlyView. Each test builds a view or
 * activity, feeds it data, reads back the displayed texts and visibilities, performs clicks and
 * checks what the callbacks or started intents received. Tool groups are stored with
 * MyAppliaction.setToolsState before the activity is built, so they exist when it sets up.
 */
package com.zenbevia.work.checklist.search.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenbevia.acaide.main.fragment.model.ComPanyLable;
import com.zenbevia.gk.MyAppliaction;
import com.zenbevia.gk.R;
import com.zenbevia.utils.GsonUtils;
import com.zenbevia.vo.CommonlyBean;
import com.zenbevia.vo.ContactSearchCache;
import com.zenbevia.vo.FriendSearchCache;
import com.zenbevia.vo.PlatfromSearchCache;
import com.zenbevia.vo.WorkToolsVo;
import com.zenbevia.work.checklist.search.TableSearchActivity;
import com.zenbevia.work.checklist.search.ToolsSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchViewsTest {

    /**
     * Collects the text of every child of a chip container in child order. Every child must be a
     * TextView, otherwise the cast throws ClassCastException.
     */
    private static List<String> chips(ViewGroup chips) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < chips.getChildCount(); i++) names.add(((TextView) chips.getChildAt(i)).getText().toString());
        return names;
    }

    @Test
    public void tableSearchListsToolGroupsThatOpenToolsSearchAndHistoryChips() {
        // Stores three groups holding five tools in total. The assertions below expect only two
        // group rows, with the 区域服务 group absent and 问题管理 showing only 持续改进, so the history view
        // lists a filtered subset of what is stored here.
        MyAppliaction.setToolsState(GsonUtils.getList("[{\"groupName\":\"督查工具\",\"list\":[{\"toolsId\":1,\"typeName\":\"DCB\",\"toolsName\":\"督查表\"},"
                + "{\"toolsId\":2,\"typeName\":\"HJWS\",\"toolsName\":\"环境卫生学\"}]},"
                + "{\"groupName\":\"问题管理\",\"list\":[{\"toolsId\":3,\"typeName\":\"WS\",\"toolsName\":\"问题督导\"},"
                + "{\"toolsId\":5,\"typeName\":\"PDCA\",\"toolsName\":\"持续改进\"}]},"
                + "{\"groupName\":\"区域服务\",\"list\":[{\"toolsId\":4,\"typeName\":\"QYDC\",\"toolsName\":\"区域督查\"}]}]", WorkToolsVo.class));
        Activity activity = Robolectric.buildActivity(TableSearchActivity.class).setup().get();
        TableHistoryView history = activity.findViewById(R.id.history_view);
        ListView groups = ((PullToRefreshListView) history.findViewById(R.id.expandlistview)).getRefreshableView();
        ListAdapter adapter = groups.getAdapter();
        // The adapter may hand back rows of other kinds, so only rows containing a group-name view
        // are kept, which leaves just the group rows in adapter order.
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, groups);
            if (row.findViewById(R.id.tv_group_name) != null) rows.add(row);
        }
        assertEquals(2, rows.size());
        assertEquals("问题管理", ((TextView) rows.get(1).findViewById(R.id.tv_group_name)).getText().toString());
        assertEquals(Collections.singletonList("持续改进"), chips(rows.get(1).findViewById(R.id.wl_tools)));
        ((ViewGroup) rows.get(0).findViewById(R.id.wl_tools)).getChildAt(1).performClick();

        // The click on the second chip of the first group, the tool with toolsId 2, must start
        // ToolsSearchActivity for a result with request code 1, carrying a ComPanyLable under
        // "data" whose isSys is 0.
        ShadowActivity.IntentForResult search = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1, search.requestCode);
        assertEquals(ToolsSearchActivity.class.getName(), search.intent.getComponent().getClassName());
        ComPanyLable lable = (ComPanyLable) search.intent.getSerializableExtra("data");
        assertEquals(0, lable.getIsSys());
        assertEquals(2, (int) lable.getToolsId());
        // Replays the captured intent into a real ToolsSearchActivity to check that it takes its
        // title from the tool name and shows the fixed content text "平台督查表".
        Activity tools = Robolectric.buildActivity(ToolsSearchActivity.class, search.intent).setup().get();
        assertEquals("环境卫生学", ((TextView) tools.findViewById(R.id.top_title)).getText().toString());
        assertEquals("平台督查表", ((TextView) tools.findViewById(R.id.tv_content)).getText().toString());

        List<String> searched = new ArrayList<>();
        // Two platform cache entries. The listener below records the id and the name joined
        // together, so tapping the second chip records "2消毒".
        List<PlatfromSearchCache> caches = new Gson().fromJson("[{\"key\":\"手卫生\",\"id\":1},{\"key\":\"消毒\",\"id\":2}]",
                new com.google.gson.reflect.TypeToken<List<PlatfromSearchCache>>() { }.getType());
        history.setGridViewAdapter(caches, (id, name) -> searched.add(id + name));
        assertEquals(View.VISIBLE, history.findViewById(R.id.ll_history).getVisibility());
        ViewGroup chips = history.findViewById(R.id.gv_history);
        assertEquals(Arrays.asList("手卫生", "消毒"), chips(chips));
        chips.getChildAt(1).performClick();
        assertEquals(Collections.singletonList("2消毒"), searched);
        // An empty list hides the whole history block. A null listener is passed because no chip
        // remains to be tapped.
        history.setGridViewAdapter(new ArrayList<>(), null);
        assertEquals(View.GONE, history.findViewById(R.id.ll_history).getVisibility());
    }

    @Test
    public void contactAndFriendHistoryChipsSearchAgain() {
        // Contact chips are labelled with origCnName when it is set and with userName otherwise,
        // so the entry without a Chinese name shows "zhangming". Tapping a chip passes that cache
        // object to the listener.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ContactHistoryView contacts = new ContactHistoryView(activity, Robolectric.buildAttributeSet().build());
        ContactSearchCache named = new ContactSearchCache();
        named.setUserName("lifang");
        named.setOrigCnName("李芳");
        ContactSearchCache bare = new ContactSearchCache();
        bare.setUserName("zhangming");
        List<ContactSearchCache> chosen = new ArrayList<>();
        contacts.setGridViewAdapter(Arrays.asList(named, bare), chosen::add);
        ViewGroup chips = contacts.findViewById(R.id.gv_history);
        assertEquals(Arrays.asList("李芳", "zhangming"), chips(chips));
        // With these two contact chips, the divider view with id line stays hidden.
        assertEquals(View.GONE, contacts.findViewById(R.id.line).getVisibility());
        chips.getChildAt(1).performClick();
        assertEquals(Collections.singletonList(bare), chosen);
        // Resetting with an empty list also removes the earlier chips, not just hides the block,
        // as the child count of 0 shows.
        contacts.setGridViewAdapter(new ArrayList<>(), chosen::add);
        assertEquals(View.GONE, contacts.findViewById(R.id.ll_history).getVisibility());
        assertEquals(0, chips.getChildCount());

        // FriendHistoryView follows the same pattern with FriendSearchCache: each chip is labelled
        // by origCnName and a tap hands that entry back.
        FriendHistoryView friends = new FriendHistoryView(activity, Robolectric.buildAttributeSet().build());
        FriendSearchCache group = new FriendSearchCache();
        group.setOrigCnName("感控群");
        List<FriendSearchCache> again = new ArrayList<>();
        friends.setGridViewAdapter(Collections.singletonList(group), again::add);
        ViewGroup friendChips = friends.findViewById(R.id.gv_history);
        assertEquals(Collections.singletonList("感控群"), chips(friendChips));
        friendChips.getChildAt(0).performClick();
        assertEquals(Collections.singletonList(group), again);
    }

    @Test
    public void searchBarsHandOnTheirTextAndButtons() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SearchView search = new SearchView(activity, Robolectric.buildAttributeSet().build());
        // getEtSearch returns the trimmed text, so the leading and trailing spaces are dropped.
        search.setEtSearchText("  洗手 ");
        assertEquals("洗手", search.getEtSearch());
        List<String> actions = new ArrayList<>();
        // Editor actions and button clicks go to separate listeners. The recorded order shows each
        // listener fires once, when its own trigger happens.
        search.setEtSearchOnEditorActionListener((v, id, e) -> actions.add("ime " + id));
        ((TextView) search.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        search.setBtnSearchOnClickListener(v -> actions.add("button"));
        search.findViewById(R.id.btn_search).performClick();
        assertEquals(Arrays.asList("ime " + EditorInfo.IME_ACTION_SEARCH, "button"), actions);
        // init is given the activity that the back image finishes when clicked.
        search.init(activity);
        search.findViewById(R.id.img_back).performClick();
        assertTrue(activity.isFinishing());

        // The button of SearchCanelView clears the text and then hides itself.
        // setBtnSearchVisibility(true) shows it again.
        SearchCanelView cancel = new SearchCanelView(activity, Robolectric.buildAttributeSet().build());
        cancel.setEtSearchText("消毒 ");
        assertEquals("消毒", cancel.getEtSearch());
        cancel.findViewById(R.id.btn_search).performClick();
        assertEquals("", cancel.getEtSearch());
        assertEquals(View.GONE, cancel.findViewById(R.id.btn_search).getVisibility());
        cancel.setBtnSearchVisibility(true);
        assertEquals(View.VISIBLE, cancel.findViewById(R.id.btn_search).getVisibility());
    }

    @Test
    public void commonlyViewListsNamesAndHandsOnTheTappedOne() {
        // CommonlyView lists beans by indexName, and an item click passes the bean at the clicked
        // position to the item listener.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommonlyView view = new CommonlyView(activity, Robolectric.buildAttributeSet().build());
        List<CommonlyBean> list = new Gson().fromJson("[{\"indexName\":\"手卫生依从性督查表\"},{\"indexName\":\"医疗废物管理督查表\"}]",
                new com.google.gson.reflect.TypeToken<List<CommonlyBean>>() { }.getType());
        view.setListViewAdapter(list);
        List<String> started = new ArrayList<>();
        view.setOnItemListener(vo -> started.add(vo.getIndexName()));
        ListView lv = view.findViewById(R.id.lv_content);
        assertEquals("医疗废物管理督查表", ((TextView) lv.getAdapter().getView(1, null, lv).findViewById(R.id.tv_indexname)).getText().toString());
        // A null view is passed with position 1. The assertion shows the listener still receives
        // the second bean, so the bean is chosen by position.
        lv.performItemClick(null, 1, 1);
        assertEquals(Collections.singletonList("医疗废物管理督查表"), started);
        // Setting a shorter list replaces the adapter's contents, and the count drops to one.
        view.setListViewAdapter(list.subList(0, 1));
        assertEquals(1, lv.getAdapter().getCount());
    }
}
