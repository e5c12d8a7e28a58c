package com.zenbevia.dialog.interfaces;

/**
 * 弹窗回调
 */
public interface MyDialogInterface {

    interface OnEditorConfirm {
        void onEditorConfirm(int postion, String text);
    }
}
