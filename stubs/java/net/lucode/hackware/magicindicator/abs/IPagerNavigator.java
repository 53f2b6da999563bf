package net.lucode.hackware.magicindicator.abs;

/**
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served by the registry): what a
 * MagicIndicator hands the pager's page events to.
 */
public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    void notifyDataSetChanged();
}
