/*
 * Tests SearchCellActivity, which turns a department tree from the stub backend into searchable
 * text rows and returns the picked ChrangeTwoChildren in the "seleted" extra. Type 0 lists the
 * wards of the first branch labelled "department-ward", type 3 lists the ward users with the
 * user's name after the label, and a hospital without departments ends with an empty list. setUp
 * stores the token, hospital id and hospital name before any activity is built.
 */
package com.zenbevia.acaide.main.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.zenbevia.TestBackend;
import com.zenbevia.gk.MyAppliaction;
import com.zenbevia.gk.R;
import com.zenbevia.work.report.model.ChrangeTwoChildren;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SearchCellActivityTest {

    @Before
    public void setUp() {
        TestBackend.get();
        MyAppliaction.getTools().putValue("token", "t-admin");
        MyAppliaction.getTools().putValue("hospital", "1");
        MyAppliaction.getTools().putValue("hospital_name", "第一人民医院");
    }

    private static ListView open(int type) {
        Intent intent = new Intent().putExtra("type", type).putExtra("brandName", "总院");
        SearchCellActivity a = Robolectric.buildActivity(SearchCellActivity.class, intent).setup().get();
        // Rows arrive from the backend after setup, so the helper waits until the activity's rows
        // list is filled before handing back the ListView.
        TestBackend.await(() -> !a.rows.isEmpty());
        return a.findViewById(R.id.list);
    }

    @Test
    public void wardTreeIsFlattenedSearchedAndPicked() {
        ListView list = open(0);
        // the wards under the child departments of the first branch
        assertEquals(5, list.getAdapter().getCount());
        Activity a = (Activity) list.getContext();
        ((EditText) a.findViewById(R.id.search_edt)).setText("骨科");
        // The filter runs on each text change, with no search button, leaving the two 骨科 wards.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("骨科-骨科二病区", list.getAdapter().getItem(1));
        list.performItemClick(null, 1, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        ChrangeTwoChildren ward = (ChrangeTwoChildren) shadowOf(a).getResultIntent().getSerializableExtra("seleted");
        // The returned object is the ward itself (id 105), not the department row shown in its
        // label.
        assertEquals(105, ward.getId());
        assertEquals(14, ward.getpId()); // the pId of the ward's department, as getSonList sets it
        assertEquals("骨科二病区", ward.getUnitName());
    }

    @Test
    public void imTreeGivesTheUsersOfTheWards() {
        ListView list = open(3);
        assertEquals(2, list.getAdapter().getCount());
        // For type 3 each row is "department-ward user", so the list holds users, not wards.
        assertEquals("心内科-心内一病区 张明", list.getAdapter().getItem(0));
        list.performItemClick(null, 0, 0);
        ChrangeTwoChildren user = (ChrangeTwoChildren) shadowOf((Activity) list.getContext()).getResultIntent().getSerializableExtra("seleted");
        // A user's pId is the id of the ward it belongs to, here 101.
        assertEquals(101, user.getpId());
    }

    @Test
    public void aHospitalWithoutDepartmentsLeavesTheListEmpty() {
        MyAppliaction.getTools().putValue("hospital", "3");
        SearchCellActivity a = Robolectric.buildActivity(SearchCellActivity.class, new Intent().putExtra("type", 0)).setup().get();
        // With no departments there are no rows to wait for, so the test waits for the loading
        // dialog to close instead.
        TestBackend.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, ((ListView) a.findViewById(R.id.list)).getAdapter().getCount());
    }
}
