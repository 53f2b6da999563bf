/*
 * Binds MallOrderListActivity's header, indicator and view pager from the given view tree, failing
 * with the field name in the error if an id is missing or has another type. No listeners are
 * attached here. unbind nulls the three fields and rejects a second call through the cleared
 * target.
 */
package com.renvovio.sport.module.mall;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvovio.sport.R;
import com.renvovio.sport.widget.HeaderView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MallOrderListActivity_ViewBinding implements Unbinder {
    private MallOrderListActivity target;

    public MallOrderListActivity_ViewBinding(MallOrderListActivity target, View source) {
        this.target = target;

        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        MallOrderListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.header = null;
        target.indicator = null;
        target.viewPager = null;
    }
}
