/*
 * Loads one user's integral log page by page and shows it in a pull-to-refresh list. Each request
 * posts the stored user id and the current page to "integral/getIntegralLogList". The response's
 * "data" rows are appended to list and shown through OAdapter. PAGE is shared by the request
 * builder, the refresh listener and the success handler: pull-down resets it to 1, and each
 * success clears the list on page 1 and then advances it. Pull-up loading is enabled only while
 * the last page came back full.
 */
package com.zenbevia.work.olive_mall;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenbevia.acaide.sensory.bean.Node;
import com.zenbevia.acaide.sensory.bean.QcCenterListBean;
import com.zenbevia.base.BaseFragmentActivity;
import com.zenbevia.gk.R;
import com.zenbevia.server.MainBizImpl;
import com.zenbevia.server.RequestInterface;
import com.zenbevia.utils.GsonUtils;
import com.zenbevia.view.CommonTopView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *@ClassName OliveMallDetailsActivity
 *@Description 橄榄详情
 */
public class OliveMallDetailsActivity extends BaseFragmentActivity implements RequestInterface {
    ImageView iv;
    TextView tv;
    CommonTopView commonTopView;
    /**
     * Mutated in place and never reassigned, because it is handed to OAdapter on the first success
     * and later changes are shown through notifyDataSetChanged.
     */
    public List<Node> list = new ArrayList<>();
    private OAdapter adapter;
    public PullToRefreshListView listView;
    /**
     * Next page to request; starts at 1 and is reset to 1 by pull-down.
     */
    public int PAGE = 1;

    /**
     * Request code passed to onComomReq; the success handler does not check it because this screen
     * sends only this one request.
     */
    private static final int INTEGRAL_LOG_SUCCESS = 0x0100;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.olive_mall_details_activity);
        initView();
        initDate();
    }

    /**
     * Title: initDate
     * <p>
     * Description:请求数据
     */

    private void initDate() {
        // The progress dialog is dismissed by whichever of the three request callbacks runs.
        showprocessdialog();
        getIntegralLogList();
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting before the request makes the success handler clear old rows instead of
                // appending to them.
                PAGE = 1;
                getIntegralLogList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // PAGE already points past the last loaded page, so pull-up fetches the next one.
                getIntegralLogList();
            }
        });

    }

    public void initView() {
        listView = findView(R.id.details_elv);
        listView.setEmptyView(findViewById(R.id.layout_empty));
        commonTopView = findView(R.id.topview);
        iv = findView(R.id.iv);
        tv = findView(R.id.tv);
        tv.setText("无数据");
        iv.setImageResource(R.drawable.iv_kong);
        commonTopView.init(OliveMallDetailsActivity.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    public void getIntegralLogList() {
        try {
            JSONObject json = new JSONObject();
            json.put("userId", tools.getValue("user_id"));
            json.put("page", PAGE + "");
            MainBizImpl.getInstance().onComomReq(this, INTEGRAL_LOG_SUCCESS, json, "integral/getIntegralLogList");
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onRequestSucesss(int requestCode, JSONObject dataObj) {
        dismissdialog();
        listView.onRefreshComplete();
        // Page 1 replaces the list; later pages append.
        if (PAGE == 1)
            list.clear();
        QcCenterListBean bean = GsonUtils.JsonToObject(dataObj.opt("data").toString(), QcCenterListBean.class);
        // Ten rows count as a full page. For example, 10 rows sets BOTH so pull-up can load more,
        // while 7 rows allows only pull-down because it is treated as the last page.
        if (bean.getRows() != null && bean.getRows().size() >= 10) {
            listView.setMode(PullToRefreshBase.Mode.BOTH);
        } else {
            listView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        }
        if (bean.getRows() != null)
            list.addAll(bean.getRows());
        // The adapter is created on the first response and reused afterwards.
        if (adapter == null) {
            adapter = new OAdapter(this, list);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // Advanced only on success. After page 1 loads, PAGE is 2 and the next pull-up asks for
        // page 2.
        PAGE++;
    }

    @Override
    public void onRequestErro(String s, int requestCode) {
        // On error, PAGE and list stay unchanged, so the next pull asks for the same page again.
        listView.onRefreshComplete();
        dismissdialog();
    }

    @Override
    public void onRequestFail(int requestCode) {
        listView.onRefreshComplete();
        dismissdialog();
    }
}
