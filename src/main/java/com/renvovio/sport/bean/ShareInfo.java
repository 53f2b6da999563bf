/*
 * Holds what a share needs (a link, an icon, a title and content text) for expert plans, plan
 * views and forwarded community posts.
 */
package com.renvovio.sport.bean;

/**
 * 获取分享文章信息：接口 /plan/expert/share/、/plan/view/share/、/community/post/forward/ 返回的数据。
 */
public class ShareInfo {
    private String link;
    private String icon;
    private String title;
    private String content;

    public String getLink() {
        return link;
    }

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
