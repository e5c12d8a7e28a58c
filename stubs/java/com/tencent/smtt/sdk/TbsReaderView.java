// Stand-in for Tencent X5 (com.tencent.tbs:tbssdk) TbsReaderView: the X5 document reader needs the core
// that is downloaded from the vendor at run time. This plain renderer shows text files as text and
// pictures as images; any other type is refused by preOpen.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class TbsReaderView extends FrameLayout {
    private static final List<String> TEXT = Arrays.asList("txt", "log", "csv", "json", "xml");
    private static final List<String> IMAGE = Arrays.asList("png", "jpg", "jpeg", "gif", "bmp", "webp");

    public interface ReaderCallback {
        void onCallBackAction(Integer actionType, Object args, Object result);
    }

    private final ReaderCallback callback;

    public TbsReaderView(Context context, ReaderCallback callback) {
        super(context);
        this.callback = callback;
    }

    /** Whether a file of this extension can be shown. */
    public boolean preOpen(String ext, boolean unused) {
        // Office documents and PDF, which the X5 reader can open, give false in this stub.
        String e = ext == null ? "" : ext.toLowerCase(Locale.ROOT);
        return TEXT.contains(e) || IMAGE.contains(e);
    }

    /** Shows the file under "filePath"; "tempPath" is not needed here. */
    public void openFile(Bundle bundle) {
        File file = new File(bundle.getString("filePath"));
        String name = file.getName();
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        removeAllViews();
        if (IMAGE.contains(ext)) {
            ImageView image = new ImageView(getContext());
            image.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
            addView(image);
        } else {
            TextView text = new TextView(getContext());
            try (InputStream in = new FileInputStream(file)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                text.setText(out.toString("UTF-8"));
            } catch (IOException e) {
                text.setText("文件读取失败");
            }
            ScrollView scroll = new ScrollView(getContext());
            scroll.addView(text);
            addView(scroll);
        }
        callback.onCallBackAction(0, file.getPath(), null);
    }

    public void onStop() {
        removeAllViews();
    }
}
