/*
 * Delivers WeChat SDK responses to WXEntryActivity the way WeChat does: each response is put into
 * a bundle, sent through MMessageActV2 to the package's wxapi entry, and the started intent is
 * resolved and used to build the activity. A successful login must be passed on with the
 * EventManager key "wx_author_suc", a successful share must call the ShareInterfaceUtil callback
 * and show a toast, and cancelled or denied answers show a failure toast; every answer leaves the
 * activity finishing. Listeners are removed right after use so they do not affect other tests.
 */
package com.zenbevia.chenzhougk.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.zenbevia.utils.EventManager;
import com.zenbevia.work.problems.ShareInterfaceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** WeChat's answers, sent the way WeChat sends them, to <app id>.wxapi.WXEntryActivity. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    /**
     * Returns the activity built from the intent WeChat's send would start, so the test covers the
     * same extras and component path that a real answer takes.
     */
    private static WXEntryActivity answer(BaseResp resp) {
        Application app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // WeChat marks its answers with the open API token
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        // The target is the app package plus ".wxapi.WXEntryActivity", the component name the SDK
        // addresses in every app.
        args.targetPkgName = app.getPackageName();
        args.targetClassName = app.getPackageName() + ".wxapi.WXEntryActivity";
        args.content = "weixin://sendresp?appid=";
        args.bundle = bundle;
        // send returns true only if it managed to start the target activity.
        assertTrue(MMessageActV2.send(app, args));
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The package manager reports targetActivity only for an activity alias, so this shows
        // that the name WeChat addresses is an alias pointing at this WXEntryActivity class.
        assertEquals(WXEntryActivity.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.targetActivity);
        return Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
    }

    @Test
    public void aLoginIsPassedOnAndAShareIsReported() {
        List<Object> got = new ArrayList<>();
        EventManager.OnEventListener listener = (data, key) -> got.add(data);
        EventManager.getInstance().register("wx_author_suc", listener);
        SendAuth.Resp login = new SendAuth.Resp();
        login.errCode = BaseResp.ErrCode.ERR_OK;
        login.code = "c-123";
        WXEntryActivity a = answer(login);
        // The listener is removed as soon as the answer has been handled, so the share answer
        // below cannot reach it.
        EventManager.getInstance().unregister("wx_author_suc", listener);
        assertEquals(1, got.size());
        assertEquals("c-123", ((SendAuth.Resp) got.get(0)).code);
        assertTrue(a.isFinishing());

        List<String> shared = new ArrayList<>();
        ShareInterfaceUtil.getInstance().setShareInterface(() -> shared.add("shared"));
        SendMessageToWX.Resp share = new SendMessageToWX.Resp();
        share.errCode = BaseResp.ErrCode.ERR_OK;
        assertTrue(answer(share).isFinishing());
        // Resetting the callback to null keeps this lambda from firing in later tests.
        ShareInterfaceUtil.getInstance().setShareInterface(null);
        assertEquals(1, shared.size());
        assertEquals("微信分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCancelledLoginOrShareFails() {
        SendAuth.Resp login = new SendAuth.Resp();
        login.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        assertTrue(answer(login).isFinishing());
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        SendMessageToWX.Resp share = new SendMessageToWX.Resp();
        // A denied share fails the same way as a cancelled one.
        share.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
        answer(share);
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }
}
