/*
 * Holds a player's basic profile (country, birthday, height, weight, contract end, preferred foot
 * and value) with two nested lists: the teams the player is linked to and the transfer history.
 * The class has no setters or constructor, so its fields get values only from whatever
 * deserializes the response.
 */
package com.renvovio.sport.bean;

import java.util.List;

/**
 * 接口 /player/ 返回的数据。
 */
public class PlayerDetailBasicInfo {
    private String country;
    private String birthday;
    /**
     * Height and weight are whole numbers with no unit given in the code; if a field is never
     * assigned it reads 0, the int default.
     */
    private int tallness;
    private int weight;
    private String endDateContract;
    private String feet;
    /**
     * value is an int as well, so a real 0 cannot be told apart from a value that was never set.
     */
    private int value;
    private List<TeamsBean> teams;
    private List<TransfersBean> transfers;

    public String getCountry() {
        return country;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getTallness() {
        return tallness;
    }

    public int getWeight() {
        return weight;
    }

    public String getEndDateContract() {
        return endDateContract;
    }

    public String getFeet() {
        return feet;
    }

    public int getValue() {
        return value;
    }

    public List<TeamsBean> getTeams() {
        return teams;
    }

    public List<TransfersBean> getTransfers() {
        return transfers;
    }

    /**
     * One team linked to the player, given by id, name and logo.
     */
    public static class TeamsBean {
        private long teamId;
        private String teamName;
        private String teamLogo;

        public long getTeamId() {
            return teamId;
        }

        public String getTeamName() {
            return teamName;
        }

        public String getTeamLogo() {
            return teamLogo;
        }
    }

    /**
     * One transfer: the team moved to (id, name and logo), the time and the fee, with the fee kept
     * as text.
     */
    public static class TransfersBean {
        private long teamNowId;
        private String transferTime;
        private String teamNowName;
        private String teamNowLogo;
        private String transferFee;

        public long getTeamNowId() {
            return teamNowId;
        }

        public String getTransferTime() {
            return transferTime;
        }

        public String getTeamNowName() {
            return teamNowName;
        }

        public String getTeamNowLogo() {
            return teamNowLogo;
        }

        public String getTransferFee() {
            return transferFee;
        }
    }
}
