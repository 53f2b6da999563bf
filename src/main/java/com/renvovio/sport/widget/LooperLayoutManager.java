/*
 * Lays items out left to right in one row at the top padding and scrolls them horizontally. With
 * looping on, position 0 follows the last item and the last item precedes 0, so scrolling never
 * runs out. onLayoutChildren fills the visible width starting from the current first child.
 * scrollHorizontallyBy asks fill to add views on the incoming side before shifting all children,
 * and recycleOutside then drops views that have left the view. The looping flag is only read
 * during these passes, so a change shows at the next layout or scroll.
 */
package com.renvovio.sport.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 横向排列的布局管理器。开启循环后，最后一项之后接着第一项，可以一直向两边滑动，
 * 配合 AutoScrollRecyclerView 做不停滚动的热门赛事条。
 */
public class LooperLayoutManager extends RecyclerView.LayoutManager {

    /**
     * Read only when a fill reaches either end of the data; false stops there instead of wrapping
     * around.
     */
    private boolean looping;

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // With no data, every attached view is scrapped so none stays on screen.
        if (getItemCount() <= 0) {
            detachAndScrapAttachedViews(recycler);
            return;
        }
        // Pre-layout passes are skipped, so there is no predictive item animation.
        if (state.isPreLayout()) {
            return;
        }
        // 从当前第一项的位置重新摆放，数据刷新后不跳回开头
        int position = 0;
        int left = getPaddingLeft();
        View first = getChildCount() > 0 ? getChildAt(0) : null;
        if (first != null) {
            // Clamped for when items were removed: a first child at position 7 restarts at 4 after
            // the data shrinks to 5 items.
            position = Math.min(getPosition(first), getItemCount() - 1);
            left = getDecoratedLeft(first);
        }
        detachAndScrapAttachedViews(recycler);
        int right = getWidth() - getPaddingRight();
        int count = 0;
        // The count cap stops the loop at twice the item count, for example at most 6 views for 3
        // items, whether or not they fill the width.
        while (left < right && count < getItemCount() * 2) {
            if (position >= getItemCount()) {
                if (!looping) {
                    break;
                }
                position = 0;
            }
            View view = addItem(recycler, position, left, false);
            int width = getDecoratedMeasuredWidth(view);
            // A zero-width item would never advance left, so the loop ends instead of spinning.
            if (width <= 0) {
                break;
            }
            left += width;
            position++;
            count++;
        }
    }

    /**
     * Measures the view and places it in the single row at the top padding. With before=true it
     * goes in front of the other children with its right edge at edge; otherwise it goes after
     * them with its left edge at edge. This keeps child order equal to on-screen order.
     */
    private View addItem(RecyclerView.Recycler recycler, int position, int edge, boolean before) {
        View view = recycler.getViewForPosition(position);
        if (before) {
            addView(view, 0);
        } else {
            addView(view);
        }
        measureChildWithMargins(view, 0, 0);
        int width = getDecoratedMeasuredWidth(view);
        int height = getDecoratedMeasuredHeight(view);
        int top = getPaddingTop();
        if (before) {
            layoutDecorated(view, edge - width, top, edge, top + height);
        } else {
            layoutDecorated(view, edge, top, edge + width, top + height);
        }
        return view;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0 || dx == 0) {
            return 0;
        }
        // fill returns the distance that can be scrolled; 0 means the end of unlooped data is
        // already flush with the edge.
        int travel = fill(dx, recycler);
        if (travel == 0) {
            return 0;
        }
        // Content moves opposite to dx: dx=30 shifts every child 30px to the left.
        offsetChildrenHorizontal(-travel);
        // Recycling after the shift keeps only the children that still overlap the view.
        recycleOutside(recycler);
        return travel;
    }

    /**
     * 在滑入的一侧补上新的项，返回实际能滑动的距离
     */
    private int fill(int dx, RecyclerView.Recycler recycler) {
        int right = getWidth() - getPaddingRight();
        int left = getPaddingLeft();
        if (dx > 0) {
            while (true) {
                View last = getChildAt(getChildCount() - 1);
                int lastRight = getDecoratedRight(last);
                // There is enough content when the last child's right edge, after moving by dx,
                // still reaches the padded right edge. For example, lastRight 500, dx 40 and right
                // 450 give 460 ≥ 450, so the full 40 is allowed.
                if (lastRight - dx >= right) {
                    return dx;
                }
                int position = getPosition(last) + 1;
                if (position >= getItemCount()) {
                    if (!looping) {
                        // Without looping, only the part of the last item still beyond the edge
                        // can scroll: lastRight 470 and right 450 give 20, and 0 when flush.
                        return Math.max(0, lastRight - right);
                    }
                    position = 0;
                }
                View view = addItem(recycler, position, lastRight, false);
                if (getDecoratedMeasuredWidth(view) <= 0) {
                    return 0;
                }
            }
        } else {
            while (true) {
                View first = getChildAt(0);
                int firstLeft = getDecoratedLeft(first);
                // Mirrors the right side for negative dx: after moving, the first child's left
                // edge must stay at or left of the padded left edge.
                if (firstLeft - dx <= left) {
                    return dx;
                }
                int position = getPosition(first) - 1;
                if (position < 0) {
                    if (!looping) {
                        // Returns a negative distance no larger in size than the hidden part of
                        // the first item, and 0 when flush.
                        return Math.min(0, firstLeft - left);
                    }
                    position = getItemCount() - 1;
                }
                View view = addItem(recycler, position, firstLeft, true);
                if (getDecoratedMeasuredWidth(view) <= 0) {
                    return 0;
                }
            }
        }
    }

    /**
     * 回收滑出屏幕的项
     */
    private void recycleOutside(RecyclerView.Recycler recycler) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            // Tests against 0 and the full width, not the padded bounds.
            if (getDecoratedRight(child) <= 0 || getDecoratedLeft(child) >= getWidth()) {
                removeAndRecycleView(child, recycler);
            }
        }
    }
}
