package com.renvovio.sport.bean;

public class CommunityNewPostBean {

    private String content;
    private String imageFilePath;
    private int textSelection;
    private int type;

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

    public int getType() {
        return type;
    }
}
