/*
 * Tests the unit picker SelectedCellActivity in radio and multi modes against the stub backend's
 * seven units for hospital 1. After loading, the department tree is cached in shared preferences
 * under "new_depart_data"; typing filters the list, and a pick returns a ChildrenBean list under
 * "radio_unit_list" together with the isRadio flag. Radio picks are also appended to a history
 * stored as JSON under "1moudleDepart", which keeps at most five entries, moves a repeated pick to
 * the end, and is shown as tappable rows in history_lay on the next screen. Each test builds fresh
 * activities, so the history persists only through shared preferences.
 */
package com.zenbevia.acaide.main.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.zenbevia.TestBackend;
import com.zenbevia.gk.MyAppliaction;
import com.zenbevia.gk.R;
import com.zenbevia.logic.TaskUtils;
import com.zenbevia.utils.SharedPreferencesUtil;
import com.zenbevia.vo.NewDepartVos.DataBean.ChildrenBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SelectedCellActivityTest {

    @Before
    public void setUp() {
        TestBackend.get();
        MyAppliaction.getTools().putValue("token", "t-admin");
        MyAppliaction.getTools().putValue("hospital", "1");
        // Hospital and branch ids choose which stub tree loads; the hospital id "1" is also the
        // prefix of the history key read by history().
        MyAppliaction.getTools().putValue("currentBrachId", "1");
    }

    private static SelectedCellActivity open(Intent intent) {
        SelectedCellActivity a = Robolectric.buildActivity(SelectedCellActivity.class, intent).setup().get();
        // The screen is usable only once all seven units are loaded, so every helper call waits
        // for childList to reach that size.
        TestBackend.await(() -> a.childList.size() == 7);
        return a;
    }

    private static ListView list(Activity a) {
        return a.findViewById(R.id.list);
    }

    /**
     * Rows are found by the activity's own label text, so the tests do not depend on row order; a
     * missing label fails the test with the label it looked for.
     */
    private static void pick(Activity a, String label) {
        ListView list = list(a);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (SelectedCellActivity.label((ChildrenBean) list.getAdapter().getItem(i)).equals(label)) {
                list.performItemClick(null, i, 0);
                return;
            }
        }
        throw new AssertionError("no row " + label);
    }

    private static List<ChildrenBean> history() {
        // The history key starts with the hospital id, so each hospital keeps its own list of
        // recent picks.
        String json = SharedPreferencesUtil.getString(MyAppliaction.getContext(), "1moudleDepart", "");
        return TaskUtils.gson.fromJson(json, new TypeToken<List<ChildrenBean>>() {
        }.getType());
    }

    @Test
    public void radioLoadsTheTreeSearchesAndReturnsThePick() {
        SelectedCellActivity a = open(new Intent().putExtra("is_radio", true));
        assertFalse(SharedPreferencesUtil.getString(a, "new_depart_data", "").isEmpty());
        ((EditText) a.findViewById(R.id.search_edt)).setText("骨科");
        assertEquals(2, list(a).getAdapter().getCount());
        // Labels read "ward-department", the reverse of SearchCellActivity's order.
        pick(a, "骨科二病区-骨科");
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Intent result = shadowOf(a).getResultIntent();
        assertTrue(result.getBooleanExtra("isRadio", false));
        List<ChildrenBean> picked = (List<ChildrenBean>) result.getSerializableExtra("radio_unit_list");
        // The picked unit has id 15, while its ward id 105 travels in getWordDepartId.
        assertEquals(15, picked.get(0).getId());
        assertEquals(105, picked.get(0).getWordDepartId().intValue());
        // A single radio pick writes exactly one history entry.
        assertEquals(1, history().size());
    }

    @Test
    public void multiKeepsEarlierPicksAndConfirmsTheSelection() {
        // This earlier selection matches the unit labelled 心内一病区-心内科 (ward 101), so picking that
        // row unselects it and confirming then leaves nothing selected, hence the toast below.
        ChildrenBean earlier = new ChildrenBean();
        earlier.setId(12);
        earlier.setWordDepartId(101);
        Bundle extras = new Bundle();
        extras.putSerializable("isSeleted", (Serializable) new ArrayList<>(java.util.Collections.singletonList(earlier)));
        SelectedCellActivity a = open(new Intent().putExtras(extras));
        pick(a, "心内一病区-心内科");
        a.findViewById(R.id.comfirm).performClick();
        assertEquals("请选择单元", ShadowToast.getTextOfLatestToast());
        // A unit without a ward has a label made of its name alone.
        pick(a, "检验科");
        pick(a, "消化病区-消化内科");
        a.findViewById(R.id.comfirm).performClick();
        List<ChildrenBean> picked = (List<ChildrenBean>) shadowOf(a).getResultIntent().getSerializableExtra("radio_unit_list");
        // Only 检验科 and 消化病区 remain, in the order picked; the unselected 心内一病区 is gone.
        assertEquals(2, picked.size());
        assertEquals("检验科", picked.get(1).getName());
        assertFalse(shadowOf(a).getResultIntent().getBooleanExtra("isRadio", true));
    }

    @Test
    public void historyKeepsTheLastFivePicksOfTheHospital() {
        // Six radio picks, each on a new screen; the oldest (ward 101) falls out, so the history
        // runs from 102 to 106, oldest first.
        String[] wards = {"心内一病区-心内科", "心内二病区-心内科", "消化病区-消化内科", "骨科一病区-骨科", "骨科二病区-骨科", "外科监护室-外科"};
        for (String w : wards) {
            pick(open(new Intent().putExtra("is_radio", true)), w);
        }
        List<ChildrenBean> history = history();
        assertEquals(5, history.size());
        assertEquals(102, history.get(0).getWordDepartId().intValue());
        assertEquals(106, history.get(4).getWordDepartId().intValue());
        // the next screen shows them and a tap on one picks it
        SelectedCellActivity a = open(new Intent().putExtra("is_radio", true));
        LinearLayout shown = a.findViewById(R.id.history_lay);
        assertEquals(5, shown.getChildCount());
        // Child 1 matches history entry 1 (ward 103), so rows are shown in stored order.
        assertEquals("消化病区-消化内科", ((TextView) shown.getChildAt(1)).getText().toString());
        // A tap on a history row picks that unit; it moves to the end of the history and the size
        // stays five, with no duplicate.
        shown.getChildAt(1).performClick();
        List<ChildrenBean> picked = (List<ChildrenBean>) shadowOf(a).getResultIntent().getSerializableExtra("radio_unit_list");
        assertEquals(103, picked.get(0).getWordDepartId().intValue());
        assertEquals(103, history().get(4).getWordDepartId().intValue());
        assertEquals(5, history().size());
    }

    @Test
    public void historyKeepsAPickWithoutAWard() {
        // A pick whose label has no ward part is still saved and later shown by its name alone.
        pick(open(new Intent().putExtra("is_radio", true)), "心内一病区-心内科");
        pick(open(new Intent().putExtra("is_radio", true)), "检验科");
        assertEquals(2, history().size());
        LinearLayout shown = open(new Intent().putExtra("is_radio", true)).findViewById(R.id.history_lay);
        assertEquals("检验科", ((TextView) shown.getChildAt(1)).getText().toString());
    }
}
