/*
 * Shows and tracks app-wide dialogs through static fields: a progress dialog, a one-button notice,
 * a tips dialog, a text editor and a date picker, each kept in its own slot. Later calls either
 * reuse or replace what is in a slot. The show methods store the dialog they show. dismissDialog
 * closes most slots, and release drops the references so the next call builds fresh dialogs.
 * release(Activity) clears only slots whose dialog was built on that activity, so an older
 * screen's teardown leaves a newer screen's dialogs alone.
 */
package com.zenbevia.utils;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.zenbevia.dialog.DatePickPop;
import com.zenbevia.dialog.EditorDialog;
import com.zenbevia.dialog.FristDialog;
import com.zenbevia.dialog.WelcomeInDialog;
import com.zenbevia.dialog.interfaces.MyDialogInterface;
import com.zenbevia.gk.MyAppliaction;
import com.zenbevia.vo.NewDepartVos;

import java.util.List;

public class DyUtils {

    /**
     * Holds the dialog from the latest showProgressDialog call; each call builds a new one rather
     * than reusing it.
     */
    private static Dialog mProgressDialog;
    private static Toast mToast;
    /**
     * Reused across showFirstDialog calls until release clears it, so the context from the call
     * that built it stays bound to it.
     */
    private static FristDialog fristDialog;
    private static FristDialog sysDialog;
    private static WelcomeInDialog welcomeInDialog;

    private static EditorDialog editorDialog;
    /**
     * Replaced on every date picker call, so only the newest picker is reachable for
     * dismissDialog.
     */
    private static DatePickPop datePicDialog;


    public static final void showProgressDialog(Context context, String title, String msg) {
        // Closes any open dialog first so the new progress dialog does not stack over it; the old
        // progress reference is then overwritten.
        DyUtils.dismissDialog();

        // A null or empty title or message falls back to the same wait texts the one-argument
        // overload uses.
        if (TextUtils.isEmpty(title)) {
            title = "请稍候";
        }

        if (TextUtils.isEmpty(msg)) {
            msg = "正在加载...";
        }

        mProgressDialog = ProgressDialog.show(context, title, msg);
    }

    /**
     * Closes the progress, notice, editor and date picker dialogs but not the tips dialog, which
     * dissmisWelcomeInDialog handles; references stay set so reused dialogs can be shown again.
     */
    public static final void dismissDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }

        if (fristDialog != null) {
            fristDialog.dismiss();
        }

        if (editorDialog != null) {
            editorDialog.dismiss();
        }

        if (datePicDialog != null) {
            datePicDialog.dismiss();
        }

    }

    /**
     * Dismisses, then drops each reference, so the next show call builds new dialogs with that
     * caller's context and callback.
     */
    public static void release() {
        DyUtils.dismissDialog();
        mProgressDialog = null;
        mToast = null;
        fristDialog = null;
        welcomeInDialog = null;
        editorDialog = null;
        datePicDialog = null;
    }

    /**
     * Like release(), for the dialogs built on the given screen only (its onDestroy may come after
     * the next screen has shown its own).
     */
    public static void release(Activity activity) {
        if (builtOn(mProgressDialog, activity)) mProgressDialog = null;
        if (builtOn(fristDialog, activity)) fristDialog = null;
        if (builtOn(welcomeInDialog, activity)) welcomeInDialog = null;
        if (builtOn(editorDialog, activity)) editorDialog = null;
        if (builtOn(datePicDialog, activity)) datePicDialog = null;
    }

    /** Dismisses the dialog when its context wraps the given screen. */
    private static boolean builtOn(Dialog dialog, Activity activity) {
        // A null dialog gives a null context, so the loop is skipped and false is returned.
        Context context = dialog == null ? null : dialog.getContext();
        // The != check is needed because an Activity is itself a ContextWrapper; without it the
        // loop would unwrap past the activity and never match. For example, a dialog built on a
        // ContextThemeWrapper around the activity matches after one unwrap.
        while (context instanceof ContextWrapper && context != activity) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context == activity) dialog.dismiss();
        return context == activity;
    }

    public static final void showProgressDialog(Context context) {
        DyUtils.dismissDialog();
        mProgressDialog = ProgressDialog.show(context, "请稍候", "正在加载...");
    }


    public static void showEditorDialog(Context context, String title, String hint, int maxLength, MyDialogInterface.OnEditorConfirm confirm) {
        // Casts the context to Activity, so callers must pass an activity; while it is finishing,
        // no dialog is shown.
        if (((Activity) context).isFinishing()) return;
        // Title and callback are applied only when the dialog is first built; later calls keep
        // them until release(). Hint and max length are applied on every call.
        if (editorDialog == null) {
            editorDialog = new EditorDialog(context, title, confirm);
        }


        editorDialog.show();
        editorDialog.setHint(hint);
        // Each call resets the input to not mandatory.
        editorDialog.setMandatory(false);
        editorDialog.setMaxLength(maxLength);
    }


    public static FristDialog showFirstDialog(Context context, String title, String content, String btnText, FristDialog.ButtomClick buttomClick) {
        // Built once and dismissed at once so the shared instance starts hidden; later calls only
        // reshow it with new text and a new click handler.
        if (fristDialog == null) {
            fristDialog = new FristDialog(context);
            fristDialog.dismiss();
        }
        fristDialog.show();
        fristDialog.setContentView(title, content, btnText);
        fristDialog.setButtomClick(buttomClick);
        return fristDialog;
    }

    public static void showSYSDialog(Context context, String title, String content, String btnText, FristDialog.ButtomClick buttomClick) {
        // Builds a new dialog on the application context on each call, so it does not depend on
        // any screen being alive.
        final AlertDialog alertDialog = new AlertDialog.Builder(MyAppliaction.getContext())
                .setMessage("pc端断开连接，请及时保存编辑文档!")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .create();
        alertDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        alertDialog.setCanceledOnTouchOutside(false);
        // A dialog just created here is never showing yet, so this shows it on every call.
        if (!alertDialog.isShowing()) {
            alertDialog.show();
        }
    }

    /**
     * Passes a null title, so the shared dialog keeps whatever title it already has.
     */
    public static WelcomeInDialog showTips(Context context, String content, String btnText, View.OnClickListener onClickListener) {
        return DyUtils.showTips(context, null, content, btnText, onClickListener);
    }

    public static WelcomeInDialog showTips(Context context, String title, String content, String btnText, View.OnClickListener onClickListener) {
        // Reused across calls. Content and button text are set each time, but the title is set
        // only when one is given. An earlier title therefore stays when a later call passes none.
        if (welcomeInDialog == null) {
            welcomeInDialog = new WelcomeInDialog(context);
        }
        welcomeInDialog.show();
        welcomeInDialog.setContent(content);
        if (AbStrUtil.isEmpty(btnText)) {
            btnText = "知道了";
        }
        if (title != null && !AbStrUtil.isEmpty(title)) {
            welcomeInDialog.setTitle(title);
        }
        welcomeInDialog.setBtnText(btnText);
        // With no listener, initDimiss is used for the button; otherwise the given listener is
        // installed.
        if (onClickListener == null) {
            welcomeInDialog.initDimiss();
        } else {
            welcomeInDialog.initListener(onClickListener);
        }
        return welcomeInDialog;
    }

    public static void dissmisWelcomeInDialog() {
        if (welcomeInDialog != null) {
            welcomeInDialog.dismiss();
        }
    }

    /**
     * Content only: null button text becomes the default label, and a null listener falls back to
     * initDimiss.
     */
    public static WelcomeInDialog showTips(Context context, String content) {
        return DyUtils.showTips(context, content, null, null);
    }

    public static WelcomeInDialog showTips(Context context, String title, String content) {
        return DyUtils.showTips(context, title, content, null, null);
    }

    public static void showNewDatePicDialog(Context context, final DateChooseInter dateChooseInter) {
        // Builds a new picker on each call, replacing the stored one, and passes 0 where the other
        // overload passes isDynamic; the picked text goes straight to dateChooseInter.
        datePicDialog = new DatePickPop(context, new DatePickPop.OnDatePopuClick() {
            @Override
            public void enter(String msg) {
                dateChooseInter.onchoose(msg);
            }
        }, 0);
        datePicDialog.show();
    }

    public static void showNewDatePicDialog(Context context, final DateChooseInter dateChooseInter, int isDynamic) {
        datePicDialog = new DatePickPop(context, new DatePickPop.OnDatePopuClick() {
            @Override
            public void enter(String msg) {
                dateChooseInter.onchoose(msg);
            }
        }, isDynamic);
        datePicDialog.show();
    }

    /**
     * Passes 1 as the isDynamic value. Bounds are read from indexes 0, 1 and 2 of each array, so
     * both arrays need at least three entries, and they are applied after show.
     */
    public static void showNewDatePicDialog(Context context, final DateChooseInter dateChooseInter, int[] min, int[] max) {
        datePicDialog = new DatePickPop(context, new DatePickPop.OnDatePopuClick() {
            @Override
            public void enter(String msg) {
                dateChooseInter.onchoose(msg);
            }
        }, 1);
        datePicDialog.show();
        datePicDialog.setMinDate(min[0], min[1], min[2]);
        datePicDialog.setMaxDate(max[0], max[1], max[2]);
    }

    public static void showDatePicDialog(Context context, final DateChooseInter dateChooseInter) {
        datePicDialog = new DatePickPop(context, new DatePickPop.OnDatePopuClick() {
            @Override
            public void enter(String msg) {
                dateChooseInter.onchoose(msg);
            }
        }, 0);
        datePicDialog.show();
    }

    /**
     * limitFuture goes to the DatePickPop constructor that takes a boolean instead of the int
     * flag.
     */
    public static void showDatePicDialog(Context context, final DateChooseInter dateChooseInter, boolean limitFuture) {
        datePicDialog = new DatePickPop(context, new DatePickPop.OnDatePopuClick() {
            @Override
            public void enter(String msg) {
                dateChooseInter.onchoose(msg);
            }
        }, limitFuture);
        datePicDialog.show();
    }

    /**
     * Callback for department picks: multiple choice comes either as id and name strings or as a
     * list of items, and single choice comes as one item.
     */
    public interface onUnitChoose {

        void onMutiChoose(String ids, String departname);

        void onSingleChoose(NewDepartVos.DataBean.ChildrenBean data);

        void onMutiChoose(List<NewDepartVos.DataBean.ChildrenBean> vos);

    }

    public interface DateChooseInter {
        void onchoose(String msg);
    }


}
