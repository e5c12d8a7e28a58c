/*
 * Shows a pull-to-refresh list of tasks that merges rows stored in the local database with pages
 * fetched from the server's handHygiene/getTaskList endpoint. Both sources are filtered by the
 * same ComonFilterVo. The filter's pos1 sets the mode: null or 0 requests server pages and also
 * loads every local row. The values 1, 2 and 3 show only local rows of one status. A new filter
 * comes back from FeedbackFilterActivity under request code 4 and is applied by onFilterConfirm.
 * Tapping a row opens a dialog that depends on its status, and uploads run on a thread pool and
 * report back through MyHandler. Deletion removes local rows from the database at once; server
 * rows are removed only after a handHygiene/deleteTask reply.
 */
package com.zenbevia.acaide.main.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.BaseAdapter;

import com.zenbevia.adapter.OnItemClick;
import com.zenbevia.base.BasepulllazyFragment;
import com.zenbevia.base.MyHandler;
import com.zenbevia.dialog.ComomDialog;
import com.zenbevia.dialog.FeedbackFilterActivity;
import com.zenbevia.dialog.interfaces.MyDialogInterface;
import com.zenbevia.gk.MyAppliaction;
import com.zenbevia.gk.R;
import com.zenbevia.img.TipsDialogRigister;
import com.zenbevia.logic.DataBaseHelper;
import com.zenbevia.logic.TaskUtils;
import com.zenbevia.server.MainBizImpl;
import com.zenbevia.server.RequestInterface;
import com.zenbevia.utils.AbStrUtil;
import com.zenbevia.utils.ListUtils;
import com.zenbevia.utils.NetWorkUtils;
import com.zenbevia.utils.ThreadPoolUtil;
import com.zenbevia.utils.ToastUtil;
import com.zenbevia.utils.ToastUtils;
import com.zenbevia.view.AbViewUtil;
import com.zenbevia.vo.ComonFilterVo;
import com.zenbevia.vo.TaskDataVo;
import com.zenbevia.vo.TaskVo;
import com.zenbevia.work.FormCommitSucTipsActivity;
import com.zenbevia.work.task.BaseTaskAdapter;
import com.zenbevia.work.task.Tasker;
import com.zenbevia.work.task.uploader.BaseUploader;
import com.zenbevia.work.task.uploader.FailLogUpload;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WhohhFragment extends BasepulllazyFragment<TaskVo> implements RequestInterface, OnItemClick {
    BaseTaskAdapter adapter;
    /**
     * Rows read from the database that are currently merged into dataBeanList; onResume removes
     * exactly these before re-reading, so this list must match what was inserted or stale local
     * rows remain on screen.
     */
    List<TaskVo> localList = new ArrayList<TaskVo>();
    /**
     * Current filter, replaced by setFilterVo or by the result of the filter screen; getTaskList
     * and getLocalTask both read it, so server and database rows obey the same department, ward,
     * task type, check type and time limits.
     */
    ComonFilterVo filterVo = new ComonFilterVo();
    private MyHandler myHandler;
    /**
     * Message code the upload worker uses to hand the updated task back to the main thread.
     */
    private static final int TASKLIST_SUCESS = 1281;

    /**
     * The argument bundle is empty; the filter is supplied afterwards through setFilterVo.
     */
    public static WhohhFragment newInstance() {
        WhohhFragment fragment = new WhohhFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Called at the end of initChildView, so myHandler is null before the view is built; the
     * submit path in onCancle sends to it.
     */
    private void initMyHandler() {
        myHandler = new MyHandler(getActivity()) {

            @Override
            public void handleMessage(Message msg) {
                // If the activity reference held by MyHandler has been cleared, the message is
                // dropped so nothing touches a finished screen.
                if (mactivity.get() == null) {
                    return;
                }
                switch (msg.what) {
                    case TASKLIST_SUCESS:
                        dismissdialog();
                        TaskVo task = (TaskVo) msg.obj;
                        // The worker thread changed the status and fail count on this object; they
                        // are saved here on the main thread, then the list reloads from page 1 so
                        // the row shows its new state.
                        TaskUtils.onUpdateTaskById(task);
                        refreshData();
                        break;
                }
            }
        };
    }

    /**
     * Resets paging and both lists, then applies the new filter. The pos1 values map crosswise to
     * stored statuses: 1 reads status 2, 2 reads status 1, 3 reads status 5. Local-only modes
     * notify the adapter at once because no server reply follows. Any other non-null value leaves
     * localList empty and only requests the server.
     */
    protected void onFilterConfirm(ComonFilterVo vo) {
        localList.clear();
        page = 1;
        dataBeanList.clear();
        if(vo.getPos1() == null || vo.getPos1()==0){
            localList.addAll(getLocalTask(-1));
            getListData();
        } else if (vo.getPos1()==2){
            localList.addAll(getLocalTask(1));
            dataBeanList.addAll(localList);
            adapter.notifyDataSetChanged();
        } else if (vo.getPos1()==1){
            localList.addAll(getLocalTask(2));
            dataBeanList.addAll(localList);
            adapter.notifyDataSetChanged();
        }else if (vo.getPos1()==3){
            localList.addAll(getLocalTask(5));
            dataBeanList.addAll(localList);
            adapter.notifyDataSetChanged();
        }
        else {
            getListData();
        }
    }

    /**
     * Only the local rows are refreshed here; server rows already in dataBeanList stay in place,
     * and the new local rows are inserted at index 0 so they stay above them.
     */
    @Override
    public void onResume() {
        //需要在resume 中做,因为离开再回到这个界面
        {
            super.onResume();
            dataBeanList.removeAll(localList);
            localList.clear();
            if (filterVo.getPos1() == null || filterVo.getPos1() == 0) {
                localList.addAll(getLocalTask(-1));
            } else if (filterVo.getPos1() == 2) {
                // Local-only modes have no server pages, so both pull directions are switched off.
                listView.setMode(PullToRefreshBase.Mode.DISABLED);
                localList.addAll(getLocalTask(1));
            } else if (filterVo.getPos1() == 1) {
                listView.setMode(PullToRefreshBase.Mode.DISABLED);
                localList.addAll(getLocalTask(2));
            } else if (filterVo.getPos1() == 3) {
                listView.setMode(PullToRefreshBase.Mode.DISABLED);
                localList.addAll(getLocalTask(5));
            }
            dataBeanList.addAll(0, localList);
            // The adapter is created in initChildView; the guard skips notifying while it does not
            // exist yet.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void initChildView() {
        // The adapter is given dataBeanList itself, so every change to that list becomes visible
        // after a notify call.
        adapter = new BaseTaskAdapter(getActivity(), dataBeanList, this);
        listView.setAdapter(adapter);
        listView.setEmptyView(findView(R.id.layout_empty));
        // Sets a 10 dp gap between rows, converted to pixels for this device.
        listView.getRefreshableView().setDividerHeight(AbViewUtil.dp2Px(getActivity(),10));
        if (getLocalTask(-1) != null && getLocalTask(-1).size() > 0)
            dataBeanList.addAll(getLocalTask(-1));
        // refreshData clears dataBeanList and rebuilds it from the current filter.
        refreshData();
        initMyHandler();
    }

    @Override
    public void addLocal() {
        // Puts the local rows at the top, ahead of server rows.
        dataBeanList.addAll(0, localList);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.whohh_fragment;
    }

    @Override
    protected int getListViewId() {
        return R.id.listView;
    }

    @Override
    protected void getListData() {
        getTaskList();
    }

    /**
     * Restarts from page 1 and rebuilds both lists; the notify call is posted to the list view's
     * queue so it runs on the UI thread, which matters because MyHandler and initChildView both
     * call this.
     */
    void refreshData() {
        page = 1;
        resetListData();
        listView.post(() -> adapter.notifyDataSetChanged());
    }

    public void setFilterVo(ComonFilterVo filterVo) {
        this.filterVo = filterVo;
    }

    /**
     * A null or 0 pos1 loads local tasks, which addLocal puts on screen with the server reply. The
     * local-only positions 1, 2 and 3 show their rows at once, as onFilterConfirm does.
     */
    private void resetListData() {
        localList.clear();
        dataBeanList.clear();
        if (filterVo.getPos1() == null || filterVo.getPos1() == 0) {
            localList.addAll(getLocalTask(-1));
            getListData();
        } else if (filterVo.getPos1() == 2) {
            localList.addAll(getLocalTask(1));
            dataBeanList.addAll(localList);
        } else if (filterVo.getPos1() == 1) {
            localList.addAll(getLocalTask(2));
            dataBeanList.addAll(localList);
        } else if (filterVo.getPos1() == 3) {
            localList.addAll(getLocalTask(5));
            dataBeanList.addAll(localList);
        } else {
            getListData();
        }
    }

    /**
     * Opens the filter screen with the current filter serialized under "data"; request code 4 must
     * match the check in onActivityResult.
     */
    public void startSubmit() {
        Intent intent = new Intent(getActivity(), FeedbackFilterActivity.class);
        filterVo.setIsshowData(true);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", filterVo);
        intent.putExtras(bundle);
        startActivityForResult(intent, 4);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 如果不等于-1，这是数据做还原，不理会
        if (4 == requestCode && Activity.RESULT_OK == resultCode) {
            Bundle bundle = data.getExtras();
            filterVo = (ComonFilterVo) bundle.getSerializable("data");
            try {
                onFilterConfirm(filterVo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the request from a gson copy of filterVo and then overrides fields. org.json's put
     * with a null value removes the key. An empty department id string, an empty ward id string,
     * or task type "0" therefore sends no constraint for that field.
     */
    public void getTaskList() {
        showUncancelableProgressDialog();
        String str = TaskUtils.gson.toJson(filterVo);
        try {
            JSONObject obj = new JSONObject(str);
            obj.put("comId", tools.getValue("hospital"));
            obj.put("deptIds", AbStrUtil.isEmpty(filterVo.getDepartIds()) ? null : filterVo.getDepartIds());
            obj.put("wardIds", AbStrUtil.isEmpty(filterVo.getAreaIds()) ? null : filterVo.getAreaIds());
            obj.put("taskType", filterVo.getTaskTypeId().equals("0") ? null : filterVo.getTaskTypeId());

            if (filterVo.getShowDataType() != null) {
                obj.put("showDataType", filterVo.getShowDataType());
            }

            //检查类型10、20、30按工具类型提交
            if (filterVo.getCheckType() == 10) {
                obj.put("toolsType", 2);
            } else if (filterVo.getCheckType() == 20) {
                obj.put("toolsType", 1);
            } else if (filterVo.getCheckType() == 30) {
                obj.put("toolsType", 3);
            } else {
                obj.put("checkType", filterVo.getCheckType() == 0 ? null : filterVo.getCheckType());
            }
            if (!AbStrUtil.isEmpty(filterVo.getStartTime())) {
                obj.put("startTime", filterVo.getStartTime());
            }
            if (!AbStrUtil.isEmpty(filterVo.getEndTime())) {
                obj.put("endTime", filterVo.getEndTime());
            }
            // page is kept by the base class; onGetDataSuc compares it with the reply's total to
            // decide whether more pages can be loaded.
            obj.put("page", page);
            MainBizImpl.getInstance().onComomReq(this, LIST_CODE, obj, "handHygiene/getTaskList");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestSucesss(int requestCode, JSONObject obj) {
        // The base class handles the reply first; code 0x20060 matches the delete request sent by
        // deletTasks.
        super.onRequestSucesss(requestCode, obj);
        dismissdialog(listView);
        //删除任务
        if (requestCode == 0x20060) {
            setDeletRes(obj);
        }
    }

    @Override
    public void onRequestErro(String message, int c) {
        super.onRequestErro(message, c);
        dismissdialog();
        // Shows the server's own error message.
        ToastUtils.showToast(getActivity(), message);
    }

    @Override
    public void onRequestFail(int c) {
        super.onRequestFail(c);
        dismissdialog();
        ToastUtils.showToast(getActivity(), "亲,您的网络不顺畅哦!");
    }

    @Override
    protected void onGetDataSuc(JSONObject obj) {
        // The reply's "data" object is parsed into a TaskDataVo holding total and rows.
        TaskDataVo vo = TaskUtils.gson.fromJson(obj.optJSONObject("data").toString(), TaskDataVo.class);
        // Total is compared with the current page number. With total 3 on page 1 both pull
        // directions are enabled, so pulling up loads more. With total 3 on page 3 only pull-down
        // refresh remains.
        if (vo.getTotal() > page) {
            listView.setMode(PullToRefreshBase.Mode.BOTH);
        } else {
            listView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        }
        // Server rows are appended after any local rows already at the top.
        dataBeanList.addAll(vo.getRows());
        if(!ListUtils.isEmpty(dataBeanList)) findView(R.id.layout_empty).setVisibility(View.GONE);
        adapter.setList(dataBeanList);
    }

    /**
     * Page 1 means a fresh load, so old rows are cleared before new ones arrive; later pages
     * append.
     */
    @Override
    public void onRefreshAdapter() {
        if (page == 1)
            dataBeanList.clear();
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    public BaseAdapter getAdapter() {
        return adapter;
    }

    /**
     * Queries the TaskVo table for rows whose mobile matches the stored "mobile" value. Status -1
     * means any status. Each filter field adds an AND clause, and rows are ordered by taskTime
     * descending. Every path returns a list, never null: a null result, a DbException or any other
     * throwable all give an empty list.
     */
    public List<TaskVo> getLocalTask(int status) {
        try {
            Selector selector = Selector.from(TaskVo.class).where("mobile", "=", MyAppliaction.getConstantValue("mobile"));

            if (status != -1) {
                selector = selector.and(WhereBuilder.b("status", "=", status));
            }

            if (!AbStrUtil.isEmpty(filterVo.getDepartIds())) {
                // The comma-separated ids become an IN list; for example "3,7" matches rows whose
                // deptId is 3 or 7.
                selector = selector.and(WhereBuilder.b("deptId", "in", filterVo.getDepartIds().split(",")));

            }
            if (!AbStrUtil.isEmpty(filterVo.getAreaIds())) {
                selector = selector.and(WhereBuilder.b("wardId", "in", filterVo.getAreaIds().split(",")));
            }

            if (!AbStrUtil.isEmpty(filterVo.getTaskTypeId()) && !filterVo.getTaskTypeId().equals("0")) {
                selector = selector.and(WhereBuilder.b("taskType", "=", filterVo.getTaskTypeId()));
            }

            // Zero means no check-type limit; unlike getTaskList, the values 10, 20 and 30 are
            // compared with the checkType column directly.
            if (filterVo.getCheckType() != 0) {
                selector = selector.and(WhereBuilder.b("checkType", "=", filterVo.getCheckType()));
            }
            String startTime = filterVo.getStartTime();
            String endTime = filterVo.getEndTime();
            if (!AbStrUtil.isEmpty(startTime) && !AbStrUtil.isEmpty(endTime)) {
                // With both bounds set, the range is widened to whole days, from 00:00:00 on the
                // start day to 23:59:59 on the end day. A single start bound is compared as the raw
                // string without a time, a single end bound up to 23:59:59 on the end day.
                selector = selector.and(WhereBuilder.b("taskTime", "between", new String[]{startTime + " 00:00:00", endTime + " 23:59:59"}));
            } else if (!AbStrUtil.isEmpty(startTime)) {
                selector = selector.and(WhereBuilder.b("taskTime", ">=", startTime));
            } else if (!AbStrUtil.isEmpty(endTime)) {
                selector = selector.and(WhereBuilder.b("taskTime", "<=", endTime + " 23:59:59"));
            }
            List<TaskVo> list = DataBaseHelper.getDbUtilsInstance(MyAppliaction.getContext()).findAll(selector.orderBy("taskTime", true));
            return list == null ? new ArrayList<>() : list;
        } catch (DbException e) {
            e.printStackTrace();
        } catch (Throwable throwable) {
            return new ArrayList<TaskVo>();
        }
        return new ArrayList<>();
    }

    /**
     * vo decides which dialog appears and finalTv is the object the callbacks change; OnItemClick
     * passes the same object as both. The dialog is shown only for status 1 or 4, so the callbacks
     * see one of those two statuses.
     */
    private void onTaskClick(TaskVo vo, TaskVo finalTv) {
        TipsDialogRigister dr = new TipsDialogRigister(getActivity(), new MyDialogInterface() {
            @Override
            public void onEnter() {
                // For a pending task this marks it status 2, saves it and opens the task screen.
                // For a failed task it uploads the task as JSON in a log on a worker thread.
                // Closing the progress dialog and the failure toast are posted back to the list
                // view's thread.
                if (finalTv.getStatus() == 1) {
                    finalTv.setStatus(2);
                    TaskUtils.onUpdateTaskById(finalTv);
                    TaskUtils.onStaractivity(getActivity(), finalTv, dataBeanList);
                    adapter.notifyDataSetChanged();
                } else {
                    showprocessdialog();
                    ThreadPoolUtil.getInstant().execute(() -> {
                        boolean res = FailLogUpload.getUpload().upload(TaskUtils.gson.toJson(finalTv));
                        if (res) {
                            listView.post(new Runnable() {
                                @Override
                                public void run() {
                                    dismissdialog();
                                }
                            });
                        } else {
                            listView.post(new Runnable() {
                                @Override
                                public void run() {
                                    dismissdialog();
                                    ToastUtil.showMessage("日志上传失败");
                                }
                            });
                        }
                    });
                }
            }

            @Override
            public void onCancle() {
                // Submitting a pending task needs Wi-Fi. With no connection,
                // FormCommitSucTipsActivity opens with commit_status 2. A connection that is not
                // Wi-Fi gives commit_status 3. Both return before any upload starts.
                if (finalTv.getStatus() == 1) {
                    if (!NetWorkUtils.isConnect(getActivity())) {
                        Intent intent = new Intent(getActivity(), FormCommitSucTipsActivity.class);
                        intent.putExtra("data", finalTv);
                        intent.putExtra("commit_status", 2);
                        startActivity(intent);
                        return;
                    }

                    if (!NetWorkUtils.isWifiState(MyAppliaction.getContext())) {
                        Intent intent = new Intent(getActivity(), FormCommitSucTipsActivity.class);
                        intent.putExtra("data", finalTv);
                        intent.putExtra("commit_status", 3);
                        startActivity(intent);
                        return;
                    }

                    showprocessdialog();
                    ThreadPoolUtil.getInstant().execute(new Runnable() {
                        @Override
                        public void run() {
                            // Each failed upload adds one to failNum, and at 5 the task becomes
                            // status 4. For example, a fourth failure with failNum 4 reaches 5, so
                            // the next tap shows the failure dialog. The task is then sent to
                            // myHandler to be saved on the main thread.
                            boolean res = BaseUploader.getUploader(finalTv).Upload(finalTv);
                            if (!res) {
                                //1次不成功更新状态
                                finalTv.setFailNum(finalTv.getFailNum() + 1);
                                if (finalTv.getFailNum() >= 5) {
                                    finalTv.setStatus(4);
                                }
                            }
                            Message msg = new Message();
                            msg.obj = finalTv;
                            msg.what = TASKLIST_SUCESS;
                            myHandler.sendMessage(msg);
                        }
                    });
                } else {
                    // A failed task is removed from the screen and handed to Tasker.deleteTask.
                    dataBeanList.remove(finalTv);
                    Tasker.deleteTask(finalTv);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onItemSelect(int xh) {

            }
        });
        //待提交状态
        if (vo.getStatus() == 1) {
            // For statuses 1 and 4 the dialog is shown; every other status opens the task
            // directly.
            dr.show();
            dr.setContent("数据未提交,是否现在提交？");
            dr.setButton("去编辑");
            dr.setCancleButton("提交");
        }
        //失败状态
        else if (vo.getStatus() == 4) {
            dr.show();
            dr.setContent("非常抱歉，本条数据出现异常,请上报日志以便我们尽快解决这个问题！");
            dr.setButton("上报");
            dr.setCancleButton("删除");
        } else {
            TaskUtils.onStaractivity(getActivity(), vo, dataBeanList);
        }
    }


    /**
     * An index past the end is clamped to the last row. Status 1 is refused. Statuses 2, 3 and 4
     * are deleted from the database and from both lists at once. Any other status is deleted on
     * the server, and its row stays until setDeletRes handles the reply.
     */
    void doDeleteTask(int xh) {
        if (xh >= dataBeanList.size()){
            xh = dataBeanList.size() - 1;
        }
        TaskVo tv = dataBeanList.get(xh);
        //待提交状态
        if (tv.getStatus() == 1) {
            ToastUtils.showToast(getActivity(), "正在同步的任务暂时无法删除");
        }
        //本地任务
        else if (tv.getStatus() == 2 || tv.getStatus() == 3 || tv.getStatus() == 4) {
            try {
                DataBaseHelper.getDbUtilsInstance(getActivity()).delete(tv);
                ToastUtils.showToast(getActivity(), "删除成功！");
                localList.remove(tv);
                dataBeanList.remove(xh);
                adapter.notifyDataSetChanged();
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        //已提交状态
        else {
            // The loop sends the delete for the first row with the same task id as the chosen row.
            for (TaskVo alter : dataBeanList) {
                if (alter.getTask_id() == tv.getTask_id()) {
                    deletTasks(alter.getTask_id(), tv.getType());
                    break;
                }
            }
        }
    }

    /**
     * Id of the most recent server deletion, set by deletTasks and read by setDeletRes when the
     * reply arrives.
     */
    private int deletTaskId;

    protected void setDeletRes(JSONObject obj) {
        for (TaskVo alter : dataBeanList) {
            if (alter.getTask_id() == deletTaskId) {
                dataBeanList.remove(alter);
                adapter.notifyDataSetChanged();
                // Stopping right after the removal avoids a ConcurrentModificationException from
                // the for-each iterator on its next step.
                break;
            }
        }
    }

    /**
     * 删除任务
     *
     * @param task_id
     */
    public void deletTasks(int task_id, String type) {
        JSONObject obj = new JSONObject();
        try {
            deletTaskId = task_id;
            // The id is sent as a string.
            obj.put("id", task_id + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MainBizImpl.getInstance().onComomReq(this, 0x20060, obj, "handHygiene/deleteTask");
    }

    Dialog deletDialog;

    @Override
    public void OnItemClick(int xh, View v) {
        TaskVo vo = dataBeanList.get(xh);
        // The stored copy, when found by task id, replaces the row object so the dialog sees the
        // latest saved status, such as one changed by an upload.
        TaskVo col = TaskUtils.onFindTaskById(vo.getTask_id());
        if (col != null) {
            vo = col;
        }
        onTaskClick(vo, vo);
    }

    @Override
    public void OnremoveUserByQccenter(int xh) {
        //确认删除记录
        deletDialog = new ComomDialog(getActivity(), "确认删除此记录？", R.style.SelectDialog, v -> {
            //删除记录
            doDeleteTask(xh);
            deletDialog.dismiss();
            deletDialog.cancel();
        });
        deletDialog.show();
    }
}
