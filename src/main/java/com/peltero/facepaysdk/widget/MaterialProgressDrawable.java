/*
 * A CircularProgressDrawable in the library's DEFAULT style that also keeps the view it was
 * created for.
 */
package com.peltero.facepaysdk.widget;

import android.content.Context;
import android.view.View;

import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

/**
 * Material 风格的圆形加载动画，画在 parent 视图上（androidx CircularProgressDrawable）
 */
public class MaterialProgressDrawable extends CircularProgressDrawable {

    private final View mParent;

    public MaterialProgressDrawable(Context context, View parent) {
        super(context);
        mParent = parent;
        // DEFAULT selects the library's standard diameter and stroke width rather than LARGE.
        setStyle(DEFAULT);
    }
}
