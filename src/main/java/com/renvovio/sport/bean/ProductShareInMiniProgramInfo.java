/*
 * Holds what is needed to share a product as a mini program card: a type code, a user name, a
 * path, a title and a header image.
 */
package com.renvovio.sport.bean;

/**
 * 小程序分享商品：接口 /product/share/wechat/ 返回的数据。
 */
public class ProductShareInMiniProgramInfo {
    /**
     * The type is a plain int code, and no constants for it are defined here.
     */
    private int miniProgramType;
    private String userName;
    private String path;
    private String title;
    private String headImg;

    public int getMiniProgramType() {
        return miniProgramType;
    }

    public String getUserName() {
        return userName;
    }

    public String getPath() {
        return path;
    }

    public String getTitle() {
        return title;
    }

    public String getHeadImg() {
        return headImg;
    }
}
