/*
 * Opens the people picker with selectType 3 and IS_POST_NAME set, picks one person and checks the
 * map the picker returns. Rows show the ward name and the person joined by a dash. The returned
 * map is keyed by ward name and holds each person's account, name and hospital name.
 */
package com.zenbevia.work.report.view;

import static com.zenbevia.tencent.im.ImTests.login;
import static com.zenbevia.tencent.im.ImTests.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.zenbevia.TestBackend;
import com.zenbevia.gk.MyAppliaction;
import com.zenbevia.gk.R;
import com.zenbevia.vo.BundleParData;
import com.zenbevia.work.report.model.ChrangeTwoChildren;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SelectedMvvmActivityTest {

    @Test
    public void contactsPickPeopleOfTheWardsWithTheirImAccounts() {
        // Logs in through ImTests.login with a token, a mobile number and a hospital.
        login("t-admin", "13800000001", "1");
        MyAppliaction.getTools().putValue("hospital", "1");
        SelectedMvvmActivity a = Robolectric.buildActivity(SelectedMvvmActivity.class,
                new Intent().putExtra("selectType", 3).putExtra("IS_POST_NAME", true)).setup().get();
        ListView list = a.findViewById(R.id.list);
        // Two rows come back for this login; the second is the person picked.
        TestBackend.await(() -> list.getAdapter().getCount() == 2);
        assertEquals("消化病区-李芳", ((TextView) row(list, 1).findViewById(R.id.tv_name)).getText().toString());
        list.performItemClick(row(list, 1), 1, 1);
        a.findViewById(R.id.comfirm).performClick();
        // The picker answers with RESULT_CANCELED even after confirm, as the unit picker does in
        // ScreeningConditionActivityTest.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
        BundleParData data = (BundleParData) shadowOf(a).getResultIntent().getSerializableExtra("data");
        List<ChrangeTwoChildren> picked = data.getMaps().get("消化病区");
        assertEquals("13800000002", picked.get(0).getUserName());
        assertEquals("李芳", picked.get(0).getCnName());
        assertEquals("第一人民医院", picked.get(0).getComName());
    }
}
