package com.sunfusheng.marqueeview;

/** Stand-in for MarqueeView (com.sunfusheng:marqueeview, not served by the registry): an item's text. */
public interface IMarqueeItem {
    CharSequence marqueeMessage();
}
