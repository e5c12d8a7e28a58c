/*
 * Encodes text as a QR code with ZXing's QRCodeWriter, turns the bit matrix into black and white
 * pixels, and stamps an optional logo in the centre. There is one static method and no shared
 * state.
 */
package com.zenbevia.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码生成
 */
public class QRCodeUtil {

    /**
     * content 画成 width x height 的二维码（UTF-8），logo 不为空时画在中间；scanType 为码制（这里只有
     * QR 码），margin 为四周留白（模块数）。出错时为 null
     */
    public static Bitmap generateCodeBtnClick(String content, int width, int height, Bitmap logo, int scanType, int margin) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, margin);
        BitMatrix matrix;
        try {
            // The pixel loop below reads only the first width by height cells of the matrix.
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
        // Row-major layout: pixel (x, y) goes to y * width + x, e.g. with width 300 the pixel at x
        // 5, y 2 is index 605.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        if (logo != null) {
            // A bitmap built from a pixel array is immutable, so drawing on it needs a mutable
            // copy.
            Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            // The logo is drawn at its own size, centred: a 300 wide code and a 60 wide logo put
            // the logo's left edge at 120.
            new Canvas(copy).drawBitmap(logo, (width - logo.getWidth()) / 2f, (height - logo.getHeight()) / 2f, null);
            bitmap = copy;
        }
        return bitmap;
    }
}
