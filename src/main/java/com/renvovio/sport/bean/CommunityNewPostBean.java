/*
 * Mutable draft entry: type is fixed at construction, while content and textSelection can be
 * changed through setters.
 */
package com.renvovio.sport.bean;

public class CommunityNewPostBean {

    private String content;
    private String imageFilePath;
    private int textSelection;
    private String type;

    /**
     * imageFilePath has no setter, so a path can only be supplied through the three-argument
     * constructor; this one leaves it null and textSelection at 0.
     */
    public CommunityNewPostBean(String type, String content) {
        this.type = type;
        this.content = content;
    }

    public CommunityNewPostBean(String type, String content, String imageFilePath) {
        this.type = type;
        this.content = content;
        this.imageFilePath = imageFilePath;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImageFilePath() {
        return imageFilePath;
    }

    public int getTextSelection() {
        return textSelection;
    }

    public void setTextSelection(int textSelection) {
        this.textSelection = textSelection;
    }

    public String getType() {
        return type;
    }
}
