/*
 * Binds posts or articles on a user's page: author row, title, one preview image with an optional
 * play marker, like count, and a comment view. postType chooses where the image comes from and
 * whether the comment view shows. showType only hides the author row. Both are read on every bind,
 * so they should be set before rows are shown.
 */
package com.renvovio.sport.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvovio.sport.R;
import com.renvovio.sport.bean.CommunitySquarePostListInfo;
import com.renvovio.sport.utils.ImageLoader;

/**
 * 用户主页的帖子/文章列表。postType 0 为广场帖子（头像、昵称、标题、首图或视频首帧），1 为文章（头图和标题）。
 * showType 1 为个人空间里的展示，不显示作者一栏。
 */
public class CommunityUserPostListAdapter extends BaseQuickAdapter<CommunitySquarePostListInfo.PostsBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * 1 means articles: the head image, no play marker, and a hidden comment view. Any other
     * value, including the default 0, follows the post path.
     */
    private int postType = 0;
    /**
     * 1 hides the avatar and nickname; any other value shows them.
     */
    private int showType = 0;

    public CommunityUserPostListAdapter() {
        super(R.layout.item_community_user_post_list);
    }

    public void setPostType(int postType) {
        this.postType = postType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    @Override
    protected void convert(BaseViewHolder holder, CommunitySquarePostListInfo.PostsBean item) {
        // Only visibility changes here; the avatar load and the name text below still run when the
        // author row is hidden.
        holder.setGone(R.id.ivAvatar, showType == 1);
        holder.setGone(R.id.tvNickname, showType == 1);
        ImageLoader.loadAvatar(getContext(), item.getAuthorAvatar(), (ImageView) holder.getView(R.id.ivAvatar));
        holder.setText(R.id.tvNickname, item.getAuthorName());
        holder.setText(R.id.tvTitle, item.getTitle());
        String image;
        boolean video = false;
        // The source order is: postType 1 takes headImg; otherwise a non-empty video frame, marked
        // as video; otherwise the first picture; otherwise null.
        if (postType == 1) {
            image = item.getHeadImg();
        } else if (item.getVideoFirstFrame() != null && !item.getVideoFirstFrame().isEmpty()) {
            image = item.getVideoFirstFrame();
            video = true;
        } else {
            image = item.getPictures() != null && !item.getPictures().isEmpty() ? item.getPictures().get(0) : null;
        }
        holder.setGone(R.id.ivPostImage1, image == null);
        // The play marker appears only when the preview is the video frame. For example, postType
        // 0 with frame "" and pictures [p] shows p with the marker hidden.
        holder.setGone(R.id.ivPlayVideo, !video);
        if (image != null) {
            ImageLoader.loadImage(getContext(), image, (ImageView) holder.getView(R.id.ivPostImage1));
        }
        holder.setText(R.id.tvLike, String.valueOf(item.getLikeCount()));
        holder.setTextColorRes(R.id.tvLike, item.getIsLiked() == 1 ? R.color.adapters_selected : R.color.adapters_text_gray);
        // Articles hide the comment view; every other postType shows it.
        holder.setGone(R.id.tvComment, postType == 1);
    }
}
