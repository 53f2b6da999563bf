/*
 * Carries the comments on a plan. Each comment has the author's name and avatar, a creation time,
 * the text and a status code.
 */
package com.renvovio.sport.bean;

import java.util.List;

/**
 * 计划评论列表：接口 /plan/comment/ 返回的数据。
 */
public class PlanCommentListInfo {
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {
        private String userName;
        private String avatar;
        private String createTime;
        /**
         * This field shares its name with the outer field content: the outer one is the list and
         * this one is the comment text.
         */
        private String content;
        private int status;

        public String getUserName() {
            return userName;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getContent() {
            return content;
        }

        public int getStatus() {
            return status;
        }
    }
}
