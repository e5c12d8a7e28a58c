package com.zenbevia.work.report.view;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberInfo;
import com.zenbevia.base.BaseActivity;
import com.zenbevia.gk.R;
import com.zenbevia.gk.databinding.SelectedMvvmActivityBinding;
import com.zenbevia.vo.BundleParData;
import com.zenbevia.work.report.model.ChrangeTwoChildren;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 组织结构选人：显示传入的已选成员（"groupInfo"）；关闭时以 RESULT_CANCELED 交回 "data"
 * （BundleParData：按部门新选的人 maps 与要去掉的成员 deleteData，这里都为空）
 */
public class SelectedMvvmActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SelectedMvvmActivityBinding binding = DataBindingUtil.setContentView(this, R.layout.selected_mvvm_activity);
        TextView text = new TextView(this);
        StringBuilder names = new StringBuilder("组织结构");
        GroupInfo groupInfo = (GroupInfo) getIntent().getSerializableExtra("groupInfo");
        if (groupInfo != null) {
            names.append("：已选");
            for (GroupMemberInfo member : groupInfo.getMemberDetails()) {
                names.append(' ').append(member.getNickName());
            }
        }
        text.setText(names);
        ((LinearLayout) binding.getRoot()).addView(text);
    }

    @Override
    public void finish() {
        BundleParData data = new BundleParData();
        data.setMaps(new HashMap<String, List<ChrangeTwoChildren>>());
        data.setDeleteData(new ArrayList<GroupMemberInfo>());
        Intent intent = new Intent();
        intent.putExtra("data", data);
        setResult(RESULT_CANCELED, intent);
        super.finish();
    }
}
