package com.peltero.libfaceapi;

/**
 * 表示图像数据中的人脸信息的类
 * 此类用于表示图像中人脸的包围圆的圆心(x, y)坐标和半径
 */

public class FaceBound {
    /**
     * The only constructor overwrites these -1 defaults, so every instance holds the values it was
     * given.
     */
    private int mX = -1;
    private int mY = -1;
    private int mRadius = -1;

    /**
     * 创建表示FaceBound的对象
     *
     * @param centerX 图片中的人脸最小包围圆的中心点X坐标
     * @param centerY 图片中的人脸最小包围圆的中心点Y坐标
     * @param radius 图片中的人脸最小包围圆的半径
     */
    public FaceBound(int centerX, int centerY, int radius) {
        this.mX = centerX;
        this.mY = centerY;
        this.mRadius = radius;
    }

    /**
     * 获取图片中人脸最小包围圆的半径
     * @return mRadius 返回人脸最小包围圆的半径
     */
    public final int getRadius() {
        return mRadius;
    }

    /**
     * 获取图片中人脸最小包围圆的中心点X坐标
     * @return mX 图片中人脸最小包围圆的中心点X坐标
     */
    public final int getX() {
        return mX;
    }


    /**
     * 获取图片中人脸最小包围圆的中心点Y坐标
     * @return mY 图片中人脸最小包围圆的中心点Y坐标
     */
    public final int getY() {
        return mY;
    }

    @Override
    public final String toString() {
        // Example output: FaceBound[X: 120, Y: 160, Radius: 80].
        return "FaceBound" + "[X: " + mX + ", Y: " + mY + ", Radius: " + mRadius + "]";
    }
}
