/*
 * Getter-only banner data: id is a String, and type is an int whose values are not interpreted
 * here.
 */
package com.renvovio.sport.bean;

public class CommunityBannerBean {

    private String content;
    private String id;
    private String img;
    private int type;

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public int getType() {
        return type;
    }
}
