package com.renvovio.sport.bean;

public class AreaInfo {

    private String children;
    private String code;
    private String name;

    public String getChildren() {
        return children;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public static class AreaBean {

        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }
}
