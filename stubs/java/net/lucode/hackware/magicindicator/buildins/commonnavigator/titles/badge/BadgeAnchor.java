package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

/** Stand-in for MagicIndicator (not served): the edge of a title that a badge is placed against. */
public enum BadgeAnchor {
    CONTENT_RIGHT,
    CONTENT_TOP
}
