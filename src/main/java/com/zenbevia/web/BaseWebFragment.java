/*
 * Inflates the subclass layout, then calls initView and then initData, so initData runs after the
 * WebViewClient is installed and can use findView. webView is a public field that the subclass
 * assigns. getData builds the login JSON string that is handed to pages. showShareDialog sends
 * plain text through the system chooser.
 */
package com.zenbevia.web;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zenbevia.gk.MyAppliaction;
import com.zenbevia.utils.AbStrUtil;
import com.zenbevia.utils.Tools;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网页 Fragment：子类在 initView 里给出 webView，initData 里注册接口并加载网页
 */
public abstract class BaseWebFragment extends Fragment {
    /**
     * Must be assigned by the subclass before the base initView runs, because that method
     * dereferences it at once.
     */
    public WebView webView;
    private View rootView;

    public abstract int getLayoutId();

    public abstract void onPageFinish(WebView view, String url);

    public abstract void showOverRaid(String storyId);

    protected abstract void initData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView must be set before initView and initData, since findView searches it and either
        // method may call it.
        rootView = inflater.inflate(getLayoutId(), container, false);
        initView();
        initData();
        return rootView;
    }

    public View findView(int id) {
        return rootView.findViewById(id);
    }

    /** 网页在 App 内打开链接，加载完交给 onPageFinish */
    public void initView() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link in the same view and returning true keeps navigation inside
                // this fragment instead of passing it to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                onPageFinish(view, url);
            }
        });
    }

    /** 交给网页的登录信息：token、医院 comId、用户 userId */
    public String getData() {
        Tools tools = MyAppliaction.getTools();
        JSONObject obj = new JSONObject();
        try {
            obj.put("token", tools.getValue("token"));
            obj.put("comId", tools.getValue("hospital"));
            obj.put("userId", tools.getValue("user_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }

    /**
     * 用系统分享发出标题与内容，后接链接（没有链接时接图片地址）；flag 两处调用都为 false，这里不用
     */
    public void showShareDialog(String title, String content, String imgUrl, String url, boolean flag) {
        // Example: an empty url with imgUrl set gives the content, a newline and the image
        // address; when both are empty, nothing follows the content.
        String link = AbStrUtil.isEmpty(url) ? imgUrl : url;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, AbStrUtil.getNotNullStr(content)
                + (AbStrUtil.isEmpty(link) ? "" : "\n" + link));
        startActivity(Intent.createChooser(intent, "分享到"));
    }
}
