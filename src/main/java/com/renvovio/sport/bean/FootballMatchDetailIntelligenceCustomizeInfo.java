/*
 * Holds the customizable part of one football match's intelligence detail: a TeamStyleBean for the
 * host side, another for the away side, and a list of named text modules. Both sides share one
 * type, so each carries the same five string lists. Nothing ties the host and away objects
 * together beyond their sitting in the same parent. All fields are plain references set and read
 * through accessors.
 */
package com.renvovio.sport.bean;

import java.util.List;

public class FootballMatchDetailIntelligenceCustomizeInfo {

    private TeamStyleBean hostTeamStyle;
    private TeamStyleBean awayTeamStyle;
    /**
     * Null until setCustomizeModule is called. The entries keep the order of the list that was
     * set, because the class never sorts them.
     */
    private List<CustomizeModuleBean> customizeModule;

    public TeamStyleBean getHostTeamStyle() {
        return hostTeamStyle;
    }

    public TeamStyleBean getAwayTeamStyle() {
        return awayTeamStyle;
    }

    public List<CustomizeModuleBean> getCustomizeModule() {
        return customizeModule;
    }

    public void setHostTeamStyle(TeamStyleBean hostTeamStyle) {
        this.hostTeamStyle = hostTeamStyle;
    }

    public void setAwayTeamStyle(TeamStyleBean awayTeamStyle) {
        this.awayTeamStyle = awayTeamStyle;
    }

    public void setCustomizeModule(List<CustomizeModuleBean> customizeModule) {
        this.customizeModule = customizeModule;
    }

    /**
     * Five independent string lists, each stored as set and null until then. The class checks no
     * overlap between them, so the same string can sit in more than one list.
     */
    public static class TeamStyleBean {
        private List<String> weak;
        private List<String> veryWeak;
        private List<String> strong;
        private List<String> veryStrong;
        private List<String> teamStyle;

        public List<String> getWeak() {
            return weak;
        }

        public List<String> getVeryWeak() {
            return veryWeak;
        }

        public List<String> getStrong() {
            return strong;
        }

        public List<String> getVeryStrong() {
            return veryStrong;
        }

        public List<String> getTeamStyle() {
            return teamStyle;
        }

        public void setWeak(List<String> weak) {
            this.weak = weak;
        }

        public void setVeryWeak(List<String> veryWeak) {
            this.veryWeak = veryWeak;
        }

        public void setStrong(List<String> strong) {
            this.strong = strong;
        }

        public void setVeryStrong(List<String> veryStrong) {
            this.veryStrong = veryStrong;
        }

        public void setTeamStyle(List<String> teamStyle) {
            this.teamStyle = teamStyle;
        }
    }

    /**
     * Pairs a module name with its text; both are plain strings and stay null when unset.
     */
    public static class CustomizeModuleBean {

        private String intelText;
        private String moduleName;

        public String getIntelText() {
            return intelText;
        }

        public String getModuleName() {
            return moduleName;
        }

        public void setIntelText(String intelText) {
            this.intelText = intelText;
        }

        public void setModuleName(String moduleName) {
            this.moduleName = moduleName;
        }
    }
}
