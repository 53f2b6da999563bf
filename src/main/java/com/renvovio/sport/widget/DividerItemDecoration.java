/*
 * A RecyclerView decoration that reserves space after items and paints a divider into it.
 * getItemOffsets adds dividerSize below each child (HORIZONTAL) or to its right (VERTICAL), and
 * onDraw paints exactly that strip. The divider is a drawable (the theme's listDivider or a
 * resource) or, in the size-and-color constructors, a filled Paint. hasDivider applies drawLast to
 * both offsets and drawing so the two stay in step.
 */
package com.renvovio.sport.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表分割线
 * <p>
 * orientation 是分割线本身的方向：HORIZONTAL(0) 在每一项下方画横线（竖直列表），
 * VERTICAL(1) 在每一项右侧画竖线（横向列表）。
 * 分割线可以是指定高度和颜色的色块，也可以是一个 drawable；
 * drawLast 为 false 时最后一项后面不留分割线。
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * The theme attribute the two-argument constructor reads for the platform list divider.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    private final int orientation;
    private final boolean drawLast;
    /**
     * Each constructor sets at most one of divider and paint. If the drawable resolves to null,
     * space is still reserved but nothing is drawn.
     */
    private Drawable divider;
    private Paint paint;
    /**
     * Thickness in px, kept at 1 when no usable intrinsic size is found.
     */
    private int dividerSize = 1;

    /**
     * 系统默认的列表分割线
     */
    public DividerItemDecoration(Context context, int orientation) {
        this.orientation = orientation;
        this.drawLast = true;
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        a.recycle();
        if (divider != null) {
            dividerSize = dividerSizeOf(divider);
        }
    }

    /**
     * drawable 资源做分割线
     */
    public DividerItemDecoration(Context context, int orientation, int drawableId, boolean drawLast) {
        this.orientation = orientation;
        this.drawLast = drawLast;
        divider = ContextCompat.getDrawable(context, drawableId);
        if (divider != null) {
            dividerSize = dividerSizeOf(divider);
        }
    }

    /**
     * @param dividerSize  分割线粗细（px）
     * @param dividerColor 分割线颜色
     */
    public DividerItemDecoration(Context context, int orientation, int dividerSize, int dividerColor) {
        this(context, orientation, dividerSize, dividerColor, true);
    }

    public DividerItemDecoration(Context context, int orientation, int dividerSize, int dividerColor, boolean drawLast) {
        this.orientation = orientation;
        this.drawLast = drawLast;
        this.dividerSize = dividerSize;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(dividerColor);
        paint.setStyle(Paint.Style.FILL);
    }

    private int dividerSizeOf(Drawable drawable) {
        // A horizontal line takes the drawable's height and a vertical line its width. An
        // intrinsic size of -1, as a ColorDrawable reports, falls back to 1 px.
        int size = orientation == LinearLayoutManager.HORIZONTAL ? drawable.getIntrinsicHeight() : drawable.getIntrinsicWidth();
        return size > 0 ? size : 1;
    }

    private boolean hasDivider(View child, RecyclerView parent) {
        if (drawLast) {
            return true;
        }
        int position = parent.getChildAdapterPosition(child);
        RecyclerView.Adapter adapter = parent.getAdapter();
        // Also returns true with no adapter or no adapter position (for example, a view being
        // removed), so only a known last item loses its divider. With 5 items, positions 0 to 3
        // get one and position 4 does not.
        return adapter == null || position == RecyclerView.NO_POSITION || position < adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!hasDivider(view, parent)) {
            // Zero offsets leave the last item flush with the end of the list.
            outRect.set(0, 0, 0, 0);
        } else if (orientation == LinearLayoutManager.HORIZONTAL) {
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            drawHorizontal(c, parent);
        } else {
            drawVertical(c, parent);
        }
    }

    /**
     * 每一项下方的横线
     */
    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        int left = parent.getPaddingLeft();
        // The line spans the list's width inside its horizontal padding.
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starts just past the child's bottom margin and follows translationY, so the line
            // moves with item animations.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            drawRect(canvas, left, top, right, top + dividerSize);
        }
    }

    /**
     * 每一项右侧的竖线
     */
    private void drawVertical(Canvas canvas, RecyclerView parent) {
        int top = parent.getPaddingTop();
        int bottom = parent.getHeight() - parent.getPaddingBottom();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starts just past the child's right margin and follows translationX for the same
            // reason.
            int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
            drawRect(canvas, left, top, left + dividerSize, bottom);
        }
    }

    private void drawRect(Canvas canvas, int left, int top, int right, int bottom) {
        // The drawable takes priority over the paint. Bounds are reset on each call because one
        // drawable instance is reused for every child.
        if (divider != null) {
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        } else if (paint != null) {
            canvas.drawRect(left, top, right, bottom, paint);
        }
    }
}
