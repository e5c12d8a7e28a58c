package com.zenbevia.acaide.customise;

import com.zenbevia.base.BaseActivity;

/**
 * 未完成清单（首页“未完成N项”打开，无 extra；标题见清单文件）
 */
public class WhohhListActivity extends BaseActivity {
}
