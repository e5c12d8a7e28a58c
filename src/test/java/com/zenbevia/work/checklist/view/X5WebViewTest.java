/*
 * Checks two behaviours of X5WebView. Its WebViewClient loads a clicked link inside the same view
 * and reports it as handled, and its measured height grows to fit a 500-pixel child even when
 * measured with an exact height of 100. The link check reads the last loaded URL from
 * Robolectric's ShadowWebView.
 */
package com.zenbevia.work.checklist.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class X5WebViewTest {

    @Test
    public void opensLinksInPlaceAndGrowsToItsContent() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        X5WebView web = new X5WebView(activity, Robolectric.buildAttributeSet().build());
        ShadowWebView shadow = shadowOf(web.getView());
        // A true return means the client handled the URL itself, and the shadow then shows the URL
        // was loaded into this web view.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web.getView(), "http://127.0.0.1/a"));
        assertEquals("http://127.0.0.1/a", shadow.getLastLoadedUrl());

        web.addView(new View(activity), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 500));
        // The height spec is EXACTLY 100, so a measured height of 500 shows the view replaces the
        // given height with its content's height.
        web.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        assertEquals(500, web.getMeasuredHeight());
    }
}
