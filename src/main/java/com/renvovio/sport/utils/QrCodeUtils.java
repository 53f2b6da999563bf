/*
 * Encodes text into a QR code Bitmap with zxing. Hints for charset, error correction and margin
 * are added only when they are given. Each dark module of the resulting matrix is painted with the
 * dark colour, or with a stretched pattern bitmap when one is given. An optional logo is then
 * drawn centred on top.
 */
package com.renvovio.sport.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码生成（zxing）
 */
public class QrCodeUtils {

    /**
     * @param content              二维码内容
     * @param width                宽（px）
     * @param height               高（px）
     * @param characterSet         字符集，如 "UTF-8"
     * @param errorCorrectionLevel 容错级别 L/M/Q/H
     * @param margin               空白边距，如 "0"
     * @param colorBlack           黑色块颜色
     * @param colorWhite           白色块颜色
     * @param logoBitmap           中间的 logo，可为 null
     * @param logoPercent          logo 占二维码宽度的比例（0~1）
     * @param blackBitmap          用来代替黑色块的图片，可为 null
     * @return 二维码图片，内容为空或生成失败时为 null
     */
    public static Bitmap create(String content, int width, int height, String characterSet,
                                String errorCorrectionLevel, String margin, int colorBlack, int colorWhite,
                                Bitmap logoBitmap, float logoPercent, Bitmap blackBitmap) {
        // Null or empty content, or a size of zero or less, returns null before zxing is called.
        if (content == null || content.isEmpty() || width <= 0 || height <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new HashMap<>();
        if (characterSet != null && !characterSet.isEmpty()) {
            hints.put(EncodeHintType.CHARACTER_SET, characterSet);
        }
        if (errorCorrectionLevel != null && !errorCorrectionLevel.isEmpty()) {
            // zxing accepts the level as its letter name string.
            hints.put(EncodeHintType.ERROR_CORRECTION, errorCorrectionLevel);
        }
        if (margin != null && !margin.isEmpty()) {
            // The margin is passed as a string such as "0", which zxing reads as a number of
            // modules.
            hints.put(EncodeHintType.MARGIN, margin);
        }
        BitMatrix matrix;
        try {
            // encode returns a matrix at least as large as the requested size, so matrix.get(x, y)
            // is valid for every pixel in the loops below.
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
        // The pattern bitmap is stretched to the code size without filtering, so each dark pixel
        // takes the pattern's colour at the same position.
        Bitmap scaledBlack = blackBitmap == null ? null : Bitmap.createScaledBitmap(blackBitmap, width, height, false);
        // The buffer is row-major: pixel (x, y) sits at index y * width + x, so x=3, y=2 in a code
        // 100 pixels wide is index 203.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (matrix.get(x, y)) {
                    pixels[y * width + x] = scaledBlack != null ? scaledBlack.getPixel(x, y) : colorBlack;
                } else {
                    pixels[y * width + x] = colorWhite;
                }
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        // The logo is drawn only when logoPercent is strictly between 0 and 1.
        if (logoBitmap != null && logoPercent > 0 && logoPercent < 1) {
            // Example: width 400 and logoPercent 0.2 give an 80-pixel logo whose left edge is at
            // (400 - 80) / 2 = 160. The null source rect draws the whole logo scaled into that
            // box.
            int logoWidth = (int) (width * logoPercent);
            int logoHeight = (int) (height * logoPercent);
            int left = (width - logoWidth) / 2;
            int top = (height - logoHeight) / 2;
            new Canvas(bitmap).drawBitmap(logoBitmap, null, new Rect(left, top, left + logoWidth, top + logoHeight), null);
        }
        return bitmap;
    }
}
