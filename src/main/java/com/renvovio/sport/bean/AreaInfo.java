/*
 * Models a tree of areas: one top-level AreaInfo holds a code, a name and child AreaBeans, which
 * can nest further AreaBeans. At both levels the picker text is just the name.
 */
package com.renvovio.sport.bean;

import java.util.List;

public class AreaInfo {

    private List<AreaBean> children;
    private String code;
    private String name;

    public List<AreaBean> getChildren() {
        return children;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    /** The text the area picker's wheel shows. */
    public String getPickerViewText() {
        return name;
    }

    public static class AreaBean {

        /**
         * The same type nests at every depth, so a tree of any depth fits; a leaf whose children
         * were never filled returns null here, not an empty list.
         */
        private List<AreaBean> children;
        private String code;
        private String name;

        public AreaBean() {
        }

        /**
         * Neither constructor sets children, so an entry built in code has null children.
         */
        public AreaBean(String code, String name) {
            this.code = code;
            this.name = name;
        }

        public List<AreaBean> getChildren() {
            return children;
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public String getPickerViewText() {
            return name;
        }
    }
}
