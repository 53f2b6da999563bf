package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

/** Stand-in for MagicIndicator (not served): a badge's place, an anchor edge plus an offset in px. */
public class BadgeRule {
    private final BadgeAnchor anchor;
    private final int offset;

    public BadgeRule(BadgeAnchor anchor, int offset) {
        this.anchor = anchor;
        this.offset = offset;
    }

    public BadgeAnchor getAnchor() {
        return anchor;
    }

    public int getOffset() {
        return offset;
    }
}
