/*
 * Groups the topic entry type; the outer class holds no fields of its own, so topic data lives
 * only in TopicsBean instances.
 */
package com.renvovio.sport.bean;

public class CommunityTopicListInfo {

    /**
     * One topic with display data and follow state; icon, isFollowed, name and topicId have
     * setters, while backgroundPic, description and followCount can only be read.
     */
    public static class TopicsBean {

        private String backgroundPic;
        private String description;
        /**
         * followCount is a String, unlike the int isFollowed flag beside it.
         */
        private String followCount;
        private String icon;
        private int isFollowed;
        private String name;
        private long topicId;

        public String getBackgroundPic() {
            return backgroundPic;
        }

        public String getDescription() {
            return description;
        }

        public String getFollowCount() {
            return followCount;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public int getIsFollowed() {
            return isFollowed;
        }

        public void setIsFollowed(int isFollowed) {
            this.isFollowed = isFollowed;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public long getTopicId() {
            return topicId;
        }

        public void setTopicId(long topicId) {
            this.topicId = topicId;
        }
    }
}
