/*
 * Plain mutable carrier for one frame: the image bytes, preview width and height, two rotation
 * values, three rectangles, the face bounding circle and a sound flag. Setters store values as
 * given with no checks, so numbers read as 0, the flag as false and objects as null until they are
 * set. Getters return the same array and Rect objects that were stored, so a change made by any
 * holder is seen by all.
 */
package com.peltero.libfaceapi;

import android.graphics.Rect;

public class FaceSrcData {
    private byte[] data;
    private int previewSizeWidth;
    private int previewSizeHeight;
    private int previewDegree;
    private int rotationDegrees;
    private Rect rect;
    //预览框
    private Rect previewRect;
    //识别区域
    private Rect detectRect;

    private FaceBound faceBound;
    private boolean soundEnable;

    public byte[] getData() {
        return data;
    }

    /**
     * Keeps the caller's array reference without copying it, so reusing that buffer for the next
     * frame would change what this object returns.
     */
    public void setData(byte[] data) {
        this.data = data;
    }

    public int getPreviewSizeWidth() {
        return previewSizeWidth;
    }

    public void setPreviewSizeWidth(int previewSizeWidth) {
        this.previewSizeWidth = previewSizeWidth;
    }

    public int getPreviewSizeHeight() {
        return previewSizeHeight;
    }

    public void setPreviewSizeHeight(int previewSizeHeight) {
        this.previewSizeHeight = previewSizeHeight;
    }

    public int getPreviewDegree() {
        return previewDegree;
    }

    public void setPreviewDegree(int previewDegree) {
        this.previewDegree = previewDegree;
    }

    public int getRotationDegrees() {
        return rotationDegrees;
    }

    public void setRotationDegrees(int rotationDegrees) {
        this.rotationDegrees = rotationDegrees;
    }

    public Rect getRect() {
        return rect;
    }

    public void setRect(Rect rect) {
        this.rect = rect;
    }  public Rect getPreviewRect() {
        return previewRect;
    }

    public void setPreviewRect(Rect previewRect) {
        this.previewRect = previewRect;
    }

    public Rect getDetectRect() {
        return detectRect;
    }

    public void setDetectRect(Rect detectRect) {
        this.detectRect = detectRect;
    }

    public FaceBound getFaceBound() {
        return faceBound;
    }

    public void setFaceBound(FaceBound faceBound) {
        this.faceBound = faceBound;
    }

    public boolean isSoundEnable() {
        return soundEnable;
    }

    public void setSoundEnable(boolean soundEnable) {
        this.soundEnable = soundEnable;
    }
}
