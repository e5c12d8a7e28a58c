/*
 * Robolectric tests of HistoryTaskActivity's task list: stored local tasks shown above rows from
 * the stub backend, the empty view, the filter-screen round trip, a refresh under a filter, an
 * end-date filter and uploading a task. Each test logs in through HandTasks in setUp and stores
 * its local tasks with store(task(...)). Only then does it call open(), so the activity's first
 * load already sees those tasks. filter() plays the user on FeedbackFilterActivity and hands its
 * result back, after which the assertions read the row ids of list.
 */
package com.zenbevia.work.task;

import static com.zenbevia.work.task.HandTasks.ids;
import static com.zenbevia.work.task.HandTasks.store;
import static com.zenbevia.work.task.HandTasks.task;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.RadioGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenbevia.TestBackend;
import com.zenbevia.dialog.FeedbackFilterActivity;
import com.zenbevia.gk.MyAppliaction;
import com.zenbevia.gk.R;
import com.zenbevia.logic.TaskUtils;
import com.zenbevia.vo.ComonFilterVo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.Collections;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class HistoryTaskActivityTest {
    /**
     * The backend from the login in setUp; the upload test reads it and removes the record it
     * caused.
     */
    private BackendServer server;
    /**
     * Replaced by every open(), so after a second open() it and list belong to the newest
     * activity.
     */
    private ActivityController<HistoryTaskActivity> controller;
    private PullToRefreshListView list;

    @Before
    public void setUp() {
        server = HandTasks.login();
    }

    private void open() {
        controller = Robolectric.buildActivity(HistoryTaskActivity.class).setup();
        list = controller.get().findViewById(R.id.listView);
        // Waits for the work started by setup() to settle; without it ids(list) could read a list
        // that has not loaded yet.
        HandTasks.waitIdle();
    }

    @Test
    public void browseShowsLocalAboveServerRowsOrTheEmptyView() throws Exception {
        store(task(1, 2, 1, "2024-04-01 09:00:00"));
        open();
        // The stored task 1 must come first, then 1012 and 1011; subList(0, 3) throws if fewer
        // than three rows arrived.
        assertEquals(Arrays.asList(1, 1012, 1011), ids(list).subList(0, 3));
        assertEquals(View.GONE, controller.get().findViewById(R.id.layout_empty).getVisibility());

        // a user with no local task in a hospital without tasks
        MyAppliaction.getTools().putValue("mobile", "13900000000");
        MyAppliaction.getTools().putValue("hospital", "3");
        // Builds a fresh activity that reads the changed mobile and hospital values; it must show
        // no rows and the empty layout.
        open();
        assertEquals(Collections.emptyList(), ids(list));
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.layout_empty).getVisibility());
    }

    /** Picks a status (pos1) and a check type ("0" all) in the filter screen and brings the result back. */
    private void filter(int pos1, String checkType) {
        controller.get().findViewById(R.id.rightButton).performClick();
        // Takes the intent the right button started for a result; if it started none this is null
        // and the next line fails.
        ShadowActivity.IntentForResult request = shadowOf(controller.get()).getNextStartedActivityForResult();
        ComonFilterVo sent = (ComonFilterVo) request.intent.getSerializableExtra("data");
        assertTrue(sent.isWhhoh());
        assertEquals("WHOHH", sent.getToolsCode());
        // Sends the history activity to the background as the filter screen would, so
        // start().resume() below replays the return to it.
        controller.pause().stop();
        // Built from the same intent, so it reads the same ComonFilterVo, for which the date row
        // stays hidden.
        FeedbackFilterActivity f = Robolectric.buildActivity(FeedbackFilterActivity.class, request.intent).setup().get();
        assertEquals(View.GONE, f.findViewById(R.id.ll_date).getVisibility());
        RadioGroup checkTypes = f.findViewById(R.id.rg_check_type);
        // The check types fill in asynchronously; until all four buttons exist, findViewWithTag
        // below could return null.
        TestBackend.await(() -> checkTypes.getChildCount() == 4);
        ((RadioGroup) f.findViewById(R.id.rg_status)).getChildAt(pos1).performClick();
        checkTypes.findViewWithTag(checkType).performClick();
        f.findViewById(R.id.btn_confirm).performClick();
        // Delivers the filter's result intent as RESULT_OK; the request intent lets the shadow
        // find the request code it was started with.
        shadowOf(controller.get()).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(f).getResultIntent());
        controller.start().resume();
        HandTasks.waitIdle();
    }

    @Test
    public void filterShowsOneLocalStatusOrServerRowsOnly() throws Exception {
        store(task(1, 1, 1, "2024-04-01 09:00:00"), task(2, 2, 1, "2024-04-02 09:00:00"));
        open();
        // Status position 2 with all check types keeps only local task 1 of the two stored, and
        // pull-to-refresh is switched off.
        filter(2, "0");
        assertEquals(Collections.singletonList(1), ids(list));
        assertEquals(PullToRefreshBase.Mode.DISABLED, list.getMode());

        // Status position 4 with check type 30 shows no stored task, only these four rows.
        filter(4, "30");
        assertEquals(Arrays.asList(1012, 1009, 1006, 1003), ids(list));
    }

    @Test
    public void refreshUnderALocalFilterKeepsItsRows() throws Exception {
        store(task(1, 1, 1, "2024-04-01 09:00:00"), task(2, 2, 1, "2024-04-02 09:00:00"));
        open();
        filter(2, "0");
        // Called directly, as a pull would; the single local row must still be the only one after
        // the reload.
        controller.get().refreshData();
        HandTasks.waitIdle();
        assertEquals(Collections.singletonList(1), ids(list));
    }

    @Test
    public void anEndDateAloneKeepsTasksOfThatDay() throws Exception {
        store(task(1, 1, 1, "2024-04-01 09:00:00"), task(2, 2, 1, "2024-04-02 09:00:00"));
        open();
        // Set straight on filterVo, with no start date and no filter screen. Task 1 at 2024-04-01
        // 09:00:00 is later than midnight of that day, so the whole end day must count for one of
        // the two tasks to be kept.
        controller.get().filterVo.setEndTime("2024-04-01");
        assertEquals(1, controller.get().getLocalTask(-1).size());
    }

    @Test
    public void submitOnWifiUploadsTheTaskWhichLeavesTheLocalStore() throws Exception {
        store(task(9, 1, 1, "2024-04-05 09:00:00"));
        open();
        try {
            // Tapping the row of task 9 opens a dialog whose btn_cancle button sends the task.
            HandTasks.rowView(list, 9).performClick();
            HandTasks.tapDialog(R.id.btn_cancle);
            // Waits until the backend holds task 9 and its row shows status 5; the row is
            // null-checked first since it may be missing during the upload.
            TestBackend.await(() -> HandTasks.onServer(server, 9) && HandTasks.row(list, 9) != null
                    && HandTasks.row(list, 9).getStatus() == 5);
            assertNull(TaskUtils.onFindTaskById(9));
        } finally {
            // In finally, so the record leaves the backend's handTasks list even when an assertion
            // fails; the change is made while holding server's monitor.
            synchronized (server) {
                server.list("handTasks").remove(server.find("handTasks", "task_id", "9"));
            }
        }
    }
}
