/*
 * Shows the share-reward layout with its header titled and nothing more: no input, requests or
 * listeners.
 */
package com.renvovio.sport.module.my;

import butterknife.BindView;

import com.renvovio.sport.module.base.BaseActivity;
import com.renvovio.sport.widget.HeaderView;
import com.renvovio.sport.R;

public class ShareRewardActivity extends BaseActivity {

    @BindView(R.id.header)
    HeaderView header;

    @Override
    public int getLayoutId() {
        return R.layout.share_reward_activity;
    }

    @Override
    public void initView() {
        // The title is the only thing set up at runtime; the rest of the screen comes from the
        // layout.
        header.setTitle(R.string.share_reward);
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void initData() {

    }



}
