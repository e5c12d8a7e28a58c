/*
 * Runs one activity under Robolectric as the system properties describe and prints what it shows.
 * start fills the stored settings, taking them from the test backend's session when a token is
 * known, installs fake contacts and builds the launch intent with its extras. launch, follow and
 * act then move through screens kept on SCREENS. idle runs the main looper between steps so that
 * backend replies arrive. At the end it prints the dialogs, the view tree, the next intent, the
 * last toast and the stored settings, and it draws the topmost window to a PNG.
 */
package com.zenbevia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenbevia.gk.MyAppliaction;
import com.zenbevia.logic.UserUtis;
import com.zenbevia.utils.Tools;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import stubserver.AccountRoutes;
import stubserver.BackendServer;

/**
 * The start script's host (scripts/start.sh): launches one activity under Robolectric against the
 * backend stand-in, lets the main looper run, prints the visible view tree and the next Intent, and
 * saves a screenshot to target/start.png. Properties: start.activity, start.extras, start.prefs
 * ("key=value;key:int=1;key:bool=true;key:some.Class={json}"; with a known token the stand-in's session of its
 * user replaces the keys it holds; the licence keys expDate and isSign come only from there), start.seconds, start.contacts ("name=phone;...": the phone's
 * contacts, with the contacts permissions granted), start.actions (steps on the screens: see act).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /**
     * Only this class gets ACTION_MAIN and CATEGORY_LAUNCHER added to its intent.
     */
    private static final String LAUNCHER = "com.zenbevia.acaide.main.SplashActivity";
    /** The opened screens, top first. */
    private static final Deque<ActivityController<? extends Activity>> SCREENS = new ArrayDeque<>();

    @Test
    public void start() throws Exception {
        System.out.println("backend stand-in: " + TestBackend.get().url());
        Application app = RuntimeEnvironment.getApplication();
        // Each entry is {key, type, value}, with type empty when no ":type" was given.
        String[][] prefs = pairs(System.getProperty("start.prefs", ""));
        // a known token: the rest of its user's session comes from the stand-in, stored as the login stores it
        JSONObject session = null;
        // Every token entry is looked up, so when the token is given twice the last one decides
        // the session.
        for (String[] p : prefs) {
            if ("token".equals(p[0])) {
                BackendServer server = TestBackend.get();
                // The server's data is read under its own lock, as the tests do for every access,
                // because it answers requests on other threads.
                synchronized (server) {
                    JsonObject user = server.find("users", "token", p[2]);
                    // An unknown token leaves session null, and the prefs below are then stored as
                    // given.
                    session = user == null ? null : new JSONObject(AccountRoutes.session(server, user).toString());
                }
            }
        }
        if (session != null) {
            UserUtis.saveUserInfo(app, session);
            System.out.println("== session from the stand-in: " + session);
        }
        for (String[] p : prefs) {
            // && binds tighter than ||, so expDate and isSign are always skipped, and other keys
            // are skipped only when the session holds them. For example, "token=abc;expDate=x"
            // with an unknown token stores token and drops expDate.
            if (session != null && session.has(p[0]) || "expDate".equals(p[0]) || "isSign".equals(p[0])) {
                System.out.println("== -p " + p[0] + " not stored: the stand-in's session holds it");
            } else if ("int".equals(p[1])) {
                // A value that is not a number throws here and ends the run.
                MyAppliaction.getTools().putValue(p[0], Integer.parseInt(p[2]));
            } else if ("bool".equals(p[1])) {
                MyAppliaction.getTools().putValue(p[0], Boolean.parseBoolean(p[2]));
            } else {
                MyAppliaction.getTools().putValue(p[0], p[2]);
            }
        }
        String[][] contacts = pairs(System.getProperty("start.contacts", ""));
        if (contacts.length > 0) {
            // rows is static and set before the provider is created, because query reads it on
            // every call.
            Contacts.rows = contacts;
            Robolectric.buildContentProvider(Contacts.class).create(ContactsContract.AUTHORITY);
            // Permissions are granted only when contacts were given, so without start.contacts the
            // app sees the permissions as missing.
            shadowOf(app).grantPermissions(android.Manifest.permission.READ_CONTACTS, android.Manifest.permission.WRITE_CONTACTS);
        }
        String name = System.getProperty("start.activity", LAUNCHER);
        // An empty property falls back to the launcher, just as a missing one does.
        if (name.isEmpty()) {
            name = LAUNCHER;
        }
        Intent intent = new Intent(app, Class.forName(name));
        if (LAUNCHER.equals(name)) {
            intent.setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        }
        // A type containing a dot after its first character is taken as a class name. For example
        // "vo:a.B={...}" becomes an a.B built by Gson and must be Serializable, or the cast
        // throws.
        for (String[] e : pairs(System.getProperty("start.extras", ""))) {
            if ("int".equals(e[1])) {
                intent.putExtra(e[0], Integer.parseInt(e[2]));
            } else if ("bool".equals(e[1])) {
                intent.putExtra(e[0], Boolean.parseBoolean(e[2]));
            } else if (e[1].indexOf('.') > 0) {
                // a Serializable of that class, given as JSON
                intent.putExtra(e[0], (java.io.Serializable) new com.google.gson.Gson().fromJson(e[2], Class.forName(e[1])));
            } else {
                intent.putExtra(e[0], e[2]);
            }
        }
        // The default of 3 means every idle below runs 30 looper steps.
        int seconds = Integer.parseInt(System.getProperty("start.seconds", "3"));
        Activity activity = follow(app, launch(intent, seconds), seconds);
        // "-s N" changes the wait used by the later steps and also idles N seconds itself.
        for (String action : System.getProperty("start.actions", "").split(";")) {
            if (action.startsWith("-s ")) {
                seconds = Integer.parseInt(action.substring(3));
                idle(seconds);
            } else if (!action.isEmpty()) {
                activity = act(activity, action, seconds);
                // A finishing screen is left to follow. getNextStartedActivity removes the intent
                // it returns, so follow cannot launch the same one a second time.
                Intent started = activity.isFinishing() ? null : shadowOf(activity).getNextStartedActivity();
                if (started != null && started.getComponent() != null) {
                    System.out.println("== started next: " + describe(started));
                    activity = launch(started, seconds);
                }
                activity = follow(app, activity, seconds);
            }
        }
        System.out.println("== activity: " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        // top starts as the activity's window, and each showing dialog replaces it, so the last
        // dialog shown is the one that goes into the screenshot.
        View top = activity.getWindow().getDecorView();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                System.out.println("== dialog: " + d.getClass().getName());
                top = d.getWindow().getDecorView();
                dump(top, "  ");
            }
        }
        System.out.println("== view tree");
        dump(activity.getWindow().getDecorView(), "  ");
        // peek leaves the intent in place, unlike the get calls above. An intent started from the
        // application context is looked for there.
        Intent next = shadowOf(activity).peekNextStartedActivity();
        if (next == null) {
            next = shadowOf(app).peekNextStartedActivity();
        }
        System.out.println("== next intent: " + (next == null ? "none" : describe(next)));
        screenshot(top, new File("target/start.png"));
        System.out.println("== last toast: " + ShadowToast.getTextOfLatestToast());
        System.out.println("== stored settings: " + app.getSharedPreferences(Tools.SP_NAME, 0).getAll());
    }

    /** Follows the app's own hand-over (e.g. splash -> main) a few times; a finished screen goes back to the one below. */
    private static Activity follow(Application app, Activity activity, int seconds) throws Exception {
        // At most three hand-overs per call, so two screens that keep starting each other cannot
        // loop forever.
        for (int hop = 0; hop < 3 && activity.isFinishing(); hop++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(app).getNextStartedActivity();
            }
            // The finished top is popped first, so launch pauses the screen below it instead of
            // the finished one, and the return path peeks at that screen below.
            ActivityController<? extends Activity> done = SCREENS.pop();
            if (next != null && next.getComponent() != null) {
                System.out.println("== started next: " + describe(next));
                activity = launch(next, seconds);
            } else if (!SCREENS.isEmpty()) {
                Activity below = SCREENS.peek().restart().get();
                ShadowActivity.IntentForResult asked = shadowOf(below).getNextStartedActivityForResult();
                // A result is handed over only when the screen below had asked for exactly this
                // screen's intent for a result. This happens before resume, as onActivityResult
                // comes before onResume on a device.
                if (asked != null && asked.intent.filterEquals(activity.getIntent())) {
                    shadowOf(below).receiveResult(asked.intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
                }
                activity = SCREENS.peek().resume().get();
                System.out.println("== back to: " + activity.getClass().getName());
                idle(seconds);
            } else {
                // With nothing below, the finished screen is pushed back so SCREENS is never
                // empty, and it is returned as it is.
                SCREENS.push(done);
                break;
            }
        }
        return activity;
    }

    /**
     * One step of start.actions on the screen (its shown dialogs first): "id=text" types the text into the view,
     * "id" taps it, "id@n" is the n-th shown view with that id (from 0), "~text" taps the first shown view with
     * that text, "back" presses Back, "recreate" recreates the screen as a rotation does. A text "@code:PHONE" is
     * the verification code that the stand-in last sent to PHONE.
     */
    private static Activity act(Activity activity, String action, int seconds) throws Exception {
        if ("back".equals(action)) {
            activity.onBackPressed();
        } else if ("recreate".equals(action)) {
            activity = SCREENS.peek().recreate().get();
        } else {
            // "~" actions are never split at '=', so "~a=b" taps the view whose text is "a=b".
            // "id@1=text" types into the second match.
            int eq = action.startsWith("~") ? -1 : action.indexOf('=');
            String name = eq < 0 ? action : action.substring(0, eq);
            int at = name.indexOf('@');
            String key = at < 0 ? name : name.substring(0, at);
            List<View> found = new ArrayList<>();
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing()) {
                    collect(d.getWindow().getDecorView(), key, activity, found);
                }
            }
            collect(activity.getWindow().getDecorView(), key, activity, found);
            // "@n" counts from 0 over dialogs first, then the activity's window, in tree order.
            int n = at < 0 ? 0 : Integer.parseInt(name.substring(at + 1));
            if (found.size() <= n) {
                throw new IllegalArgumentException("-a " + action + ": no such view on " + activity.getClass().getName());
            }
            if (eq < 0) {
                tap(found.get(n));
            } else {
                // The view found must be a TextView (an EditText is one), or the cast on setText
                // throws.
                String text = action.substring(eq + 1);
                if (text.startsWith("@code:")) {
                    BackendServer server = TestBackend.get();
                    synchronized (server) {
                        // The code is read from the backend's verifyCodes record for that phone,
                        // so a code must have been sent to it before this step.
                        text = server.find("verifyCodes", "mobile", text.substring(6)).get("code").getAsString();
                    }
                }
                ((TextView) found.get(n)).setText(text);
            }
        }
        System.out.println("== did: " + action);
        idle(seconds);
        return activity;
    }

    /** The shown views named by "~text" or by an id's name, in tree order. */
    private static void collect(View view, String name, Activity activity, List<View> out) {
        // A hidden view is skipped together with its whole subtree, so views behind a GONE parent
        // cannot be matched.
        if (!view.isShown()) {
            return;
        }
        // Text must match the whole text exactly. An id name is resolved in the activity's own
        // package.
        if (name.startsWith("~") ? view instanceof TextView && name.substring(1).equals(((TextView) view).getText().toString())
                : view.getId() == activity.getResources().getIdentifier(name, "id", activity.getPackageName())) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), name, activity, out);
            }
        }
    }

    /** Taps as a finger would: the view or its nearest clickable parent, or the list row that holds it. */
    private static void tap(View view) {
        // Walks up from the view. The first clickable ancestor gets the click, and a row directly
        // inside an AdapterView gets an item click at its adapter position, as a finger on that
        // row would.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.isClickable()) {
                v.performClick();
                return;
            }
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        // Reached only when no ancestor is clickable and none is a list row, so performClick runs
        // on the original view.
        view.performClick();
    }

    private static Activity launch(Intent intent, int seconds) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // The current top is paused and stopped unless it is already finishing, matching how a
        // device moves the covered screen to the background.
        if (!SCREENS.isEmpty() && !SCREENS.peek().get().isFinishing()) {
            SCREENS.peek().pause().stop();
        }
        // setup takes the new screen through create, start and resume and makes it visible.
        SCREENS.push(Robolectric.buildActivity(cls, intent).setup());
        idle(seconds);
        return SCREENS.peek().get();
    }

    private static void idle(int seconds) throws InterruptedException {
        // Each step moves the looper clock 100 ms and sleeps 20 ms of real time so replies from
        // background threads can be posted. For 3 seconds that is 30 steps: 3 s of looper time and
        // about 0.6 s of real time.
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private static String[][] pairs(String spec) {
        java.util.List<String[]> out = new java.util.ArrayList<>();
        // Items are split only on ';', so values cannot hold ';' but can hold '=' and ':', because
        // only the first '=' and the first ':' of the key split the item. Example: "k:int=1" gives
        // {"k","int","1"}. An item with no '=' or starting with '=' is dropped.
        for (String item : spec.split(";")) {
            int eq = item.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            String key = item.substring(0, eq);
            String type = "";
            int colon = key.indexOf(':');
            if (colon > 0) {
                type = key.substring(colon + 1);
                key = key.substring(0, colon);
            }
            out.add(new String[]{key, type, item.substring(eq + 1)});
        }
        return out.toArray(new String[0][]);
    }

    private static String describe(Intent intent) {
        // Shows the target class, or the action when the intent has no component, followed by
        // every extra as key=value.
        StringBuilder sb = new StringBuilder(String.valueOf(intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName()));
        if (intent.getExtras() != null) {
            for (String key : intent.getExtras().keySet()) {
                sb.append(' ').append(key).append('=').append(intent.getExtras().get(key));
            }
        }
        return sb.toString();
    }

    private static void dump(View view, String indent) {
        // A GONE view is left out with all its children; an INVISIBLE one is printed and marked.
        if (view.getVisibility() == View.GONE) {
            return;
        }
        StringBuilder sb = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                sb.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Exception e) {
                sb.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view.getVisibility() == View.INVISIBLE) {
            sb.append(" (invisible)");
        }
        System.out.println(sb);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), indent + "  ");
            }
        }
    }

    private static void screenshot(View view, File file) throws Exception {
        // A window that was never laid out is measured to at most 1080x1920 and laid out, and the
        // bitmap is at least 1x1, so createBitmap never gets a zero size.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: " + file.getPath());
    }

    /** The phone's contacts provider: Robolectric has none. Answers display name and number. */
    public static class Contacts extends ContentProvider {
        /**
         * Each row comes from pairs: row[0] is the name and row[2] the phone; row[1] is not read.
         */
        static String[][] rows = new String[0][];

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The uri, selection and sort are ignored, so every query returns all rows. The phone
            // number column gets the phone and every other requested column gets the name.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String[] row : rows) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    values[i] = ContactsContract.CommonDataKinds.Phone.NUMBER.equals(projection[i]) ? row[2] : row[0];
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Only reads are answered; types, inserts, deletes and updates do nothing.
            return null;
        }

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
}
