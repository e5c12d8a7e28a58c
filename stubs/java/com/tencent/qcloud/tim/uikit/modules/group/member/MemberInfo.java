// Stand-in for Tencent TUIKit's MemberInfo: an account to add to a group.
package com.tencent.qcloud.tim.uikit.modules.group.member;

import java.io.Serializable;

public class MemberInfo implements Serializable {
    private final String account;

    public MemberInfo(String account) {
        this.account = account;
    }

    public String getAccount() {
        return account;
    }
}
