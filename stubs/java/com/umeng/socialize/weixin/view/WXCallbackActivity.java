// Stand-in for Umeng share's WXCallbackActivity (the share SDK is not on Maven Central): the
// activity WeChat answers to; subclasses hand the intent to the WeChat API and get onResp/onReq.
package com.umeng.socialize.weixin.view;

import android.app.Activity;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public abstract class WXCallbackActivity extends Activity implements IWXAPIEventHandler {

    @Override
    public void onResp(BaseResp resp) {
        // Only finishes in this stub, while Umeng's onResp first hands the response to its WeChat
        // share handler.
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }
}
