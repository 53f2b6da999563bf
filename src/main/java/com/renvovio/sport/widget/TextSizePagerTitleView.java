/*
 * Pager indicator title that swaps its text size and leading drawable between the selected and
 * deselected states, on top of the base title's own color switch. The normal setters apply their
 * value at once as the starting look, while the selected setters only store theirs for onSelected.
 * A size of 0 or less, or a drawable id of 0, leaves that property as it is.
 */
package com.renvovio.sport.widget;

import android.content.Context;
import android.util.TypedValue;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 指示器的标题：选中和未选中时颜色、字号不同；也可以给两种状态各一张图（如只有圆点的标题）。
 */
public class TextSizePagerTitleView extends SimplePagerTitleView {

    private float normalTextSize;
    private float selectedTextSize;
    private int normalDrawable;
    private int selectDrawable;

    public TextSizePagerTitleView(Context context) {
        super(context);
    }

    /**
     * @param size 未选中时的字号（sp）
     */
    public void setNormalTextSize(float size) {
        normalTextSize = size;
        setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    /**
     * @param size 选中时的字号（sp）
     */
    public void setSelectedTextSize(float size) {
        selectedTextSize = size;
    }

    public void setNormalDrawable(int drawableRes) {
        normalDrawable = drawableRes;
        // The drawable goes at the left of the text, at its intrinsic size.
        setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
    }

    public void setSelectDrawable(int drawableRes) {
        selectDrawable = drawableRes;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        // An unset selected size leaves the text size alone, so a title can change only its color.
        if (selectedTextSize > 0) {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, selectedTextSize);
        }
        if (selectDrawable != 0) {
            setCompoundDrawablesWithIntrinsicBounds(selectDrawable, 0, 0, 0);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        if (normalTextSize > 0) {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, normalTextSize);
        }
        if (normalDrawable != 0) {
            setCompoundDrawablesWithIntrinsicBounds(normalDrawable, 0, 0, 0);
        }
    }
}
