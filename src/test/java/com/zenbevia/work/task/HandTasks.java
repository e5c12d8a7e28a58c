/*
 * Shared steps for hand-hygiene task-list tests: login values and network state, tasks saved to
 * the local database, and reading rows out of a PullToRefreshBase list. Tests call login first.
 * rows, ids, row and rowView all read the same adapter, so their orders agree.
 */
package com.zenbevia.work.task;

import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.zenbevia.TestBackend;
import com.zenbevia.gk.MyAppliaction;
import com.zenbevia.gk.R;
import com.zenbevia.logic.DataBaseHelper;
import com.zenbevia.logic.TaskUtils;
import com.zenbevia.vo.TaskVo;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.BackendServer;

/** Shared steps of the hand-hygiene list tests: the logged-in user, local tasks, network, rows. */
public final class HandTasks {
    public static final String ME = "13800000001";

    /** The stand-in, with user 1 (hospital 1, mobile ME) logged in and Wi-Fi up. */
    public static BackendServer login() {
        BackendServer server = TestBackend.get();
        MyAppliaction.getTools().putValue("token", "t-admin");
        MyAppliaction.getTools().putValue("hospital", "1");
        MyAppliaction.getTools().putValue("mobile", ME);
        // Wi-Fi is set here so that list screens see a connection unless a test calls network(-1).
        network(ConnectivityManager.TYPE_WIFI);
        return server;
    }

    /** A local task of ME in ward 11 of dept 1 (deptId 0: a task the server refuses). */
    public static TaskVo task(int id, int status, int deptId, String time) {
        // The JSON uses unquoted keys and single quotes, which TaskUtils.gson has to accept. The
        // time is inserted as is, so it must not contain a single quote.
        return TaskUtils.gson.fromJson("{task_id:" + id + ",mobile:'" + ME + "',status:" + status + ",type:'WHOHH',deptId:"
                + deptId + ",deptName:'内科',wardId:11,wardName:'内科一病区',taskType:'1',taskTypeName:'日常监测',checkType:10,taskTime:'"
                + time + "'}", TaskVo.class);
    }

    public static void store(TaskVo... tasks) throws Exception {
        // Saves all given tasks through the database helper in one call.
        DataBaseHelper.getDbUtilsInstance(MyAppliaction.getContext()).saveAll(Arrays.asList(tasks));
    }

    /** type -1: no network. */
    public static void network(int type) {
        ConnectivityManager cm = MyAppliaction.getContext().getSystemService(ConnectivityManager.class);
        // A negative type sets no active network, so the device looks offline; any other type is a
        // connected network of that type.
        shadowOf(cm).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** The tasks the list shows, in order. */
    public static List<TaskVo> rows(PullToRefreshBase<ListView> list) {
        Adapter a = list.getRefreshableView().getAdapter();
        List<TaskVo> rows = new ArrayList<TaskVo>();
        // A null adapter gives an empty list; items that are not TaskVo, such as header entries,
        // are skipped.
        for (int i = 0; a != null && i < a.getCount(); i++) {
            if (a.getItem(i) instanceof TaskVo) rows.add((TaskVo) a.getItem(i));
        }
        return rows;
    }

    public static List<Integer> ids(PullToRefreshBase<ListView> list) {
        List<Integer> ids = new ArrayList<Integer>();
        for (TaskVo t : rows(list)) ids.add(t.getTask_id());
        return ids;
    }

    /** The row of the task as the list's adapter makes it. */
    public static View rowView(PullToRefreshBase<ListView> list, int taskId) {
        ListView lv = list.getRefreshableView();
        // Unwraps the HeaderViewListAdapter and asks the wrapped adapter for the view at the
        // task's index among the rows. That index matches the wrapped adapter's position only when
        // every wrapped item is a TaskVo, and an unknown taskId gives -1.
        return ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter().getView(ids(list).indexOf(taskId), null, lv);
    }

    /** The task shown in the list. */
    public static TaskVo row(PullToRefreshBase<ListView> list, int taskId) {
        // Returns null when the task is not shown.
        for (TaskVo t : rows(list)) if (t.getTask_id() == taskId) return t;
        return null;
    }

    public static void pullUp(PullToRefreshBase<ListView> list) throws Exception {
        // Reads the library's private listener field to fire the pull-up refresh without a
        // gesture; a list with no listener set yields null here.
        Field f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        f.setAccessible(true);
        ((PullToRefreshBase.OnRefreshListener2<ListView>) f.get(list)).onPullUpToRefresh(list);
    }

    /** Taps a button of the dialog on top. */
    public static void tapDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        // Idles the main looper so that work posted by the button runs before the caller checks
        // anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString();
    }

    public static boolean onServer(BackendServer server, int taskId) {
        synchronized (server) {
            // Looks the task up by its task_id as a string, under the same server lock that
            // GuideActivityTest takes when it reads the server data.
            return server.find("handTasks", "task_id", String.valueOf(taskId)) != null;
        }
    }

    /** Waits until the list's request has been answered (its progress dialog is gone). */
    public static void waitIdle() {
        // Also counts as idle when no dialog has been shown at all.
        TestBackend.await(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }
}
