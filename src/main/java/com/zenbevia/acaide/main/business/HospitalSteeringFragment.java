/*
 * Shows one paged list of problems for a task type and status index, built from the host's filter
 * and fetched through MainBizImpl. The fragment reads its arguments when its view is set up and
 * requests page 1 at once. Each reply's rows are appended to dataBeanList, and pull-up loading
 * stays on only while more pages remain. listPath, filterVo and open are hooks a subclass can
 * override to change the source, the filter or what a tap opens.
 */
package com.zenbevia.acaide.main.business;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.zenbevia.acaide.sensory.server.SensoryServer;
import com.zenbevia.adapter.DYSimpleAdapter;
import com.zenbevia.base.BasepulllazyFragment;
import com.zenbevia.gk.R;
import com.zenbevia.server.MainBizImpl;
import com.zenbevia.utils.GsonUtils;
import com.zenbevia.vo.ComonFilterVo;
import com.zenbevia.vo.ProblemDataVo;
import com.zenbevia.work.problems.ProblemProgressAcivity;
import com.zenbevia.work.problems.SupervisorHomeActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 老督导本的一页：第 index 个状态（0 全部）的问题，按页取，点开问题进度
 */
public class HospitalSteeringFragment extends BasepulllazyFragment<ProblemDataVo> {
    protected int taskType;
    protected int index;
    private ProblemAdapter adapter;

    public static HospitalSteeringFragment newInstance(int taskType, int index) {
        HospitalSteeringFragment fragment = new HospitalSteeringFragment();
        fragment.setArguments(args(taskType, index));
        return fragment;
    }

    /**
     * Shared with subclasses so their own factories store the same two arguments.
     */
    protected static Bundle args(int taskType, int index) {
        Bundle bundle = new Bundle();
        bundle.putInt("taskType", taskType);
        bundle.putInt("index", index);
        return bundle;
    }

    /** 问题列表的地址 */
    protected String listPath() {
        return "problem/getProblemList";
    }

    /** 宿主页面的筛选条件 */
    protected ComonFilterVo filterVo() {
        // Outside SupervisorHomeActivity an empty filter is used.
        return getActivity() instanceof SupervisorHomeActivity ? ((SupervisorHomeActivity) getActivity()).getFilterVo() : new ComonFilterVo();
    }

    /** 点开一个问题 */
    protected void open(ProblemDataVo vo) {
        startActivity(new Intent(getActivity(), ProblemProgressAcivity.class).putExtra("data", vo));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hospital_steering_fragment;
    }

    @Override
    protected int getListViewId() {
        return R.id.listView;
    }

    @Override
    protected void initChildView() {
        taskType = getArguments().getInt("taskType");
        index = getArguments().getInt("index");
        listView.setEmptyView(findView(R.id.layout_empty));
        listView.setAdapter(getAdapter());
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The pull-to-refresh list counts its header rows in position, so they are subtracted;
            // taps on headers or past the end are ignored.
            int i = position - listView.getRefreshableView().getHeaderViewsCount();
            if (i >= 0 && i < dataBeanList.size()) open(dataBeanList.get(i));
        });
        onFilterConfirm(index);
    }

    /** 筛选改了：从第 1 页重取 */
    public void onFilterConfirm(int position) {
        // Resets paging to the first page before requesting.
        page = 1;
        showprocessdialog();
        getListData();
    }

    @Override
    protected void getListData() {
        // The filter body is extended with task type, status index and page, so each page is
        // fetched with the same filter.
        JSONObject obj = SensoryServer.filterBody(filterVo());
        try {
            obj.put("taskType", taskType);
            obj.put("index", index);
            obj.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MainBizImpl.getInstance().onComomReq(this, LIST_CODE, obj, listPath());
    }

    @Override
    public void onRefreshAdapter() {
        // Empties the list; since onGetDataSuc only appends, stale rows remain unless this runs
        // first.
        dataBeanList.clear();
    }

    @Override
    protected void onGetDataSuc(JSONObject obj) {
        dismissdialog(listView);
        JSONObject data = obj.optJSONObject("data");
        dataBeanList.addAll(GsonUtils.getList(data.optString("rows"), ProblemDataVo.class));
        // Pull-up stays on while total exceeds the current page: with total 3, page 1 allows
        // loading more, while on page 3 only pull-down remains.
        listView.setMode(data.optInt("total") > page ? PullToRefreshBase.Mode.BOTH : PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        adapter.notifyDataSetChanged();
    }

    @Override
    public BaseAdapter getAdapter() {
        // Created once and reused, so the list view and the base class share one adapter.
        if (adapter == null) adapter = new ProblemAdapter();
        return adapter;
    }

    class ProblemAdapter extends DYSimpleAdapter<ProblemDataVo> {
        ProblemAdapter() {
            // Uses dataBeanList itself, so appended rows show after notifyDataSetChanged.
            super(HospitalSteeringFragment.this.getActivity(), dataBeanList);
        }

        @Override
        public int getLayoutId() {
            return R.layout.steering_item;
        }

        @Override
        protected View setView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) convertView = layoutInflater.inflate(getLayoutId(), parent, false);
            // Each row shows the title, ward name, creation time and state name of its problem.
            ProblemDataVo vo = getItem(position);
            ((TextView) findView(convertView, R.id.tv_title)).setText(vo.getTitle());
            ((TextView) findView(convertView, R.id.tv_depart)).setText(vo.getWardName());
            ((TextView) findView(convertView, R.id.tv_time)).setText(vo.getCreateTime());
            ((TextView) findView(convertView, R.id.tv_state)).setText(vo.getStateName());
            return convertView;
        }
    }
}
