/*
 * Robolectric tests of joining an IM group from a scanned QR code. Each test logs in through
 * ImTests.login, which returns the stub backend, then opens AddGroupActivity with a QrCodeBean
 * whose source is "group" and whose content is the group id. A successful join finishes the
 * activity, starts the chat screen with a ChatInfo, and adds the user to the group's member list
 * on the server.
 */
package com.zenbevia.acaide.main.setting;

import static com.zenbevia.tencent.im.ImTests.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonPrimitive;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.zenbevia.TestBackend;
import com.zenbevia.gk.MyAppliaction;
import com.zenbevia.gk.R;
import com.zenbevia.tencent.im.ImTests;
import com.zenbevia.vo.QrCodeBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class AddGroupActivityTest {

    /**
     * Passes the bean as a Serializable under the "data" extra. The check on the name view
     * confirms that the activity picked the bean up.
     */
    private static AddGroupActivity open(String groupId, String name) {
        QrCodeBean bean = new QrCodeBean();
        bean.setSource("group");
        bean.setContent(groupId);
        bean.setGroupName(name);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", bean);
        AddGroupActivity a = Robolectric.buildActivity(AddGroupActivity.class, new Intent().putExtras(bundle)).setup().get();
        assertEquals(name, ((TextView) a.findViewById(R.id.name)).getText().toString());
        return a;
    }

    @Test
    public void anyoneJoinsAnOpenGroupAndTheChatOpens() {
        BackendServer server = login("t-admin", "13800000001", "2");
        AddGroupActivity a = open("@TGS#1002", "区域交流群");
        a.findViewById(R.id.btn_add).performClick();
        // Joining completes asynchronously, and the activity finishing is the sign that it worked.
        TestBackend.await(a::isFinishing);
        ChatInfo chat = (ChatInfo) ImTests.nextStarted().getSerializableExtra("chatInfo");
        assertEquals("@TGS#1002", chat.getId());
        assertEquals(2, chat.getType());
        synchronized (server) {
            // The member is stored under the phone number passed to login, not under a user id.
            assertTrue(server.find("imGroups", "groupID", "@TGS#1002").getAsJsonArray("members").contains(new JsonPrimitive("13800000001")));
        }
    }

    @Test
    public void aHospitalGroupTakesOnlySignedStaffOfThatHospital() {
        login("t-nurse", "13800000002", "1");
        // The user belongs to hospital 1 but is not signed, so the first attempt has to be
        // refused.
        MyAppliaction.getTools().putValue("hospital", "1");
        MyAppliaction.getTools().putValue("isSign", 0);
        AddGroupActivity a = open("@TGS#1001", "感控小组");
        // The restriction block appears only after the group details come back from the server.
        TestBackend.await(() -> a.findViewById(R.id.ll_gk_type).getVisibility() == View.VISIBLE);
        assertEquals("· 非第一人民医院用户禁止加入群聊", ((TextView) a.findViewById(R.id.tv_com_name)).getText().toString());
        a.findViewById(R.id.btn_add).performClick();
        assertEquals("加群失败，请确认个人或所在医院是否符合要求", ShadowToast.getTextOfLatestToast());
        // On refusal the screen stays open so the user can try again.
        assertFalse(a.isFinishing());

        // Only isSign changes here, and the second attempt succeeds, so the sign state is read
        // again at each click.
        MyAppliaction.getTools().putValue("isSign", 1);
        a.findViewById(R.id.btn_add).performClick();
        TestBackend.await(a::isFinishing);
        assertEquals("感控小组", ((ChatInfo) ImTests.nextStarted().getSerializableExtra("chatInfo")).getChatName());
    }
}
