/*
 * Covers AddDepartActivity, which adds units under a parent passed as the pData extra, or under
 * the hospital when none is given. It also covers DepartSetActivity, which opens it and lists what
 * comes back. Each add is a backend request, and the returned units collect in the activity's
 * datas field. They are handed back with result code 281 on back or confirm. setUp stores a token
 * and hospital 2, so new records carry comId 2, and the hospital name serves as the label when
 * there is no parent.
 */
package com.zenbevia.acaide.hospital.organization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenbevia.TestBackend;
import com.zenbevia.gk.MyAppliaction;
import com.zenbevia.gk.R;
import com.zenbevia.vo.NewDepartVos.DataBean.ChildrenBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class AddDepartActivityTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.get();
        MyAppliaction.getTools().putValue("token", "t-admin");
        MyAppliaction.getTools().putValue("hospital", "2");
        MyAppliaction.getTools().putValue("hospital_name", "仁和中心医院");
    }

    private static Intent under(String name, int id) {
        // The parent is built the way a caller passes it: a serializable ChildrenBean under pData.
        ChildrenBean parent = new ChildrenBean();
        parent.setName(name);
        parent.setId(id);
        return new Intent().putExtra("pData", parent);
    }

    private JsonObject dept(String name) {
        synchronized (server) {
            return server.find("departments", "name", name);
        }
    }

    private static void add(AddDepartActivity a, String name, int button) {
        ((EditText) a.findViewById(R.id.depart_name)).setText(name);
        a.findViewById(button).performClick();
    }

    @Test
    public void addsUnitsOneByOneAndBackReturnsThem() {
        AddDepartActivity a = Robolectric.buildActivity(AddDepartActivity.class, under("本部", 21)).setup().get();
        assertEquals("本部", ((TextView) a.findViewById(R.id.parent_depart_name)).getText().toString());
        add(a, "感染科", R.id.continue_btn);
        // Continue keeps the screen open, clears the name field, and appends the server's unit to
        // datas when the reply arrives.
        TestBackend.await(() -> a.datas.size() == 1);
        assertEquals("", ((EditText) a.findViewById(R.id.depart_name)).getText().toString());
        add(a, "急诊科", R.id.continue_btn);
        TestBackend.await(() -> a.datas.size() == 2);
        JsonObject added = dept("急诊科");
        // The server record links to parent 21 and hospital 2, and its id matches the one the
        // activity kept.
        assertEquals(21, added.get("parentId").getAsInt());
        assertEquals(2, added.get("comId").getAsInt());
        assertEquals(added.get("id").getAsInt(), a.datas.get(1).getId());

        a.findViewById(R.id.rl_back).performClick();
        // Back returns every unit added so far, in the order added, with result code 281.
        assertEquals(281, shadowOf(a).getResultCode());
        List<ChildrenBean> back = (List<ChildrenBean>) shadowOf(a).getResultIntent().getSerializableExtra("datas");
        assertEquals("感染科", back.get(0).getName());
        assertEquals("急诊科", back.get(1).getName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void blankNameIsRefusedAndConfirmAddsAndCloses() {
        AddDepartActivity a = Robolectric.buildActivity(AddDepartActivity.class).setup().get();
        // Without pData, the parent label falls back to the stored hospital name.
        assertEquals("仁和中心医院", ((TextView) a.findViewById(R.id.parent_depart_name)).getText().toString());
        // A name made only of spaces counts as empty for both buttons.
        add(a, "   ", R.id.comfirm);
        assertEquals("单元名称不能为空", ShadowToast.getTextOfLatestToast());
        add(a, "  ", R.id.continue_btn);
        assertEquals("单元名称不能为空", ShadowToast.getTextOfLatestToast());
        add(a, "药剂科", R.id.comfirm);
        // Confirm adds the unit, then finishes and returns the one new unit.
        TestBackend.await(a::isFinishing);
        assertEquals(281, shadowOf(a).getResultCode());
        assertEquals(1, ((List<?>) shadowOf(a).getResultIntent().getSerializableExtra("datas")).size());
        // With no parent, the unit is stored with parentId 0.
        assertEquals(0, dept("药剂科").get("parentId").getAsInt());
    }

    @Test
    public void departSetOpensAddDepartAndListsWhatComesBack() {
        DepartSetActivity set = Robolectric.buildActivity(DepartSetActivity.class, under("本部", 21)).setup().get();
        // The right button opens AddDepartActivity and passes its own pData on.
        set.findViewById(R.id.rightButton).performClick();
        Intent next = shadowOf(set).getNextStartedActivity();
        assertEquals(AddDepartActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(next.getSerializableExtra("pData"));

        AddDepartActivity a = Robolectric.buildActivity(AddDepartActivity.class, next).setup().get();
        add(a, "营养科", R.id.comfirm);
        TestBackend.await(a::isFinishing);
        // Handing the add screen's result to DepartSetActivity puts the new unit's name into its
        // list.
        shadowOf(set).receiveResult(next, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        ListView list = set.findViewById(R.id.list);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("营养科", list.getAdapter().getItem(0));
    }
}
