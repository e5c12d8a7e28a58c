/*
 * Robolectric tests that start MainActivity against the stub backend from TestBackend and check
 * what the home screen fills in: the module grid, the statistics legend, the banners, the guide
 * overlay and the branch picker. Logged-in cases write the login keys into the app's Tools store
 * before building the activity. Because server replies arrive after setup() returns, the tests
 * poll with TestBackend.await until each one has landed. Tests that change server records do so
 * inside synchronized(server) and put the records back before they finish.
 */
package com.zenbevia.acaide.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zenbevia.TestBackend;
import com.zenbevia.acaide.main.MainActivity;
import com.zenbevia.gk.MyAppliaction;
import com.zenbevia.gk.R;
import com.zenbevia.utils.SharedPreferencesUtil;
import com.zenbevia.utils.Tools;
import com.zenbevia.vo.HospitalAreaVo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * Tests lock on this server while reading or changing its records, and every change they make
     * is undone before the test ends.
     */
    private BackendServer server;
    private Tools tools;

    @Before
    public void setUp() {
        server = TestBackend.get();
        tools = MyAppliaction.getTools();
    }

    /** Logged in as login stores it. */
    private void login(String token, String userId, String postId) {
        // The token must match a user the stub backend knows: t-admin, or one a test adds itself.
        // Branch 1, named 总院, is the starting branch that the switching test later moves away
        // from.
        tools.putValue("token", token);
        tools.putValue("hospital", "1");
        tools.putValue("user_id", userId);
        tools.putValue("postid", postId);
        tools.putValue("currentBrachId", "1");
        tools.putValue("currentBranchName", "总院");
    }

    /**
     * Asks the adapter for the view at one position directly instead of waiting for layout, then
     * reads one TextView from it. For example, cell(modules, 0, R.id.tv_name) gives the first
     * module's name.
     */
    private static String cell(GridView grid, int position, int id) {
        View row = grid.getAdapter().getView(position, null, grid);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void notLoggedInShowsPublicModulesAndBundledChart() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView modules = a.findViewById(R.id.gv_module);
        // Modules load asynchronously, so the adapter stays null until the first reply has been
        // handled.
        TestBackend.await(() -> modules.getAdapter() != null);
        // Without a login only three modules appear, and positions 0 and 2 are the first and last
        // of them.
        assertEquals(3, modules.getAdapter().getCount());
        assertEquals("督查", cell(modules, 0, R.id.tv_name));
        assertEquals("学习", cell(modules, 2, R.id.tv_name));
        assertEquals("本月", ((TextView) a.findViewById(R.id.tv_cicle_title)).getText().toString());
        GridView legend = a.findViewById(R.id.gv_table);
        // The legend always has eight entries; with no server figures, the percentage in slot 5
        // reads 0%.
        assertEquals(8, legend.getAdapter().getCount());
        assertEquals("培训人次", cell(legend, 0, R.id.tv_name));
        assertEquals("0%", cell(legend, 5, R.id.tv_cur));
        // no banners and no guide without a login
        assertEquals(0, ((ViewPager) a.findViewById(R.id.home_viewpager)).getAdapter().getCount());
        // findViewById returns null once the guide is not on screen, which is how its absence is
        // checked.
        assertNull(a.findViewById(R.id.btn_exit));
    }

    @Test
    public void loggedInShowsBannersModulesStatisticsGuideAndSwitchesBranch() {
        login("t-admin", "1", "1");
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView legend = a.findViewById(R.id.gv_table);
        // Waits for three separate replies: the legend, the guide overlay and the branch list that
        // HospitalAreaVo keeps. Asserting before all three arrive would fail depending on timing.
        TestBackend.await(() -> legend.getAdapter() != null && a.findViewById(R.id.btn_exit) != null
                && !HospitalAreaVo.getHospitalAreaVoList(a).isEmpty());
        // With t-admin logged in, the legend shows the server's figures, 36 in the first slot and
        // 92% in slot 5, in place of the zero values.
        assertEquals("36", cell(legend, 0, R.id.tv_cur));
        assertEquals("92%", cell(legend, 5, R.id.tv_cur));
        GridView modules = a.findViewById(R.id.gv_module);
        // The logged-in list has five modules, so the count is awaited separately from the adapter
        // being set.
        TestBackend.await(() -> modules.getAdapter() != null && modules.getAdapter().getCount() == 5);
        assertEquals("问题本", cell(modules, 2, R.id.tv_name));
        ViewPager banner = a.findViewById(R.id.home_viewpager);
        TestBackend.await(() -> banner.getAdapter().getCount() == 2);
        // the branch list and the current branch's wards are kept for later screens
        assertEquals("东院", HospitalAreaVo.getHospitalAreaVoList(a).get(1).getDeptName());
        // The ward cache under HomeFragment.AREA_CACHE_KEY is written after its own reply, so it
        // is awaited rather than asserted.
        TestBackend.await(() -> !SharedPreferencesUtil.getString(a, HomeFragment.AREA_CACHE_KEY, "").isEmpty());

        // the guide: first page with "next", exit takes the whole guide away
        a.findViewById(R.id.btn_next).performClick();
        a.findViewById(R.id.btn_exit).performClick();
        assertNull(a.findViewById(R.id.btn_exit));

        TextView branch = a.findViewById(R.id.tv_branch);
        assertEquals("总院", branch.getText().toString());
        branch.performClick();
        // The branch picker is a dialog holding a ListView, and findList walks the dialog's view
        // tree to reach it.
        ListView choices = findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // Position 1 is 东院, the second entry of the branch list checked above.
        choices.performItemClick(null, 1, 1);
        // Branch id 2 is 东院; the new id is stored only after the switch has gone through, hence
        // the wait.
        TestBackend.await(() -> "2".equals(tools.getValue("currentBrachId")));
        assertEquals("东院", branch.getText().toString());
        assertEquals("东院", tools.getValue("currentBranchName"));
        // The switch is sent to the server as workBranchId on the user's userWork row. It is set
        // back to 1 so that other tests start from 总院.
        synchronized (server) {
            assertEquals(2, server.find("userWork", "userId", "1").get("workBranchId").getAsInt());
            server.find("userWork", "userId", "1").addProperty("workBranchId", 1);
        }
    }

    @Test
    public void repliesAfterTheMainScreenClosedStillFillTheCaches() {
        login("t-admin", "1", "1");
        // Emptying both caches first means the await below can only pass if these late replies
        // wrote them.
        SharedPreferencesUtil.saveString(MyAppliaction.getContext(), HomeFragment.AREA_CACHE_KEY, "");
        SharedPreferencesUtil.saveString(MyAppliaction.getContext(), HospitalAreaVo.CACHE_KEY, "");
        // the backend answers only once the screen is gone
        synchronized (server) {
            Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        }
        // The caches are read through the application context because no activity is alive any
        // more.
        TestBackend.await(() -> !SharedPreferencesUtil.getString(MyAppliaction.getContext(), HomeFragment.AREA_CACHE_KEY, "").isEmpty()
                && !HospitalAreaVo.getHospitalAreaVoList(MyAppliaction.getContext()).isEmpty());
        assertEquals("东院", HospitalAreaVo.getHospitalAreaVoList(MyAppliaction.getContext()).get(1).getDeptName());
    }

    @Test
    public void moduleGridFallsBackToTheCacheWhenTheServerRefuses() {
        // a user the backend knows but who has no work settings: module/listByUserId fails
        synchronized (server) {
            // A user with only an id and a token lets the login be accepted; the user is removed
            // again at the end of the test.
            JsonObject user = new JsonObject();
            user.addProperty("id", 90);
            user.addProperty("token", "t-nowork");
            server.list("users").add(user);
        }
        login("t-nowork", "90", "1");
        JsonArray cached = new JsonArray();
        JsonObject module = new JsonObject();
        module.addProperty("moduleName", "上次的模块");
        cached.add(module);
        // The cached modules are a JSON array under moduleInfo_listForHome, and one entry holding
        // only moduleName is enough to fill a row.
        SharedPreferencesUtil.saveString(MyAppliaction.getContext(), "moduleInfo_listForHome", cached.toString());
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView modules = a.findViewById(R.id.gv_module);
        TestBackend.await(() -> modules.getAdapter() != null);
        // The single cached row stands in for the server list, and the server's refusal text is
        // shown as a toast.
        assertEquals(1, modules.getAdapter().getCount());
        assertEquals("上次的模块", cell(modules, 0, R.id.tv_name));
        assertEquals("用户未加入医院", ShadowToast.getTextOfLatestToast());
        // Runs the tasks still queued on the main looper before the added user is taken off the
        // shared server.
        shadowOf(Looper.getMainLooper()).idle();
        synchronized (server) {
            server.list("users").remove(server.find("users", "token", "t-nowork"));
        }
    }

    /**
     * Depth-first search that returns the first ListView found, the root itself if it is one, or
     * null when the tree has none.
     */
    private static ListView findList(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                ListView found = findList(g.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
