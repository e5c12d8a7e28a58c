// Stand-in for Tencent TUIKit's BaseActvity: the kit's activity base.
package com.tencent.qcloud.tim.uikit.base;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActvity extends AppCompatActivity {
}
