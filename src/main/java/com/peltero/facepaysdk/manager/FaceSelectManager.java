/*
 * Static holder shared by the process. getSelect returns null until setSelect is called, and the
 * last value set wins.
 */
package com.peltero.facepaysdk.manager;

/**
 * 静态保存宿主选择的刷脸方式
 */
public class FaceSelectManager {

    private static FaceSelectEnum select;

    public static void setSelect(FaceSelectEnum faceSelectEnum) {
        select = faceSelectEnum;
    }

    public static FaceSelectEnum getSelect() {
        return select;
    }
}
