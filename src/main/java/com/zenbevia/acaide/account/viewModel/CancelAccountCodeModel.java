/*
 * Drives account cancellation in two requests: first a code is sent to a phone, then the code is
 * posted with id and name to account/cancelAccount. Results come back to the DataListener. It
 * starts its countdown when a code is sent, stops it when sending fails, and hears delSucess once
 * cancellation succeeds.
 */
package com.zenbevia.acaide.account.viewModel;

import android.content.Context;

import com.zenbevia.server.MainBizImpl;
import com.zenbevia.server.RequestInterface;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注销账号：发送短信验证码，验证码正确则注销
 */
public class CancelAccountCodeModel implements RequestInterface {
    /**
     * Request codes that tell the two replies apart in the callbacks.
     */
    private static final int SEND_CODE = 1;
    private static final int DEL_ACCOUNT = 2;
    private Context context;
    /**
     * The number the last code went to; delAccount sends this one, so a later sendverificationinit
     * call changes which number is cancelled.
     */
    private String phone;
    private DataListener mListener;

    public CancelAccountCodeModel(Context context, String phone, DataListener mListener) {
        this.context = context;
        this.phone = phone;
        this.mListener = mListener;
    }

    /** 向手机号发送注销验证码 */
    public void sendverificationinit(String phone) {
        this.phone = phone;
        JSONObject obj = new JSONObject();
        try {
            obj.put("mobile", phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MainBizImpl.getInstance().onComomReq(this, context, SEND_CODE, obj, "account/sendCancelCode");
    }

    /** 提交验证码注销账号 */
    public void delAccount(int id, String name, String code) {
        // Only cancellation shows progress; sending a code does not.
        mListener.showPro();
        JSONObject obj = new JSONObject();
        try {
            obj.put("id", id);
            obj.put("name", name);
            obj.put("mobile", phone);
            obj.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MainBizImpl.getInstance().onComomReq(this, context, DEL_ACCOUNT, obj, "account/cancelAccount");
    }

    @Override
    public void onRequestSucesss(int requestCode, JSONObject result) {
        if (requestCode == SEND_CODE) {
            mListener.showToast("验证码已发送");
            // Starts the resend countdown only after the server accepts the send.
            mListener.startTime();
        } else if (requestCode == DEL_ACCOUNT) {
            mListener.dissmisPro();
            mListener.delSucess();
        }
    }

    @Override
    public void onRequestErro(String msg, int requestCode) {
        mListener.dissmisPro();
        mListener.showToast(msg);
        // A failed send stops the countdown; a failed cancellation leaves it running.
        if (requestCode == SEND_CODE) {
            mListener.cancelTime();
        }
    }

    @Override
    public void onRequestFail(int requestCode) {
        mListener.dissmisPro();
        mListener.showToast("亲,您的网络不顺畅哦!");
        if (requestCode == SEND_CODE) {
            mListener.cancelTime();
        }
    }

    public interface DataListener {
        void showPro();

        void dissmisPro();

        void showToast(String s);

        void startTime();

        void cancelTime();

        void delSucess();
    }
}
