/*
 * Binds chat messages to rows. Content equal to the login_success string, or containing one of two
 * fixed status literals, is shown without the avatar. Every other message shows the avatar and the
 * sender's name followed by ": " before the content. The sender counts as the current user when
 * SpUtils.getUserId() equals the item's user id converted to a string, and that choice picks
 * color_chat_self or color_chat_user.
 */
package com.renvovio.sport.adapter;

import android.widget.ImageView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvovio.sport.R;
import com.renvovio.sport.bean.ChatSocketInitMessageInfo;
import com.renvovio.sport.utils.HighlightTextUtils;
import com.renvovio.sport.utils.ImageLoader;
import com.renvovio.sport.utils.SpUtils;

public class MatchDetailChatListAdapter extends BaseQuickAdapter<ChatSocketInitMessageInfo.MessageListBean, BaseViewHolder> {

    public MatchDetailChatListAdapter() {
        super(R.layout.item_match_detail_chat_list, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatSocketInitMessageInfo.MessageListBean item) {

        // Branch order matters: the exact login_success match is tested before the two substring
        // checks, and each test first rejects null or empty content.
        if(!StringUtils.isEmpty(item.getContent())&& StringUtils.getString(R.string.login_success).equals(item.getContent())){
            helper.setGone(R.id.iv_head_img,true);
            helper.setText(R.id.tv_content, HighlightTextUtils.getHighlightText(getContext(),
                    item.getUserName()+"  "+item.getContent(), item.getUserName(),
                    R.color.color_chat_self, (SpUtils.getUserId().equals("" + item.getUserId())) ?
                                R.color.color_chat_self : R.color.color_chat_user));
        }else if(!StringUtils.isEmpty(item.getContent())&&item.getContent().contains("聊天室连接中")){
            // Any content containing this literal is replaced by a fixed text, so whatever follows
            // the literal is not shown.
            helper.setGone(R.id.iv_head_img,true);
            helper.setTextColor(R.id.tv_content, ColorUtils.getColor(R.color.color_f9f6f3));
            helper.setText(R.id.tv_content,"聊天室连接中...");
        }else if(!StringUtils.isEmpty(item.getContent())&&item.getContent().contains("聊天室连接成功")){
            helper.setGone(R.id.iv_head_img,true);
            helper.setText(R.id.tv_content,item.getContent());
            helper.setTextColor(R.id.tv_content, ColorUtils.getColor(R.color.color_f9f6f3));
        } else {
            // Visibility is restored explicitly because a recycled row may come from one of the
            // branches above that hid the avatar.
            helper.setGone(R.id.iv_head_img,false);
            helper.setText(R.id.tv_content,HighlightTextUtils.getHighlightText(getContext(),
                    item.getUserName() + ": " + item.getContent(), item.getUserName() + ": ",
                    R.color.color_white_transparency70,
                    (SpUtils.getUserId().equals("" + item.getUserId())) ?
                            R.color.color_chat_self : R.color.color_chat_user));
        }
        // The avatar is requested for every row, including rows whose image view was just set to
        // gone.
        ImageLoader.loadImage(getContext(), item.getUserAvatar(), (ImageView) helper.getView(R.id.iv_head_img));

    }


}
