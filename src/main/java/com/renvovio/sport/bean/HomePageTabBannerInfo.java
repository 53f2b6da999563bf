/*
 * Holds one banner entry for a home page tab. Through the IMarqueeItem interface of the marquee
 * view library, the same object carries the banner's type and link fields and also supplies the
 * scrolling text.
 */
package com.renvovio.sport.bean;

import com.sunfusheng.marqueeview.IMarqueeItem;

public class HomePageTabBannerInfo implements IMarqueeItem {

    private String advertiseType;
    private String businessType;
    private String content;
    private int id;
    private String linkTo;
    private String linkType;

    public String getAdvertiseType() {
        return advertiseType;
    }

    public String getBusinessType() {
        return businessType;
    }

    public String getContent() {
        return content;
    }

    public int getId() {
        return id;
    }

    public String getLinkTo() {
        return linkTo;
    }

    public String getLinkType() {
        return linkType;
    }

    public void setAdvertiseType(String advertiseType) {
        this.advertiseType = advertiseType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLinkTo(String linkTo) {
        this.linkTo = linkTo;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    /**
     * Returns the content field as it stands, so the marquee shows exactly what setContent last
     * stored, and null if it was never set.
     */
    @Override
    public CharSequence marqueeMessage() {
        return content;
    }
}
