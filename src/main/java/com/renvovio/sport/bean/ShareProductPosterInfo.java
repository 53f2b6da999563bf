package com.renvovio.sport.bean;

/**
 * 商品分享海报图：接口 /product/share/pic/ 返回的数据。
 */
public class ShareProductPosterInfo {
}
