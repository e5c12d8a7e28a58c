/*
 * Checks ReportSetTitleDialog, which builds a report title from a map of parts and keeps a fixed
 * prefix in front of the editable text. The prefix is "one" plus "two" only when "two" names the
 * unit; "three" and "four" replace the old middle of the title, and a trailing part such as 本月 is
 * kept. The caret cannot move into the prefix and deleting across it leaves the prefix in place;
 * the common-title switch counts only when isCy is true, and each button calls its own callback.
 */
package com.zenbevia.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.Editable;
import android.widget.EditText;

import com.kyleduo.switchbutton.SwitchButton;
import com.zenbevia.gk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ReportSetTitleDialogTest {
    /**
     * Index 0 counts left-button callbacks and index 1 right-button callbacks.
     */
    private final int[] clicks = new int[2];

    private ReportSetTitleDialog show(String title, boolean isCy, boolean twoNamesUnit) {
        Map<String, String> parts = new HashMap<>();
        parts.put("one", "专项检查-");
        parts.put("two", twoNamesUnit ? "单元名称-" : "院感科-");
        parts.put("three", "手卫生-");
        parts.put("four", "2024年1月-");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ReportSetTitleDialog dialog = new ReportSetTitleDialog(host, title, parts, false, isCy);
        dialog.setButtomClick(new ReportSetTitleDialog.ButtomClick() {
            public void onLeftLienster() {
                clicks[0]++;
            }

            public void onRightLienster() {
                clicks[1]++;
            }
        });
        dialog.show();
        return dialog;
    }

    @Test
    public void prefixStaysFixedAndTheTitleIsEditedBehindIt() {
        ReportSetTitleDialog dialog = show("专项检查-单元名称-旧标题-本月", true, true);
        EditText edit = dialog.findViewById(R.id.et_title);
        // The old middle 旧标题 is replaced by the "three" and "four" parts, while the prefix and the
        // trailing 本月 are kept.
        assertEquals("专项检查-单元名称-手卫生-2024年1月-本月", dialog.getTpTitle());
        // the caret cannot go into the fixed part
        edit.setSelection(3);
        // Moving the caret into the prefix snaps it to the prefix end, character 10.
        assertEquals("专项检查-单元名称-".length(), edit.getSelectionEnd());
        // deleting into it leaves the fixed part alone
        Editable text = edit.getText();
        // Deleting from inside the prefix to the end removes only the editable part.
        text.delete(5, text.length());
        assertEquals("专项检查-单元名称-", dialog.getTpTitle());
        edit.append("院感月报");
        assertEquals("专项检查-单元名称-院感月报", dialog.getTpTitle());

        assertEquals(0, dialog.getIsCommonTp());
        ((SwitchButton) dialog.findViewById(R.id.btn_switch)).setChecked(true);
        assertEquals(1, dialog.getIsCommonTp());
        dialog.findViewById(R.id.btn_cmint).performClick();
        // Confirming keeps the dialog open; closing is left to the caller.
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_cancal).performClick();
        assertEquals(1, clicks[0]);
        assertEquals(1, clicks[1]);
    }

    @Test
    public void withoutTheCommonTitleRowTheSwitchCountsForNothing() {
        // "two" is part of the fixed text only when it names the unit
        ReportSetTitleDialog dialog = show("手卫生月报", false, false);
        // Here "two" is 院感科- and isCy is false, so the prefix is only 专项检查- and the given title
        // follows it unchanged.
        assertEquals("专项检查-手卫生月报", dialog.getTpTitle());
        ((SwitchButton) dialog.findViewById(R.id.btn_switch)).setChecked(true);
        // With isCy false the switch still toggles, but getIsCommonTp stays 0.
        assertEquals(0, dialog.getIsCommonTp());
    }
}
