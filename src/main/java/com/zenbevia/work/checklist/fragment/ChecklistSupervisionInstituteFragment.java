/*
 * Shows a paged, pull-to-refresh list of items for one toolsId, filtered by isSys "1" and fetched
 * from "index/getIndexListByToolsId" into the shared dataBeanList. Each request goes out through
 * MainBizImpl with a request code, and the reply comes back to onRequestSucesss, onRequestErro or
 * onRequestFail, which switch on that code. The first page of each successful load is cached in
 * SharedPreferences under a per-toolsId key, and a failed load rebuilds the list from that cache
 * with refreshing turned off. Long-press deletes an item on the server, and the adapter's OnSC
 * callback toggles its common flag; each keeps its target (an id or a position) in a field until
 * the reply arrives.
 */
package com.zenbevia.work.checklist.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.zenbevia.acaide.account.LoginPhoneActivity;
import com.zenbevia.acaide.main.fragment.model.TheUseBean;
import com.zenbevia.acaide.main.setting.SupervisorActivity;
import com.zenbevia.base.BasepulltorefreshFragment;
import com.zenbevia.dialog.AddHosedDialog;
import com.zenbevia.dialog.ComomDialog;
import com.zenbevia.gk.R;
import com.zenbevia.logic.TaskUtils;
import com.zenbevia.server.MainBizImpl;
import com.zenbevia.services.BaseDataInitService;
import com.zenbevia.utils.AbStrUtil;
import com.zenbevia.utils.GsonUtils;
import com.zenbevia.utils.SharedPreferencesUtil;
import com.zenbevia.utils.ToastUtils;
import com.zenbevia.work.checklist.CheckListSimpleActivity;
import com.zenbevia.work.checklist.ExperienceTableActivity;
import com.zenbevia.work.checklist.adapter.ChecklistSupervisionAdapter;
import com.zenbevia.work.checklist.dialog.PlatGuideDialog;
import com.zenbevia.work.checklist.util.ChecklistSeverUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChecklistSupervisionInstituteFragment extends BasepulltorefreshFragment<TheUseBean> implements View.OnClickListener, ChecklistSupervisionAdapter.OnItemClick {
    public static final String ISSYS = "1";
    private ChecklistSupervisionAdapter mAdapter;
    Bundle mBundle;
    String toolsCode;
    /**
     * Set true at the end of setup in initChildView, so setUserVisibleHint reloads only after the
     * arguments have been read and the list view exists.
     */
    boolean mIsvisible;
    int toolsId;
    /**
     * Id of the item whose delete request is in flight; setDeletRes matches the 131168 reply
     * against it.
     */
    private int deletTaskId;

    public static ChecklistSupervisionInstituteFragment newInstance(Bundle bundle) {
        ChecklistSupervisionInstituteFragment fragment = new ChecklistSupervisionInstituteFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initChildView() {
        mBundle = getArguments();
        // toolsId is read once here to build the cache key, while getData reads it from mBundle
        // again on each request.
        toolsId = mBundle.getInt("toolsId", 0);
        toolsCode = mBundle.getString("toolsCode");
        mIsvisible = true;
        // page is the next page to request; it starts at 1 and onRequestSucesss increments it
        // after each successful list load.
        page = 1;
        setEmperty("还没有本院督查工具\n可上传或从平台督查工具中选择");
        setEmpertyIv(R.drawable.iv_kong);
        setSmlepeClick(this, "先快速体验督查");
        getListData();
        listView.getRefreshableView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            Dialog deletDialog;

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

                deletDialog = new ComomDialog(getActivity(), "确认删除此查核表？", R.style.SelectDialog, v -> {
                    // The clicked row position is shifted down by one before it indexes
                    // dataBeanList, so row 1 maps to item 0.
                    doDeleteTask(position - 1);
                    deletDialog.dismiss();
                });
                deletDialog.show();
                return true;
            }
        });
    }

    @Override
    protected void getListData() {

        getData(ISSYS);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (platGuideDialog != null) {
            platGuideDialog.dismiss();
            platGuideDialog = null;
        }
    }

    /**
     * Clamps an index past the end to the last item, shows the progress dialog and sends the
     * delete; the row leaves the list only when the server confirms.
     */
    void doDeleteTask(int position) {
        if (position >= dataBeanList.size()) {
            position = dataBeanList.size() - 1;
        }
        TheUseBean bean = dataBeanList.get(position);
        showprocessdialog();
        deletTasks(bean.getIndexLibId());
    }

    public static final int GET_MESSAGE_SUC = 0x1;
    public static final int SUPERVISIONINSTITUTE_SUC = 0x2;

    /**
     * 删除
     **/
    public void deletTasks(int id) {
        JSONObject object = new JSONObject();
        try {
            deletTaskId = id;
            object.put("id", id);
            object.put("comId", tools.getValue("hospital"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Request code 131168 routes the reply to the delete branches of onRequestSucesss,
        // onRequestErro and onRequestFail.
        MainBizImpl.getInstance().onComomReq(ChecklistSupervisionInstituteFragment.this, 131168, object, "index/deleteIndexLibById");
    }

    /**
     * Removes the first row whose id equals deletTaskId; the break right after remove matters,
     * because continuing a for-each loop over a standard list after removing from it throws
     * ConcurrentModificationException.
     */
    protected void setDeletRes() {
        for (TheUseBean bean : dataBeanList) {
            if (bean.getIndexLibId() == deletTaskId) {
                dataBeanList.remove(bean);
                mAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the tab becomes visible after setup, the list restarts from page 1.
        if (mIsvisible && isVisibleToUser) {
            page = 1;
            getListData();
        }
    }

    /**
     * Without a stored token it opens the login screen with request code 2; otherwise it passes
     * the item's ids, title and ctx_type, plus this fragment's toolsCode, to the detail screen.
     */
    public void ToHosption(int position) {
        if (AbStrUtil.isEmpty(tools.getValue("token"))) {
            Intent intent = new Intent(getActivity(), LoginPhoneActivity.class);
            intent.putExtra("institute", "institute");
            startActivityForResult(intent, 2);
        } else {
            TheUseBean bean = dataBeanList.get(position);
            Intent intent = new Intent();
            intent.putExtra("indexLibId", bean.getIndexLibId());
            intent.putExtra("toolsId", bean.getToolsId());
            intent.putExtra("toolsCode", toolsCode);
            intent.putExtra("title", bean.getIndexName());
            intent.putExtra("ctx_type", bean.getCtxType());
            intent.setClass(getActivity(), CheckListSimpleActivity.class);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.anim_no, R.anim.anim_no);

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Intent intent = new Intent(getActivity(), BaseDataInitService.class);
        intent.putExtra("intentCode", 0x7000);
        try {
            getActivity().startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestSucesss(int requestCode, JSONObject res) {
        super.onRequestSucesss(requestCode, res);
        switch (requestCode) {

            case GET_MESSAGE_SUC:
                listView.onRefreshComplete();
                // Page 1 is a fresh load, so old rows are cleared before the reply is appended; on
                // a first load page 1 clears, appends and becomes 2, and the next request asks for
                // page 2.
                if (page == 1) {
                    dataBeanList.clear();
                }
                onGetDataSuc(res);
                setEmperty("还没有本院督查工具\n可上传或从平台督查工具中选择");
                page++;
                break;
            case ChecklistSeverUtils.COMMON_INDEX:
                // refeshPosition was stored by setOrRemoveUserCommonIndex, and the flag flips
                // locally only after the server accepts: 1 becomes 0 with a toast, and 0 becomes 1
                // with the add dialog unless the "common_no_add" preference is true.
                if (dataBeanList.get(refeshPosition).getIsCommon() == 1) {
                    ToastUtils.showToast(getActivity(), "已从我的常用中移除！");
                    dataBeanList.get(refeshPosition).setIsCommon(0);
                } else {
                    dataBeanList.get(refeshPosition).setIsCommon(1);
                    if (!tools.getValue_boolean("common_no_add")) {
                        showAddDialog();
                    }
                }
                mAdapter.notifyDataSetChanged();
                break;
            case 131168:
                setDeletRes();
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void getData(String isSys) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("toolsId", mBundle.getInt("toolsId", 0));
            obj.put("isSys", isSys);
            // The "hospital" value is sent as comId, the same as in the delete request.
            obj.put("comId", tools.getValue("hospital"));
            obj.put("page", page);
            showprocessdialog();
            MainBizImpl.getInstance().onComomReq(ChecklistSupervisionInstituteFragment.this, GET_MESSAGE_SUC, obj, "index/getIndexListByToolsId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    int refeshPosition;

    public void setOrRemoveUserCommonIndex(TheUseBean bean, int position) {
        refeshPosition = position;
        showprocessdialog();
        ChecklistSeverUtils.getInstace().setOrRemoveUserCommonIndex(bean, this);
    }

    protected void setSupervisionData(JSONObject res) {
        String json = res.optJSONArray("data").toString();
        List<TheUseBean> list = GsonUtils.getList(json, TheUseBean.class);
        // Only page 1 is cached, so the offline fallback shows at most the first page.
        if (page == 1) {
            saveData(list);
        }
        // Pull-down only, which also re-enables refreshing after setNONewWorkData has turned it
        // off.
        listView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        dataBeanList.addAll(list);
        // On an empty result the method returns before it creates the adapter or sets the
        // item-click listener.
        if (dataBeanList.size() <= 0) {
            return;
        }
        if (mAdapter == null) {
            // The adapter wraps dataBeanList itself, so later changes to that list need only
            // notifyDataSetChanged.
            mAdapter = new ChecklistSupervisionAdapter(getActivity(), dataBeanList, this);
            listView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same one-row shift as the long-click handler.
                ToHosption(position - 1);
            }
        });
    }

    private void saveData(List<TheUseBean> list) {
        // This runs after page 1 has cleared dataBeanList and before the new rows are appended, so
        // the write is skipped only when the parsed list equals that cleared list, as an empty
        // result would for standard lists.
        if (list.equals(dataBeanList)) {
            return;
        }
        String json = TaskUtils.gson.toJson(list);
        // The same per-toolsId key is read by setNONewWorkData and emptied on a "no more data"
        // error for page 1.
        SharedPreferencesUtil.saveString(getActivity(), toolsId + "summary_report_beans1", json);
    }

    @Override
    protected void onGetDataSuc(JSONObject res) {
        setSupervisionData(res);
    }

    @Override
    public void onRequestErro(String erro, int requestCode) {
        dismissdialog();
        listView.onRefreshComplete();
        // Delete and toggle errors only toast. A "no more data" reply to a list request clears the
        // cache only for page 1. Every other error falls back to the cache.
        if (requestCode == 131168 || requestCode == ChecklistSeverUtils.COMMON_INDEX) {
            ToastUtils.showToast(getActivity(), erro);
        } else if (requestCode == GET_MESSAGE_SUC && erro.contains("没有更多数据")) {
            setEmperty("还没有本院督查工具\n可上传或从平台督查工具中选择");
            if (page == 1) {
                SharedPreferencesUtil.saveString(getActivity(), toolsId + "summary_report_beans1", "");
            }
        } else {
            setNONewWorkData();
        }
    }

    @Override
    public void onRequestFail(int requestCode) {
        // Only a failed delete shows the network toast; a failed list or toggle request falls back
        // to the cached list.
        dismissdialog();
        listView.onRefreshComplete();
        if (requestCode == 131168) {
            ToastUtils.showToast(getActivity(), "亲,您的网络不顺畅哦!");
        } else {
            setNONewWorkData();
        }
    }

    private void showAddDialog() {
        AddHosedDialog dialog = new AddHosedDialog(getActivity(), new AddHosedDialog.AddHosedLiserter() {
            @Override
            public void edit() {
                StartActivity(SupervisorActivity.class);
            }
        });
        dialog.setContent("已成功添加到我的常用！", "取消", "去查看");
        dialog.show();
    }

    /**
     * Replaces the current rows with the cached first page and turns refreshing off, so the list
     * can't be pulled while it shows cached data; an empty cache shows the empty-state text
     * instead.
     */
    private void setNONewWorkData() {
        dataBeanList.clear();
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        String json = SharedPreferencesUtil.getString(getActivity(), toolsId + "summary_report_beans1", "");
        List<TheUseBean> list = GsonUtils.getList(json, TheUseBean.class);
        dataBeanList.addAll(list);
        if (dataBeanList.size() <= 0) {
            setEmperty("还没有本院督查工具\n可上传或从平台督查工具中选择");
            return;
        }
        if (mAdapter == null) {
            mAdapter = new ChecklistSupervisionAdapter(getActivity(), dataBeanList, this);
            listView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefreshAdapter() {
        // Empties the rows and redraws the adapter if it has been created.
        dataBeanList.clear();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getListViewId() {
        return R.id.listView;
    }

    @Override
    public BaseAdapter getAdapter() {
        // The real adapter is created lazily by setSupervisionData or setNONewWorkData.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.platform_institute_fragment;
    }

    private PlatGuideDialog platGuideDialog;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The sample button registered through setSmlepeClick in initChildView.
            case R.id.tv_sample:
                StartActivity(ExperienceTableActivity.class);
                break;
        }
    }

    @Override
    public void OnSC(TheUseBean bean, int refeshPosition) {
        setOrRemoveUserCommonIndex(bean, refeshPosition);
    }
}
