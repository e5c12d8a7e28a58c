/*
 * Exercises HandHygieneActivity, the hand-hygiene task list, against the stub backend that
 * HandTasks.login sets up. Tasks saved locally with store are listed above pages fetched from the
 * server. The tests click and long-click rows, answer dialogs, go through the filter screen and
 * switch the network, then check the listed ids, the local store through TaskUtils and the lists
 * the server recorded. Loading and uploads finish asynchronously, so every check on their outcome
 * first waits with TestBackend.await or HandTasks.waitIdle. The server's lists are read only while
 * holding the server's lock.
 */
package com.zenbevia.work.handwash;

import static com.zenbevia.work.task.HandTasks.dialogText;
import static com.zenbevia.work.task.HandTasks.ids;
import static com.zenbevia.work.task.HandTasks.store;
import static com.zenbevia.work.task.HandTasks.tapDialog;
import static com.zenbevia.work.task.HandTasks.task;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenbevia.TestBackend;
import com.zenbevia.dialog.FeedbackFilterActivity;
import com.zenbevia.gk.R;
import com.zenbevia.logic.TaskUtils;
import com.zenbevia.vo.ComonFilterVo;
import com.zenbevia.vo.TaskVo;
import com.zenbevia.work.FormCommitSucTipsActivity;
import com.zenbevia.work.task.HandTasks;
import com.zenbevia.work.task.TaskDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class HandHygieneActivityTest {
    /**
     * Created fresh for each test by login in setUp. Its named lists hold the tasks and logs the
     * app has exchanged with it.
     */
    private BackendServer server;
    /**
     * Kept so tests can pause, stop, start, resume or recreate the same activity.
     */
    private ActivityController<HandHygieneActivity> controller;
    private PullToRefreshListView list;

    @Before
    public void setUp() {
        server = HandTasks.login();
    }

    /** Opens the screen as CustomisedWhohhFragment does and waits for the first page. */
    private void open() {
        // toolsId 7 and toolCode "WHOHH" are the values the filter request later carries, and the
        // last test checks that both survive a recreate.
        Intent intent = new Intent().putExtra("toolsId", 7).putExtra("toolCode", "WHOHH");
        controller = Robolectric.buildActivity(HandHygieneActivity.class, intent).setup();
        list = controller.get().findViewById(R.id.listView);
        // Waits for at least ten ids, the size of the first server page.
        TestBackend.await(() -> ids(list).size() >= 10);
    }

    private View rowView(int taskId) {
        return HandTasks.rowView(list, taskId);
    }

    @Test
    public void browseShowsLocalTasksAboveServerPagesAndLoadsTheNextPage() throws Exception {
        // Task 3 is stored under a different mobile number, and the assertion below shows it is
        // not listed.
        TaskVo other = TaskUtils.gson.fromJson("{task_id:3,mobile:'13900000000',status:2,taskTime:'2024-04-03 09:00:00'}", TaskVo.class);
        store(task(1, 2, 1, "2024-04-01 09:00:00"), task(2, 1, 1, "2024-04-02 09:00:00"), other);
        open();
        // Local tasks come first, the later taskTime ahead of the earlier, followed by server ids
        // in descending order.
        assertEquals(Arrays.asList(2, 1, 1012, 1011, 1010, 1009, 1008, 1007, 1006, 1005, 1004, 1003), ids(list));
        assertEquals(View.GONE, controller.get().findViewById(R.id.layout_empty).getVisibility());
        // Pulling works both ways while more pages may follow. After the page that ends with 1001
        // is loaded, only pull-down remains.
        assertEquals(PullToRefreshBase.Mode.BOTH, list.getMode());

        HandTasks.pullUp(list);
        TestBackend.await(() -> ids(list).size() == 14);
        assertEquals(Arrays.asList(1002, 1001), ids(list).subList(12, 14));
        assertEquals(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH, list.getMode());
    }

    /**
     * Opens the date dialog from the given view, sets the year, zero-based month and day,
     * confirms, then idles the looper so the chosen date reaches the screen.
     */
    private static void pickDate(Activity a, int id, int y, int m, int d) {
        a.findViewById(id).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(y, m, d);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void filterOfAllNarrowsLocalAndServerRowsByDepartmentAndDates() throws Exception {
        // The third argument of task is the department. Task 1 is in department 1 inside the
        // range, task 2 is in department 2, and task 3 is in department 1 but outside the range.
        store(task(1, 2, 1, "2024-03-05 10:00:00"), task(2, 2, 2, "2024-03-05 11:00:00"), task(3, 1, 1, "2024-04-10 10:00:00"));
        open();
        controller.get().findViewById(R.id.rightButton).performClick();
        ShadowActivity.IntentForResult request = shadowOf(controller.get()).getNextStartedActivityForResult();
        ComonFilterVo sent = (ComonFilterVo) request.intent.getSerializableExtra("data");
        assertTrue(sent.isWhhoh() && sent.isIsshowData());
        assertEquals("WHOHH", sent.getToolsCode());
        // The list screen is paused and stopped, as when the filter screen covers it. The filter
        // screen is then built from the captured intent.
        controller.pause().stop();

        FeedbackFilterActivity filter = Robolectric.buildActivity(FeedbackFilterActivity.class, request.intent).setup().get();
        LinearLayout depts = filter.findViewById(R.id.ll_depts);
        // The department checkboxes arrive from the server. The test waits for all three before
        // ticking the one tagged "1".
        TestBackend.await(() -> depts.getChildCount() == 3);
        ((CheckBox) depts.findViewWithTag("1")).setChecked(true);
        pickDate(filter, R.id.tv_start_time, 2024, 2, 1);
        pickDate(filter, R.id.tv_end_time, 2024, 2, 10);
        filter.findViewById(R.id.btn_confirm).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        ComonFilterVo back = (ComonFilterVo) shadowOf(filter).getResultIntent().getSerializableExtra("data");
        assertEquals(Integer.valueOf(0), back.getPos1());

        // back on the list: the result arrives, then the screen resumes
        shadowOf(controller.get()).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        // The result is delivered before start and resume, the order the platform uses for
        // onActivityResult.
        controller.start().resume();
        TestBackend.await(() -> ids(list).size() >= 6);
        // Of the local tasks, only task 1 matches the department and the range. The server rows
        // are those the stub returns for the same filter.
        assertEquals(Arrays.asList(1, 1010, 1009, 1006, 1005, 1002, 1001), ids(list));
    }

    @Test
    public void waitingTaskOpensForEditingAsStatusTwo() throws Exception {
        // Tapping a waiting task asks to submit. btn_enter sets its stored status to 2 and opens
        // TaskDetailsActivity with that task.
        store(task(4, 1, 1, "2024-04-01 09:00:00"));
        open();
        rowView(4).performClick();
        assertEquals("数据未提交,是否现在提交？", dialogText());
        tapDialog(R.id.btn_enter);
        assertEquals(2, TaskUtils.onFindTaskById(4).getStatus());
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(TaskDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(4, ((TaskVo) next.getSerializableExtra("data")).getTask_id());
    }

    @Test
    public void submitWithoutWifiLeavesTheTaskAndShowsTheTips() throws Exception {
        store(task(4, 1, 1, "2024-04-01 09:00:00"));
        open();
        // With the network set to -1, choosing btn_cancle opens FormCommitSucTipsActivity with
        // commit_status 2. On mobile data it passes 3, and in both cases the task keeps status 1.
        HandTasks.network(-1);
        rowView(4).performClick();
        tapDialog(R.id.btn_cancle);
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(FormCommitSucTipsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("commit_status", 0));

        HandTasks.network(ConnectivityManager.TYPE_MOBILE);
        rowView(4).performClick();
        tapDialog(R.id.btn_cancle);
        assertEquals(3, shadowOf(controller.get()).getNextStartedActivity().getIntExtra("commit_status", 0));
        assertEquals(1, TaskUtils.onFindTaskById(4).getStatus());
    }

    @Test
    public void fiveFailedUploadsMarkTheTaskFailedThenItsLogIsSentAndItIsDeleted() throws Exception {
        // deptId 0: the server refuses the upload
        store(task(5, 1, 0, "2024-04-01 09:00:00"));
        open();
        // Each round taps the row, chooses btn_cancle and waits until both the store and the list
        // row report fail count n. waitIdle then lets the upload settle before the next tap.
        for (int n = 1; n <= 5; n++) {
            rowView(5).performClick();
            tapDialog(R.id.btn_cancle);
            // Copied into an effectively final local so the lambda can read the loop count.
            int failNum = n;
            TestBackend.await(() -> TaskUtils.onFindTaskById(5).getFailNum() == failNum
                    && HandTasks.row(list, 5) != null && HandTasks.row(list, 5).getFailNum() == failNum);
            HandTasks.waitIdle();
        }
        // After five failed uploads, the stored task and its row both hold status 4.
        assertEquals(4, TaskUtils.onFindTaskById(5).getStatus());
        assertEquals(4, HandTasks.row(list, 5).getStatus());

        int logs;
        // Counts the logs before the tap, so the wait below can detect exactly one new entry.
        synchronized (server) {
            logs = server.list("handFailLogs").size();
        }
        // A failed task's dialog starts with "非常抱歉". btn_enter sends a log entry whose "log" field
        // is the task's JSON, and it parses back to task_id 5.
        rowView(5).performClick();
        assertTrue(dialogText().startsWith("非常抱歉"));
        tapDialog(R.id.btn_enter);
        TestBackend.await(() -> {
            synchronized (server) {
                return server.list("handFailLogs").size() == logs + 1;
            }
        });
        synchronized (server) {
            JsonObject log = server.list("handFailLogs").get(logs).getAsJsonObject();
            assertEquals(5, TaskUtils.gson.fromJson(log.get("log").getAsString(), TaskVo.class).getTask_id());
        }

        // Tapping the failed row again and choosing btn_cancle removes the task from both the
        // store and the list.
        rowView(5).performClick();
        tapDialog(R.id.btn_cancle);
        assertNull(TaskUtils.onFindTaskById(5));
        assertFalse(ids(list).contains(5));
    }

    @Test
    public void deleteRefusesSyncingTasksAndRemovesLocalAndServerOnes() throws Exception {
        // A task added straight to the server's handTasks list is listed after the two local
        // tasks.
        synchronized (server) {
            JsonObject t = new JsonObject();
            t.addProperty("task_id", 2001);
            t.addProperty("comId", "1");
            t.addProperty("status", 5);
            t.addProperty("taskTime", "2024-03-31 09:00:00");
            server.list("handTasks").add(t);
        }
        store(task(7, 1, 1, "2024-04-02 09:00:00"), task(8, 3, 1, "2024-04-01 09:00:00"));
        open();
        assertEquals(Arrays.asList(7, 8, 2001), ids(list).subList(0, 3));

        // A long click asks for confirmation. Task 7 is refused with a toast and stays in both
        // list and store, while task 8 is removed from both.
        rowView(7).performLongClick();
        assertEquals("确认删除此记录？", dialogText());
        tapDialog(R.id.btn_ok);
        assertEquals("正在同步的任务暂时无法删除", ShadowToast.getTextOfLatestToast());
        assertTrue(ids(list).contains(7) && TaskUtils.onFindTaskById(7) != null);

        rowView(8).performLongClick();
        tapDialog(R.id.btn_ok);
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
        assertFalse(ids(list).contains(8));
        assertNull(TaskUtils.onFindTaskById(8));

        // Deleting server task 2001 completes asynchronously. The wait covers the list update, and
        // onServer confirms the server no longer holds it.
        rowView(2001).performLongClick();
        tapDialog(R.id.btn_ok);
        TestBackend.await(() -> !ids(list).contains(2001));
        assertFalse(HandTasks.onServer(server, 2001));
    }

    /** Brings back the screen's filter with status pos1, as the filter screen would. */
    private void filter(int pos1) {
        // Captures the filter request, sets pos1 on the filter it sent and returns it as the
        // result, using the same pause, stop, result, start and resume order as a real round trip.
        controller.get().findViewById(R.id.rightButton).performClick();
        ShadowActivity.IntentForResult request = shadowOf(controller.get()).getNextStartedActivityForResult();
        ComonFilterVo vo = (ComonFilterVo) request.intent.getSerializableExtra("data");
        vo.setPos1(pos1);
        controller.pause().stop();
        shadowOf(controller.get()).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra("data", vo));
        controller.start().resume();
    }

    @Test
    public void localOnlyFiltersTurnPullingOffAndShowTheEmptyView() throws Exception {
        store(task(1, 1, 1, "2024-04-01 09:00:00"));
        open();
        // pos1 2 keeps only the local task and turns pulling off. pos1 3 empties the list and
        // shows the empty layout.
        filter(2);
        assertEquals(Collections.singletonList(1), ids(list));
        assertEquals(PullToRefreshBase.Mode.DISABLED, list.getMode());
        filter(3);
        assertEquals(Collections.emptyList(), ids(list));
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.layout_empty).getVisibility());
    }

    @Test
    public void anUploadEndingUnderALocalFilterKeepsItsRows() throws Exception {
        // deptId 0: the server refuses the upload, and the task stays waiting
        store(task(5, 1, 0, "2024-04-01 09:00:00"));
        open();
        // Under filter 2, waiting for failNum 1 and then waitIdle lets the failed upload settle,
        // after which the row is still listed.
        filter(2);
        rowView(5).performClick();
        tapDialog(R.id.btn_cancle);
        TestBackend.await(() -> TaskUtils.onFindTaskById(5).getFailNum() == 1);
        HandTasks.waitIdle();
        assertEquals(Collections.singletonList(5), ids(list));
    }

    @Test
    public void aRotatedScreenKeepsTheHandHygieneFilterSettings() {
        open();
        // recreate destroys and rebuilds the activity as a rotation does. The new instance still
        // sends toolsId 7, code "WHOHH" and isWhhoh in its filter request.
        controller.recreate();
        controller.get().findViewById(R.id.rightButton).performClick();
        Intent request = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        ComonFilterVo sent = (ComonFilterVo) request.getSerializableExtra("data");
        assertTrue(sent.isWhhoh());
        assertEquals("WHOHH", sent.getToolsCode());
        assertEquals(7, sent.getToolsId());
    }
}
