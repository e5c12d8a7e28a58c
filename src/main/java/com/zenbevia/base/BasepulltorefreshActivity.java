/*
 * Base for paged list activities. onCreate sets the layout, attaches an inflated empty view and
 * the adapter, and wires pull gestures to page. onResume reloads page 1 whenever isUpdate is true,
 * which also covers first display. List-code replies end the dialog and pull state before
 * onGetDataSuc runs. Failures do the same, roll page back and show a toast.
 */
package com.zenbevia.base;

import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenbevia.gk.R;
import com.zenbevia.server.RequestInterface;
import com.zenbevia.utils.ToastUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页列表页：下拉刷新第 1 页，上拉加载下一页；列表应答（272）第 1 页先清空 dataBeanList，再交给
 * onGetDataSuc。isUpdate 为 true 时每次回到页面重新加载第 1 页
 */
public abstract class BasepulltorefreshActivity<T> extends BaseActivity implements RequestInterface {
    public static final int LIST_CODE = 272;
    protected int page = 1;
    /**
     * A subclass sets this to false before onResume to keep the list and page when returning to
     * the screen.
     */
    protected boolean isUpdate = true;
    protected List<T> dataBeanList = new ArrayList<T>();
    protected PullToRefreshListView listView;
    private View emptyView;

    protected abstract int getLayoutId();

    protected abstract int getListViewId();

    protected abstract void initChildView();

    protected abstract void getListData();

    protected abstract void onGetDataSuc(JSONObject obj);

    /** 列表的适配器（可为空：子类自己设置） */
    public abstract BaseAdapter getAdapter();

    /** 空列表时显示的布局（含 iv、tv） */
    protected abstract int getEmpertyViewId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        listView = findView(getListViewId());
        // setEmpertyIv and setEmperty later look up iv and tv inside this same view, so the empty
        // layout must contain both ids.
        emptyView = getLayoutInflater().inflate(getEmpertyViewId(), null);
        listView.setEmptyView(emptyView);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                getListData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                page++;
                getListData();
            }
        });
        // A null adapter leaves setting it to the subclass, e.g. in initChildView, which runs
        // right after.
        if (getAdapter() != null) {
            listView.setAdapter(getAdapter());
        }
        // Runs after listView, the empty view and the refresh listener exist, so subclasses can
        // use them.
        initChildView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so with isUpdate true the first load happens
        // here, not in onCreate.
        if (isUpdate) {
            page = 1;
            getListData();
        }
    }

    public void setEmpertyIv(int drawable) {
        ImageView iv = emptyView.findViewById(R.id.iv);
        iv.setImageResource(drawable);
    }

    public void setEmperty(String text) {
        TextView tv = emptyView.findViewById(R.id.tv);
        tv.setText(text);
    }

    @Override
    public void onRequestSucesss(int requestCode, JSONObject obj) {
        if (requestCode == LIST_CODE) {
            // Dialog and pull state close before onGetDataSuc, so the subclass only fills data.
            // Example: on a page-1 reply after pages 1 and 2 were shown, dataBeanList is emptied
            // first and refilled from this reply.
            dismissdialog();
            listView.onRefreshComplete();
            if (page == 1) {
                dataBeanList.clear();
            }
            onGetDataSuc(obj);
        }
    }

    @Override
    public void onRequestErro(String msg, int requestCode) {
        onListFailed(requestCode);
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void onRequestFail(int requestCode) {
        onListFailed(requestCode);
        ToastUtils.showToast(this, "亲,您的网络不顺畅哦!");
    }

    private void onListFailed(int requestCode) {
        dismissdialog();
        listView.onRefreshComplete();
        // Example: a failed request for page 3 puts page back to 2, so the next pull-up retries
        // page 3.
        if (requestCode == LIST_CODE && page > 1) {
            page--;
        }
    }
}
