/*
 * Reads every phone entry from the contacts provider into name-and-number objects, normalizing
 * each number first.
 */
package com.zenbevia.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.zenbevia.vo.MyContactsVo;

import java.util.ArrayList;

/**
 * 读取手机通讯录
 */
public class PhoneUtil {
    private final Context context;

    public PhoneUtil(Context context) {
        this.context = context;
    }

    /** 通讯录里的姓名和号码，号码去掉空格、"-" 和 +86 */
    public ArrayList<MyContactsVo> getPhone() {
        ArrayList<MyContactsVo> list = new ArrayList<>();
        // The projection order fixes the cursor columns: 0 is the display name and 1 is the
        // number. The query needs the contacts read permission.
        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, null);
        // A null cursor gives an empty list.
        if (cursor == null) {
            return list;
        }
        while (cursor.moveToNext()) {
            // Example: "+86 138-0000-0000" loses its spaces and hyphens, then the leading +86,
            // giving "13800000000".
            String phone = cursor.getString(1).replaceAll("[\\s-]", "").replaceFirst("^\\+86", "");
            list.add(new MyContactsVo(cursor.getString(0), phone));
        }
        cursor.close();
        return list;
    }
}
