/*
 * Robolectric tests that drive OrganizationUnitActivity against the shared backend object returned
 * by TestBackend.get(). setUp stores a token, a hospital and the licence fields copied from the
 * backend's user record, so the activity starts as it would after login. The open helper launches
 * the activity for one branch and waits for its data to load. The row, text and search helpers
 * then read adapter views and type into the search field. Every read of backend records is done
 * inside synchronized (server), including the polling done through TestBackend.await.
 */
package com.zenbevia.acaide.hospital.organization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.JsonObject;
import com.zenbevia.TestBackend;
import com.zenbevia.gk.MyAppliaction;
import com.zenbevia.gk.R;
import com.zenbevia.utils.Tools;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class OrganizationUnitActivityTest {
    /**
     * Shared backend whose collections ("users", "wards", "departments") are read to set up the
     * activity and to check what its requests changed.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.get();
        Tools tools = MyAppliaction.getTools();
        tools.putValue("token", "t-admin");
        tools.putValue("hospital", "1");
        // the licence state as login stores it from the stand-in (always expired)
        synchronized (server) {
            JsonObject user = server.find("users", "token", "t-admin");
            tools.putValue("expDate", user.get("expDate").getAsString());
            tools.putValue("isSign", user.get("isSign").getAsInt());
        }
    }

    /**
     * setup() runs create through resume, but the unit tree arrives asynchronously. The await on
     * datas lets callers assert on the adapter and its rows as soon as this returns.
     */
    private static OrganizationUnitActivity open(String name, String id) {
        Intent intent = new Intent().putExtra("branchName", name).putExtra("branchId", id);
        OrganizationUnitActivity a = Robolectric.buildActivity(OrganizationUnitActivity.class, intent).setup().get();
        TestBackend.await(() -> !a.datas.isEmpty());
        return a;
    }

    /**
     * Builds a fresh child view with a null convertView, so every call inflates a row that
     * reflects the adapter's current data, and clicks on it reach the adapter's own listeners.
     */
    private static View row(OrganizationUnitActivity a, int group, int child) {
        return a.organizationAdapter.getChildView(group, child, false, null, a.expandableListView);
    }

    private static String text(View row) {
        return ((TextView) row.findViewById(R.id.txt)).getText().toString();
    }

    private static void search(OrganizationUnitActivity a, String key) {
        ((EditText) a.findViewById(R.id.search_edt)).setText(key);
    }

    /**
     * Returns null once the ward record has been removed; the delete check in
     * searchRowsToggleAndDeleteWardsThroughTheServer waits on exactly that.
     */
    private JsonObject ward(int id) {
        synchronized (server) {
            return server.find("wards", "id", "" + id);
        }
    }

    @Test
    public void showsTheBranchTreeAndSearchesIt() {
        OrganizationUnitActivity a = open("总院", "1");
        assertEquals("单元", ((TextView) a.findViewById(R.id.top_title)).getText().toString());
        assertEquals("总院", ((TextView) a.findViewById(R.id.indication_txt)).getText().toString());
        // Branch 1 has three departments as groups; the first, 内科, has three ward rows.
        assertEquals(3, a.organizationAdapter.getGroupCount());
        assertEquals("内科", a.organizationAdapter.getGroup(0).getName());
        assertEquals(3, a.organizationAdapter.getChildrenCount(0));
        assertEquals("心内一病区-心内科", text(row(a, 0, 0)));
        // The second ward of 内科 is disabled: its button offers "启用" and its name is drawn in red.
        View disabled = row(a, 0, 1);
        assertEquals("启用", ((TextView) disabled.findViewById(R.id.buttonPanel)).getText().toString());
        assertEquals(ContextCompat.getColor(a, R.color.red), ((TextView) disabled.findViewById(R.id.txt)).getCurrentTextColor());
        // 外科: the ward on the department itself and the two of its child 骨科; 检验科 has a row of its own
        assertEquals("外科监护室-外科", text(row(a, 1, 2)));
        assertEquals("检验科", text(row(a, 2, 0)));
        assertEquals("禁用", ((TextView) row(a, 2, 0).findViewById(R.id.buttonPanel)).getText().toString());

        // Typing a key swaps the tree for the auto list. The two hits are the two wards of 骨科.
        search(a, "骨科");
        assertEquals(View.VISIBLE, a.findViewById(R.id.auto_list).getVisibility());
        assertEquals(View.GONE, a.expandableListView.getVisibility());
        assertEquals(2, a.autoList.size());
        // A key of only a space counts as no search and brings the tree back.
        search(a, " ");
        assertEquals(View.VISIBLE, a.expandableListView.getVisibility());
    }

    @Test
    public void searchDoesNotMatchTheMissingWardOfARow() {
        OrganizationUnitActivity a = open("总院", "1");
        // With key "l" the auto list stays empty; the test's name pins this to a row without a
        // ward not matching.
        search(a, "l");
        assertEquals(0, a.autoList.size());
    }

    @Test
    public void expiredLicenceDivertsAddAndTreeDeleteToForExperience() {
        // With the expired licence from setUp, both the add button and a tree row's button only
        // show a notice dialog. The unchanged department count shows that nothing reached the
        // backend.
        OrganizationUnitActivity a = open("东院", "2");
        int before;
        synchronized (server) {
            before = server.list("departments").size();
        }
        a.findViewById(R.id.rightButton).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("暂不能添加单元"));
        // Clearing the recorded dialog makes the next getLatestAlertDialog return the row's dialog
        // and not the add dialog.
        ShadowAlertDialog.reset();
        row(a, 0, 0).findViewById(R.id.ll_swip_button).performClick();
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("暂不能修改单元"));
        synchronized (server) {
            assertEquals(before, server.list("departments").size());
        }
    }

    /**
     * Search rows in branch 2 act through the backend even under the same expired licence that
     * blocks the tree row above.
     */
    @Test
    public void searchRowsToggleAndDeleteWardsThroughTheServer() {
        OrganizationUnitActivity a = open("东院", "2");
        search(a, "儿科");
        View hit = a.autoListView.getAdapter().getView(0, null, a.autoListView);
        assertEquals("禁用", ((TextView) hit.findViewById(R.id.buttonPanel)).getText().toString());
        hit.findViewById(R.id.ll_swip_button).performClick();
        // Item 0 of the row's menu toggles the ward. The first await sees the backend state drop
        // to 0, and the second sees the refreshed auto list.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        TestBackend.await(() -> ward(107).get("state").getAsInt() == 0);
        TestBackend.await(() -> a.autoList.size() == 1 && a.autoList.get(0).getState() == 0);

        a.autoListView.getAdapter().getView(0, null, a.autoListView).findViewById(R.id.ll_swip_button).performClick();
        // Item 1 deletes the ward. The row stays in the auto list, now with a null ward department
        // id.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        TestBackend.await(() -> ward(107) == null);
        TestBackend.await(() -> a.autoList.size() == 1 && a.autoList.get(0).getWordDepartId() == null);
    }

    @Test
    public void tappingARowRenamesItsDepartment() {
        OrganizationUnitActivity a = open("总院", "1");
        ((TextView) row(a, 2, 0).findViewById(R.id.txt)).performClick();
        ViewGroup dialog = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        EditText name = (EditText) dialog.getChildAt(1);
        assertEquals("检验科", name.getText().toString());
        // A blank name is refused with a toast.
        name.setText(" ");
        dialog.getChildAt(2).performClick();
        TestBackend.await(() -> "单元名称不能为空".equals(ShadowToast.getTextOfLatestToast()));
        ((TextView) row(a, 2, 0).findViewById(R.id.txt)).performClick();
        name.setText("检验医学科");
        dialog.getChildAt(2).performClick();
        TestBackend.await(() -> "检验医学科".equals(a.datas.get(2).getName()));
        synchronized (server) {
            assertEquals("检验医学科", server.find("departments", "id", "16").get("name").getAsString());
            // Puts the original name back on department 16, so later tests that read 检验科 from the
            // same backend still see it.
            server.find("departments", "id", "16").addProperty("name", "检验科");
        }
        // After the main looper runs out its queue, no activity has been started: renaming stays
        // on this screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
