/*
 * Paged ListView fragment that is also the RequestInterface for its own requests. onCreateView
 * finds the list view, inflates a customise_head header and installs a scroll listener.
 * initChildView runs once, on the first onResume after each view creation. When the last row
 * becomes visible, the listener raises page and calls getListData. Replies with LIST_CODE clear
 * the loading flag, reset through onRefreshAdapter on page 1, let onGetDataSuc append rows, and
 * set hasMore from whether any rows were added. Failures roll page back so the same page is asked
 * for again.
 */
package com.zenbevia.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.zenbevia.dialog.FristDialog;
import com.zenbevia.gk.MyAppliaction;
import com.zenbevia.gk.R;
import com.zenbevia.server.RequestInterface;
import com.zenbevia.utils.AbStrUtil;
import com.zenbevia.utils.DateUtil;
import com.zenbevia.utils.DyUtils;
import com.zenbevia.utils.ToastUtils;
import com.zenbevia.utils.Tools;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 带表头（customise_head，由子类加到列表上）的分页列表 Fragment：第一次显示时才 initChildView；
 * 列表应答（273）交给 onGetDataSuc，第 1 页先 onRefreshAdapter；滑到底且上一页有新行时加载下一页。
 */
public abstract class BaseListFragment<T> extends Fragment implements RequestInterface {
    public static final int LIST_CODE = 273;
    public Tools tools;
    /**
     * Pages count from 1; subclasses read page inside getListData.
     */
    protected int page = 1;
    protected List<T> dataBeanList = new ArrayList<T>();
    protected ListView listView;
    protected View headView;
    public FristDialog fristDialog;
    private ProgressDialog progressDialog;
    /**
     * loading stops a new page request while one is in flight; hasMore stops paging after a page
     * that added nothing.
     */
    private boolean loading;
    private boolean hasMore = true;
    private boolean inited;

    protected abstract int getLayoutId();

    protected abstract int getListViewId();

    protected abstract void initChildView();

    protected abstract void getListData();

    protected abstract void onGetDataSuc(JSONObject obj);

    public abstract BaseAdapter getAdapter();

    /** 第 1 页到达前 */
    public void onRefreshAdapter() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        tools = MyAppliaction.getTools();
        View rootView = inflater.inflate(getLayoutId(), container, false);
        listView = rootView.findViewById(getListViewId());
        // listView is passed only for layout params and the header is not attached, so subclasses
        // add it to the list themselves.
        headView = inflater.inflate(R.layout.customise_head, listView, false);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                // Example: with 20 rows, 8 visible and the first at 12, 12 + 8 >= 20, so page 2 is
                // requested. The isEmpty check keeps an empty list from paging before page 1
                // arrives.
                if (!loading && hasMore && !dataBeanList.isEmpty() && first + visible >= total) {
                    loading = true;
                    page++;
                    getListData();
                }
            }
        });
        // Reset for each new view, so initChildView runs again after the view is recreated.
        inited = false;
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!inited) {
            inited = true;
            initChildView();
        }
    }

    /**
     * 已签约，或试用期（expDate）未到
     */
    public boolean isTastandTime() {
        if (tools.getValue_int("isSign") == 1) return true;
        String expDate = tools.getValue("expDate");
        // True when isSign is 1. Otherwise it needs a non-empty expDate and a positive
        // DateUtil.dateDiff from the current time to expDate in that format.
        return !AbStrUtil.isEmpty(expDate) && DateUtil.dateDiff(DateUtil.getCurrentDayTimeStr(), expDate, "yyyy-MM-dd HH:mm") > 0;
    }

    /**
     * 还没加入医院时弹欢迎提示并返回 true（调用方就此停下）；flg 为管理类功能（组织架构）
     */
    public boolean isShowWelcomeDialog(Activity activity, String hospitalId, String hospitalName, boolean flg) {
        // A non-empty hospitalId means the user has joined, so no tip is shown.
        if (!AbStrUtil.isEmpty(hospitalId)) return false;
        DyUtils.showTips(activity, "欢迎使用感控工作间", flg ? "加入医院并成为管理员后才能设置组织架构" : "您还未加入医院，加入医院后即可使用");
        return true;
    }

    public void showFirstDialog(String title, String content, String leftText, String rightText, FristDialog.ButtomClick buttomClick) {
        if (fristDialog == null) {
            fristDialog = new FristDialog(getActivity());
        }
        fristDialog.setTitle(title);
        fristDialog.setContentView(content, leftText, rightText);
        fristDialog.setButtomClick(buttomClick);
        fristDialog.show();
    }

    public void StartActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    public void showprocessdialog() {
        // Nothing is shown while the fragment is detached or its host is finishing.
        if (getActivity() == null || getActivity().isFinishing()) return;
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("加载中...");
        }
        progressDialog.show();
    }

    public void dismissdialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /** 关闭进度框（列表没有下拉刷新要结束） */
    public void dismissdialog(View view) {
        dismissdialog();
    }

    @Override
    public void onRequestSucesss(int requestCode, JSONObject obj) {
        dismissdialog();
        if (requestCode == LIST_CODE) {
            loading = false;
            if (page == 1) {
                onRefreshAdapter();
            }
            // hasMore compares the size before and after onGetDataSuc, so it relies on
            // onGetDataSuc appending to dataBeanList. Example: 20 rows before and 20 after means
            // the page was empty, and scrolling stops requesting.
            int before = dataBeanList.size();
            onGetDataSuc(obj);
            hasMore = dataBeanList.size() > before;
        }
    }

    @Override
    public void onRequestErro(String msg, int requestCode) {
        onListFailed(requestCode);
        ToastUtils.showToast(getActivity(), msg);
    }

    @Override
    public void onRequestFail(int requestCode) {
        onListFailed(requestCode);
        ToastUtils.showToast(getActivity(), "亲,您的网络不顺畅哦!");
    }

    private void onListFailed(int requestCode) {
        dismissdialog();
        if (requestCode == LIST_CODE) {
            loading = false;
            // Undoes the page++ from the scroll listener; page 1 stays 1.
            if (page > 1) page--;
        }
    }

    @Override
    public void onDestroyView() {
        // The loading dialog is closed before the view is destroyed.
        dismissdialog();
        super.onDestroyView();
    }
}
