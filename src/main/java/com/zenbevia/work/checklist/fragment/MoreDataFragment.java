/*
 * Hosts a web page whose URL comes from the "url" argument and gives that page a JavaScript bridge
 * named "gk". Bridge calls are posted onto the web view before they touch it, and answers go back
 * to the page by loading "javascript:" URLs. The unit picker runs as a separate activity with
 * request code 0x110, and its result is filtered by toJson and handed to the page's chooseKs
 * function.
 */
package com.zenbevia.work.checklist.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.zenbevia.acaide.main.setting.SelectedCellActivity;
import com.zenbevia.gk.R;
import com.zenbevia.logic.TaskUtils;
import com.zenbevia.utils.AbStrUtil;
import com.zenbevia.utils.GsonUtils;
import com.zenbevia.vo.NewDepartVos;
import com.zenbevia.web.BaseWebFragment;
import com.zenbevia.web.CommonWebInter;
import com.tencent.smtt.sdk.WebView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MoreDataFragment extends BaseWebFragment {
    Bundle mBundle;

    public static MoreDataFragment newInstance(Bundle bundle) {
        MoreDataFragment fragment = new MoreDataFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onPageFinish(WebView view, String url) {

    }

    @Override
    public void showOverRaid(String storyId) {

    }

    @Override
    protected void initData() {
        webView.addJavascriptInterface(new CommonWebInter.HandReportJs() {
            @Override
            @JavascriptInterface
            public void jumpNext(String storyId) {
                // jumpNext forwards to showOverRaid, which is empty here, so the call has no
                // effect in this fragment.
                showOverRaid(storyId);
            }

            @JavascriptInterface
            @Override
            public void request(String method) {
                // Only "getData" is answered; the reply calls the page function of the same name
                // with getData()'s text in single quotes, as in "javascript:getData('...')", and
                // any other method is ignored.
                switch (method) {
                    case "getData":
                        webView.post(() -> {
                            String strJson = "javascript:" + method + "('" + getData() + "')";
                            webView.loadUrl(strJson);
                        });
                        break;
                }
            }

            @JavascriptInterface
            @Override
            public void showShareView(String imgUrl, String title, String content) {
                // Both share calls reach showShareDialog through webView.post; this variant passes
                // a null link URL.
                webView.post(() -> showShareDialog(title, content, imgUrl, null, false));
            }

            @JavascriptInterface
            @Override
            public void showShareViewLink(String imgUrl, String title, String content, String url) {
                webView.post(() -> showShareDialog(title, content, imgUrl, url, false));
            }

            @Override
            @JavascriptInterface
            public void selectTheUnit(String json, String name, String ks_id, boolean isRadio) {
                Intent intent = new Intent(getActivity(), SelectedCellActivity.class);
                intent.putExtra("is_radio", isRadio);
                // In multi-select mode the page's current selection is parsed from json and passed
                // as "isSeleted" so the picker can mark it; radio mode sends no selection, and an
                // empty json adds no extra.
                if (!isRadio) {
                    List<NewDepartVos.DataBean.ChildrenBean> selectBeans = GsonUtils.getList(json, NewDepartVos.DataBean.ChildrenBean.class);
                    if (!AbStrUtil.isEmpty(json)) {
                        Bundle mBundle = new Bundle();
                        mBundle.putSerializable("isSeleted", (Serializable) selectBeans);
                        intent.putExtras(mBundle);
                    }
                }
                // 0x110 ties the picker's result to the matching case in onActivityResult.
                startActivityForResult(intent, 0x110);
            }
        }, "gk");
        webView.loadUrl(getUrl());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0x110:
                // Only RESULT_OK is handled, so a cancelled picker leaves the page unchanged.
                if (resultCode == Activity.RESULT_OK) {
                    webView.post(() -> {
                        String strJson = "javascript:" + "chooseKs" + "('" + toJson((List<NewDepartVos.DataBean.ChildrenBean>) data.getSerializableExtra("radio_unit_list"), data.getBooleanExtra("isRadio", false)) + "')";
                        webView.loadUrl(strJson);
                    });
                }
                break;
        }
    }


    /**
     * Keeps the beans whose isSelected is 1, or all of them in radio mode; with flags 1, 0, 1 it
     * keeps two beans when isRadio is false and three when it is true.
     */
    public String toJson(List<NewDepartVos.DataBean.ChildrenBean> list, boolean isRadio) {
        List<NewDepartVos.DataBean.ChildrenBean> beans = new ArrayList<>();
        for (NewDepartVos.DataBean.ChildrenBean bean : list) {
            if (bean.isSelected() == 1 || isRadio) {
                beans.add(bean);
            }
        }
        return TaskUtils.gson.toJson(beans);
    }

    private String getUrl() {
        mBundle = getArguments();
        return mBundle.getString("url");
    }

    private final static int RC_SHARE = 10001;
    private final static int RC_SHARE_LINK = 10003;

    @Override
    public void initView() {
        // webView is assigned before super.initView runs, so the base class already sees it set.
        webView = (WebView) findView(R.id.webview_compontent);
        super.initView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.web_demo;
    }
}
