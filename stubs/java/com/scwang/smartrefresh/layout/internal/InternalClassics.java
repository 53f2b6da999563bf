/*
 * Unlike the library's classic look, there is no arrow, only a spinner and text, and onFinish
 * returns 0 where the library's returns its finish duration, 500 ms by default.
 */
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * Stand-in for SmartRefreshLayout 1.x (not served): the classic header/footer look, a small
 * spinner beside a line of text, with the spinner style it moves by.
 */
@SuppressWarnings("unchecked")
public abstract class InternalClassics<T extends InternalClassics<T>> extends LinearLayout {
    protected final TextView titleText;
    protected final ProgressBar progressView;
    protected SpinnerStyle spinnerStyle = SpinnerStyle.Translate;

    public InternalClassics(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setOrientation(HORIZONTAL);
        int padding = (int) (14 * context.getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        progressView = new ProgressBar(context);
        progressView.setIndeterminate(true);
        int size = (int) (20 * context.getResources().getDisplayMetrics().density);
        addView(progressView, new LayoutParams(size, size));
        progressView.setVisibility(View.GONE);
        titleText = new TextView(context);
        titleText.setPadding(padding / 2, 0, 0, 0);
        addView(titleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public T setSpinnerStyle(SpinnerStyle style) {
        spinnerStyle = style;
        return (T) this;
    }

    public View getView() {
        return this;
    }

    public SpinnerStyle getSpinnerStyle() {
        return spinnerStyle;
    }

    public void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight) {
        progressView.setVisibility(View.VISIBLE);
    }

    public int onFinish(RefreshLayout layout, boolean success) {
        progressView.setVisibility(View.GONE);
        return 0;
    }
}
