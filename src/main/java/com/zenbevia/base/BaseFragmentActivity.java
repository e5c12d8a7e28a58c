/*
 * FragmentActivity base with its own copy of the shared helpers (Tools, loading dialog,
 * FristDialog), plus an RxPermissions instance and an update check. checkUpdate posts to
 * version/getNewVersion through MainBizImpl with the request code CHECK_UPDATE, and the caller's
 * callback receives the reply. The caller passes that reply JSON to setUpdate, which compares
 * data.versionCode with the installed versionCode. Unlike BaseActivity, it does not register with
 * FinishActivityManager.
 */
package com.zenbevia.base;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zenbevia.dialog.FristDialog;
import com.zenbevia.gk.MyAppliaction;
import com.zenbevia.server.MainBizImpl;
import com.zenbevia.server.RequestInterface;
import com.zenbevia.utils.DyUtils;
import com.zenbevia.utils.ToastUtils;
import com.zenbevia.utils.Tools;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseFragmentActivity extends FragmentActivity {
    public Tools tools;
    public Context mcontext;
    public RxPermissions rxPermissions;
    private ProgressDialog progressDialog;
    public FristDialog fristDialog;
    /** 检查更新的请求码 */
    public static final int CHECK_UPDATE = 4177;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mcontext = this;
        tools = MyAppliaction.getTools();
        // Created once per activity for subclasses to request runtime permissions.
        rxPermissions = new RxPermissions(this);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        return (T) findViewById(id);
    }

    public void showprocessdialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("加载中...");
        }
        if (!isFinishing()) {
            progressDialog.show();
        }
    }

    public void dismissdialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /** 拨打电话 */
    public void onTell(String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in; no call is placed without
        // the user.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    public void showFirstDialog(Context context, String title, String content, String btnText, FristDialog.ButtomClick buttomClick) {
        if (fristDialog == null) {
            fristDialog = new FristDialog(context);
        }
        fristDialog.show();
        fristDialog.setContentView(title, content, btnText);
        fristDialog.setButtomClick(buttomClick);
    }

    /** 向服务器要最新版本，应答以 CHECK_UPDATE 交给 callback */
    public void checkUpdate(RequestInterface callback) {
        JSONObject obj = new JSONObject();
        try {
            // The body carries fixed deviceType and appCode values. put with string values does
            // not fail here; the catch only satisfies the checked exception.
            obj.put("deviceType", "2");
            obj.put("appCode", "csxgk");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MainBizImpl.getInstance().onComomReq(callback, this, CHECK_UPDATE, obj, "version/getNewVersion");
    }

    /** 最新版本比本机新时提示下载，否则提示已是最新 */
    public void setUpdate(JSONObject result) {
        JSONObject data = result.optJSONObject("data");
        int versionCode = 0;
        try {
            // If the package lookup fails, versionCode stays 0, so any positive server versionCode
            // triggers the prompt.
            versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Example: installed 12 and server 12 give the up-to-date toast, while server 13 shows the
        // dialog. A missing data object also counts as up to date.
        if (data == null || data.optInt("versionCode") <= versionCode) {
            ToastUtils.showToast(this, "当前已是最新版本");
            return;
        }
        String url = data.optString("url");
        new AlertDialog.Builder(this)
                .setTitle("发现新版本 " + data.optString("versionName"))
                .setMessage(data.optString("content"))
                .setNegativeButton("以后再说", null)
                .setPositiveButton("立即更新", (d, w) -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))))
                .show();
    }

    @Override
    protected void onDestroy() {
        dismissdialog();
        DyUtils.release(this);
        super.onDestroy();
    }
}
