/*
 * Base for paged list fragments with a built-in empty state. onCreateView inflates the layout,
 * binds the empty block to the list, and sets the adapter if there is one. It then wires pull-down
 * and reaching the end of the list to getListData, and finally runs initChildView. There is no
 * list request code here: any successful reply only closes the dialog. The subclass owns page
 * advancing, clearing through onRefreshAdapter, and onRequestErro and onRequestFail.
 */
package com.zenbevia.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenbevia.gk.MyAppliaction;
import com.zenbevia.gk.R;
import com.zenbevia.server.RequestInterface;
import com.zenbevia.utils.Tools;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页列表 Fragment：下拉取第 1 页，滑到底取下一页（页码由子类在应答后推进）；
 * 列表空时显示布局里的空状态（ll_emperty：图 iv_emperty、文字 tv_emperty、按钮 tv_sample）
 */
public abstract class BasepulltorefreshFragment<T> extends Fragment implements RequestInterface {
    public Tools tools;
    protected int page = 1;
    protected List<T> dataBeanList = new ArrayList<T>();
    protected PullToRefreshListView listView;
    private TextView tvEmperty;
    private ImageView ivEmperty;
    private TextView tvSample;
    private ProgressDialog progressDialog;

    protected abstract int getLayoutId();

    protected abstract int getListViewId();

    protected abstract void initChildView();

    protected abstract void getListData();

    protected abstract void onGetDataSuc(JSONObject obj);

    public abstract BaseAdapter getAdapter();

    /** 清空列表 */
    public abstract void onRefreshAdapter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        tools = MyAppliaction.getTools();
        View rootView = inflater.inflate(getLayoutId(), container, false);
        listView = rootView.findViewById(getListViewId());
        // The layout must contain ll_emperty holding tv_emperty, iv_emperty and tv_sample.
        // setEmperty, setEmpertyIv and setSmlepeClick use the references kept here.
        View empty = rootView.findViewById(R.id.ll_emperty);
        tvEmperty = empty.findViewById(R.id.tv_emperty);
        ivEmperty = empty.findViewById(R.id.iv_emperty);
        tvSample = empty.findViewById(R.id.tv_sample);
        listView.setEmptyView(empty);
        if (getAdapter() != null) listView.setAdapter(getAdapter());
        // Only pull-down is handled, and it resets page to 1. Clearing old rows is left to the
        // subclass, e.g. through onRefreshAdapter when the page-1 reply arrives.
        listView.setOnRefreshListener(refreshView -> {
            page = 1;
            getListData();
        });
        // Fires each time the last row becomes visible, with page unchanged, so getListData asks
        // for whatever page the reply handling last set.
        listView.setOnLastItemVisibleListener(this::getListData);
        // Runs last, so subclasses see listView, the empty view and the adapter already in place.
        initChildView();
        return rootView;
    }

    public void setEmperty(String text) {
        tvEmperty.setText(text);
    }

    public void setEmpertyIv(int drawable) {
        ivEmperty.setImageResource(drawable);
    }

    /** 空状态下的按钮 */
    public void setSmlepeClick(View.OnClickListener listener, String text) {
        // The button becomes visible only through this method; nothing here hides it again.
        tvSample.setVisibility(View.VISIBLE);
        tvSample.setText(text);
        tvSample.setOnClickListener(listener);
    }

    public void StartActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    public void showprocessdialog() {
        // No dialog is built or shown without a live, non-finishing activity.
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

    @Override
    public void onRequestSucesss(int requestCode, JSONObject obj) {
        // Closes the dialog for every request code; overrides should call super to keep that.
        dismissdialog();
    }

    @Override
    public void onDestroyView() {
        dismissdialog();
        super.onDestroyView();
    }
}
