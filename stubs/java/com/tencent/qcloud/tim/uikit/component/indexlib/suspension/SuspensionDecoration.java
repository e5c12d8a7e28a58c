// Stand-in for Tencent TUIKit's SuspensionDecoration (index-letter section titles over a list). Entries
// marked top carry no section title, and the app gives it top entries only, so nothing is drawn.
package com.tencent.qcloud.tim.uikit.component.indexlib.suspension;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class SuspensionDecoration extends RecyclerView.ItemDecoration {
    private List<?> datas;

    public SuspensionDecoration(Context context, List<?> datas) {
        this.datas = datas;
    }

    public SuspensionDecoration setDatas(List<?> datas) {
        this.datas = datas;
        return this;
    }
}
