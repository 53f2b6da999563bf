/*
 * Holds one page of article comments: a list of CommentListBean plus totalCount kept as text.
 * Every comment field has a setter, so a caller can update an entry in place, for example its like
 * state, and show it again without building a new object.
 */
package com.renvovio.sport.bean;

import java.util.List;

public class ArticleCommentListInfo {

    private List<CommentListBean> commentList;
    /**
     * totalCount is a String, not a number, and must be parsed before any arithmetic.
     */
    private String totalCount;

    public List<CommentListBean> getCommentList() {
        return commentList;
    }

    public String getTotalCount() {
        return totalCount;
    }

    /**
     * Each entry is one comment with its author, content, timestamps and counters; every field can
     * be read and replaced.
     */
    public static class CommentListBean {

        private String avatar;
        /**
         * The commentId and userId fields are longs, and any comparison with string ids needs a
         * conversion.
         */
        private long commentId;
        private int commentSign;
        private String content;
        /**
         * createTime is a long here, whereas ArticleCommentReplyListInfo keeps its top-level
         * createTime as a String and its replies' createTime as a long.
         */
        private long createTime;
        private int hideShow;
        private int likeCount;
        /**
         * liked and likeCount are independent ints, and neither setter touches the other, so a
         * like toggle has to update both or they drift apart, for example liked 1 with likeCount
         * still 0.
         */
        private int liked;
        /**
         * replyCount is stored, not computed from any list, so adding replies elsewhere does not
         * change it unless the setter is called.
         */
        private int replyCount;
        private long userId;
        private String userName;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public long getCommentId() {
            return commentId;
        }

        public void setCommentId(long commentId) {
            this.commentId = commentId;
        }

        public int getCommentSign() {
            return commentSign;
        }

        public void setCommentSign(int commentSign) {
            this.commentSign = commentSign;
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

        public int getReplyCount() {
            return replyCount;
        }

        public void setReplyCount(int replyCount) {
            this.replyCount = replyCount;
        }

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
