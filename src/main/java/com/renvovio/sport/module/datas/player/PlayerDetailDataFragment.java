package com.renvovio.sport.module.datas.player;

import com.renvovio.sport.module.base.BaseFragment;

/** SCAFFOLD placeholder (compile only; replaced by the real screen). */
public class PlayerDetailDataFragment extends BaseFragment {
    protected void initViews(android.view.View view) {}
    protected void initData() {}
    protected void initListener() {}
    protected int getLayoutId() { return 0; }
    public static PlayerDetailDataFragment newInstance(String a, String b) { return null; }
}
