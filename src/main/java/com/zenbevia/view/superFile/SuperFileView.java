/*
 * Shows a local document inside this layout through an embedded TbsReaderView that fills the view
 * and reports reader actions back to it. A caller registers an OnGetFilePathListener and calls
 * show(), which hands this view to onGetFilePath so the listener can pass a File to displayFile.
 * displayFile checks the path and prepares a folder. It then asks the reader whether the file's
 * extension is supported, and either opens the file or reports it through onErron. The host screen
 * calls onStopDisplay when it pauses or stops.
 */
package com.zenbevia.view.superFile;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;

/**
 * 用于显示文档类，pdf,ppt,word等
 */
public class SuperFileView extends FrameLayout implements TbsReaderView.ReaderCallback {
    private static String TAG = "SuperFileView";
    private TbsReaderView mTbsReaderView;
    private OnGetFilePathListener mOnGetFilePathListener;
    private Context context;
    /**
     * Callbacks set through setOnGetFilePathListener: onGetFilePath is fired by show(), and
     * onErron is fired by displayFile when the reader rejects the file type.
     */
    public interface OnGetFilePathListener {
        void onGetFilePath(SuperFileView mSuperFileView);
        void onErron(File filePath);
    }
    public SuperFileView(Context context) {
        this(context, null);
    }

    public SuperFileView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperFileView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The view itself is the reader's callback, so reader actions arrive in onCallBackAction.
        mTbsReaderView = new TbsReaderView(context, this);
        addView(mTbsReaderView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // Kept so that displayFile can build a replacement reader with the same context.
        this.context = context;
    }

    public void setOnGetFilePathListener(OnGetFilePathListener mOnGetFilePathListener) {
        this.mOnGetFilePathListener = mOnGetFilePathListener;
    }

    private TbsReaderView getTbsReaderView(Context context) {
        return new TbsReaderView(context, this);
    }

    private int saveTime = -1;


    public void displayFile(File mFile) {
        // A null File, or one whose path string is empty, is logged and ignored, and no listener
        // callback fires.
        if(mFile == null || TextUtils.isEmpty(mFile.toString())) {
            Log.e("superFile", "文件路径无效！");
            return;
        }
        File file = new File("/storage/emulated/0/Appdocs");
        if(!file.exists()) {
            Log.d("superFile", "准备创建/storage/emulated/0/Appdocs！！");
            // mkdir creates only the last directory, so it fails when the parent is missing. The
            // failure is only logged and opening goes on.
            if(!file.mkdir()) {
                Log.e("superFile", "创建/storage/emulated/0/Appdocs！！！！！");
            }
        }

        Bundle bundle = new Bundle();
        Log.d("superFile", mFile.toString());
        bundle.putString("filePath", mFile.toString());
        // The reader receives the external storage root as its temporary path.
        bundle.putString("tempPath", Environment.getExternalStorageDirectory().getPath());
        if(mTbsReaderView == null) {
            mTbsReaderView = getTbsReaderView(context);
        }
        //增加下面一句告诉服务，经判断本地文件类型为SDK可以打开的文件类型，否则将会出现不支持打开的错误提示
        boolean canOpen = mTbsReaderView.preOpen(getFileType(mFile.toString()), false);
        if (canOpen) {
            mTbsReaderView.openFile(bundle);
        }else{
            //打开失败 不能正常加载
            if (mOnGetFilePathListener != null) {
                // The listener gets the File that was passed in. Without a listener, a rejected
                // file is dropped with no further notice.
                mOnGetFilePathListener.onErron(mFile);
            }

        }
    }

    private String getFileType(String paramString) {
        String str = "";

        if (TextUtils.isEmpty(paramString)) {
            Log.d(TAG, "paramString---->null");
            return str;
        }
        Log.d(TAG, "paramString:" + paramString);
        // lastIndexOf scans the whole path. For "/sdcard/docs/plan.docx" the last dot is at index
        // 17, so substring(18) returns "docx". With no dot it returns -1 and the method returns
        // the empty string.
        int i = paramString.lastIndexOf('.');
        if (i <= -1) {
            Log.d(TAG, "i <= -1");
            return str;
        }

        str = paramString.substring(i + 1);
        Log.d(TAG, "paramString.substring(i + 1)------>" + str);
        return str;
    }

    /**
     * 显示文档
     */
    public void show() {
        // Does nothing until a listener is set. The listener gets this view so it can call
        // displayFile on it.
        if (mOnGetFilePathListener != null) {
            mOnGetFilePathListener.onGetFilePath(this);
        }
    }

    @Override
    public void onCallBackAction(Integer integer, Object o, Object o2) {
        // Only the action code is logged; both payload objects are ignored.
        Log.e("superFile", "****************************************************" + integer);

    }

    /**
     * 必须停止 显示 为避免 占用 资源 在使用TbsReaderView的界面中当你的界面处于onPause、onStop等时机时调用onStop方法
     */
    public void onStopDisplay() {
        if (mTbsReaderView != null) {
            mTbsReaderView.onStop();
        }
    }

}
