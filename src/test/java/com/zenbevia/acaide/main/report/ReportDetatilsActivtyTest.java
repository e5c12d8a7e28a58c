/*
 * Robolectric test of ReportDetatilsActivty: the page title comes from the "title" extra, and a
 * coloured span marks the menu path inside tv_moving. Feedback opens WorkWebActivity on the
 * customer URL, and generating the report finishes the activity with RESULT_OK.
 */
package com.zenbevia.acaide.main.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.zenbevia.gk.R;
import com.zenbevia.version.WebUrl;
import com.zenbevia.web.WorkWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReportDetatilsActivtyTest {

    @Test
    public void noticeOffersFeedbackAndDirectReport() {
        Intent intent = new Intent().putExtra("title", "2024年1月手卫生报告");
        ReportDetatilsActivty a = Robolectric.buildActivity(ReportDetatilsActivty.class, intent).setup().get();
        assertEquals("2024年1月手卫生报告", ((TextView) a.findViewById(R.id.top_title)).getText().toString());
        Spanned moving = (Spanned) ((TextView) a.findViewById(R.id.tv_moving)).getText();
        // Takes the first foreground colour span and reads only the text it covers, so the
        // comparison checks the highlighted part alone.
        ForegroundColorSpan span = moving.getSpans(0, moving.length(), ForegroundColorSpan.class)[0];
        assertEquals("工作间电脑后台—基础管理", moving.subSequence(moving.getSpanStart(span), moving.getSpanEnd(span)).toString());

        a.findViewById(R.id.tv_feedback).performClick();
        // getNextStartedActivity returns the intent the click started, without launching it.
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(WorkWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(WebUrl.MY_CUSTOMER_URL, web.getStringExtra("url"));

        a.findViewById(R.id.tv_generate_report).performClick();
        // The result is set and the activity closes, handing control back to the screen that
        // started it.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
    }
}
