package com.zenbevia.work.checklist.view;

/**
 * 界面约定的基类型，T 为界面收到的结果
 */
public interface BaseView<T> {
}
