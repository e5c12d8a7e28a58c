/*
 * Shows a shareable QR code for an IM group, together with the group's name, a composite member
 * avatar and a seven-day validity note. The group comes from the launching intent, and its id,
 * name, a "group" source tag and a timestamp in seconds are put into a QrCodeBean. That bean is
 * serialized to JSON as the QR payload. The payload is drawn once the member-list request returns,
 * whether it succeeds or fails, and only success fills the avatar. The top bar's right button
 * shares a snapshot of the cached layout.
 */
package com.zenbevia.acaide.main.setting;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbevia.base.BaseActivity;
import com.zenbevia.gk.R;
import com.zenbevia.logic.TaskUtils;
import com.zenbevia.utils.CommonUtils;
import com.zenbevia.utils.ListUtils;
import com.zenbevia.utils.TimeUtil;
import com.zenbevia.view.AbViewUtil;
import com.zenbevia.view.CommonTopView;
import com.zenbevia.view.QRCodeUtil;
import com.zenbevia.vo.QrCodeBean;
import com.huawei.hms.ml.scan.HmsScan;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationIconView;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc: 群二维码
 */
public class GroupQrCodeActivity extends BaseActivity implements View.OnClickListener {
    CommonTopView topView;
    TextView tvContent;
    TextView name;
    ImageView shareIv;
    ConversationIconView conversationIcon;

    LinearLayout llCache;
    Bitmap qrBitmap;
    GroupInfo groupInfo;
    QrCodeBean bean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_qr_code);
        initView();
    }

    private void initView() {
        bean=new QrCodeBean();
        topView = findView(R.id.topView);
        shareIv = findView(R.id.share_iv);
        llCache = findView(R.id.ll_cache);
        tvContent = findView(R.id.tv_content);
        conversationIcon = findView(R.id.conversation_icon);
        name = findView(R.id.name);
        // Precondition: the launching intent must carry a GroupInfo under "data", because its name
        // and id are read right away.
        groupInfo= (GroupInfo) getIntent().getExtras().getSerializable("data");
        name.setText(groupInfo.getGroupName());
        bean.setContent( groupInfo.getId());
        bean.setSource("group");
        bean.setGroupName(groupInfo.getGroupName());
        // The time is stored in seconds, not milliseconds. For example, 1,700,000,000,000 ms
        // becomes 1,700,000,000.
        Long timeSp = System.currentTimeMillis() / 1000;
        bean.setTimeSp(timeSp);
        setContent();
        // The two zero arguments are the member filter and the paging sequence, and a sequence of
        // 0 starts from the first page. Both callbacks draw the QR, so it appears even when the
        // member list fails to load.
        V2TIMManager.getGroupManager().getGroupMemberList(groupInfo.getId(), 0, 0, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
            @Override
            public void onError(int code, String desc) {
                conversationIcon.setIconUrls(new ArrayList<>());
                // The bean's JSON is encoded at 250 dp square, converted to pixels, with no logo
                // bitmap.
                qrBitmap = QRCodeUtil.generateCodeBtnClick(TaskUtils.gson.toJson(bean), CommonUtils.dip2px(250),
                        CommonUtils.dip2px(250), null, HmsScan.QRCODE_SCAN_TYPE, 1);
                shareIv.setImageBitmap(qrBitmap);
            }

            @Override
            public void onSuccess(V2TIMGroupMemberInfoResult v2TIMGroupMemberInfoResult) {
                List<Object> urlList = new ArrayList<>();
                List<Object> urlList1 = new ArrayList<>();
                // Collects each member's face URL in list order. The full list feeds the composite
                // group icon.
                for (int i = 0; i < v2TIMGroupMemberInfoResult.getMemberInfoList().size(); i++) {
                    String url = v2TIMGroupMemberInfoResult.getMemberInfoList().get(i).getFaceUrl();
                    urlList.add(url);
                    if (urlList1.size() < 9) {
                        urlList1.add(url);
                    }
                }
                conversationIcon.setIconUrls(urlList);
                qrBitmap = QRCodeUtil.generateCodeBtnClick(TaskUtils.gson.toJson(bean), CommonUtils.dip2px(250),
                        CommonUtils.dip2px(250), null, HmsScan.QRCODE_SCAN_TYPE, 1);
                shareIv.setImageBitmap(qrBitmap);
            }
        });
        // This activity is passed to the top bar's right view. onClick reacts to the rightButton
        // id by opening the share dialog.
        topView.init(this);
        topView.getRigthtView(this);
    }

    private void setContent() {
        // Takes the last of the seven dates that TimeUtil.getDateList returns, formatted as month
        // and day, for the expiry note.
        String dateLastString = ListUtils.getLastElement(TimeUtil.getDateList(7, "MM月dd日",false));
        tvContent.setText("感控工作间扫一扫加群聊，让我们一起感控吧！ 二维码7天内（" + dateLastString + "前）有效");
    }

    /**
     * 分享
     */
    private void showShare() {
        // Renders llCache to an image with AbViewUtil.save and shares it under the title "群二维码".
        showShareDialog("群二维码", AbViewUtil.save(llCache),null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rightButton:
                showShare();
                break;
            default:
                break;
        }
    }
}
