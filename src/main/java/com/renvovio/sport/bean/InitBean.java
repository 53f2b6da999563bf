/*
 * Holds start-up settings as plain fields. These cover customer service contact text, a hybrid H5
 * domain, a like text, a mall link, an event topic id and name, and two groups of fields for a
 * start image and a start advertisement. Each field is set and read through its own accessor with
 * no derived values, so a string never set reads null and a number never set reads 0. The start
 * image and start advertisement groups are independent, and the class does not choose between
 * them.
 */
package com.renvovio.sport.bean;

public class InitBean {

    private String customerServiceQQ;
    private String customerServiceTel;
    private String customerServiceTime;
    private String hybridH5Domain;
    private String likeText;
    private String mallLink;
    private String startImage;
    private String startImageContent;
    /**
     * Stored as an int with no named values defined here; startImageSkipType works the same way.
     */
    private int startImageContentType;
    /**
     * A long id that reads 0 before its setter runs.
     */
    private long startImageId;
    private String startImageLink;
    private int startImageSkipType;
    private long eventTopicId;
    private String eventTopicName;
    
    public long getEventTopicId() {
        return eventTopicId;
    }
    
    public void setEventTopicId(long eventTopicId) {
        this.eventTopicId = eventTopicId;
    }
    
    public String getEventTopicName() {
        return eventTopicName;
    }
    
    public void setEventTopicName(String eventTopicName) {
        this.eventTopicName = eventTopicName;
    }

    /**
     * This accessor and the ones below use fields declared further down the class. Java allows
     * this because methods can refer to fields wherever those fields are declared in the class
     * body.
     */
    public String getStartAdvertisementContent() {
        return startAdvertisementContent;
    }

    public void setStartAdvertisementContent(String startAdvertisementContent) {
        this.startAdvertisementContent = startAdvertisementContent;
    }

    public String getStartAdvertisementLinkType() {
        return startAdvertisementLinkType;
    }

    public void setStartAdvertisementLinkType(String startAdvertisementLinkType) {
        this.startAdvertisementLinkType = startAdvertisementLinkType;
    }

    public String getStartAdvertisementLinkTo() {
        return startAdvertisementLinkTo;
    }

    public void setStartAdvertisementLinkTo(String startAdvertisementLinkTo) {
        this.startAdvertisementLinkTo = startAdvertisementLinkTo;
    }

    public long getStartAdvertisementId() {
        return startAdvertisementId;
    }

    public void setStartAdvertisementId(long startAdvertisementId) {
        this.startAdvertisementId = startAdvertisementId;
    }

    public String getStartAdvertisementBusinessType() {

        return startAdvertisementBusinessType;
    }

    public void setStartAdvertisementBusinessType(String startAdvertisementBusinessType) {
        this.startAdvertisementBusinessType = startAdvertisementBusinessType;
    }

    /**
     * Declared after their accessors. Moving these fields within the class changes nothing, since
     * they have no initializers that depend on one another.
     */
    private String startAdvertisementContent;

    private String startAdvertisementLinkType;
    private String startAdvertisementLinkTo;
    /**
     * A separate long id from startImageId; setting one leaves the other unchanged.
     */
    private long startAdvertisementId;
    private String startAdvertisementBusinessType;

    public String getCustomerServiceQQ() {
        return customerServiceQQ;
    }

    public String getCustomerServiceTel() {
        return customerServiceTel;
    }

    public String getCustomerServiceTime() {
        return customerServiceTime;
    }

    public String getHybridH5Domain() {
        return hybridH5Domain;
    }

    public String getLikeText() {
        return likeText;
    }

    public String getStartImage() {
        return startImage;
    }

    public String getStartImageContent() {
        return startImageContent;
    }

    public int getStartImageContentType() {
        return startImageContentType;
    }

    public long getStartImageId() {
        return startImageId;
    }

    public String getStartImageLink() {
        return startImageLink;
    }

    public int getStartImageSkipType() {
        return startImageSkipType;
    }

    public void setCustomerServiceQQ(String customerServiceQQ) {
        this.customerServiceQQ = customerServiceQQ;
    }

    public void setCustomerServiceTel(String customerServiceTel) {
        this.customerServiceTel = customerServiceTel;
    }

    public void setCustomerServiceTime(String customerServiceTime) {
        this.customerServiceTime = customerServiceTime;
    }

    public void setHybridH5Domain(String hybridH5Domain) {
        this.hybridH5Domain = hybridH5Domain;
    }

    public void setLikeText(String likeText) {
        this.likeText = likeText;
    }

    public void setStartImage(String startImage) {
        this.startImage = startImage;
    }

    public void setStartImageContent(String startImageContent) {
        this.startImageContent = startImageContent;
    }

    public void setStartImageContentType(int startImageContentType) {
        this.startImageContentType = startImageContentType;
    }

    public void setStartImageId(long startImageId) {
        this.startImageId = startImageId;
    }

    public void setStartImageLink(String startImageLink) {
        this.startImageLink = startImageLink;
    }

    public void setStartImageSkipType(int startImageSkipType) {
        this.startImageSkipType = startImageSkipType;
    }

    /**
     * Kept apart from the other accessors, but mallLink behaves like the other string fields and
     * reads null until set.
     */
    public String getMallLink() {
        return mallLink;
    }

    public void setMallLink(String mallLink) {
        this.mallLink = mallLink;
    }
}
