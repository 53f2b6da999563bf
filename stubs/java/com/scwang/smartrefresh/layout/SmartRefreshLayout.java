/*
 * A single state field lets refresh and load-more start only from idle, so they never overlap, and
 * the finish methods return it to idle. Touch handling intercepts a vertical pull past the touch
 * slop when the content can scroll no further that way. It moves header, footer and content with
 * the finger, and on release starts a refresh or a load-more, or resets, depending on how far the
 * pull went.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh:SmartRefreshLayout, not served by the
 * registry). It hosts one content view (its child from the layout) with a refresh header above and a
 * load-more footer below. Pulling the content down past the header's trigger height (or
 * autoRefreshAnimationOnly) shows the header; a pull past it runs the OnRefreshListener. Pulling up at
 * the end of the content (or reaching the end, with auto load-more on) runs the OnLoadMoreListener.
 * finishRefresh/finishLoadMore put header and footer away again.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final int STATE_NONE = 0;
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_LOADING = 2;
    private static final float DRAG_RATE = 0.5f;

    private RefreshHeader refreshHeader;
    private RefreshFooter refreshFooter;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore;
    private boolean loadMoreSet;
    private boolean enableAutoLoadMore = true;
    private boolean enableHeaderTranslationContent = true;
    private float headerMaxDragRate = 2.5f;
    private float headerTriggerRate = 1f;
    private int state = STATE_NONE;
    private final int touchSlop;
    private float downY;
    private float offset;
    private boolean dragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View content = getContent();
        if (content != null) {
            content.setOnScrollChangeListener((v, x, y, oldX, oldY) -> {
                if (y > oldY && enableAutoLoadMore && !v.canScrollVertically(1)) {
                    startLoadMore();
                }
            });
        }
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        if (!loadMoreSet) {
            enableLoadMore = true;
        }
        return this;
    }

    @Override
    public RefreshLayout setRefreshHeader(RefreshHeader header) {
        if (refreshHeader != null) {
            removeView(refreshHeader.getView());
        }
        refreshHeader = header;
        View view = header.getView();
        view.setVisibility(View.INVISIBLE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        return this;
    }

    @Override
    public RefreshLayout setRefreshFooter(RefreshFooter footer) {
        if (refreshFooter != null) {
            removeView(refreshFooter.getView());
        }
        refreshFooter = footer;
        View view = footer.getView();
        view.setVisibility(View.INVISIBLE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        loadMoreSet = true;
        enableLoadMore = enabled;
        return this;
    }

    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
        return this;
    }

    /** Whether the content moves down with the header while pulled or refreshing. */
    public RefreshLayout setEnableHeaderTranslationContent(boolean enabled) {
        enableHeaderTranslationContent = enabled;
        return this;
    }

    /** How far the header may be pulled, as a multiple of its height. */
    public RefreshLayout setHeaderMaxDragRate(float rate) {
        headerMaxDragRate = rate;
        return this;
    }

    /** How far the header must be pulled to refresh, as a multiple of its height. */
    public RefreshLayout setHeaderTriggerRate(float rate) {
        headerTriggerRate = rate;
        return this;
    }

    /** Shows the refreshing header without running the refresh listener. */
    @Override
    public boolean autoRefreshAnimationOnly() {
        if (state != STATE_NONE) {
            return false;
        }
        state = STATE_REFRESHING;
        showHeader();
        return true;
    }

    public boolean isRefreshing() {
        return state == STATE_REFRESHING;
    }

    public boolean isLoading() {
        return state == STATE_LOADING;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (state == STATE_REFRESHING) {
            state = STATE_NONE;
            if (refreshHeader != null) {
                refreshHeader.onFinish(this, true);
                refreshHeader.getView().setVisibility(View.INVISIBLE);
            }
            // The content snaps back at once; the library animates the header closing.
            moveContent(0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (state == STATE_LOADING) {
            state = STATE_NONE;
            if (refreshFooter != null) {
                refreshFooter.onFinish(this, true);
                refreshFooter.getView().setVisibility(View.INVISIBLE);
            }
            moveContent(0);
        }
        return this;
    }

    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ((refreshHeader == null || child != refreshHeader.getView())
                    && (refreshFooter == null || child != refreshFooter.getView())) {
                return child;
            }
        }
        return null;
    }

    private int headerHeight() {
        return refreshHeader == null ? (int) (60 * getResources().getDisplayMetrics().density)
                : Math.max(refreshHeader.getView().getHeight(), (int) (60 * getResources().getDisplayMetrics().density));
    }

    private void showHeader() {
        int height = headerHeight();
        if (refreshHeader != null) {
            View view = refreshHeader.getView();
            view.setTranslationY(0);
            view.setVisibility(View.VISIBLE);
            view.bringToFront();
            refreshHeader.onStartAnimator(this, height, (int) (height * headerMaxDragRate));
        }
        moveContent(height);
    }

    private void startRefresh() {
        if (state != STATE_NONE) {
            return;
        }
        state = STATE_REFRESHING;
        showHeader();
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        if (state != STATE_NONE || !enableLoadMore) {
            return;
        }
        state = STATE_LOADING;
        if (refreshFooter != null) {
            View view = refreshFooter.getView();
            view.setTranslationY(0);
            view.setVisibility(View.VISIBLE);
            view.bringToFront();
            refreshFooter.onStartAnimator(this, view.getHeight(), view.getHeight());
            moveContent(-view.getHeight());
        }
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
    }

    private void moveContent(float y) {
        View content = getContent();
        if (content != null) {
            content.setTranslationY(y > 0 && !enableHeaderTranslationContent ? 0 : y);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        View content = getContent();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                if (state == STATE_NONE && content != null) {
                    if (dy > touchSlop && !content.canScrollVertically(-1)) {
                        dragging = true;
                    } else if (dy < -touchSlop && enableLoadMore && !content.canScrollVertically(1)) {
                        dragging = true;
                    }
                }
                break;
            default:
                break;
        }
        return dragging || super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragging) {
            return super.onTouchEvent(event);
        }
        int height = headerHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // The pull follows the finger at a fixed half rate and stops hard at
                // headerMaxDragRate; the library instead damps the pull more the further it goes.
                offset = (event.getY() - downY) * DRAG_RATE;
                offset = Math.max(-height, Math.min(offset, height * headerMaxDragRate));
                if (offset > 0 && refreshHeader != null) {
                    refreshHeader.getView().setVisibility(View.VISIBLE);
                    refreshHeader.getView().setTranslationY(offset - height);
                } else if (offset < 0 && refreshFooter != null) {
                    refreshFooter.getView().setVisibility(View.VISIBLE);
                    refreshFooter.getView().setTranslationY(offset + refreshFooter.getView().getHeight());
                }
                moveContent(offset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (offset >= height * headerTriggerRate) {
                    startRefresh();
                } else if (offset <= -height * 0.5f) {
                    startLoadMore();
                } else {
                    if (refreshHeader != null) {
                        refreshHeader.getView().setVisibility(View.INVISIBLE);
                    }
                    if (refreshFooter != null) {
                        refreshFooter.getView().setVisibility(View.INVISIBLE);
                    }
                    moveContent(0);
                }
                offset = 0;
                return true;
            default:
                return true;
        }
    }
}
