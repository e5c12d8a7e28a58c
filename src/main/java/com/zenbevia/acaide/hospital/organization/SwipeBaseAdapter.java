package com.zenbevia.acaide.hospital.organization;

import android.widget.BaseAdapter;

/**
 * 带左滑按钮的单元行适配器基类
 */
public abstract class SwipeBaseAdapter extends BaseAdapter {
}
