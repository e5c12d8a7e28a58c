// Stand-in for Tencent TUIKit's GroupMemberInfo (a group member), carried in BundleParData.
package com.tencent.qcloud.tim.uikit.modules.group.member;

import java.io.Serializable;

public class GroupMemberInfo implements Serializable {
}
