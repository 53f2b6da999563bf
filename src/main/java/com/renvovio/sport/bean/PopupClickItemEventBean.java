/*
 * One item of a popup list: the tag reported on click, the text shown, and a selected flag.
 */
package com.renvovio.sport.bean;

/**
 * 胶囊弹窗里的一项：点击时回报的标记、显示的文字和是否选中。
 */
public class PopupClickItemEventBean {
    private int clickTag;
    /**
     * The constructor does not set this flag, so it starts false; only setSelected changes it,
     * which lets the same item be toggled in place.
     */
    private boolean selected;
    private String item;

    public PopupClickItemEventBean(int clickTag, String item) {
        this.clickTag = clickTag;
        this.item = item;
    }

    public int getClickTag() {
        return clickTag;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getItem() {
        return item;
    }
}
