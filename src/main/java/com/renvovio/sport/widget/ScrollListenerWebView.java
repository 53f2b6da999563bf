/*
 * DWebView that forwards the vertical offset of every scroll change to one optional listener, and
 * registers page script objects through DWebView's addJavascriptObject.
 */
package com.renvovio.sport.widget;

import android.content.Context;
import android.util.AttributeSet;

import wendu.dsbridge.DWebView;

/**
 * 能报告滚动位置的网页视图：页面每次滚动都把当前的纵向滚动距离交给监听（0 即在顶部），
 * 页面脚本对象通过 addJsInterface 注册。
 */
public class ScrollListenerWebView extends DWebView {

    private OnScrollListener onScrollListener;

    public ScrollListenerWebView(Context context) {
        super(context);
    }

    public ScrollListenerWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.onScrollListener = listener;
    }

    /**
     * 页面脚本以 name.method 调用 object 的方法
     */
    public void addJsInterface(Object object, String name) {
        addJavascriptObject(object, name);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // super runs first, so the WebView's own scroll handling is finished before the listener
        // is told. t is the new vertical offset in pixels.
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.onScroll(t);
        }
    }

    public interface OnScrollListener {
        /**
         * @param top 纵向滚动距离，0 表示在页面顶部
         */
        void onScroll(int top);
    }
}
