/*
 * Checks device state: whether the gps location provider is allowed, whether the app's
 * notifications are enabled, and whether a socket's peer still accepts data. The private initGPS
 * asks the user to turn GPS on and, if they accept, opens the location settings screen.
 */
package com.zenbevia.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;

import java.net.Socket;

public class GpsUtils {
    /**
     * 判断GPS是否开启
     *
     * @param context
     * @return true 表示开启
     */
    public static boolean isGpsEnable(Context context) {
        String providerStr = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
        // Looks for the provider name in the comma-separated list of allowed providers read from
        // the secure setting.
        return providerStr.contains("gps");
    }

    public static boolean isNotificationEnabled(Context context) {
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
        return notificationManagerCompat.areNotificationsEnabled();

    }

    /**
     * Any exception from the write, such as a closed or reset connection, counts as the server
     * being gone; success only means the byte was sent.
     */
    public static Boolean isServerClose(Socket socket) {
        try {
            socket.sendUrgentData(0);//发送1个字节的紧急数据，默认情况下，服务器端没有开启紧急数据处理，不影响正常通信
            return false;
        } catch (Exception se) {
            return true;
        }
    }

    /**
     * 跳转gps设置
     */
    private void initGPS(Activity mActivity) {
        LocationManager locationManager = (LocationManager)
                mActivity.getSystemService(Context.LOCATION_SERVICE);
        // Nothing is shown when GPS is already on.
        boolean ok = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!ok) {
            //没有开启
            Toast.makeText(mActivity, "请打开GPS", Toast.LENGTH_SHORT).show();

            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
            builder.setMessage("请打开GPS");
            builder.setPositiveButton("确定", (dialog, which) -> {
                //转到手机设置界面，用户设置GPS
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                // Request code 0; the result comes back to this activity's onActivityResult.
                mActivity.startActivityForResult(intent, 0); //设置完成后返回到原来的界面
            });
            builder.setNeutralButton("取消", (dialog, which) -> dialog.dismiss());
            builder.show();
        }
    }
}
