/*
 * Base for paged list fragments that defer their setup. onCreateView only inflates the layout and
 * wires pull gestures to page changes; initChildView runs once, on the first onResume. Subclasses
 * build requests in getListData from page and handle replies in onGetDataSuc. The request
 * callbacks pass list-code replies through a page-1 reset and roll page back on failure. One
 * progress dialog instance is reused for both cancelable and uncancelable loading.
 */
package com.zenbevia.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenbevia.gk.MyAppliaction;
import com.zenbevia.server.RequestInterface;
import com.zenbevia.utils.Tools;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页列表 Fragment：第一次显示时才初始化（initChildView），下拉刷新第 1 页，上拉加载下一页。
 * 列表应答（0x111）第 1 页先清空（onRefreshAdapter）再放回本地行（addLocal），然后交给 onGetDataSuc。
 */
public abstract class BasepulllazyFragment<T> extends Fragment implements RequestInterface {
    /**
     * Only callbacks carrying this request code touch list state. On success other codes are
     * ignored; on failure they only close the dialog and end the pull.
     */
    public static final int LIST_CODE = 0x111;
    public Tools tools;
    protected int page = 1;
    protected List<T> dataBeanList = new ArrayList<T>();
    protected PullToRefreshListView listView;
    private View rootView;
    /**
     * A fragment field, so it survives view recreation: after onDestroyView and a new
     * onCreateView, initChildView does not run again.
     */
    private boolean inited;
    private ProgressDialog progressDialog;

    protected abstract int getLayoutId();

    protected abstract int getListViewId();

    protected abstract void initChildView();

    protected abstract void getListData();

    protected abstract void onGetDataSuc(JSONObject obj);

    public abstract BaseAdapter getAdapter();

    /** 第 1 页到达前清空列表 */
    public void onRefreshAdapter() {
    }

    /** 第 1 页到达时放回本地行 */
    public void addLocal() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        tools = MyAppliaction.getTools();
        rootView = inflater.inflate(getLayoutId(), container, false);
        listView = rootView.findViewById(getListViewId());
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down always restarts from page 1, so the next list reply triggers the
                // page-1 reset.
                page = 1;
                getListData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // page advances before the request so getListData asks for the next page; a
                // failure steps it back in onListFailed.
                page++;
                getListData();
            }
        });
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Deferring to the first onResume means a fragment that is created but never resumed does
        // no initialization work.
        if (!inited) {
            inited = true;
            initChildView();
        }
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V findView(int id) {
        return (V) rootView.findViewById(id);
    }

    public void showprocessdialog() {
        showDialog(true);
    }

    public void showUncancelableProgressDialog() {
        showDialog(false);
    }

    private void showDialog(boolean cancelable) {
        // No dialog is built or shown for a detached fragment or a finishing activity, since there
        // is no live window to show it in.
        if (getActivity() == null || getActivity().isFinishing()) return;
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("加载中...");
        }
        // Set on every show because one dialog instance serves both the cancelable and
        // uncancelable modes.
        progressDialog.setCancelable(cancelable);
        progressDialog.show();
    }

    public void dismissdialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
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
            // The reset runs before onGetDataSuc, so the subclass appends to an emptied list plus
            // local rows. Example: after loading pages 1 to 3, a pull-down sets page to 1 and that
            // reply replaces all earlier rows. Success does not close the dialog or end the pull;
            // onGetDataSuc should call dismissdialog(listView).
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
    }

    @Override
    public void onRequestFail(int requestCode) {
        onListFailed(requestCode);
    }

    private void onListFailed(int requestCode) {
        // Example: a pull-up from page 2 sets page to 3; if that request fails, page returns to 2
        // and the next pull-up asks for 3 again. Page 1 is never decremented.
        if (requestCode == LIST_CODE && page > 1) {
            page--;
        }
        // Runs for any request code, closing the dialog and ending a pending pull.
        dismissdialog(listView);
    }

    @Override
    public void onDestroyView() {
        // Closed before the view goes away so the dialog does not outlive its window.
        dismissdialog();
        super.onDestroyView();
    }
}
