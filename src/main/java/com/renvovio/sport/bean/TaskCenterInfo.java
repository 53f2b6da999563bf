/*
 * Holds the task center data in three parts: a sign-in block, a list of daily tasks and a level
 * block. The sign-in block has a map from String keys to Integer values, a day count and a sign
 * flag. days and signFlag have setters, so they can be updated in place after a sign-in without
 * reloading the whole object. The level block gives the current experience, the previous and next
 * experience values, and a level name.
 */
package com.renvovio.sport.bean;

import java.util.List;
import java.util.Map;

/**
 * 任务中心数据：接口 /tasks/info/{userId} 返回的数据。
 */
public class TaskCenterInfo {
    private MySignInDTOBean mySignInDTO;
    private List<MyDailyTaskDTOBean> myDailyTaskDTO;
    private MyLevelInfoDTOBean myLevelInfoDTO;

    public MySignInDTOBean getMySignInDTO() {
        return mySignInDTO;
    }

    public List<MyDailyTaskDTOBean> getMyDailyTaskDTO() {
        return myDailyTaskDTO;
    }

    public MyLevelInfoDTOBean getMyLevelInfoDTO() {
        return myLevelInfoDTO;
    }

    public static class MyDailyTaskDTOBean {
        private int taskId;
        private int taskType;
        private String taskName;
        private int exp;
        /**
         * finished is an int, not a boolean, and its values are not defined here.
         */
        private int finished;

        public int getTaskId() {
            return taskId;
        }

        public int getTaskType() {
            return taskType;
        }

        public String getTaskName() {
            return taskName;
        }

        public int getExp() {
            return exp;
        }

        public int getFinished() {
            return finished;
        }
    }

    public static class MySignInDTOBean {
        /**
         * The map values are Integer, so get on a missing key returns null, and unboxing that null
         * into an int throws.
         */
        private Map<String,Integer> signInfoMap;
        private int days;
        private int signFlag;

        public Map<String,Integer> getSignInfoMap() {
            return signInfoMap;
        }

        public int getDays() {
            return days;
        }

        public void setDays(int days) {
            this.days = days;
        }

        public int getSignFlag() {
            return signFlag;
        }

        public void setSignFlag(int signFlag) {
            this.signFlag = signFlag;
        }
    }

    public static class MyLevelInfoDTOBean {
        /**
         * exp, previousExp and nextExp are separate ints; any progress shown between levels has to
         * be worked out from them by the caller.
         */
        private int nextExp;
        private int exp;
        private String level;
        private int previousExp;

        public int getNextExp() {
            return nextExp;
        }

        public int getExp() {
            return exp;
        }

        public String getLevel() {
            return level;
        }

        public int getPreviousExp() {
            return previousExp;
        }
    }
}
