/*
 * Defers data loading until the fragment is both attached to a created activity and visible to the
 * user. onActivityCreated and setUserVisibleHint each record their flag and then call lazyLoad, so
 * whichever arrives second triggers fetchData. The loaded flag then blocks repeat fetches unless
 * tryLoad is called with force set to true.
 */
package com.renvovio.sport.module.base;

import android.os.Bundle;
import android.view.View;

public abstract class BasePageFragment extends BaseFragment {

    protected boolean activityCreated;
    protected boolean visibleToUser;
    protected boolean loaded;

    @Override
    protected void loadData() {
    }

    /**
     * All three flags are checked together. For example, a visibility hint that arrives before
     * onActivityCreated returns false, and loaded is only set after fetchData returns.
     */
    public boolean tryLoad(boolean force) {
        //如果加载过，并且不是强制刷新，则跳过
        if (!visibleToUser || !activityCreated || (loaded && !force)) {
            return false;
        }
        fetchData();
        loaded = true;
        return true;
    }

    @Override
    protected abstract void initViews(View rootView);

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activityCreated = true;
        lazyLoad();
    }

    public boolean lazyLoad() {
        return tryLoad(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser = isVisibleToUser;
        lazyLoad();
    }

    public abstract void fetchData();
}
