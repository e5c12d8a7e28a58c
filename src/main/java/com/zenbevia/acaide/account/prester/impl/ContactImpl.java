/*
 * Sends a list of mobile numbers to account/invateUsersByMoblies and passes the reply, tagged
 * CODE_INVATE, to the attached ContactView after closing its progress dialog. Without an attached
 * view the request still runs, but nothing is shown or delivered.
 */
package com.zenbevia.acaide.account.prester.impl;

import com.zenbevia.acaide.account.view.ContactView;
import com.zenbevia.server.MainBizImpl;
import com.zenbevia.server.RequestInterface;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * 邀请通讯录好友
 */
public class ContactImpl implements RequestInterface {
    /** 按手机号邀请 */
    public static final int CODE_INVATE = 19;
    private ContactView view;

    public void attachView(ContactView view) {
        this.view = view;
    }

    public void invateUsersByMoblies(List<String> mobiles) {
        JSONObject body = new JSONObject();
        try {
            // The numbers travel as a JSON array under "mobiles", in list order.
            body.put("mobiles", new JSONArray(mobiles));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (view != null) {
            view.showDialog();
        }
        MainBizImpl.getInstance().onComomReq(this, CODE_INVATE, body, "account/invateUsersByMoblies");
    }

    @Override
    public void onRequestSucesss(int requestCode, JSONObject result) {
        // A reply is relayed only while a view is attached; the dialog is closed before the view
        // handles the result.
        if (view != null) {
            view.dismissDialog();
            view.onRequestSucesss(requestCode, result);
        }
    }

    @Override
    public void onRequestErro(String msg, int requestCode) {
        if (view != null) {
            view.dismissDialog();
            view.onRequestErro(msg, requestCode);
        }
    }

    @Override
    public void onRequestFail(int requestCode) {
        if (view != null) {
            view.dismissDialog();
            view.onRequestFail(requestCode);
        }
    }
}
