/*
 * Shows community posts in one of two row layouts, chosen by mode. getDefItemViewType returns mode
 * for every position, so every row in one list uses the same layout. onCreateDefViewHolder turns
 * view type 1 into the hot-post layout and any other value into the topic-post layout. convert
 * first works out a cover image, then fills either layout's views from the same bean fields.
 */
package com.renvovio.sport.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvovio.sport.R;
import com.renvovio.sport.bean.CommunitySquarePostListInfo;
import com.renvovio.sport.utils.ImageLoader;

/**
 * 社区帖子列表。mode 0（默认）为话题帖子条目，mode 1 为热门页的条目，两种条目各用自己的布局。
 * type 只在话题帖子列表里给出，1 为最新、2 为最热，条目内容相同。
 */
public class CommunityTopicPostListAdapter extends BaseQuickAdapter<CommunitySquarePostListInfo.PostsBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * Default 0. It is used directly as the item view type: 1 selects the hot-post layout and any
     * other value selects the topic-post layout.
     */
    private int mode = 0;
    private int type = 1;

    public CommunityTopicPostListAdapter() {
        super(R.layout.item_community_topic_post_list);
    }

    /**
     * Only changes what later view-type lookups return. Rows already on screen keep the layout
     * they were created with until they are recreated, so set this before data is shown.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * All positions get the same type, so a single list never mixes the two layouts.
     */
    @Override
    protected int getDefItemViewType(int position) {
        return mode;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than 1, including the default 0, falls back to the topic-post
        // layout.
        return createBaseViewHolder(parent, viewType == 1 ? R.layout.item_community_hot_post_list : R.layout.item_community_topic_post_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, CommunitySquarePostListInfo.PostsBean item) {
        // 有视频时封面是视频首帧，否则是第一张图片
        String cover = item.getVideoFirstFrame();
        // An empty video-frame string is treated like null. For example, a frame of "" with
        // pictures [a, b] gives cover a, and no pictures gives null, which hides the image view
        // below.
        if (cover == null || cover.isEmpty()) {
            cover = item.getPictures() != null && !item.getPictures().isEmpty() ? item.getPictures().get(0) : null;
        }
        // Branches on the holder's own view type rather than on mode, so the ids looked up always
        // exist in the layout this holder was inflated with, even if mode changed after it was
        // created.
        if (holder.getItemViewType() == 1) {
            ImageLoader.loadAvatar(getContext(), item.getAuthorAvatar(), (ImageView) holder.getView(R.id.iv_avatar));
            holder.setText(R.id.tv_user_name, item.getAuthorName());
            holder.setText(R.id.tv_article_cover, item.getTitle());
            // Visibility is set on every bind. A recycled row whose new post has no cover is
            // hidden, and the loader is not called for it.
            holder.setGone(R.id.iv_article_1, cover == null);
            if (cover != null) {
                ImageLoader.loadImage(getContext(), cover, (ImageView) holder.getView(R.id.iv_article_1));
            }
            holder.setText(R.id.tv_like_count, String.valueOf(item.getLikeCount()));
            // Only an isLiked value of exactly 1 uses the selected color; every other value shows
            // the gray text color.
            holder.setTextColorRes(R.id.tv_like_count, item.getIsLiked() == 1 ? R.color.adapters_selected : R.color.adapters_text_gray);
            // A followStatus of 0 means not followed; any other value shows the followed text.
            holder.setText(R.id.tv_focus, item.getFollowStatus() == 0 ? "关注" : "已关注");
        } else {
            ImageLoader.loadAvatar(getContext(), item.getAuthorAvatar(), (ImageView) holder.getView(R.id.v_avatar));
            holder.setText(R.id.tv_nickname, item.getAuthorName());
            holder.setText(R.id.tv_content, item.getTitle());
            holder.setGone(R.id.iv_img, cover == null);
            if (cover != null) {
                ImageLoader.loadImage(getContext(), cover, (ImageView) holder.getView(R.id.iv_img));
            }
            holder.setText(R.id.tv_opinion, String.valueOf(item.getLikeCount()));
            holder.setTextColorRes(R.id.tv_opinion, item.getIsLiked() == 1 ? R.color.adapters_selected : R.color.adapters_text_gray);
            // The topic layout shows the same follow state as an icon instead of text, with the
            // same rule that 0 means not followed.
            holder.setImageResource(R.id.iv_follow, item.getFollowStatus() == 0 ? R.drawable.adapters_follow : R.drawable.adapters_followed);
        }
    }
}
