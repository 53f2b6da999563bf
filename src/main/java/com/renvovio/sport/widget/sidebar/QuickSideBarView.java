/*
 * Draws a list of letters in equal-height rows down the view and turns touches into letter
 * selections. setLetters replaces the list and clears the selection. onTouchEvent maps the
 * finger's y to a row through itemHeight, stores it in choose and tells the listener, and onDraw
 * paints that row bold in the selected color. choose is shared by drawing and touch handling and
 * is -1 whenever no letter is pressed.
 */
package com.renvovio.sport.widget.sidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.renvovio.sport.R;
import com.renvovio.sport.widget.sidebar.listener.OnQuickSideBarTouchListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖排的字母索引条：字母等高排列，手指按下或滑动时报告所在的字母，选中的字母高亮。
 */
public class QuickSideBarView extends View {

    /**
     * Filled by addAll in setLetters, so later changes to the caller's list do not show here.
     */
    private final List<String> letters = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int textColor;
    private int selectedColor;
    /**
     * Index of the pressed letter, or -1; it also keeps the same letter from being reported twice
     * in one gesture.
     */
    private int choose = -1;
    private OnQuickSideBarTouchListener listener;

    public QuickSideBarView(Context context) {
        this(context, null);
    }

    public QuickSideBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuickSideBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textColor = ContextCompat.getColor(context, R.color.widget_text_color_666);
        selectedColor = ContextCompat.getColor(context, R.color.header_right_text_color);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11,
                getResources().getDisplayMetrics()));
    }

    public void setLetters(List<String> letters) {
        this.letters.clear();
        if (letters != null) {
            this.letters.addAll(letters);
        }
        choose = -1;
        invalidate();
    }

    public void setOnQuickSideBarTouchListener(OnQuickSideBarTouchListener listener) {
        this.listener = listener;
    }

    private float itemHeight() {
        // Splits the height inside the padding evenly: 260px with no padding and 26 letters gives
        // 10px rows. Returns 0 for an empty list, so callers never divide by zero.
        return letters.isEmpty() ? 0 : (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / letters.size();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = itemHeight();
        float x = getWidth() / 2f;
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < letters.size(); i++) {
            paint.setColor(i == choose ? selectedColor : textColor);
            paint.setFakeBoldText(i == choose);
            float centerY = getPaddingTop() + itemHeight * i + itemHeight / 2;
            // Subtracting half of ascent+descent moves the baseline so the glyph is centered on
            // centerY. Ascent is negative, so with ascent -11 and descent 3 the baseline sits 4px
            // below the center.
            canvas.drawText(letters.get(i), x, centerY - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no letters, the event is left to View's default handling.
        if (letters.isEmpty()) {
            return super.onTouchEvent(event);
        }
        float itemHeight = itemHeight();
        // With 10px rows, y=35 gives index 3. A y 5px above the top padding truncates to 0, while
        // one 15px above gives -1, which the range check below ignores.
        int index = itemHeight <= 0 ? -1 : (int) ((event.getY() - getPaddingTop()) / itemHeight);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) {
                    listener.onTouchStateChanged(true);
                }
                // fall through：按下的位置也是一次选择
            case MotionEvent.ACTION_MOVE:
                // Reports only when the row changes, so moving within one letter does not repeat
                // the callback.
                if (index != choose && index >= 0 && index < letters.size()) {
                    choose = index;
                    if (listener != null) {
                        listener.onLetterChanged(letters.get(index), index,
                                getPaddingTop() + itemHeight * index + itemHeight / 2);
                    }
                    invalidate();
                }
                // Every handled action returns true, so the view keeps getting the move and up
                // events of the gesture.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Reset so that the next press on the same letter is reported again.
                choose = -1;
                if (listener != null) {
                    listener.onTouchStateChanged(false);
                }
                invalidate();
                return true;
            default:
                return true;
        }
    }
}
