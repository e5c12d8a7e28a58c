/*
 * Callback that receives the contact or group items left after a filter.
 */
package com.zenbevia.tencent.im.inter;

import com.tencent.qcloud.tim.uikit.modules.contact.ContactItemBean;

import java.util.List;

/**
 * 联系人/群组筛选结果
 */
public interface FilterListener {
    void getFilterData(List<ContactItemBean> list);
}
