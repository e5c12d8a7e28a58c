/*
 * Opens MoreDataActivity for tools id 7 and calls the page's "gk" JavaScript bridge directly. Each
 * answer is checked through the last URL loaded into the web view's shadow. After each bridge call
 * the main looper is idled, so any work the call posted runs before the URL or the next started
 * activity is read.
 */
package com.zenbevia.work.checklist.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.tencent.smtt.sdk.WebView;
import com.zenbevia.acaide.main.setting.SelectedCellActivity;
import com.zenbevia.gk.MyAppliaction;
import com.zenbevia.gk.R;
import com.zenbevia.utils.GsonUtils;
import com.zenbevia.version.WebUrl;
import com.zenbevia.vo.NewDepartVos;
import com.zenbevia.web.CommonWebInter;
import com.zenbevia.work.checklist.MoreDataActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.io.Serializable;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MoreDataFragmentTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pageLoadsItsUrlAndTheGkBridgeAnswersDataSharesAndUnits() {
        MyAppliaction.getTools().putValue("token", "t-admin");
        MyAppliaction.getTools().putValue("hospital", "1");
        Activity activity = Robolectric.buildActivity(MoreDataActivity.class,
                new Intent().putExtra("toolsId", 7)).setup().get();
        WebView web = activity.findViewById(R.id.webview_compontent);
        ShadowWebView shadow = shadowOf(web.getView());
        // The loaded page URL is the more-data base URL with the tools id, 7, appended.
        assertEquals(WebUrl.MORE_DATA_URL + 7, shadow.getLastLoadedUrl());
        CommonWebInter.HandReportJs gk = (CommonWebInter.HandReportJs) shadow.getJavascriptInterface("gk");

        // getData must answer by loading a javascript: call that passes a JSON object holding the
        // token and hospital id; an unknown request name loads nothing, so the last URL stays the
        // same.
        gk.request("getData");
        idle();
        String answer = shadow.getLastLoadedUrl();
        assertTrue(answer, answer.startsWith("javascript:getData('{"));
        assertTrue(answer, answer.contains("\"token\":\"t-admin\"") && answer.contains("\"comId\":\"1\""));
        gk.request("other");
        idle();
        assertEquals(answer, shadow.getLastLoadedUrl());

        // Each share call starts an intent wrapping another in EXTRA_INTENT: the title becomes its
        // subject, and its text is the content with, on the next line, the page link, or the image
        // URL when no link is given.
        gk.showShareViewLink("http://img/1.png", "督导本标题", "内容", "http://page/1");
        idle();
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("督导本标题", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("内容\nhttp://page/1", share.getStringExtra(Intent.EXTRA_TEXT));
        gk.showShareView("http://img/2.png", "图片标题", "图片内容");
        idle();
        share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("图片标题", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("图片内容\nhttp://img/2.png", share.getStringExtra(Intent.EXTRA_TEXT));

        // multi-select hands the earlier choice on; only the flagged units go back to the page
        gk.selectTheUnit("[{\"id\":3,\"name\":\"内科\",\"selected\":1}]", "单元", "3", false);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SelectedCellActivity.class.getName(), pick.getComponent().getClassName());
        assertFalse(pick.getBooleanExtra("is_radio", true));
        // The earlier choice is handed on as a one-element list, matching the one unit flagged
        // selected in the JSON argument.
        assertEquals(1, ((List<?>) pick.getSerializableExtra("isSeleted")).size());
        List<NewDepartVos.DataBean.ChildrenBean> units = GsonUtils.getList(
                "[{\"id\":3,\"name\":\"内科\",\"selected\":1},{\"id\":4,\"name\":\"外科\",\"selected\":0},{\"id\":5,\"name\":\"儿科\",\"selected\":1}]",
                NewDepartVos.DataBean.ChildrenBean.class);
        // Three units come back with two of them flagged; chooseKs must receive only those two, in
        // order, so the second one sent back is the third unit.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("radio_unit_list", (Serializable) units).putExtra("isRadio", false));
        idle();
        String chosen = shadow.getLastLoadedUrl();
        assertTrue(chosen, chosen.startsWith("javascript:chooseKs('[") && chosen.endsWith("]')"));
        // The JSON array is cut out between the leading "javascript:chooseKs('" and the closing
        // "')" before it is parsed.
        List<NewDepartVos.DataBean.ChildrenBean> back = GsonUtils.getList(
                chosen.substring("javascript:chooseKs('".length(), chosen.length() - 2), NewDepartVos.DataBean.ChildrenBean.class);
        assertEquals(2, back.size());
        assertEquals("儿科", back.get(1).getName());
    }
}
