package com.renvovio.sport.bean;

/**
 * 文章浏览数增加：接口 /background/text/update/view/count/ 返回的数据。
 */
public class StatisticArticleViewInfo {
}
