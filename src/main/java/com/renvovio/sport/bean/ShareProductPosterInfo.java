/*
 * Holds only the address of a generated product share poster image.
 */
package com.renvovio.sport.bean;

/**
 * 商品分享海报图：接口 /product/share/pic/ 返回的数据。
 */
public class ShareProductPosterInfo {

    /**
     * 生成好的海报图地址
     */
    private String picUrl;

    public String getPicUrl() {
        return picUrl;
    }
}
