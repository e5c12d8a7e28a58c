/*
 * Hosts a GroupMemberManagerLayout that is used to choose a new group owner. It reads the
 * GroupInfo from the launching intent and passes it to the layout together with the title. It then
 * reacts to the layout's callback: on success it shows the returned text, sets RESULT_OK and
 * closes, and on error it shows the message and stays open. A RESULT_OK coming back from a child
 * screen opened with request code 110 is passed on in the same way.
 */
package com.tencent.qcloud.tim.uikit.modules.group.member;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.base.BaseActvity;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

/**
 * 设置群成员页面
 */
public class GroupMemberManagerActivity extends BaseActvity {

    private GroupMemberManagerLayout mMemberLayout;
    private GroupInfo mGroupInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_fragment_members);
        mMemberLayout = findViewById(R.id.group_member_grid_layout);
        init();
    }

    private void init() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // The launch must carry extras with a GroupInfo stored under "groupInfo". getExtras
        // returns null when no extras were set, which would make this call fail.
        mGroupInfo = (GroupInfo) bundle.getSerializable("groupInfo");
        mMemberLayout.setDataSource(mGroupInfo,"选择新群主");
        mMemberLayout.getTitleBar().setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mMemberLayout.setIUICallback(new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                // The success data is cast to String, so the layout must report success with a
                // text message.
                ToastUtil.toastShortMessage((String)data);
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                ToastUtil.toastShortMessage(errMsg);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 110 together with RESULT_OK is passed back to the caller. Any other
        // result leaves this page open.
        if (requestCode == 110 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
