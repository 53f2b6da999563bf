package com.renvovio.sport.widget.sidebar.listener;

/**
 * 字母索引条的触摸回调
 */
public interface OnQuickSideBarTouchListener {

    /**
     * 手指划到了另一个字母
     *
     * @param letter   字母
     * @param position 字母在索引条中的位置
     * @param y        该字母中心的纵坐标（索引条内）
     */
    void onLetterChanged(String letter, int position, float y);

    /**
     * 按下时为 true，抬起或取消时为 false
     */
    void onTouchStateChanged(boolean touching);
}
