/*
 * Binds user search results and supports load-more paging. Each row shows the avatar, name, fan
 * count and following count. The follow button is hidden on the logged-in user's own entry, and
 * the official tag is hidden unless isOfficial is 1. The button's text, colour and background come
 * from followStatus.
 */
package com.renvovio.sport.adapter;

import android.widget.ImageView;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvovio.sport.R;
import com.renvovio.sport.bean.CommunitySearchUserInfo;
import com.renvovio.sport.utils.ImageLoader;
import com.renvovio.sport.utils.SpUtils;

public class CommunitySearchUserListAdapter extends BaseQuickAdapter<CommunitySearchUserInfo.ContentBean, BaseViewHolder> implements LoadMoreModule {
    public CommunitySearchUserListAdapter() {
        super(R.layout.item_community_search_user_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommunitySearchUserInfo.ContentBean item) {
        ImageLoader.loadAvatar(getContext(), item.getAvatar(), (ImageView) helper.getView(R.id.image_avatar));
        helper.setText(R.id.textName, item.getUserName());
        // The fixed labels mean "fans" here and "following" on the next line, each followed by a
        // space and the count.
        helper.setText(R.id.text_fans, "粉丝 " + item.getFansCount());
        helper.setText(R.id.text_follow_count, "关注 " + item.getFollowingCount());
        // The user id is compared as a string with the id stored by SpUtils.
        helper.setGone(R.id.text_button_follow, SpUtils.getUserId().equals(item.getUserId() + ""));
        helper.setGone(R.id.image_tag_croryle, item.getIsOfficial() != 1);
        // Status 0 means follow, 1 followed and 2 mutual. Any other value keeps the button as the
        // recycled view last drew it.
        switch (item.getFollowStatus()){
            case 0:
                helper.setText(R.id.text_button_follow, R.string.btn_follow_str);
                helper.setTextColor(R.id.text_button_follow, ColorUtils.getColor(R.color.colorWhite));
                helper.setBackgroundResource(R.id.text_button_follow, R.drawable.bg_community_topic_follow_able);
                break;
            case 1:
                helper.setText(R.id.text_button_follow, R.string.btn_followed_str);
                helper.setTextColor(R.id.text_button_follow, ColorUtils.getColor(R.color.colorDarkGrey));
                helper.setBackgroundResource(R.id.text_button_follow, R.drawable.bg_community_topic_follow_each_able);
                break;
            case 2:
                helper.setText(R.id.text_button_follow, R.string.btn_each_follow_str);
                helper.setTextColor(R.id.text_button_follow, ColorUtils.getColor(R.color.colorDarkGrey));
                helper.setBackgroundResource(R.id.text_button_follow, R.drawable.bg_community_topic_follow_each_able);
                break;
            default:
                break;
        }
    }
}
