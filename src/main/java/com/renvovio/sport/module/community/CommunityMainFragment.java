package com.renvovio.sport.module.community;

import com.renvovio.sport.module.base.BaseFragment;

/** SCAFFOLD placeholder (compile only; replaced by the real screen). */
public class CommunityMainFragment extends BaseFragment {
    protected void initViews(android.view.View view) {}
    protected void initData() {}
    protected void initListener() {}
    protected int getLayoutId() { return 0; }

}
