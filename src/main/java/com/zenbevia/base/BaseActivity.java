/*
 * Base activity that sets up shared state in onCreate: it sets mcontext, takes the Tools instance
 * from MyAppliaction and registers with FinishActivityManager. onDestroy tears this down by
 * dismissing the loading dialog and calling DyUtils.release. In between it offers helpers: a
 * lazily created progress dialog, one FristDialog reused for confirmations, a system chooser for
 * viewing an image, and a system share sheet that can attach a file through this app's
 * FileProvider.
 */
package com.zenbevia.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.luck.picture.lib.entity.LocalMedia;
import com.zenbevia.dialog.FristDialog;
import com.zenbevia.gk.MyAppliaction;
import com.zenbevia.utils.AbStrUtil;
import com.zenbevia.utils.DyUtils;
import com.zenbevia.utils.FinishActivityManager;
import com.zenbevia.utils.Tools;

import java.io.File;
import java.util.List;

public class BaseActivity extends AppCompatActivity {
    public Tools tools;
    public Context mcontext;
    private ProgressDialog progressDialog;
    public FristDialog fristDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mcontext = this;
        tools = MyAppliaction.getTools();
        // Every subclass instance is registered with FinishActivityManager here.
        FinishActivityManager.getManager().addActivity(this);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        return (T) findViewById(id);
    }

    /**
     * The dialog is created once and then reused; it is shown only while the activity is not
     * finishing, since showing a window on a finishing activity can leak it.
     */
    public void showprocessdialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("加载中...");
        }
        if (!isFinishing()) {
            progressDialog.show();
        }
    }

    /** 可按返回键取消的加载框 */
    public void showCaclebleDialog() {
        showprocessdialog();
        // The cancelable flag stays set on the shared dialog, so later plain showprocessdialog
        // calls are also cancelable.
        progressDialog.setCancelable(true);
    }

    /** 提示框：标题、内容、按钮文字（空为“知道了”），listener 为空时点按钮关闭 */
    public void showWelcomedialog(Activity activity, String title, String content, String btnText, View.OnClickListener listener) {
        DyUtils.showTips(activity, title, content, btnText, listener);
    }

    /** 确认框：内容、左按钮、右按钮 */
    public void showFirstDialog(Context context, String title, String content, String btnText, FristDialog.ButtomClick buttomClick) {
        // The FristDialog is built on the first call with the context passed then, and later calls
        // reuse it.
        if (fristDialog == null) {
            fristDialog = new FristDialog(context);
        }
        // In this overload the dialog is shown first, and the content and listener are then filled
        // into the visible dialog.
        fristDialog.show();
        fristDialog.setContentView(title, content, btnText);
        fristDialog.setButtomClick(buttomClick);
    }

    /** 用系统的图片查看打开第 position 张 */
    public void perView(List<LocalMedia> list, int position) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(list.get(position).getPath()), "image/*");
        startActivity(Intent.createChooser(intent, "查看图片"));
    }

    public void dismissdialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /** 标题、内容与左右两个按钮的确认框 */
    public void showFirstDialog(Context context, String title, String content, String left, String right, FristDialog.ButtomClick buttomClick) {
        if (fristDialog == null) {
            fristDialog = new FristDialog(context);
        }
        fristDialog.setTitle(title);
        fristDialog.setContentView(content, left, right);
        fristDialog.setButtomClick(buttomClick);
        fristDialog.show();
    }

    /** 系统分享：imagePath 的图片（为空时不带图），url 不为空时附在文字里 */
    public void showShareDialog(String title, String imagePath, String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        // Example: title "A" with url "u" gives the text "A\nu"; an empty url leaves the title
        // alone.
        intent.putExtra(Intent.EXTRA_TEXT, AbStrUtil.isEmpty(url) ? title : title + "\n" + url);
        if (AbStrUtil.isEmpty(imagePath)) {
            intent.setType("text/plain");
        } else {
            // The authority is the package name plus ".fileprovider", which must match the
            // provider the app declares; the flag grants the receiving app read access to the URI.
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(imagePath));
            intent.setType("image/png");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        startActivity(Intent.createChooser(intent, title));
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy, so its window is gone before the
        // activity's window.
        dismissdialog();
        DyUtils.release(this);
        super.onDestroy();
    }
}
