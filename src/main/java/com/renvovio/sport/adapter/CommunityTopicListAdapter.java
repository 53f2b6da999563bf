/*
 * Shows the topic list in one of two modes. In normal mode each row shows the topic's follower
 * count. In edit mode the count is hidden and a follow button is shown, with its text and
 * background taken from isFollowed.
 */
package com.renvovio.sport.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvovio.sport.R;
import com.renvovio.sport.bean.CommunityTopicListInfo;
import com.renvovio.sport.utils.ImageLoader;

public class CommunityTopicListAdapter extends BaseQuickAdapter<CommunityTopicListInfo.TopicsBean, BaseViewHolder> {
    /**
     * Read only inside convert, so rows already on screen keep their old mode until they are bound
     * again.
     */
    private boolean editMode = false;

    public CommunityTopicListAdapter() {
        super(R.layout.item_community_topic_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommunityTopicListInfo.TopicsBean item) {
        ImageLoader.loadImage(getContext(), item.getIcon(), ImageLoader.defaultOptions(), (ImageView) helper.getView(R.id.image_icon));
        helper.setText(R.id.text_topic_name, item.getName());
        if (editMode) {
            helper.setGone(R.id.text_follow_count, true);
            helper.setGone(R.id.text_button_follow, false);
            // isFollowed of 1 shows the "followed" text with the _follow_able background. Every
            // other value shows "follow" with the _followed background.
            if (item.getIsFollowed() == 1) {
                helper.setBackgroundResource(R.id.text_button_follow, R.drawable.bg_community_topic_list_follow_able);
                helper.setText(R.id.text_button_follow, R.string.btn_followed_str);
            } else {
                helper.setBackgroundResource(R.id.text_button_follow, R.drawable.bg_community_topic_list_followed);
                helper.setText(R.id.text_button_follow, R.string.btn_follow_str);
            }
        } else {
            helper.setGone(R.id.text_follow_count, false);
            helper.setGone(R.id.text_button_follow, true);
            // The count is followed by "关注" (followers); for example, 12 becomes "12关注".
            helper.setText(R.id.text_follow_count, item.getFollowCount() + "关注");
        }
    }

    /**
     * Only stores the flag; nothing is rebound here.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }
}
