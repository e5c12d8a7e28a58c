/*
 * Holds a signature pad's bitmap, empty flag and checkbox state across an orientation change, to
 * be handed back through SignaturePad.onLoad.
 */
package com.zenbevia.utils.sign.utils;

import android.graphics.Bitmap;

/**
 * 横竖屏切换时留下的签名：画好的图、是否为空、“同步为默认签名”勾选（1/0）
 */
public class MyDataObject {
    private final Bitmap bitmap;
    private final boolean mIsEmpty;
    /**
     * Stays 0 until setCheck is called; this is the only field that is not final.
     */
    private int check;

    public MyDataObject(Bitmap bitmap, boolean isEmpty) {
        this.bitmap = bitmap;
        this.mIsEmpty = isEmpty;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public boolean ismIsEmpty() {
        return mIsEmpty;
    }

    public int getCheck() {
        return check;
    }

    public void setCheck(int check) {
        this.check = check;
    }
}
