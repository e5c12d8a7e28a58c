/*
 * Callback the version list calls when its check-update link is tapped.
 */
package com.zenbevia.work.olive_mall;

/**
 * 版本列表里点“检查更新”
 */
public interface OnCheckUpdate {
    void checkUpdate();
}
