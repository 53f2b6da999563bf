package com.sunfusheng.marqueeview;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MarqueeView (com.sunfusheng:marqueeview, not served by the registry): shows its items
 * one line at a time, turning to the next every few seconds with a fade; an item is shown by its
 * marqueeMessage() when it is an IMarqueeItem, else by its text. A tap reports the item's position
 * and its text view.
 */
public class MarqueeView<T> extends ViewFlipper {
    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }

    private static final int INTERVAL = 3000;
    private final List<T> messages = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private Typeface typeface;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL);
        setInAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in));
        setOutAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out));
    }

    /** Shows the items from the first one on; null or empty shows nothing. */
    public void startWithList(List<T> list) {
        stopFlipping();
        removeAllViews();
        clearAnimation();
        messages.clear();
        if (list == null || list.isEmpty()) {
            return;
        }
        messages.addAll(list);
        for (int i = 0; i < messages.size(); i++) {
            addView(createTextView(messages.get(i), i));
        }
        if (messages.size() > 1) {
            startFlipping();
        }
    }

    private TextView createTextView(T item, final int position) {
        final TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.END);
        if (typeface != null) {
            textView.setTypeface(typeface);
        }
        textView.setText(item instanceof IMarqueeItem ? ((IMarqueeItem) item).marqueeMessage()
                : item instanceof CharSequence ? (CharSequence) item : String.valueOf(item));
        textView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position, textView);
            }
        });
        return textView;
    }

    public List<T> getMessages() {
        return messages;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
