/*
 * Robolectric tests of DepartModel, which reports the saved department and the ledger-tools
 * permission through its DataListener. The listener keeps only what ondataDepart passes in and
 * ignores every other callback. A null checkTools means no report has come yet. Tests reset it to
 * null before each refresh, and await it when the answer has to come from the backend.
 */
package com.zenbevia.acaide.main.fragment.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zenbevia.TestBackend;
import com.zenbevia.gk.MyAppliaction;
import com.zenbevia.utils.Tools;
import com.zenbevia.work.report.model.TemplateDataBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DepartModelTest {
    private Tools tools;
    private List<CompanyBean> list;
    /**
     * Boxed so that null can mean "no callback yet", which is different from false.
     */
    private Boolean checkTools;

    private final DepartModel.DataListener listener = new DepartModel.DataListener() {
        @Override
        public void loadData(TemplateDataBean templateDataBean) {
        }

        @Override
        public void onRefreshComplete() {
        }

        @Override
        public void ondataDepart(List<CompanyBean> l, boolean isCheckTools) {
            list = l;
            checkTools = isCheckTools;
        }

        @Override
        public void showPro() {
        }

        @Override
        public void dissmisPro() {
        }

        @Override
        public void showToast(String s) {
        }
    };

    @Before
    public void setUp() {
        TestBackend.get();
        tools = MyAppliaction.getTools();
    }

    /**
     * Writes the four keys from which the model takes the remembered department and ward.
     */
    private void saveDepart(int id, String name, String ward, int wardId) {
        tools.putValue("depart_save_id", id);
        tools.putValue("depart_save_name", name);
        tools.putValue("ward_save_name", ward);
        tools.putValue("ward_save_id", wardId);
    }

    @Test
    public void savedDepartmentWithTheLedgerPermission() {
        tools.putValue("token", "t-admin");
        saveDepart(12, "心内科", "心内一病区", 101);
        DepartModel model = new DepartModel(listener);
        // The permission check answers asynchronously, so the flag is awaited rather than asserted
        // right after construction.
        TestBackend.await(() -> checkTools != null);
        assertTrue(checkTools);
        // The result is also kept in Tools under isCheckTools.
        assertTrue(tools.getValue_boolean("isCheckTools"));
        assertEquals(1, list.size());
        assertEquals("心内科", list.get(0).getDeptName());
        assertEquals("心内一病区", list.get(0).getWardName());

        // another department picked later: the same row is updated
        saveDepart(13, "消化内科", "消化病区", 103);
        checkTools = null;
        // The assertions that follow don't wait, so the refreshed row must already hold the new
        // names when refeshData returns.
        model.refeshData();
        assertEquals("消化内科", list.get(0).getDeptName());
        assertTrue(checkTools);
    }

    @Test
    public void noPermissionGivesFalseWithoutATipAndNoSavedDepartmentABlankRow() {
        tools.putValue("token", "t-nurse");
        DepartModel model = new DepartModel(listener);
        TestBackend.await(() -> checkTools != null);
        assertFalse(checkTools);
        assertFalse(tools.getValue_boolean("isCheckTools"));
        // A missing permission produces no toast.
        assertNull(ShadowToast.getLatestToast());
        // With nothing saved, the list still has one row, and its fields are null.
        assertNull(list.get(0).getDeptName());
        // a saved id without a name is not taken
        tools.putValue("depart_save_id", 12);
        checkTools = null;
        model.refeshData();
        // checkTools stays null, so this refresh made no report at all.
        assertNull(checkTools);
    }

    @Test
    public void noLoginSendsNothingAndTheHostBuildsTheRow() {
        saveDepart(12, "心内科", "心内一病区", 101);
        DepartModel model = new DepartModel(listener);
        // Without a token, the constructor makes no report.
        assertNull(checkTools);
        model.initData();
        // initData reports false at once, and the row is built from the saved names alone.
        assertFalse(checkTools);
        assertEquals("心内科", list.get(0).getDeptName());
    }
}
