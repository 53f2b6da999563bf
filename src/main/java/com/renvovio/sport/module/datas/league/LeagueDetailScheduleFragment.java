package com.renvovio.sport.module.datas.league;

import com.renvovio.sport.module.base.BaseFragment;

/** SCAFFOLD placeholder (compile only; replaced by the real screen). */
public class LeagueDetailScheduleFragment extends BaseFragment {
    protected void initViews(android.view.View view) {}
    protected void initData() {}
    protected void initListener() {}
    protected int getLayoutId() { return 0; }
    public static LeagueDetailScheduleFragment newInstance(String a) { return null; }
}
