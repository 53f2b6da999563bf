/*
 * Describes one comment together with its replies. The top level holds that comment's author,
 * content, likes and status, plus ids, titles and statuses for the article and post it belongs to;
 * replyList holds the replies. Top-level fields are read-only, while ReplyListBean has setters for
 * almost every field, so replies can be edited or built in code. Each reply also carries
 * expandState and beforeCommentLineCount next to its data.
 */
package com.renvovio.sport.bean;

import java.util.List;

public class ArticleCommentReplyListInfo {

    private String avatar;
    private int commentStatus;
    private String content;
    /**
     * createTime is a String at this level, but ReplyListBean.createTime is a long, so the two
     * need different formatting.
     */
    private String createTime;
    private int likeCount;
    /**
     * liked and likeCount are separate ints with no setters at this level, so they only change
     * when new data is parsed.
     */
    private int liked;
    private long postId;
    private int postStatus;
    private String postTitle;
    /**
     * Stays null when the data has no replies, so iterate only after a null check.
     */
    private List<ReplyListBean> replyList;
    private long textId;
    private String textTitle;
    /**
     * totalCount is text, like in ArticleCommentListInfo, and needs parsing before it is used as a
     * number.
     */
    private String totalCount;
    private long userId;
    private String userName;

    public String getAvatar() {
        return avatar;
    }

    public int getCommentStatus() {
        return commentStatus;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getLiked() {
        return liked;
    }

    public long getPostId() {
        return postId;
    }

    public int getPostStatus() {
        return postStatus;
    }

    public String getPostTitle() {
        return postTitle;
    }

    public List<ReplyListBean> getReplyList() {
        return replyList;
    }

    public long getTextId() {
        return textId;
    }

    public String getTextTitle() {
        return textTitle;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * A single reply, which can point at another comment through otherCommentId,
     * otherCommentUserName and otherCommentContent.
     */
    public static class ReplyListBean {

        private String avatar;
        /**
         * Defaults to 0 until setBeforeCommentLineCount is called; nothing in this type computes
         * it.
         */
        private int beforeCommentLineCount;
        private long commentId;
        private String content;
        private long createTime;
        /**
         * Defaults to false; because it lives on the reply object, a value set here stays with
         * that reply each time its row is bound again.
         */
        private boolean expandState;
        private int hideShow;
        private int likeCount;
        private int liked;
        /**
         * These three other-comment fields stay null or 0 unless they are parsed or set, so code
         * must handle a reply that quotes no other comment.
         */
        private String otherCommentContent;
        private long otherCommentId;
        private String otherCommentUserName;
        private long userId;
        private String userName;

        /**
         * Besides avatar, the setters further down cover userId, commentId and userName, so a
         * reply can be built entirely in code rather than only parsed.
         */
        public String getAvatar() {
            return avatar;
        }

        public int getBeforeCommentLineCount() {
            return beforeCommentLineCount;
        }

        public void setBeforeCommentLineCount(int beforeCommentLineCount) {
            this.beforeCommentLineCount = beforeCommentLineCount;
        }

        public long getCommentId() {
            return commentId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public boolean isExpandState() {
            return expandState;
        }

        public void setExpandState(boolean expandState) {
            this.expandState = expandState;
        }

        public int getHideShow() {
            return hideShow;
        }

        public void setHideShow(int hideShow) {
            this.hideShow = hideShow;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public int getLiked() {
            return liked;
        }

        public void setLiked(int liked) {
            this.liked = liked;
        }

        public String getOtherCommentContent() {
            return otherCommentContent;
        }

        public void setOtherCommentContent(String otherCommentContent) {
            this.otherCommentContent = otherCommentContent;
        }

        public long getOtherCommentId() {
            return otherCommentId;
        }

        public void setOtherCommentId(long otherCommentId) {
            this.otherCommentId = otherCommentId;
        }

        public String getOtherCommentUserName() {
            return otherCommentUserName;
        }

        public void setOtherCommentUserName(String otherCommentUserName) {
            this.otherCommentUserName = otherCommentUserName;
        }

        public long getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public void setCommentId(long commentId) {
            this.commentId = commentId;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
