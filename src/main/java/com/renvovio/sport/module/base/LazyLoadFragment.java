/*
 * Defers loadData until the fragment is visible and its view exists, and by default runs it only
 * once. onActivityCreated and setUserVisibleHint each record their half of the condition and
 * retry, so whichever comes last triggers the load.
 */
package com.renvovio.sport.module.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * 基类fragment
 */
public abstract class LazyLoadFragment extends BaseFragment {
    protected boolean isViewCreated;//布局是否已创建
    protected boolean isVisibleToUser;//Fragment是否可见
    protected boolean isDataLoaded;//数据是否已加载过

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewCreated = true;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hint can arrive before the view exists; it is kept here, and the load waits for
        // onActivityCreated.
        this.isVisibleToUser = isVisibleToUser;
        lazyLoad();
    }

    @Override
    protected abstract void initViews(View view);

    @Override
    protected void initListener() {

    }

    /**
     * 加载要显示的数据
     */
    public abstract void loadData();

    /**
     * 条件合适才加载数据
     */
    public boolean lazyLoad() {
        return tryLazyLoad(false);
    }

    /**
     * 条件合适才加载数据，可以强制刷新
     */
    public boolean tryLazyLoad(boolean force) {
        // force skips only the once-only check. Example: a true hint arriving first returns false,
        // onActivityCreated then loads, and a later true hint returns false.
        if (isVisibleToUser && isViewCreated && (!isDataLoaded || force)) {
            loadData();
            isDataLoaded = true;
            return true;
        }
        return false;
    }
}
