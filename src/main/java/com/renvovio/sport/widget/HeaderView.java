/*
 * A title bar that inflates view_header into itself and exposes a back icon, a centered title and
 * one right-hand action. The right action is either a text button or an icon button, and each
 * setter hides the other. By default the back icon finishes the Activity found by unwrapping the
 * view's context. setLeftClickListener replaces that.
 */
package com.renvovio.sport.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvovio.sport.R;

/**
 * 页面顶部标题栏：左侧返回键，居中标题，右侧文字按钮或图标按钮。
 * 返回键默认关闭所在的 Activity，setLeftClickListener 可以换成页面自己的处理。
 */
public class HeaderView extends RelativeLayout {

    private ImageView backIv;
    private TextView titleTv;
    private TextView rightTv;
    private ImageView rightIv;

    public HeaderView(Context context) {
        this(context, null);
    }

    public HeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 布局里没给背景时用标题栏的默认底色
        if (getBackground() == null) {
            setBackgroundResource(R.color.header_bg_color);
        }
        // attachToRoot is true, so the header's children are added directly to this
        // RelativeLayout.
        LayoutInflater.from(context).inflate(R.layout.view_header, this, true);
        backIv = findViewById(R.id.header_back_iv);
        titleTv = findViewById(R.id.header_title_tv);
        rightTv = findViewById(R.id.header_right_tv);
        rightIv = findViewById(R.id.header_right_iv);
        backIv.setOnClickListener(v -> {
            // The Activity is looked up at click time rather than in the constructor.
            Activity activity = findActivity(getContext());
            if (activity != null) {
                activity.finish();
            }
        });
    }

    private static Activity findActivity(Context context) {
        // Walks the ContextWrapper chain. For example, a ContextThemeWrapper around an Activity
        // resolves to that Activity. An Application context ends in null, and the click then does
        // nothing.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public void setTitle(int titleRes) {
        titleTv.setText(titleRes);
    }

    public void setTitle(CharSequence title) {
        titleTv.setText(title);
    }

    public void showBackButton() {
        // Only changes visibility. The click action is whatever listener was set last.
        backIv.setVisibility(View.VISIBLE);
    }

    /**
     * 替换返回键的默认动作（关闭页面）
     */
    public HeaderView setLeftClickListener(View.OnClickListener listener) {
        // Also shows the icon, so this call alone is enough. The default finish() handler is
        // replaced, not chained.
        backIv.setVisibility(View.VISIBLE);
        backIv.setOnClickListener(listener);
        return this;
    }

    /**
     * 右侧文字按钮
     */
    public HeaderView setRightText(int textRes, View.OnClickListener listener) {
        // Hides the icon so only one right-hand action is visible at a time.
        rightIv.setVisibility(View.GONE);
        rightTv.setText(textRes);
        rightTv.setOnClickListener(listener);
        rightTv.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * 右侧图标按钮
     */
    public void setRightButton(int drawableRes, View.OnClickListener listener) {
        // Hides the text button so only one right-hand action is visible at a time.
        rightTv.setVisibility(View.GONE);
        rightIv.setImageResource(drawableRes);
        rightIv.setOnClickListener(listener);
        rightIv.setVisibility(View.VISIBLE);
    }
}
