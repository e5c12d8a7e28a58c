/*
 * Tests the DyUtils dialog helpers by showing each dialog on a bare Activity, locating its widgets
 * with find and clicking them. find searches the dialog's decor view depth-first for a widget
 * class. Every callback appends to events, so one final assertion per test checks both which
 * callbacks fired and in what order. DyUtils.release runs after each test.
 */
package com.zenbevia.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.zenbevia.dialog.FristDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DyUtilsTest {
    private final List<String> events = new ArrayList<>();

    @After
    public void tearDown() {
        DyUtils.release();
    }

    /**
     * Adds the root before its children, in child order, so list indexes follow layout order, for
     * example the right button being the second Button found.
     */
    private static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) found.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(find(((ViewGroup) root).getChildAt(i), type));
        }
        return found;
    }

    private static View content(Dialog d) {
        return d.getWindow().getDecorView();
    }

    @Test
    public void progressConfirmAndTipsDialogs() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Empty title and message still produce a ProgressDialog.
        DyUtils.showProgressDialog(activity, "", "");
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        DyUtils.showFirstDialog(activity, "确认提交？", "取消", "确认提交", new FristDialog.ButtomClick() {
            public void onLeftLienster() {
                events.add("left");
            }

            public void onRightLienster() {
                events.add("right");
            }
        });
        Dialog confirm = ShadowDialog.getLatestDialog();
        List<Button> buttons = find(content(confirm), Button.class);
        // The second Button carries the right-hand label. Clicking it must fire only
        // onRightLienster and dismiss the dialog.
        assertEquals("确认提交", buttons.get(1).getText().toString());
        assertTrue(find(content(confirm), TextView.class).get(1).getText().toString().contains("确认提交？"));
        buttons.get(1).performClick();
        assertFalse(confirm.isShowing());

        // The tips dialog's single button dismisses it without calling back, so events still holds
        // only the earlier "right".
        DyUtils.showTips(activity, "已保存");
        Dialog tips = ShadowDialog.getLatestDialog();
        Button ok = find(content(tips), Button.class).get(0);
        assertEquals("知道了", ok.getText().toString());
        ok.performClick();
        assertFalse(tips.isShowing());
        assertEquals("[right]", events.toString());
    }

    @Test
    public void editorAndDatePickHandOnTheirValue() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DyUtils.showEditorDialog(activity, "报告标题", "请输入", 10, (pos, text) -> events.add(text));
        Dialog editor = ShadowDialog.getLatestDialog();
        EditText input = find(content(editor), EditText.class).get(0);
        input.setText("一月督查报告");
        find(content(editor), Button.class).get(0).performClick();

        DyUtils.showDatePicDialog(activity, events::add);
        Dialog date = ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 0 comes out as 01. The callback formats the
        // date as year.month.day, with month and day padded to two digits.
        find(content(date), DatePicker.class).get(0).updateDate(2024, 0, 5);
        List<Button> buttons = find(content(date), Button.class);
        // The last Button found in the date dialog is clicked to confirm the chosen date.
        buttons.get(buttons.size() - 1).performClick();
        assertEquals("[一月督查报告, 2024.01.05]", events.toString());
    }
}
