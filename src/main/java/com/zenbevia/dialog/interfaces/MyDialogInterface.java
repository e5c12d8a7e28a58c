/*
 * Callback types for the app's dialogs: one interface for prompt buttons and item choice, plus
 * single-method ones for edit confirm and name submit.
 */
package com.zenbevia.dialog.interfaces;

/**
 * 弹窗回调：提示框按钮（onEnter/onCancle/onItemSelect）
 */
public interface MyDialogInterface {
    void onEnter();

    void onCancle();

    void onItemSelect(int position);

    /** 输入框弹窗确定 */
    interface OnEditorConfirm {
        void onEditorConfirm(int postion, String text);
    }

    /** 填写督查人员姓名后提交 */
    interface Supervise {
        void commit(String name);
    }
}
