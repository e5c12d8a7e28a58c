// Stand-in for Tencent TUIKit's ITitleBarLayout: the three places of a title bar.
package com.tencent.qcloud.tim.uikit.base;

public interface ITitleBarLayout {
    enum POSITION {
        LEFT, MIDDLE, RIGHT
    }
}
