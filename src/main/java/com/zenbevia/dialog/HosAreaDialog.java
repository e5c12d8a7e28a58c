/*
 * Dialog showing a title and a list of department names taken from HospitalAreaVo.DataBean items,
 * passing item clicks straight to the caller's listener.
 */
package com.zenbevia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenbevia.vo.HospitalAreaVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 选院区：标题和院区名列表，点一项交给调用方
 */
public class HosAreaDialog extends Dialog {

    public HosAreaDialog(Context context, String title, List<HospitalAreaVo.DataBean> list, AdapterView.OnItemClickListener listener) {
        super(context);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView tvTitle = new TextView(context);
        tvTitle.setText(title);
        tvTitle.setTextSize(18);
        // Names are added in list order, so the position the listener receives is also the index
        // into list.
        List<String> names = new ArrayList<>();
        for (HospitalAreaVo.DataBean bean : list) {
            names.add(bean.getDeptName());
        }
        ListView listView = new ListView(context);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
        // A click does not dismiss the dialog here; the listener decides.
        listView.setOnItemClickListener(listener);
        root.addView(tvTitle);
        root.addView(listView);
        setContentView(root);
    }

    /** 居中显示 */
    public void showCenter() {
        // Gravity is set on the window before show so the dialog opens centred.
        getWindow().setGravity(Gravity.CENTER);
        show();
    }
}
