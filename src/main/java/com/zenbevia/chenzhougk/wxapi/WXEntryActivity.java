/*
 * Receives WeChat SDK callbacks in an activity: onCreate hands the launching intent to the shared
 * WeChat API object from SdkService, which calls back into onReq or onResp. onResp turns the
 * result code and response type into a toast, a login event through EventManager, or a share
 * follow-up through ShareInterfaceUtil, then closes the activity.
 */
package com.zenbevia.chenzhougk.wxapi;

import android.os.Bundle;

import com.zenbevia.services.SdkService;
import com.zenbevia.utils.EventManager;
import com.zenbevia.utils.ToastUtil;
import com.zenbevia.work.problems.ShareInterfaceUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Failures while parsing the intent are only printed, so the activity still starts even
		// when no callback arrives.
		try{
			SdkService.getWxApi().handleIntent(getIntent(),this);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Matched against resp.getType() to tell login responses from share responses.
	 */
	private static final int RETURN_MSG_TYPE_LOGIN =1 ;
	private static final int RETURN_MSG_TYPE_SHARE =2;
	
	@Override
	public void onResp(BaseResp resp) {
		switch (resp.errCode){
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			if(RETURN_MSG_TYPE_SHARE == resp.getType()){
				ToastUtil.showMessage("分享失败");
			}else{
				ToastUtil.showMessage("登录失败");
			}
			break;
		case BaseResp.ErrCode.ERR_OK:
			switch (resp.getType()){
				case RETURN_MSG_TYPE_LOGIN:
					String code = ((SendAuth.Resp)resp).code;
					// Listeners get the whole response under this event name.
					EventManager.getInstance().notify(resp, "wx_author_suc");
					break;
				case RETURN_MSG_TYPE_SHARE:
					ShareInterfaceUtil.getInstance().share();
					ToastUtil.showMessage("微信分享成功");
					finish();
					break;	
			}
			break;
		// Error codes other than denied, cancel or OK show nothing and only reach the finish
		// below.
		default:
			break;
		}
		// Runs after every branch, so the activity closes after each response.
		finish();
	}

	@Override
	public void onReq(BaseReq req) {
	}
}
