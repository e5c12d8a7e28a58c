/*
 * Tests the signature screen. One stroke of touch events fills the pad, and the save button, the
 * clear button and the hint follow whether the pad holds a signature. The first test signs,
 * clears, signs again and saves. It then reads the default-signature flag and the written image
 * file from the result intent. The second test recreates the activity to check that the checkbox
 * and the pad's state survive a configuration change.
 */
package com.zenbevia.work.problems_xh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;

import com.zenbevia.gk.MyAppliaction;
import com.zenbevia.gk.R;
import com.zenbevia.utils.sign.views.SignaturePad;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SignActivityTest {

    /**
     * Down, move and up events 10 ms apart draw one line. All three share down time t, so they
     * form a single gesture.
     */
    private static void stroke(SignaturePad pad) {
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 60, 50, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, 40, 0));
    }

    /** Save and clear are usable and the hint hidden only while the pad holds a signature. */
    private static void assertSigned(Activity a, boolean signed) {
        assertEquals(signed, a.findViewById(R.id.save_button).isEnabled());
        assertEquals(signed, a.findViewById(R.id.clear_button).isEnabled());
        assertEquals(signed ? View.GONE : View.VISIBLE, a.findViewById(R.id.signature_pad_description).getVisibility());
    }

    @Test
    public void signClearAndSaveReturnsTheImageAndTheDefaultFlag() {
        // The extra isSignCheck 1 starts the screen with the checkbox ticked.
        Intent intent = new Intent(MyAppliaction.getContext(), SignActivity.class).putExtra("isSignCheck", 1);
        SignActivity a = Robolectric.buildActivity(SignActivity.class, intent).setup().get();
        assertTrue(((CheckBox) a.findViewById(R.id.checkbox)).isChecked());
        assertSigned(a, false);
        SignaturePad pad = a.findViewById(R.id.signature_pad);
        stroke(pad);
        assertSigned(a, true);
        a.findViewById(R.id.clear_button).performClick();
        assertSigned(a, false);
        // Clearing empties the pad itself, not just the button states.
        assertTrue(pad.ismIsEmpty());

        stroke(pad);
        a.findViewById(R.id.save_button).performClick();
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Intent result = shadowOf(a).getResultIntent();
        // The ticked checkbox comes back as isSynSignatureDefault 1. imgUrl is a local path to a
        // non-empty file with the Signature_ prefix.
        assertEquals(1, result.getIntExtra("isSynSignatureDefault", 0));
        File file = new File(result.getStringExtra("imgUrl"));
        assertTrue(file.getPath(), file.isFile() && file.length() > 0 && file.getName().startsWith("Signature_"));
    }

    @Test
    public void anEmptyPadStaysUnsavableAcrossARotationAndASignatureStaysSavable() {
        ActivityController<SignActivity> c = Robolectric.buildActivity(SignActivity.class).setup();
        ((CheckBox) c.get().findViewById(R.id.checkbox)).setChecked(true);
        c.recreate();
        assertSigned(c.get(), false);
        assertTrue(((CheckBox) c.get().findViewById(R.id.checkbox)).isChecked());

        stroke(c.get().findViewById(R.id.signature_pad));
        // A drawn pad also survives recreate, and save and clear stay enabled.
        c.recreate();
        assertSigned(c.get(), true);
        assertFalse(((SignaturePad) c.get().findViewById(R.id.signature_pad)).ismIsEmpty());
    }
}
