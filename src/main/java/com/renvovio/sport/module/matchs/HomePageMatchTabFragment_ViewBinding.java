/*
 * Connects a HomePageMatchTabFragment to its inflated layout. Seven view fields are looked up by
 * id, and the three clickable views (settingIv, filterIv and dataLayout) get debouncing click
 * listeners that all call the fragment's onViewClicked. The clickable views are kept in fields so
 * that unbind can remove their listeners after clearing the fragment's references, and unbind may
 * run only once per binding.
 */
package com.renvovio.sport.module.matchs;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;
import com.renvovio.sport.R;

public class HomePageMatchTabFragment_ViewBinding implements Unbinder {
    private HomePageMatchTabFragment target;

    private View settingIvView;
    private View filterIvView;
    private View dataLayoutView;

    /**
     * Each lookup runs in order and throws if an id is absent or has the wrong type, so a failure
     * leaves the fragment only partly bound.
     */
    public HomePageMatchTabFragment_ViewBinding(final HomePageMatchTabFragment target, View source) {
        this.target = target;

        target.matchLayout = Utils.findRequiredViewAsType(source, R.id.matchLayout, "field 'matchLayout'", LinearLayout.class);
        View view;
        // One lookup serves both the field and the click binding, so a missing id fails with a
        // message that names both.
        view = Utils.findRequiredView(source, R.id.settingIv, "field 'settingIv' and method 'onViewClicked'");
        target.settingIv = Utils.castView(view, R.id.settingIv, "field 'settingIv'", ImageView.class);
        settingIvView = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks before they reach
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.filterIv, "field 'filterIv' and method 'onViewClicked'");
        target.filterIv = Utils.castView(view, R.id.filterIv, "field 'filterIv'", ImageView.class);
        filterIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.headerIndicator = Utils.findRequiredViewAsType(source, R.id.headerIndicator, "field 'headerIndicator'", MagicIndicator.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.dataLayout, "field 'dataLayout' and method 'onViewClicked'");
        target.dataLayout = Utils.castView(view, R.id.dataLayout, "field 'dataLayout'", LinearLayout.class);
        dataLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        HomePageMatchTabFragment target = this.target;
        // Clearing target first makes a second unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.matchLayout = null;
        target.settingIv = null;
        target.filterIv = null;
        target.headerIndicator = null;
        target.indicator = null;
        target.viewPager = null;
        target.dataLayout = null;

        // Removing the listeners lets go of the anonymous classes that hold the fragment, and
        // nulling the stored views releases the layout.
        settingIvView.setOnClickListener(null);
        settingIvView = null;
        filterIvView.setOnClickListener(null);
        filterIvView = null;
        dataLayoutView.setOnClickListener(null);
        dataLayoutView = null;
    }
}
