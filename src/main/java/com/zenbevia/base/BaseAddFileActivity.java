package com.zenbevia.base;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;

import com.zenbevia.dialog.BottomMenuDialog;

/**
 * 可添加附件的页面：bootomSelectDialog 选拍照或相册
 */
public abstract class BaseAddFileActivity extends BaseActivity {
    public static final int TAKE_PHOTO = 0x701;
    public static final int PICK_PHOTO = 0x702;
    public BottomMenuDialog bootomSelectDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bootomSelectDialog = new BottomMenuDialog.Builder(this)
                .addMenu("拍照", v -> {
                    bootomSelectDialog.dismiss();
                    startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), TAKE_PHOTO);
                })
                .addMenu("从相册选择", v -> {
                    bootomSelectDialog.dismiss();
                    startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_PHOTO);
                })
                .create();
    }

    /** 是否默认打开 */
    public abstract boolean getdefultState();

    /** 录好的语音文件 */
    public abstract void AddRecordFile(String path, double voiceRecordTime);
}
