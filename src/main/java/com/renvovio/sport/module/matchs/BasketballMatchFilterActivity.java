package com.renvovio.sport.module.matchs;

import com.renvovio.sport.module.base.BaseActivity;

/** SCAFFOLD placeholder (compile only; replaced by the real screen). */
public class BasketballMatchFilterActivity extends BaseActivity {
    public int getLayoutId() { return 0; }
    public void initView() {}
    protected void initData() {}
    public void initListener() {}

}
