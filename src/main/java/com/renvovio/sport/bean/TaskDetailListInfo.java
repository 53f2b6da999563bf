/*
 * Holds today's task records as a list of entries, each with a title, an experience value and a
 * creation time, all kept as text.
 */
package com.renvovio.sport.bean;

import java.util.List;

/**
 * 今日任务类型列表：接口 /tasks/detail/{userId} 返回的数据。
 */
public class TaskDetailListInfo {
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {
        private String title;
        /**
         * exp is a String here, unlike the int exp in TaskCenterInfo.
         */
        private String exp;
        private String createTime;

        public String getTitle() {
            return title;
        }

        public String getExp() {
            return exp;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
