/*
 * Writes and reads whole text files by name in the app's private storage. saveFile replaces any
 * earlier content and readFile returns it, with errors printed rather than thrown.
 */
package com.zenbevia.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;

//保存文本工具
public class FileSaveAndreadUtil {
    public static void saveFile(Context context, String content, String name) {
        try {
            // MODE_PRIVATE overwrites an existing file instead of appending to it.
            FileOutputStream fos = context.openFileOutput
                    (name, Context.MODE_PRIVATE);
            fos.write(content.getBytes());
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Returns null when the file is missing or reading fails. The content is decoded with the
     * default charset, matching saveFile.
     */
    public static String readFile(Context context, String name) {
        String strRead = null;
        try {
            FileInputStream fis = context.openFileInput(name);
            // Reads one byte at a time into a growing buffer until the stream reports end of file.
            byte[] input = new byte[1];
            ByteArrayOutputStream bout = new ByteArrayOutputStream();
            while ((fis.read(input)) != -1) {
                bout.write(input, 0, 1);
            }
            bout.close();
            fis.close();
            strRead = bout.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strRead;
    }

}
