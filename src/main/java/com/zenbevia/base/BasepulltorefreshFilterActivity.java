/*
 * Base for filterable paged list activities. init is public and separate from onCreate, so it can
 * be called again to re-inflate the layout, find the list, rewire the pull gestures and rerun
 * initChildView. List-code replies on page 1 run onRefreshAdapter and addLocal before
 * onGetDataSuc. Failures close the dialogs, end the pull, roll page back and call onGetDataErr. A
 * second, uncancelable progress dialog sits beside the superclass one, and dismissdialog closes
 * both.
 */
package com.zenbevia.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenbevia.server.RequestInterface;
import com.zenbevia.utils.ToastUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 带筛选的分页列表页：init 中建布局与列表，下拉刷新第 1 页，上拉加载下一页。
 * 列表应答（273）第 1 页先清空（onRefreshAdapter）再放回本地行（addLocal），然后交给 onGetDataSuc。
 */
public abstract class BasepulltorefreshFilterActivity<T> extends BaseActivity implements RequestInterface {
    public static final int LIST_CODE = 273;
    protected int page = 1;
    protected List<T> dataBeanList = new ArrayList<T>();
    protected PullToRefreshListView listView;
    /**
     * Kept apart from the dialog closed by super.dismissdialog; the override below closes both.
     */
    private ProgressDialog uncancelableDialog;

    protected abstract int getLayoutId();

    protected abstract int getListViewId();

    protected abstract void initChildView();

    protected abstract void getListData();

    protected abstract void onGetDataSuc(JSONObject obj);

    public abstract BaseAdapter getAdapter();

    /** 列表请求失败 */
    public void onGetDataErr() {
    }

    /** 第 1 页到达时放回本地行 */
    public void addLocal() {
    }

    /** 本页列表的工具编码 */
    public String getToolsShort() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void init() {
        // Calling init again replaces the content view and listView with new instances, so
        // references to the old list go stale.
        setContentView(getLayoutId());
        listView = findView(getListViewId());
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
        initChildView();
    }

    /** 第 1 页到达前清空列表 */
    public void onRefreshAdapter() {
        // Checks page itself, so a subclass may call it directly and it clears only while page is
        // 1.
        if (page == 1) {
            dataBeanList.clear();
        }
    }

    public void showUncancelableProgressDialog() {
        if (uncancelableDialog == null) {
            uncancelableDialog = new ProgressDialog(this);
            uncancelableDialog.setMessage("加载中...");
            // Set once at creation, so back press and outside touches never close this dialog;
            // only dismissdialog does.
            uncancelableDialog.setCancelable(false);
        }
        // Not shown while finishing, since the window is going away.
        if (!isFinishing()) {
            uncancelableDialog.show();
        }
    }

    @Override
    public void dismissdialog() {
        // The superclass dialog is closed first, then this one, so callers need not know which one
        // is showing.
        super.dismissdialog();
        if (uncancelableDialog != null && uncancelableDialog.isShowing()) {
            uncancelableDialog.dismiss();
        }
    }

    /** 关闭进度框并结束下拉/上拉 */
    public void dismissdialog(View view) {
        dismissdialog();
        if (view instanceof PullToRefreshBase) {
            ((PullToRefreshBase<?>) view).onRefreshComplete();
        }
    }

    @Override
    public void onRequestSucesss(int requestCode, JSONObject obj) {
        if (requestCode == LIST_CODE) {
            // Unlike the plain list activity, success here does not close the dialogs or end the
            // pull; onGetDataSuc should call dismissdialog(listView).
            if (page == 1) {
                onRefreshAdapter();
                addLocal();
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
        dismissdialog(listView);
        // onGetDataErr runs only for the list code, after dialogs and pull state are already
        // closed, so the subclass can show an error state.
        if (requestCode == LIST_CODE) {
            if (page > 1) {
                page--;
            }
            onGetDataErr();
        }
    }
}
