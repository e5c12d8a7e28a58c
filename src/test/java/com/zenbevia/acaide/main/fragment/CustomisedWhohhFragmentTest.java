/*
 * Robolectric tests for the tools page of MainActivity and for the unfinished-checklist list it
 * leads to. login stores the values a logged-in user has, with the licence fields read from the
 * backend user record and two branches cached. openTools switches the pager to the tools page and
 * waits for the rows to load, and tap clicks a row and returns the next activity the application
 * started. Because tests submit or delete "userChecklists" records on the shared backend, setUp
 * keeps a deep copy of that collection and tearDown puts it back.
 */
package com.zenbevia.acaide.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.zenbevia.work.checklist.fragment.ChecklistSupervisionInstituteFragmentTest.entryRow;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zenbevia.TestBackend;
import com.zenbevia.acaide.account.LoginPhoneActivity;
import com.zenbevia.acaide.customise.WhohhListActivity;
import com.zenbevia.acaide.hospital.organization.OrganizationUnitActivity;
import com.zenbevia.acaide.main.MainActivity;
import com.zenbevia.gk.MyAppliaction;
import com.zenbevia.gk.R;
import com.zenbevia.utils.DyUtils;
import com.zenbevia.utils.SharedPreferencesUtil;
import com.zenbevia.utils.Tools;
import com.zenbevia.vo.HospitalAreaVo;
import com.zenbevia.web.WorkWebActivity;
import com.zenbevia.work.handwash.HandHygieneActivity;
import com.zenbevia.work.handwash.report.ReportWebViewDemo;
import com.zenbevia.work.problems.SupervisorHomeActivity;
import com.zenbevia.work.problems_xh.SupervisorHomeXHActivity;
import com.zenbevia.work.checklist.CheckListSimpleActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class CustomisedWhohhFragmentTest {
    /**
     * Branch cache JSON with two branches, id 1 总院 and id 2 东院; the org entry shows a picker when
     * more than one branch is cached.
     */
    private static final String TWO_BRANCHES = "[{\"id\":1,\"deptName\":\"总院\"},{\"id\":2,\"deptName\":\"东院\"}]";
    private BackendServer server;
    private Tools tools;
    private JsonArray records;

    @Before
    public void setUp() {
        server = TestBackend.get();
        tools = MyAppliaction.getTools();
        DyUtils.release();
        synchronized (server) {
            // A deep copy, so later changes to the backend's array do not reach the saved records.
            records = server.list("userChecklists").deepCopy();
        }
    }

    @After
    public void tearDown() {
        synchronized (server) {
            // Adding under the same key replaces the array the test changed with the copy saved in
            // setUp.
            server.data().add("userChecklists", records);
        }
    }

    /** Logged in as login stores it, the licence from the stand-in (always expired). */
    private void login(String token, String userId) {
        tools.putValue("token", token);
        tools.putValue("hospital", "1");
        tools.putValue("hospital_name", "第一人民医院");
        tools.putValue("user_id", userId);
        tools.putValue("postid", userId);
        // The list of products the user has; a single entry gives two rows at 878 instead of five.
        tools.putValue("saleGoodIds", "[1,2,3]");
        tools.putValue("currentBrachId", "1");
        tools.putValue("currentBranchName", "总院");
        synchronized (server) {
            JsonObject user = server.find("users", "token", token);
            tools.putValue("expDate", user.get("expDate").getAsString());
            tools.putValue("isSign", user.get("isSign").getAsInt());
        }
        // the branches kept by the home page of an earlier launch
        SharedPreferencesUtil.saveString(MyAppliaction.getContext(), HospitalAreaVo.CACHE_KEY, TWO_BRANCHES);
    }

    /** MainActivity switched to the tools page, with rows rows loaded. */
    private static ListView openTools(MainActivity a, int rows) {
        ((ViewPager) a.findViewById(R.id.main_viewpager)).setCurrentItem(1);
        // Running the looper lets the page switch attach the fragment before the fragment manager
        // is searched.
        shadowOf(Looper.getMainLooper()).idle();
        CustomisedWhohhFragment f = null;
        for (Fragment fragment : a.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CustomisedWhohhFragment) f = (CustomisedWhohhFragment) fragment;
        }
        // Copied into a final local so the await lambda can use it.
        CustomisedWhohhFragment tools = f;
        TestBackend.await(() -> tools.getAdapter() != null && tools.getAdapter().getCount() == rows);
        return tools.getView().findViewById(R.id.expandlistview);
    }

    private static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static Intent tap(ListView list, int row) {
        // Adapter positions are one ahead of row, matching getView(1) being the first tool at 779,
        // and row is passed as the id. The result is null when the tap started nothing.
        list.performItemClick(null, row + 1, row);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Collects every TextView under v, depth first, into out.
     */
    private static List<TextView> texts(View v, List<TextView> out) {
        if (v instanceof TextView) out.add((TextView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    /**
     * Returns the first TextView whose text equals text exactly, or null if none does.
     */
    private static TextView text(View root, String text) {
        for (TextView tv : texts(root, new ArrayList<>())) {
            if (text.equals(tv.getText().toString())) return tv;
        }
        return null;
    }

    private static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void toolsPageShowsBannersUnfinishedEntryAndTools() {
        login("t-admin", "1");
        MainActivity a = main();
        ListView list = openTools(a, 5);
        assertEquals("手卫生", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tv_name)).getText().toString());
        TestBackend.await(() -> a.findViewById(R.id.ll_outstanding).getVisibility() == View.VISIBLE);
        // The admin has two unfinished records, so the unfinished entry appears with "未完成2项".
        assertEquals("未完成2项", ((TextView) a.findViewById(R.id.tv_unfinished)).getText().toString());
        ViewPager banner = a.findViewById(R.id.viewpager);
        TestBackend.await(() -> banner.getAdapter().getCount() == 2);

        // the mall banner opens the mall's sign-in address
        text(banner, "橄榄商城：感控物资").performClick();
        TestBackend.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent mall = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ReportWebViewDemo.class.getName(), mall.getComponent().getClassName());
        // The mall address carries uid=1, the user id given to login.
        assertEquals("https://mall.example/olive?uid=1", mall.getStringExtra("url"));
        assertEquals("橄榄商城", mall.getStringExtra("title"));

        a.findViewById(R.id.ll_outstanding).performClick();
        Intent unfinished = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WhohhListActivity.class.getName(), unfinished.getComponent().getClassName());

        // hiding the entry asks first
        a.findViewById(R.id.iv_custom_close).performClick();
        // The entry is hidden only after "确定" is pressed in the confirmation dialog.
        text(latestDialog().getWindow().getDecorView(), "确定").performClick();
        assertEquals(View.GONE, a.findViewById(R.id.ll_outstanding).getVisibility());
    }

    @Test
    public void tapOpensEachToolByLinkTypeAndCode() {
        login("t-admin", "1");
        ListView list = openTools(main(), 5);
        // Row 0 is the hand-hygiene tool: it opens HandHygieneActivity with toolsId 3 and code
        // WHOHH.
        Intent hand = tap(list, 0);
        assertEquals(HandHygieneActivity.class.getName(), hand.getComponent().getClassName());
        assertEquals(3, hand.getIntExtra("toolsId", 0));
        assertEquals("WHOHH", hand.getStringExtra("toolCode"));

        Intent ws = tap(list, 1);
        assertEquals(SupervisorHomeActivity.class.getName(), ws.getComponent().getClassName());
        assertEquals(5, ws.getIntExtra("toolsId", 0));
        // isPdcaVersion is read at tap time, so the same row now opens SupervisorHomeXHActivity.
        tools.putValue("isPdcaVersion", 1);
        assertEquals(SupervisorHomeXHActivity.class.getName(), tap(list, 1).getComponent().getClassName());

        // Rows 3 and 4 are web tools; only row 3 passes a supervisionCode.
        Intent zlxc = tap(list, 3);
        assertEquals(WebMainActivity.class.getName(), zlxc.getComponent().getClassName());
        assertEquals("https://h5.example/zlxc", zlxc.getStringExtra("url"));
        assertEquals("质量巡查", zlxc.getStringExtra("title"));
        assertEquals("ZLDC", zlxc.getStringExtra("supervisionCode"));

        Intent web = tap(list, 4);
        assertEquals(WorkWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://h5.example/gkyb", web.getStringExtra("url"));
        assertEquals("GKYB", web.getStringExtra("toolCode"));
        assertNull(web.getStringExtra("supervisionCode"));
    }

    @Test
    public void orgForAnAdminOpensTheChosenOrOnlyBranch() {
        login("t-admin", "1");
        MainActivity a = main();
        ListView list = openTools(a, 5);
        // Position 3 with id 2 is the organization row. With two cached branches, a dialog lists
        // them and the branch list is found as the parent of the "东院" text.
        list.performItemClick(null, 3, 2);
        TestBackend.await(() -> latestDialog() != null && latestDialog().isShowing() && text(latestDialog().getWindow().getDecorView(), "东院") != null);
        ListView branches = null;
        for (TextView tv : texts(latestDialog().getWindow().getDecorView(), new ArrayList<>())) {
            if ("东院".equals(tv.getText().toString())) branches = (ListView) tv.getParent();
        }
        // Picking position 1 opens OrganizationUnitActivity for branch id "2".
        branches.performItemClick(null, 1, 1);
        Intent org = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrganizationUnitActivity.class.getName(), org.getComponent().getClassName());
        assertEquals("东院", org.getStringExtra("branchName"));
        assertEquals("2", org.getStringExtra("branchId"));

        // one branch: the current one opens at once
        SharedPreferencesUtil.saveString(a, HospitalAreaVo.CACHE_KEY, "[{\"id\":1,\"deptName\":\"总院\"}]");
        list.performItemClick(null, 3, 2);
        TestBackend.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent only = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("总院", only.getStringExtra("branchName"));
        assertEquals("1", only.getStringExtra("branchId"));

        // no branch set up: a tip
        SharedPreferencesUtil.saveString(a, HospitalAreaVo.CACHE_KEY, "[]");
        list.performItemClick(null, 3, 2);
        TestBackend.await(() -> text(latestDialog().getWindow().getDecorView(), "贵院未设置院区，请联系管理员到后台“院区管理”进行设置!") != null);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void orgForANurseShowsTheNotAdministratorNotice() {
        login("t-nurse", "2");
        MainActivity a = main();
        ListView list = openTools(a, 5);
        list.performItemClick(null, 3, 2);
        // A nurse gets the not-administrator notice instead of a branch picker.
        String notice = a.getString(R.string.str_not_administrator);
        TestBackend.await(() -> latestDialog() != null && text(latestDialog().getWindow().getDecorView(), notice) != null);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void noLoginAsksToLogInAndNoHospitalOnlyWelcomes() {
        // No token is stored; with one product the page has two rows, and tapping one asks for
        // login.
        tools.putValue("saleGoodIds", "[1]");
        MainActivity a = main();
        ListView list = openTools(a, 2);
        Intent login = tap(list, 0);
        assertEquals(LoginPhoneActivity.class.getName(), login.getComponent().getClassName());

        // logged in but in no hospital: the licence is not in force, the welcome check stops the tap
        tools.putValue("token", "t-nurse");
        assertNull(tap(list, 0));
        assertTrue(latestDialog().isShowing());
        assertTrue(text(latestDialog().getWindow().getDecorView(), "您还未加入医院，加入医院后即可使用") != null);
    }

    private static String unfinished(Activity a) {
        return ((TextView) a.findViewById(R.id.tv_unfinished)).getText().toString();
    }

    @Test
    public void anUnfinishedChecklistIsContinuedScoredAndSubmittedAndTheCountDrops() {
        login("t-admin", "1");
        // The controller is kept so the page can be paused and resumed later, which reloads the
        // unfinished count.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = main.get();
        openTools(a, 5);
        TestBackend.await(() -> "未完成2项".equals(unfinished(a)));
        a.findViewById(R.id.ll_outstanding).performClick();
        Activity list = Robolectric.buildActivity(WhohhListActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        ListView rows = list.findViewById(R.id.listview);
        TestBackend.await(() -> rows.getAdapter().getCount() == 2);
        // tv_ing continues record 1: the checklist opens with indexLibId 101 and code DCB.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.tv_ing).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(CheckListSimpleActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(101, next.getIntExtra("indexLibId", 0));
        assertEquals(1, next.getIntExtra("id", 0));
        assertEquals("DCB", next.getStringExtra("toolsCode"));
        Activity sheet = Robolectric.buildActivity(CheckListSimpleActivity.class, next).setup().get();
        RecyclerView rv = sheet.findViewById(R.id.recyclerview);
        // The sheet is ready once its five adapter items are bound.
        TestBackend.await(() -> rv.getAdapter().getItemCount() == 5);
        // the record's saved answer: 是
        assertTrue(((RadioButton) entryRow(sheet, 1).radiogroup2.getChildAt(0)).isChecked());
        ((RadioButton) entryRow(sheet, 2).radiogroup2.getChildAt(0)).setChecked(true);
        // The row at position 3 is clicked instead of answered through a radio group.
        rv.findViewHolderForAdapterPosition(3).itemView.performClick();
        ((RadioButton) entryRow(sheet, 4).radiogroup4.getChildAt(0)).setChecked(true);
        sheet.findViewById(R.id.btn_submit).performClick();
        TestBackend.await(sheet::isFinishing);
        // 3 (saved) + 2 (method 15: 是) + 5 (A) + 0 (stepper)
        assertEquals("操作成功，得分10", ShadowToast.getTextOfLatestToast());
        // Pausing and resuming MainActivity reloads the count, which drops to one once the record
        // has been submitted.
        main.pause().resume();
        TestBackend.await(() -> "未完成1项".equals(unfinished(a)));
    }

    @Test
    public void deletingAnUnfinishedChecklistAsksFirst() {
        login("t-admin", "1");
        // The list is opened with no extras and still loads the admin's two records.
        Activity list = Robolectric.buildActivity(WhohhListActivity.class).setup().get();
        ListView rows = list.findViewById(R.id.listview);
        TestBackend.await(() -> rows.getAdapter().getCount() == 2);
        rows.getAdapter().getView(1, null, rows).findViewById(R.id.delete).performClick();
        // The delete tap only asks first; the list is unchanged until "确定" is pressed.
        assertEquals(2, rows.getAdapter().getCount());
        text(latestDialog().getWindow().getDecorView(), "确定").performClick();
        TestBackend.await(() -> rows.getAdapter().getCount() == 1);
        // Record 2 is gone from the backend; tearDown restores it for later tests.
        synchronized (server) {
            assertNull(server.find("userChecklists", "id", "2"));
        }
    }
}
