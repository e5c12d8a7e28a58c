/*
 * Activity base that builds a bottom menu offering the camera or the gallery and turns the result
 * into one URI string passed to addPhoto. The camera choice writes to a new file in the cache
 * "share" folder, exposed through the FileProvider, and keeps that file in photo; onActivityResult
 * then reports the file's URI. The gallery choice reports the content URI it gets back. Subclasses
 * show bootomSelectDialog and override addPhoto.
 */
package com.zenbevia.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.zenbevia.dialog.BottomMenuDialog;

import java.io.File;

/**
 * 可添加附件的页面：bootomSelectDialog 选拍照或相册，拍好或选好的图片交给 addPhoto
 */
public abstract class BaseAddFileActivity extends BaseActivity {
    /**
     * These request codes tell the two results apart in onActivityResult.
     */
    public static final int TAKE_PHOTO = 0x701;
    public static final int PICK_PHOTO = 0x702;
    public BottomMenuDialog bootomSelectDialog;
    private File photo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bootomSelectDialog = new BottomMenuDialog.Builder(this)
                .addMenu("拍照", v -> {
                    bootomSelectDialog.dismiss();
                    // Each capture gets a timestamped name, so earlier photos are not overwritten;
                    // mkdirs creates the share folder on first use.
                    photo = new File(getCacheDir(), "share/photo_" + System.currentTimeMillis() + ".jpg");
                    photo.getParentFile().mkdirs();
                    Uri out = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", photo);
                    startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, out)
                            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION), TAKE_PHOTO);
                })
                .addMenu("从相册选择", v -> {
                    bootomSelectDialog.dismiss();
                    startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_PHOTO);
                })
                .create();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result is dropped without calling addPhoto.
        if (resultCode != RESULT_OK) return;
        if (requestCode == TAKE_PHOTO && photo != null) {
            // The camera received a FileProvider URI, but addPhoto gets a plain file URI built
            // from the same file.
            addPhoto(Uri.fromFile(photo).toString());
        } else if (requestCode == PICK_PHOTO && data != null && data.getData() != null) {
            addPhoto(data.getData().toString());
        }
    }

    /** 拍好或选好的一张图片（uri 文字） */
    public void addPhoto(String path) {
    }

    /** 是否默认打开 */
    public abstract boolean getdefultState();

    /** 录好的语音文件 */
    public abstract void AddRecordFile(String path, double voiceRecordTime);
}
