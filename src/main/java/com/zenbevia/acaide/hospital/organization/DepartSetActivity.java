/*
 * Shows the names of units added under a parent unit and opens AddDepartActivity to add more. The
 * current list and any pData extra are passed along. The list that comes back replaces both the
 * stored units and the displayed names.
 */
package com.zenbevia.acaide.hospital.organization;

import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zenbevia.base.BaseCommonTopActivity;
import com.zenbevia.gk.R;
import com.zenbevia.vo.NewDepartVos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 单元设置：列出在上级单元（extra pData，没有时为本院）下添加的单元，“添加单元”进 AddDepartActivity
 */
public class DepartSetActivity extends BaseCommonTopActivity {
    public static final int ADD_DEPART = 281;
    /**
     * Starts empty; filled only from AddDepartActivity's result.
     */
    List<NewDepartVos.DataBean.ChildrenBean> datas = new ArrayList<>();
    ArrayAdapter<String> adapter;

    @Override
    public void back() {
        finish();
    }

    @Override
    public String getTopTitle() {
        return "单元设置";
    }

    @Override
    public void initView() {
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        ((ListView) findView(R.id.list)).setAdapter(adapter);
        topView.setRigtext("添加单元");
        topView.onRightClick(this, (View v) -> {
            Intent intent = new Intent(this, AddDepartActivity.class);
            // pData is forwarded only when this screen received one.
            if (getIntent().hasExtra("pData")) {
                intent.putExtra("pData", getIntent().getSerializableExtra("pData"));
            }
            intent.putExtra("datas", (Serializable) datas);
            startActivityForResult(intent, ADD_DEPART);
        });
    }

    @Override
    public void initBaseData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.depart_set_lay;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Keyed on the result code 281 rather than the request code; a result with any other code,
        // or without data, leaves the list as it was.
        if (resultCode == ADD_DEPART && data != null) {
            datas = (List<NewDepartVos.DataBean.ChildrenBean>) data.getSerializableExtra("datas");
            adapter.clear();
            // Rebuilt from scratch so the names match the returned list one to one.
            for (NewDepartVos.DataBean.ChildrenBean bean : datas) {
                adapter.add(bean.getName());
            }
        }
    }
}
