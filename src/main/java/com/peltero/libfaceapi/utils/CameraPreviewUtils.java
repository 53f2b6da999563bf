/*
 * Picks the supported camera preview size nearest a requested size, measured as the sum of the
 * width and height gaps. When the camera reports no sizes it falls back to the request.
 */
package com.peltero.libfaceapi.utils;

import android.graphics.Point;
import android.hardware.Camera;

import java.util.List;

public class CameraPreviewUtils {

    /**
     * 在相机支持的预览尺寸里选出与目标尺寸（宽高之差之和）最接近的一个；相机未给出尺寸时返回目标尺寸
     */
    public static Point getBestPreview(Camera.Parameters parameters, Point target) {
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes == null || sizes.isEmpty()) {
            return new Point(target.x, target.y);
        }
        Camera.Size best = null;
        int bestDiff = Integer.MAX_VALUE;
        // Example: for a 1280x720 target, 1920x1080 scores 1000, 1280x960 scores 240 and 640x480
        // scores 880, so 1280x960 wins. On a tie the earlier size is kept because the test is
        // strict.
        for (Camera.Size size : sizes) {
            int diff = Math.abs(size.width - target.x) + Math.abs(size.height - target.y);
            if (diff < bestDiff) {
                best = size;
                bestDiff = diff;
            }
        }
        // best is non-null here because the list is non-empty and every score is below the
        // starting MAX_VALUE.
        return new Point(best.width, best.height);
    }
}
