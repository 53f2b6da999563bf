package com.scwang.smartrefresh.layout.constant;

/**
 * Stand-in for SmartRefreshLayout 1.x (not served): how a header or footer moves while pulled.
 * Translate moves it in with the content; Scale keeps it in place and grows it with the pull.
 */
public class SpinnerStyle {
    public static final SpinnerStyle Translate = new SpinnerStyle(false);
    public static final SpinnerStyle Scale = new SpinnerStyle(true);

    public final boolean scale;

    private SpinnerStyle(boolean scale) {
        this.scale = scale;
    }
}
