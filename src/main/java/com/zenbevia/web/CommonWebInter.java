/*
 * Groups the callback interfaces a page can call; HandReportJs lists the entry points for report
 * pages, each taking strings or a boolean from script.
 */
package com.zenbevia.web;

/**
 * 网页调用 App 的接口（addJavascriptInterface 注册的对象）
 */
public interface CommonWebInter {

    /** 督导本等网页：要数据、分享、选单元 */
    interface HandReportJs {
        void jumpNext(String storyId);

        void request(String method);

        void showShareView(String imgUrl, String title, String content);

        void showShareViewLink(String imgUrl, String title, String content, String url);

        void selectTheUnit(String json, String name, String ks_id, boolean isRadio);
    }
}
