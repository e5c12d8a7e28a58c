/*
 * Checks the group QR screen end to end for a logged-in admin: a GroupInfo goes in through the
 * "data" extra, the screen must show the group name and an expiry date seven days out, the
 * rendered QR image must decode with ZXing to a JSON QrCodeBean naming the group, and the share
 * button must start a chooser for a PNG stream. The QR bitmap is drawn after the activity is
 * visible, so the test waits for the drawable before reading its pixels.
 */
package com.zenbevia.acaide.main.setting;

import static com.zenbevia.tencent.im.ImTests.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.zenbevia.TestBackend;
import com.zenbevia.gk.R;
import com.zenbevia.tencent.im.ImTests;
import com.zenbevia.utils.ListUtils;
import com.zenbevia.utils.TimeUtil;
import com.zenbevia.vo.QrCodeBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode makes Robolectric draw real pixels into bitmaps; without it getPixels would
 * not return an image that QRCodeReader could decode.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GroupQrCodeActivityTest {

    @Test
    public void showsAGroupCodeValidSevenDaysAndSharesIt() throws Exception {
        login("t-admin", "13800000001", "1");
        GroupInfo info = new GroupInfo();
        info.setId("@TGS#1001");
        info.setGroupName("感控小组");
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", info);
        GroupQrCodeActivity a = Robolectric.buildActivity(GroupQrCodeActivity.class, new Intent().putExtras(bundle)).setup().visible().get();
        assertEquals("感控小组", ((TextView) a.findViewById(R.id.name)).getText().toString());
        // The expected date comes from the same TimeUtil call with the same pattern, so the
        // assertion holds whatever day the test runs on; only the last of the seven dates is used.
        String lastDay = ListUtils.getLastElement(TimeUtil.getDateList(7, "MM月dd日", false));
        assertTrue(((TextView) a.findViewById(R.id.tv_content)).getText().toString().contains("（" + lastDay + "前）"));

        ImageView qr = a.findViewById(R.id.share_iv);
        // The QR image is set later than setup, so the test polls until the ImageView has a
        // drawable instead of reading it at once.
        TestBackend.await(() -> qr.getDrawable() != null);
        Bitmap bitmap = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        // One int per pixel; getPixels uses the width as stride, so the array holds whole rows
        // with no padding.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        QrCodeBean bean = (QrCodeBean) com.zenbevia.utils.GsonUtils.JsonToObject(text, QrCodeBean.class);
        assertEquals("group", bean.getSource());
        assertEquals("@TGS#1001", bean.getContent());
        assertEquals("感控小组", bean.getGroupName());
        // getTimeSp is compared in seconds (current millis divided by 1000), allowing up to 60
        // seconds of drift between encoding and this check.
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - bean.getTimeSp()) < 60);

        a.findViewById(R.id.rightButton).performClick();
        // ImTests.nextStarted returns the activity intent the share button started, which must be
        // a chooser wrapping the real share intent in EXTRA_INTENT.
        Intent chooser = ImTests.nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", share.getType());
        assertNotNull((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
