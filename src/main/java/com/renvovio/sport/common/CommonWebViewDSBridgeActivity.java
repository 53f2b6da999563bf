package com.renvovio.sport.common;

import com.renvovio.sport.module.base.BaseActivity;

/** SCAFFOLD placeholder (compile only; replaced by the real screen). */
public class CommonWebViewDSBridgeActivity extends BaseActivity {
    public int getLayoutId() { return 0; }
    public void initView() {}
    protected void initData() {}
    public void initListener() {}
    public static void start(android.content.Context c, String url, String title) {}
    public void selectVideo(wendu.dsbridge.CompletionHandler<String> h) {}
    public void selectPhoto(wendu.dsbridge.CompletionHandler<String> h) {}
}
