/*
 * Helpers shared by the IM contact tests. login stores the session values that the screens read,
 * using the shared stub server. The row helpers return a row's view from a RecyclerView or a
 * ListView. nextStarted pops the next activity the application started.
 */
package com.zenbevia.tencent.im;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbevia.TestBackend;
import com.zenbevia.gk.MyAppliaction;

import org.robolectric.RuntimeEnvironment;

import stubserver.BackendServer;

/** Shared steps of the IM contact tests: log a seed user in, lay out lists, read the next started screen. */
public final class ImTests {

    /** Logs the seed user with this token and IM account (mobile) in, with the given "state". */
    public static BackendServer login(String token, String mobile, String state) {
        BackendServer server = TestBackend.get();
        // The token, IM account and state must be stored before an activity is built, because the
        // screens read them when they start.
        MyAppliaction.getTools().putValue("token", token);
        MyAppliaction.getTools().putValue("username", mobile);
        MyAppliaction.getTools().putValue("state", state);
        return server;
    }

    /** The item view of a RecyclerView row, after laying the list out. */
    public static View row(RecyclerView list, int position) {
        // Measures the list at exactly 1080×1920 and lays it out so the RecyclerView creates its
        // view holders. Without layout, findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The view of a ListView row (its adapter's view for that position). */
    public static View row(ListView list, int position) {
        // Passing a null convertView makes the adapter build a fresh row, so no layout pass is
        // needed.
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * Each call consumes one started intent; it returns null when none is left.
     */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
