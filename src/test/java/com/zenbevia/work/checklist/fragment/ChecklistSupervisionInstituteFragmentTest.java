/*
 * End-to-end tests of the hospital supervision tool pages in SupervisorActivity, run against an
 * in-process stub backend. Each test sets a token and opens the activity. It waits until the pager
 * has five tool pages and the chosen page's list holds the expected rows, then acts through list
 * taps, long presses, row buttons or scrolling. It checks the intents started, the dialogs and
 * toasts, the server's stored lists and the SharedPreferences page cache. State is global and
 * shared between tests: the tool list and tool values on MyAppliaction, and the stub server's
 * lists. setUp resets the tool list and hospital, and tests that add server records remove them
 * again.
 */
package com.zenbevia.work.checklist.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenbevia.TestBackend;
import com.zenbevia.acaide.account.LoginPhoneActivity;
import com.zenbevia.acaide.main.setting.SupervisorActivity;
import com.zenbevia.base.BaseAddFileActivity;
import com.zenbevia.gk.MyAppliaction;
import com.zenbevia.gk.R;
import com.zenbevia.services.BaseDataInitService;
import com.zenbevia.utils.GsonUtils;
import com.zenbevia.utils.SharedPreferencesUtil;
import com.zenbevia.vo.WorkToolsVo;
import com.zenbevia.work.checklist.CheckListSimpleActivity;
import com.zenbevia.work.checklist.ExperienceTableActivity;
import com.zenbevia.work.checklist.viewholder.DiscountThirdVH;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ChecklistSupervisionInstituteFragmentTest {
    private BackendServer server;
    private SupervisorActivity activity;

    @Before
    public void setUp() {
        // The backend instance is shared across tests; the empty tool state and hospital "1" set
        // here are what the fixture rows and the cache keys of the form <n>summary_report_beans1
        // below are checked against.
        server = TestBackend.get();
        MyAppliaction.setToolsState(new ArrayList<>());
        MyAppliaction.getTools().putValue("hospital", "1");
    }

    /** Opens the hospital's tool pages and waits for the page of the given index to list n rows. */
    private ListAdapter open(int pageIndex, int rows) {
        activity = Robolectric.buildActivity(SupervisorActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // The pager fills asynchronously from the tool list, so the wait for five pages must come
        // before selecting a page; the second wait then covers that page's own load.
        TestBackend.await(() -> pager.getAdapter().getCount() == 5);
        pager.setCurrentItem(pageIndex);
        TestBackend.await(() -> adapter(pageIndex) != null && adapter(pageIndex).getCount() == rows);
        return adapter(pageIndex);
    }

    private PullToRefreshListView list(int pageIndex) {
        ViewPager pager = activity.findViewById(R.id.viewPager);
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pageIndex);
        // Returns null while the page fragment has no view yet, so the wait loops can keep polling
        // instead of failing.
        return page.getView() == null ? null : page.getView().findViewById(R.id.listView);
    }

    private ListAdapter adapter(int pageIndex) {
        PullToRefreshListView list = list(pageIndex);
        if (list == null || list.getRefreshableView().getAdapter() == null) return null;
        // The refreshable ListView's adapter is a HeaderViewListAdapter around the fragment's own
        // adapter, so it is unwrapped to index data rows from 0 without counting header rows.
        return ((HeaderViewListAdapter) list.getRefreshableView().getAdapter()).getWrappedAdapter();
    }

    private View row(ListAdapter adapter, int i) {
        return adapter.getView(i, null, list(0).getRefreshableView());
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private void tapRow(int i) {
        ListView lv = list(0).getRefreshableView();
        // ListView item positions include the header rows, so the data index is shifted by the
        // header count; idling the main looper then runs any work the click posted before the
        // started intent is read.
        lv.performItemClick(null, i + lv.getHeaderViewsCount(), i);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void toolPagesListHospitalChecklistsKeepPageOneAndTapStartsSupervision() {
        MyAppliaction.getTools().putValue("token", "t-admin");
        // Page 0 must list the stub's three checklists for hospital 1.
        ListAdapter adapter = open(0, 3);
        ViewPager pager = activity.findViewById(R.id.viewPager);
        assertEquals("督查表", pager.getAdapter().getPageTitle(0));
        assertEquals("区域督查", pager.getAdapter().getPageTitle(4));
        View second = row(adapter, 1);
        assertEquals("医疗废物管理督查表", text(second, R.id.tv_name));
        assertEquals("总分:92.5", text(second, R.id.tv_total_score));
        assertEquals("条目数:8", text(second, R.id.tv_check_entries));
        // 102 is in the admin's "my common"
        assertEquals(R.drawable.iv_sc_sel, shadowOf(((ImageView) second.findViewById(R.id.image)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.iv_sc_nol, shadowOf(((ImageView) row(adapter, 0).findViewById(R.id.image)).getDrawable()).getCreatedFromResId());
        // The first page of results must be cached under the 1summary_report_beans1 key as a JSON
        // list of all three rows.
        assertEquals(3, GsonUtils.getList(SharedPreferencesUtil.getString(activity, "1summary_report_beans1", ""), Object.class).size());

        // Tapping row 0 must start the scoring screen with the row's indexLibId, tools id and
        // code, title and ctx_type 1, and that screen must show the title in its top bar.
        tapRow(0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CheckListSimpleActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(101, next.getIntExtra("indexLibId", 0));
        assertEquals(1, next.getIntExtra("toolsId", 0));
        assertEquals("DCB", next.getStringExtra("toolsCode"));
        assertEquals("手卫生依从性督查表", next.getStringExtra("title"));
        assertEquals(1, next.getIntExtra("ctx_type", 0));
        Activity simple = Robolectric.buildActivity(CheckListSimpleActivity.class, next).setup().get();
        assertEquals("手卫生依从性督查表", ((TextView) simple.findViewById(R.id.top_title)).getText().toString());
    }

    @Test
    public void withoutTokenTapOpensLoginWhoseResultReloadsTheTools() {
        // An empty token makes a row tap ask for login with a result instead of opening the
        // checklist.
        MyAppliaction.getTools().putValue("token", "");
        open(0, 3);
        tapRow(1);
        Intent login = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(LoginPhoneActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("institute", login.getStringExtra("institute"));

        // the result reaches the fragment, which starts the base data load
        shadowOf(activity).receiveResult(login, Activity.RESULT_OK, null);
        Intent service = shadowOf(activity.getApplication()).getNextStartedService();
        assertEquals(BaseDataInitService.class.getName(), service.getComponent().getClassName());
        assertEquals(0x7000, service.getIntExtra("intentCode", 0));
        // The tool list is emptied before the service runs, so the wait below passes only once the
        // service has loaded three tool groups from the backend.
        MyAppliaction.setToolsState(new ArrayList<>());
        // Robolectric records started services without running them, so the service is created and
        // given one start command by hand.
        Robolectric.buildService(BaseDataInitService.class, service).create().startCommand(0, 1);
        TestBackend.await(() -> MyAppliaction.getToolsState().size() == 3);
        WorkToolsVo first = MyAppliaction.getToolsState().get(0);
        assertEquals("督查工具", first.getGroupName());
        assertEquals("HJWS", first.getList().get(1).getTypeName());
    }

    @Test
    public void offlineShowsTheCachedFirstPageWithPullOff() throws Exception {
        MyAppliaction.getTools().putValue("token", "t-admin");
        // The tool list and the page-one cache are seeded before the server stops, so whatever the
        // activity shows can only come from the cache: its single row must appear, and
        // pull-to-refresh must be disabled.
        MyAppliaction.setToolsState(GsonUtils.getList(
                "[{\"groupName\":\"督查工具\",\"list\":[{\"toolsId\":1,\"typeName\":\"DCB\",\"toolsName\":\"督查表\"}]}]", WorkToolsVo.class));
        SharedPreferencesUtil.saveString(MyAppliaction.getContext(), "1summary_report_beans1",
                "[{\"indexLibId\":7,\"toolsId\":1,\"indexName\":\"缓存的督查表\",\"indexScore\":10}]");
        // The port is kept so the finally block can bring the backend back on the same address for
        // the tests that follow.
        int port = server.port();
        server.stop();
        try {
            activity = Robolectric.buildActivity(SupervisorActivity.class).setup().get();
            TestBackend.await(() -> adapter(0) != null && adapter(0).getCount() == 1);
            assertEquals("缓存的督查表", text(row(adapter(0), 0), R.id.tv_name));
            assertEquals(PullToRefreshBase.Mode.DISABLED, list(0).getMode());
        } finally {
            TestBackend.restart(port);
        }
    }

    @Test
    public void longPressDeletesTheChecklistAfterConfirming() {
        MyAppliaction.getTools().putValue("token", "t-admin");
        // An extra checklist for hospital 1 is added under the server's lock, as every access to
        // its lists in these tests is, so the page must now show four rows.
        JsonObject extra = JsonParser.parseString("{\"indexLibId\":901,\"toolsId\":1,\"comId\":1,\"indexName\":\"待删除的表\"}").getAsJsonObject();
        synchronized (server) {
            server.list("checklists").add(extra);
        }
        ListAdapter adapter = open(0, 4);
        ListView lv = list(0).getRefreshableView();
        // The long-click listener is called directly with the header-shifted position of the
        // fourth row, which must open the delete confirmation dialog.
        lv.getOnItemLongClickListener().onItemLongClick(lv, null, 3 + lv.getHeaderViewsCount(), 3);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确认删除此查核表？", ((TextView) confirm.findViewById(R.id.tv_content)).getText().toString());
        confirm.findViewById(R.id.btn_ok).performClick();
        // Confirming must delete the row on the server and reload the page to three rows, none of
        // them the removed one.
        TestBackend.await(() -> adapter.getCount() == 3);
        synchronized (server) {
            assertFalse(server.list("checklists").contains(extra));
        }
        for (int i = 0; i < 3; i++) assertFalse("待删除的表".equals(text(row(adapter, i), R.id.tv_name)));
    }

    @Test
    public void collectAddsToMyCommonWithItsDialogAndRemovesAgain() {
        MyAppliaction.getTools().putValue("token", "t-admin");
        // With common_no_add false, adding to the common list must be confirmed by a dialog
        // instead of passing silently.
        MyAppliaction.getTools().putValue("common_no_add", false);
        ListAdapter adapter = open(0, 3);
        // Tapping row 0's collect image (indexLibId 101) adds it to the common list; the wait
        // covers both the request and the dialog's inflation of its button.
        row(adapter, 0).findViewById(R.id.image).performClick();
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok) != null);
        Dialog added = ShadowDialog.getLatestDialog();
        assertEquals("已成功添加到我的常用！", ((TextView) added.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("去查看", ((TextView) added.findViewById(R.id.btn_ok)).getText().toString());
        assertTrue(common(101));
        assertEquals(R.drawable.iv_sc_sel, shadowOf(((ImageView) row(adapter, 0).findViewById(R.id.image)).getDrawable()).getCreatedFromResId());
        // The dialog's button must lead to SupervisorActivity again.
        added.findViewById(R.id.btn_ok).performClick();
        assertEquals(SupervisorActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A second tap on the same image removes the entry; this time the result is a toast, not a
        // dialog, and the icon turns back to iv_sc_nol.
        row(adapter, 0).findViewById(R.id.image).performClick();
        TestBackend.await(() -> "已从我的常用中移除！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(common(101));
        assertEquals(R.drawable.iv_sc_nol, shadowOf(((ImageView) row(adapter, 0).findViewById(R.id.image)).getDrawable()).getCreatedFromResId());
    }

    /**
     * Scans the server's commonIndexes rows under its lock for userId 1 and the given indexLibId;
     * user 1 is the owner the collect test expects its t-admin requests to be stored under.
     */
    private boolean common(int indexLibId) {
        synchronized (server) {
            for (Object o : server.list("commonIndexes")) {
                JsonObject row = (JsonObject) o;
                if (row.get("userId").getAsInt() == 1 && row.get("indexLibId").getAsInt() == indexLibId) return true;
            }
        }
        return false;
    }

    @Test
    public void toolWithoutChecklistsShowsTheSampleAndClearsItsCache() {
        MyAppliaction.getTools().putValue("token", "t-admin");
        // A stale cache is planted for the tool on page 2. That page loads no checklists, so the
        // wait passes only once the cache has been emptied; the "x" default rules out a missing
        // key passing the check.
        SharedPreferencesUtil.saveString(MyAppliaction.getContext(), "3summary_report_beans1", "[{\"indexLibId\":5}]");
        activity = Robolectric.buildActivity(SupervisorActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        TestBackend.await(() -> pager.getAdapter().getCount() == 5);
        pager.setCurrentItem(2);
        TestBackend.await(() -> list(2) != null
                && "".equals(SharedPreferencesUtil.getString(activity, "3summary_report_beans1", "x")));
        View empty = ((Fragment) pager.getAdapter().instantiateItem(pager, 2)).getView();
        // The empty page must show a two-line hint and a sample link that opens
        // ExperienceTableActivity.
        assertEquals("还没有本院督查工具\n可上传或从平台督查工具中选择", ((TextView) empty.findViewById(R.id.tv_emperty)).getText().toString());
        TextView sample = empty.findViewById(R.id.tv_sample);
        assertEquals("先快速体验督查", sample.getText().toString());
        assertNotNull(sample);
        sample.performClick();
        assertEquals(ExperienceTableActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void scrollingToTheLastPageKeepsTheCachedFirstPage() {
        MyAppliaction.getTools().putValue("token", "t-admin");
        open(0, 3);
        ListView lv = list(0).getRefreshableView();
        // Reporting first visible item 0 with 4 of 4 items visible puts the list at its end, and
        // the idle state then triggers the next-page request, which shows a loading dialog until
        // it ends.
        list(0).onScroll(lv, 0, 4, 4);
        list(0).onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        Dialog loading = ShadowDialog.getLatestDialog();
        TestBackend.await(() -> !loading.isShowing());
        // Loading a later page must leave the page-one cache at its three rows.
        assertEquals(3, GsonUtils.getList(SharedPreferencesUtil.getString(activity, "1summary_report_beans1", ""), Object.class).size());
    }

    /** The entry rows of the scoring screen, laid out. */
    public static DiscountThirdVH entryRow(Activity a, int position) {
        RecyclerView rv = a.findViewById(R.id.recyclerview);
        // An exact 1080 by 9000 pixel measure and layout gives the RecyclerView room to bind the
        // rows used below, so findViewHolderForAdapterPosition returns their holders; calling this
        // again after a change reads the rebound holder.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(9000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 9000);
        return (DiscountThirdVH) rv.findViewHolderForAdapterPosition(position);
    }

    /**
     * Depth-first search that returns the first view of the given class, the view itself included,
     * or null when there is none.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void aTappedChecklistIsScoredAndSubmittedAsAFinishedRecord() {
        MyAppliaction.getTools().putValue("token", "t-admin");
        open(0, 3);
        tapRow(2);
        Activity sheet = Robolectric.buildActivity(CheckListSimpleActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        RecyclerView rv = sheet.findViewById(R.id.recyclerview);
        // The sheet must show six items; entry rows 1, 2 and 4 are changed below, and the rest
        // keep their starting values.
        TestBackend.await(() -> rv.getAdapter().getItemCount() == 6);
        // isFull 0: an unscored deduction starts at the full deduction; pick "-1.0" instead
        DiscountThirdVH surface = entryRow(sheet, 1);
        assertEquals("-4.0", surface.scoreScaleTv.getText().toString());
        surface.scoreScaleTv.performClick();
        // The score picker is the first NumberPicker found in the latest dialog's window.
        NumberPicker wheel = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class);
        wheel.setValue(2);
        // the picker's submit button
        ((ViewGroup) ((ViewGroup) wheel.getParent()).getChildAt(0)).getChildAt(1).performClick();
        // The row is read through entryRow again, so the rebound holder shows the chosen score.
        assertEquals("-1.0", entryRow(sheet, 1).scoreScaleTv.getText().toString());
        // Picking the remark list's second item (index 1) sets a remark that must appear in the
        // submitted scores; row 4's radio group is then set to its second button.
        entryRow(sheet, 1).tvRemark.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        ((RadioButton) entryRow(sheet, 4).radiogroup1.getChildAt(1)).setChecked(true);
        // The photo button must start a GET_CONTENT pick with PICK_PHOTO; feeding back a content
        // URI makes the answer view visible, and the URI's last segment must reach fileNames on
        // submit.
        entryRow(sheet, 2).tvPhoto.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(sheet).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals(BaseAddFileActivity.PICK_PHOTO, pick.requestCode);
        shadowOf(sheet).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/images/42.jpg")));
        assertEquals(View.VISIBLE, entryRow(sheet, 2).aswerView.getVisibility());

        sheet.findViewById(R.id.btn_submit).performClick();
        // 3 (4 less 1) + 0 + 0 (full deductions) + 2 (是) + 5 (stepper)
        TestBackend.await(() -> "操作成功，得分10".equals(ShadowToast.getTextOfLatestToast()));
        // After a successful submit the sheet finishes; the newest userChecklists record is read
        // and removed under the lock so later tests see the list as it was.
        assertTrue(sheet.isFinishing());
        synchronized (server) {
            JsonObject record = (JsonObject) server.list("userChecklists").get(server.list("userChecklists").size() - 1);
            server.list("userChecklists").remove(record);
            assertEquals("环境清洁消毒督查表", record.get("name").getAsString());
            assertTrue(record.get("finished").getAsBoolean());
            String scores = record.get("scores").toString();
            assertTrue(scores, scores.contains("\"remark\":\"部分做到\"") && scores.contains("\"fileNames\":[\"42.jpg\"]"));
        }
    }
}
