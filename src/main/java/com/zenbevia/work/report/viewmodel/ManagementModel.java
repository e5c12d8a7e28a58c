/*
 * View model for the report management page: a click handler bound in the layout forwards taps on
 * the search box and on "create report" to the page's DataListener.
 */
package com.zenbevia.work.report.viewmodel;

import android.view.View;

import com.zenbevia.gk.R;

/**
 * 报告管理页的 viewModel：搜索框与“新建报告”的点击交给页面
 */
public class ManagementModel {
    private final DataListener mListener;

    public ManagementModel(DataListener listener) {
        mListener = listener;
    }

    /**
     * Chooses the callback by view id; other ids are ignored.
     */
    public void onClickTo(View view) {
        switch (view.getId()) {
            case R.id.tv_repot_search:
                mListener.toSearch();
                break;
            case R.id.ll_creat_report:
                mListener.toCreatReport();
                break;
        }
    }

    public interface DataListener {
        void toSearch();

        void toCreatReport();
    }
}
