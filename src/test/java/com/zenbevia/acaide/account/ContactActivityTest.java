/*
 * Exercises ContactActivity, which reads the phone's contacts, lists them grouped by initial
 * letter, lets the user pick and search them, and sends invitations to the backend. setUp
 * registers the Contacts provider under the contacts authority, so every query returns four fixed
 * rows. It also stores t-admin as the token, which the invitation records tie to userId 1.
 * RecyclerView rows exist only after measure and layout, so every row lookup goes through rows().
 * The tests also check that each screen owns the tips dialog it shows after inviting, and that a
 * denied permission leaves the list with no adapter.
 */
package com.zenbevia.acaide.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.zenbevia.TestBackend;
import com.zenbevia.acaide.account.adapter.ContactItemAdapter;
import com.zenbevia.dialog.ContactDialogActivity;
import com.zenbevia.gk.MyAppliaction;
import com.zenbevia.gk.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ContactActivityTest {
    private BackendServer server;

    /** The phone's contacts: Robolectric has no contacts provider, so the test host registers one. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Selection, arguments and sort order are ignored, so every query returns all four
            // rows in this order.
            MatrixCursor cursor = new MatrixCursor(projection);
            // The numbers come spaced, with +86 and dashes, and bare, and one name starts with a
            // digit; the app must both sort these names and turn +86 138-0000-0032 into
            // 13800000032.
            String[][] rows = {{"张三", "138 0000 0031"}, {"Alice", "+86 138-0000-0032"}, {"李四", "13800000033"}, {"110客服", "13800000034"}};
            for (String[] row : rows) {
                // Each row is name then number, swapped when the first requested column is the
                // phone number, so both projection orders get matching values.
                cursor.addRow(projection[0].equals(ContactsContract.CommonDataKinds.Phone.NUMBER) ? new Object[]{row[1], row[0]} : row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * The write operations change nothing: insert returns null, and delete and update report
         * zero rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() {
        server = TestBackend.get();
        // Registering under ContactsContract.AUTHORITY makes content queries for contacts resolve
        // to this provider.
        Robolectric.buildContentProvider(Contacts.class).create(ContactsContract.AUTHORITY);
        MyAppliaction.getTools().putValue("token", "t-admin");
    }

    private static RecyclerView rows(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_list);
        // The list is measured and laid out at a fixed 1080x1920 so the adapter binds its rows;
        // without this, findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static void tap(Activity activity, int position) {
        // The layout is redone on every call, so positions stay valid after the adapter's data
        // changes.
        rows(activity).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static String name(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void contactsListedByLetterPickedSearchedAndInvited() {
        // Both permissions are granted before setup, so the activity loads contacts straight away
        // instead of asking for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        ContactActivity activity = Robolectric.buildActivity(ContactActivity.class).setup().get();
        // Loading completes on the main looper, so the looper is idled before the rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = rows(activity);
        ContactItemAdapter adapter = (ContactItemAdapter) list.getAdapter();
        assertEquals(4, adapter.getItemCount());
        // Latin and Chinese names sort by initial letter, A, L, Z, and a name starting with a
        // digit goes last under #.
        String[] names = {"Alice", "李四", "张三", "110客服"};
        String[] letters = {"A", "L", "Z", "#"};
        for (int i = 0; i < 4; i++) {
            assertEquals(names[i], name(list, i));
            assertEquals(letters[i], adapter.getSortLetters(i));
        }
        tap(activity, 0);
        // Selecting a row updates the counter to the number of selected contacts.
        assertEquals("已选1个", ((TextView) activity.findViewById(R.id.tv_number)).getText().toString());

        // search: pick 李四 in the dialog screen, its result replaces the lists
        activity.findViewById(R.id.tv_cnname).performClick();
        ShadowActivity.IntentForResult search = shadowOf(activity).getNextStartedActivityForResult();
        // The search screen is started for a result with request code 0x106, and its result is
        // delivered by hand through receiveResult below.
        assertEquals(0x106, search.requestCode);
        assertEquals(ContactDialogActivity.class.getName(), search.intent.getComponent().getClassName());
        // The dialog screen is built from the intent ContactActivity started, so it receives
        // exactly the extras that were passed.
        ContactDialogActivity dialog = Robolectric.buildActivity(ContactDialogActivity.class, search.intent).setup().get();
        ((EditText) dialog.findViewById(R.id.edt_search)).setText("李");
        // Typing 李 narrows the four contacts to one row.
        assertEquals(1, rows(dialog).getAdapter().getItemCount());
        tap(dialog, 0);
        dialog.findViewById(R.id.btn_commit).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
        // Handing back the dialog's result adds 李四 to the already chosen Alice, so the count reads
        // two and row 1 (李四) is checked.
        shadowOf(activity).receiveResult(search.intent, Activity.RESULT_OK, shadowOf(dialog).getResultIntent());
        assertEquals("已选2个", ((TextView) activity.findViewById(R.id.tv_number)).getText().toString());
        list = rows(activity);
        assertTrue(((CheckBox) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cb_select)).isChecked());

        // invite: the server records one invitation per number and the tips show
        int before;
        // Invitations are counted first because the server is shared across tests and may already
        // hold some.
        synchronized (server) {
            before = server.list("invitations").size();
        }
        activity.findViewById(R.id.btn_commit).performClick();
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().getClass().getSimpleName().equals("WelcomeInDialog"));
        synchronized (server) {
            JsonArray invitations = server.list("invitations");
            // One record is added per selected number, in list order, with the prefix and
            // punctuation removed and userId 1 from the stored token.
            assertEquals(before + 2, invitations.size());
            assertEquals("13800000032", invitations.get(before).getAsJsonObject().get("mobile").getAsString());
            assertEquals("13800000033", invitations.get(before + 1).getAsJsonObject().get("mobile").getAsString());
            assertEquals(1, invitations.get(before).getAsJsonObject().get("userId").getAsInt());
        }
    }

    /** Picks the first contact and invites it; returns the tips dialog that shows. */
    private static Dialog invite(ContactActivity activity) {
        // The looper is idled first so that the contact rows are loaded before row 0 is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        tap(activity, 0);
        activity.findViewById(R.id.btn_commit).performClick();
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().getClass().getSimpleName().equals("WelcomeInDialog"));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void eachScreenGetsTipsOfItsOwnWhichTheEndOfAnotherLeaves() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        // Each controller is kept so that each screen's lifecycle can be driven on its own.
        ActivityController<ContactActivity> first = Robolectric.buildActivity(ContactActivity.class).setup();
        Dialog old = invite(first.get());
        // Destroying the first screen also dismisses the tips dialog it showed.
        first.pause().stop().destroy();
        assertFalse(old.isShowing());
        ActivityController<ContactActivity> second = Robolectric.buildActivity(ContactActivity.class).setup();
        Dialog tips = invite(second.get());
        // The second screen shows a dialog of its own rather than reusing the first one.
        assertNotSame(old, tips);
        // A third screen that never showed tips is destroyed, and this must not dismiss the second
        // screen's dialog.
        Robolectric.buildActivity(ContactActivity.class).setup().pause().stop().destroy();
        assertTrue(tips.isShowing());
        second.pause().stop().destroy();
    }

    @Test
    public void refusedPermissionShowsNoRows() {
        ContactActivity activity = Robolectric.buildActivity(ContactActivity.class).setup().get();
        // No permission was granted, so setup asks for it, and READ_CONTACTS is the first
        // permission requested.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_CONTACTS, request.requestedPermissions[0]);
        // Every requested permission is answered with a denial.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        // Once the permission is refused, no adapter is set on the list.
        assertNull(((RecyclerView) activity.findViewById(R.id.recycler_list)).getAdapter());
        // inviting nobody: the server's message shows and the screen stays
        activity.findViewById(R.id.btn_commit).performClick();
        TestBackend.await(() -> "请选择要邀请的联系人".equals(ShadowToast.getTextOfLatestToast()));
        // The empty view stays hidden after the refusal and the failed invite.
        assertEquals(View.GONE, activity.findViewById(R.id.empty).getVisibility());
    }
}
