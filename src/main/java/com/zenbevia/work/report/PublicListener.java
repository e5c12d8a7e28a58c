/*
 * Callbacks a screen supplies so other code can show or hide its progress indicator and post a
 * message.
 */
package com.zenbevia.work.report;

/**
 * 页面公用回调：进度框与提示
 */
public interface PublicListener {
    void showPro();

    void dissmisPro();

    void showToast(String s);
}
