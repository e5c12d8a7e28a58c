/*
 * Checks that a valid 11-digit number is shown grouped as it is typed and, on next, opens
 * CodeLoginActivity with the bare digits, isRegister 0 and sceneType 1, while an empty, short or
 * wrongly starting number only raises a toast.
 */
package com.zenbevia.acaide.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.zenbevia.gk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginPhoneActivityTest {

    private static LoginPhoneActivity open() {
        // the checklist page opens it with "institute"
        Intent intent = new Intent().putExtra("institute", "institute");
        return Robolectric.buildActivity(LoginPhoneActivity.class, intent).setup().get();
    }

    @Test
    public void phoneNumberGoesOnToCodeLogin() {
        LoginPhoneActivity activity = open();
        EditText phone = activity.findViewById(R.id.edt_phone);
        phone.setText("13800000011");
        // The field reformats its own text into 3-4-4 groups, yet the extra it sends carries only
        // the digits.
        assertEquals("138 0000 0011", phone.getText().toString());
        activity.findViewById(R.id.btn_next).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CodeLoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13800000011", next.getStringExtra("mobile"));
        assertEquals(0, next.getIntExtra("isRegister", -1));
        assertEquals(1, next.getIntExtra("sceneType", -1));
    }

    @Test
    public void emptyOrMalformedNumberIsRefused() {
        LoginPhoneActivity activity = open();
        EditText phone = activity.findViewById(R.id.edt_phone);
        activity.findViewById(R.id.btn_next).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // Ten digits fail, and so do eleven digits not starting with 1; each bad value is the
        // assertion message, so a failure names it.
        for (String bad : new String[]{"1380000001", "23800000011"}) {
            phone.setText(bad);
            activity.findViewById(R.id.btn_next).performClick();
            assertEquals(bad, "请输入正确的11位手机号", ShadowToast.getTextOfLatestToast());
        }
        // None of the refused attempts started an activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
