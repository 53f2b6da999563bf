package com.renvovio.sport.module.datas.team;

import com.renvovio.sport.module.base.BaseFragment;

/** SCAFFOLD placeholder (compile only; replaced by the real screen). */
public class TeamDataDetailBasicInfoFragment extends BaseFragment {
    protected void initViews(android.view.View view) {}
    protected void initData() {}
    protected void initListener() {}
    protected int getLayoutId() { return 0; }
    public static TeamDataDetailBasicInfoFragment newInstance(String a) { return null; }
}
