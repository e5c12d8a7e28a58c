// Stand-in for Tencent TUIKit's IMainContactLayout: the contacts page layout.
package com.tencent.qcloud.tim.uikit.modules.contact.interfaces;

import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactMainListView;

public interface IMainContactLayout {
    void setParentLayout(Object parent);

    ContactMainListView getContactMainListView();

    TitleBarLayout getTitleBar();
}
