/*
 * Shows a filterable, pull-to-refresh list of task records that merges tasks stored in the local
 * database for the current mobile number with pages requested from the handHygiene/getTaskList
 * endpoint. A filter screen started with request code 4 returns a ComonFilterVo. Its pos1 picks
 * either local tasks of one status alone, or all local tasks followed by a server request. The
 * same filter fields build both the database selector in getLocalTask and the JSON body in
 * getTaskList. dataBeanList, shared with the adapter, holds local entries first, and localList
 * tracks which entries came from the database so they can be replaced or re-prepended. Tapping an
 * item opens a dialog that edits, uploads on a worker thread, reports a log or deletes; upload
 * results come back through myHandler, which saves the task and rebuilds the list.
 */
package com.zenbevia.work.task;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.BaseAdapter;

import com.zenbevia.adapter.OnItemClick;
import com.zenbevia.base.BasepulltorefreshFilterActivity;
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
import com.zenbevia.utils.NetWorkUtils;
import com.zenbevia.utils.ThreadPoolUtil;
import com.zenbevia.utils.ToastUtil;
import com.zenbevia.utils.ToastUtils;
import com.zenbevia.view.AbViewUtil;
import com.zenbevia.view.CommonTopView;
import com.zenbevia.vo.ComonFilterVo;
import com.zenbevia.vo.TaskDataVo;
import com.zenbevia.vo.TaskVo;
import com.zenbevia.work.FormCommitSucTipsActivity;
import com.zenbevia.work.task.uploader.BaseUploader;
import com.zenbevia.work.task.uploader.FailLogUpload;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 历史记录
 *
 */
public class HistoryTaskActivity extends BasepulltorefreshFilterActivity<TaskVo> implements RequestInterface, OnItemClick {


    /**
     * Message code posted by the background upload in onTaskClick; the switch in myHandler reacts
     * only to this value.
     */
    private static final int TASKLIST_SUCESS = 0x0501;
    /**
     * Current filter, replaced whole when the filter screen returns and read by getLocalTask and
     * getTaskList for every query.
     */
    ComonFilterVo filterVo = new ComonFilterVo();
    BaseTaskAdapter adapter;
    /**
     * Entries of dataBeanList that came from the local database, kept so they can be removed and
     * re-added without touching server rows.
     */
    List<TaskVo> localList;
    Dialog deletDialog;
    /**
     * Id of the task whose server delete is pending; setDeletRes matches the 131168 response
     * against it, so only the latest request is tracked.
     */
    private int deletTaskId;
    private MyHandler myHandler;

    @Override
    protected void onResume() {
        super.onResume();
        // Drops the previous local entries before re-reading the database, so records changed
        // while another screen was open aren't shown twice or stale; removeAll matches them with
        // TaskVo.equals.
        dataBeanList.removeAll(localList);
        localList.clear();
        // Filter position maps to local status: none or 0 gives all statuses (-1), 2 gives status 1,
        // 1 gives status 2, 3 gives status 5.
        if (filterVo.getPos1() == null || filterVo.getPos1() == 0)
            localList.addAll(getLocalTask(-1));
        else if (filterVo.getPos1() == 2) {
            // Status-only filters show local data alone, so pull-to-refresh is turned off as there
            // is no server page to load.
            listView.setMode(PullToRefreshBase.Mode.DISABLED);
            localList.addAll(getLocalTask(1));
        } else if (filterVo.getPos1() == 1) {
            listView.setMode(PullToRefreshBase.Mode.DISABLED);
            localList.addAll(getLocalTask(2));
        } else if (filterVo.getPos1() == 3) {
            listView.setMode(PullToRefreshBase.Mode.DISABLED);
            localList.addAll(getLocalTask(5));
        }
        // Local entries go in at index 0, ahead of any server rows already in the list.
        dataBeanList.addAll(0, localList);
        adapter.notifyDataSetChanged();
    }

    public void init() {
        super.init();
        MobclickAgent.onEvent(this, "hygiene_historical_record", "手卫生_历史记录");
        // The handler must exist before an upload in onTaskClick posts TASKLIST_SUCESS to it.
        initMyHandler();
    }

    /**
     * 初始化 handler
     */
    private void initMyHandler() {
        myHandler = new MyHandler(this) {

            @Override
            public void handleMessage(Message msg) {
                Activity mact = myHandler.mactivity.get();
                // If the activity reference held by the handler is gone, the message is dropped
                // without touching any views.
                if (mact == null) return;
                switch (msg.what) {
                    case TASKLIST_SUCESS:
                        dismissdialog();
                        TaskVo taskVo = (TaskVo) msg.obj;
                        // Writes the task's new fail count or status back to the database, then
                        // refreshData re-reads the list so the row reflects it.
                        TaskUtils.onUpdateTaskById(taskVo);
                        refreshData();
                        break;
                }
            }
        };
    }

    /**
     * Same branching as resetListData, but also notifies the adapter for status-only filters.
     * Example: pos1 2 loads local tasks with status 1 and sends no request, while pos1 0 or null
     * loads all local tasks and requests page 1 from the server. onActivityResult stores the
     * argument in the field before calling here, so getLocalTask sees the new filter.
     */
    protected void onFilterConfirm(ComonFilterVo filterVo) {
        localList.clear();
        // Restarts paging so that the server request asks for the first page.
        page = 1;
        dataBeanList.clear();
        if (filterVo.getPos1() == null || filterVo.getPos1() == 0) {
            localList.addAll(getLocalTask(-1));
            getListData();
        } else if (filterVo.getPos1() == 2) {
            localList.addAll(getLocalTask(1));
            dataBeanList.addAll(localList);
            adapter.notifyDataSetChanged();
        } else if (filterVo.getPos1() == 1) {
            localList.addAll(getLocalTask(2));
            dataBeanList.addAll(localList);
            adapter.notifyDataSetChanged();
        } else if (filterVo.getPos1() == 3) {
            localList.addAll(getLocalTask(5));
            dataBeanList.addAll(localList);
            adapter.notifyDataSetChanged();
        } else
            getListData();
    }


    @Override
    protected void initChildView() {
        localList = new ArrayList<TaskVo>();
        CommonTopView topview = findView(R.id.topView);
        topview.init(this);
        topview.setRigtext("筛选");
        listView.setEmptyView(findView(R.id.layout_empty));
        filterVo.setWhhoh(true);
        // The right button opens the filter screen with the current filter; its result arrives in
        // onActivityResult under request code 4.
        topview.onRightClick(this, v -> {
            Intent intent = new Intent(HistoryTaskActivity.this, FeedbackFilterActivity.class);
            filterVo.setToolsCode("WHOHH");
            Bundle b = new Bundle();
            b.putSerializable("data", filterVo);
            intent.putExtras(b);
            startActivityForResult(intent, 4);
        });
        adapter = new BaseTaskAdapter(mcontext, dataBeanList, this);
        listView.setAdapter(adapter);
        listView.getRefreshableView().setDividerHeight(AbViewUtil.dp2Px
                (mcontext, 10));
        // Shows local tasks right away; refreshData below clears them and reloads them together
        // with the first server page.
        if (getLocalTask(-1) != null && getLocalTask(-1).size() > 0)
            dataBeanList.addAll(getLocalTask(-1));

        refreshData();
    }

    @Override
    public void addLocal() {
        // Puts the local entries back at the top of the list, ahead of server rows.
        dataBeanList.addAll(0, localList);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void getListData() {
        getTaskList();
    }

    void refreshData() {
        // Resets to page 1 and reloads; the notify is posted to the list view so it runs on the UI
        // thread after the lists have been rebuilt.
        page = 1;
        resetListData();
        listView.post(() -> adapter.notifyDataSetChanged());
    }

    /**
     * 筛选
     */
    private void resetListData() {
        // Unlike onFilterConfirm, this doesn't notify the adapter; refreshData does that
        // afterwards. A pos1 value outside 0 to 3 skips local tasks and only requests server data.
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
        } else
            getListData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hand_history_task;
    }

    @Override
    protected int getListViewId() {
        return R.id.listView;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 4 is the request started by the filter button; a cancelled result keeps the old
        // filter.
        if (requestCode == 4 && resultCode == RESULT_OK) {
            filterVo = (ComonFilterVo) data.getExtras().getSerializable("data");
            // Exceptions while reloading are printed and not rethrown.
            try {
                onFilterConfirm(filterVo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取网络列表数据
     */
    public void getTaskList() {
        showUncancelableProgressDialog();
        // The filter is serialised with Gson and then adjusted: empty department and ward ids and
        // task type "0" become null, so they don't restrict the query.
        String str = TaskUtils.gson.toJson(filterVo);
        try {
            JSONObject obj = new JSONObject(str);
            obj.put("comId", tools.getValue("hospital"));
            obj.put("deptIds", AbStrUtil.isEmpty(filterVo.getDepartIds()) ? null :
                    filterVo.getDepartIds());
            obj.put("wardIds", AbStrUtil.isEmpty(filterVo.getAreaIds()) ? null : filterVo
                    .getAreaIds());
            obj.put("taskType", filterVo.getTaskTypeId().equals("0") ? null : filterVo
                    .getTaskTypeId());
            // checkType values 10, 20 and 30 are sent as toolsType 2, 1 and 3; any other nonzero
            // value is sent as checkType, and 0 is sent as null.
            if (filterVo.getCheckType() == 10)
                obj.put("toolsType", 2);
            else if (filterVo.getCheckType() == 20)
                obj.put("toolsType", 1);
            else if (filterVo.getCheckType() == 30)
                obj.put("toolsType", 3);
            else
                obj.put("checkType", filterVo.getCheckType() == 0 ? null : filterVo.getCheckType());
            if (!AbStrUtil.isEmpty(filterVo.getStartTime()))
                obj.put("startTime", filterVo.getStartTime());
            if (!AbStrUtil.isEmpty(filterVo.getEndTime()))
                obj.put("endTime", filterVo.getEndTime());
            // Sends the current page number, which refreshData and onFilterConfirm reset to 1.
            obj.put("page", page);
            // The list uses LIST_CODE as its request code; the delete request uses 131168 instead.
            MainBizImpl.getInstance().onComomReq(HistoryTaskActivity.this, LIST_CODE, obj, "handHygiene/getTaskList");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestSucesss(int requestCode, JSONObject jo) {
        super.onRequestSucesss(requestCode, jo);
        dismissdialog(listView);
        switch (requestCode) {
            // 131168 is the code deletTasks sends with, so only delete responses are handled here
            // and all other codes go to super alone.
            case 131168:
                setDeletRes(jo);
                break;
        }
    }

    @Override
    protected void onGetDataSuc(JSONObject jo) {
        TaskDataVo taskDataVo = TaskUtils.gson.fromJson(
                jo.optJSONObject("data").toString(), TaskDataVo.class);
        // When the reported total exceeds the current page, pull-up is enabled to load more;
        // otherwise only pull-down refresh stays. Example: total 3 at page 1 enables both
        // directions, while total 1 at page 1 leaves pull-down only.
        if (taskDataVo.getTotal() > page)
            listView.setMode(PullToRefreshBase.Mode.BOTH);
        else
            listView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        // Server rows are appended after the local entries already at the front.
        dataBeanList.addAll(taskDataVo.getRows());
        adapter.setList(dataBeanList);
    }

    @Override
    public void onGetDataErr() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public BaseAdapter getAdapter() {
        return adapter;
    }

    /**
     * Builds one query: tasks for the logged-in mobile number, narrowed by status unless taskType
     * is -1, then by each non-empty filter field, ordered by taskTime with the descending flag
     * set.
     */
    public List<TaskVo> getLocalTask(int taskType) {
        try {
            Selector selector = Selector.from(TaskVo.class).where("mobile", "=", MyAppliaction.getConstantValue("mobile"));
            if (taskType != -1)
                selector = selector.and(WhereBuilder.b("status", "=", taskType));
            if (!AbStrUtil.isEmpty(filterVo.getDepartIds()))
                selector = selector.and(WhereBuilder.b("deptId", "in", filterVo.getDepartIds().split(",")));
            if (!AbStrUtil.isEmpty(filterVo.getAreaIds()))
                selector = selector.and(WhereBuilder.b("wardId", "in", filterVo.getAreaIds().split(",")));
            if (!AbStrUtil.isEmpty(filterVo.getTaskTypeId()) && !filterVo.getTaskTypeId().equals("0"))
                selector = selector.and(WhereBuilder.b("taskType", "=", filterVo.getTaskTypeId()));
            if (filterVo.getCheckType() != 0)
                selector = selector.and(WhereBuilder.b("checkType", "=", filterVo.getCheckType()));
            String startTime = filterVo.getStartTime();
            String endTime = filterVo.getEndTime();
            // Whole days are covered, from 00:00:00 on the start day to 23:59:59 on the end day. A
            // start date alone is compared against the bare date string.
            if (!AbStrUtil.isEmpty(startTime) && !AbStrUtil.isEmpty(endTime))
                selector = selector.and(WhereBuilder.b("taskTime", "between", new String[]{startTime +
                        " 00:00:00", endTime + " 23:59:59"}));
            else if (!AbStrUtil.isEmpty(startTime))
                selector = selector.and(WhereBuilder.b("taskTime", ">=", startTime));
            else if (!AbStrUtil.isEmpty(endTime))
                selector = selector.and(WhereBuilder.b("taskTime", "<=", endTime + " 23:59:59"));
            List<TaskVo> tasks = DataBaseHelper.getDbUtilsInstance(MyAppliaction.getContext()).
                    findAll(selector.orderBy("taskTime", true));
            // Never returns null: a null result, a database error or any other Throwable yields an
            // empty list, so callers can addAll directly.
            return tasks == null ? new ArrayList<TaskVo>() : tasks;
        } catch (DbException e) {
            e.printStackTrace();
        } catch (Throwable throwable) {
            return new ArrayList<>();
        }
        return new ArrayList<>();//访问数据出现异常

    }

    /**
     * tv decides which dialog, if any, is shown, and finalTv is the task the dialog buttons act
     * on; OnItemClick passes the same object for both.
     */
    private void onTaskClick(TaskVo tv, TaskVo finalTv) {
        TipsDialogRigister dia = new TipsDialogRigister(mcontext, new MyDialogInterface() {
            @Override
            public void onEnter() {
                // A status 1 task opened through the edit button becomes status 2 and is saved
                // before the editor opens.
                if (finalTv.getStatus() == 1) {// 继续编辑
                    finalTv.setStatus(2);
                    TaskUtils.onUpdateTaskById(finalTv);
                    TaskUtils.onStaractivity(HistoryTaskActivity.this, finalTv, dataBeanList);
                    adapter.notifyDataSetChanged();
                } else {//日志上传
                    showprocessdialog();
                    // The log upload runs on the thread pool; the dialog is dismissed back on the
                    // UI thread through listView.post whatever the result, with a toast only on
                    // failure.
                    ThreadPoolUtil.getInstant().execute(() -> {
                        if (FailLogUpload.getUpload().upload(TaskUtils.gson.toJson(finalTv)))
                            listView.post(new Runnable() {
                                @Override
                                public void run() {
                                    dismissdialog();
                                }
                            });
                        else
                            listView.post(new Runnable() {
                                @Override
                                public void run() {
                                    dismissdialog();
                                    ToastUtil.showMessage("日志上传失败");
                                }
                            });
                    });
                }
            }

            @Override
            public void onCancle() {
                if (finalTv.getStatus() == 1) {
                    // With no connection, or with a connection that isn't Wi-Fi, the task isn't
                    // uploaded here; the tips screen opens with commit_status 2 or 3 respectively.
                    if (!NetWorkUtils.isConnect(mcontext)) {
                        Intent intent = new Intent(mcontext, FormCommitSucTipsActivity.class);
                        intent.putExtra("data", finalTv);
                        intent.putExtra("commit_status", 2);
                        startActivity(intent);
                    } else {
                        if (!NetWorkUtils.isWifiState(MyAppliaction.getContext())) {
                            Intent intent = new Intent(mcontext, FormCommitSucTipsActivity.class);
                            intent.putExtra("data", finalTv);
                            intent.putExtra("commit_status", 3);
                            startActivity(intent);
                        } else {
                            showprocessdialog();
                            ThreadPoolUtil.getInstant().execute(new Runnable() {
                                @Override
                                public void run() {
                                    // Each failed upload raises failNum, and at the fifth failure
                                    // the status becomes 4, so the next tap offers log upload or
                                    // delete. The message is sent whether or not the upload
                                    // worked, so the handler always saves and refreshes.
                                    if (!BaseUploader.getUploader(finalTv).Upload(finalTv)) {
                                        finalTv.setFailNum(finalTv.getFailNum() + 1);
                                        if (finalTv.getFailNum() >= 5) //五次上传失败  目前提示信息 上传日志！
                                            finalTv.setStatus(4);
                                    }
                                    Message msg = new Message();
                                    msg.obj = finalTv;
                                    msg.what = TASKLIST_SUCESS;
                                    myHandler.sendMessage(msg);
                                }
                            });
                        }
                    }
                } else {// 删除数据
                    // For a task that isn't status 1, the cancel button means delete: the task is
                    // removed from the list and passed to Tasker.deleteTask.
                    dataBeanList.remove(finalTv);
                    Tasker.deleteTask(finalTv);
                    adapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onItemSelect(int pos) {

            }
        });
        if (tv.getStatus() == 1) {// 提示 继续编辑
            dia.show();
            dia.setContent("数据未提交,是否现在提交？");
            dia.setButton("去编辑");
            dia.setCancleButton("提交");
        } else if (tv.getStatus() == 4) {//异常日志上传
            dia.show();
            dia.setContent("非常抱歉，本条数据出现异常,请上报日志以便我们尽快解决这个问题！");
            dia.setButton("上报");
            dia.setCancleButton("删除");
        } else {
            // Any status other than 1 or 4 opens the task directly, with no dialog.
            TaskUtils.onStaractivity(this, tv, dataBeanList);
        }
    }


    void doDeleteTask(int pos) {
        // A position past the end is clamped to the last item; for example, pos 5 with 3 items
        // uses index 2.
        if (pos >= dataBeanList.size())
            pos = dataBeanList.size() - 1;
        TaskVo tv = dataBeanList.get(pos);
        // Status 1 can't be deleted; statuses 2, 3 and 4 are deleted from the local database and
        // from both lists; any other status goes through the server delete request.
        if (tv.getStatus() == 1)
            ToastUtils.showToast(mcontext, "正在同步的任务暂时无法删除");
        else if (tv.getStatus() == 2 || tv.getStatus() == 3 || tv.getStatus() == 4) {
            try {
                DataBaseHelper.getDbUtilsInstance(mcontext).delete(tv);
                ToastUtils.showToast(mcontext, "删除成功！");
                localList.remove(tv);
                dataBeanList.remove(pos);
                adapter.notifyDataSetChanged();
            } catch (DbException e) {
                e.printStackTrace();
            }
        } else {
            deletTasks(tv.getTask_id(), tv.getType());
        }
    }

    protected void setDeletRes(JSONObject jo) {
        // Removes the first row with the pending task id; the break leaves the loop straight after
        // removal, so the iterator doesn't continue over the changed list. The response body jo
        // isn't read.
        for (TaskVo tv : dataBeanList) {
            if (tv.getTask_id() == deletTaskId) {
                dataBeanList.remove(tv);
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    public void deletTasks(int taskid, String type) {
        JSONObject obj = new JSONObject();
        try {
            this.deletTaskId = taskid;
            // The id is sent as a string.
            obj.put("id", "" + taskid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MainBizImpl.getInstance().onComomReq(HistoryTaskActivity.this, 131168, obj, "handHygiene/deleteTask");
    }

    @Override
    public void OnItemClick(int postion, View v) {
        // Prefers the locally stored copy of the task when one exists for this id, so the dialog
        // sees its saved status and fail count.
        TaskVo finalTv = dataBeanList.get(postion);
        if (TaskUtils.onFindTaskById(finalTv.getTask_id()) != null)
            finalTv = TaskUtils.onFindTaskById(finalTv.getTask_id());
        onTaskClick(finalTv, finalTv);
    }

    @Override
    public void OnremoveUserByQccenter(int postion) {
        // After confirmation, doDeleteTask handles the chosen row and the dialog is closed.
        deletDialog = new ComomDialog(this, "确认删除此记录？", R.style.SelectDialog,
                view -> {
                    doDeleteTask(postion);
                    deletDialog.dismiss();
                    deletDialog.cancel();
                });
        deletDialog.show();
    }

    @Override
    public String getToolsShort() {
        // Same tools code that the filter button puts into filterVo.
        return "WHOHH";
    }
}
