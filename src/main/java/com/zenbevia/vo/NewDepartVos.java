/*
 * A department tree held as nested Serializable lists: the root holds DataBean nodes, each
 * DataBean holds ChildrenBean entries, and every ChildrenBean can nest further ChildrenBean under
 * both children and wards. All lists are created empty, so a new tree can be walked without null
 * checks. Because every level is Serializable, the whole tree can be put into an Intent or a
 * Bundle.
 */
package com.zenbevia.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 科室/病区树：data[0] 为院区，其 children 为科室，科室下有子科室 children 与病区 wards
 */
public class NewDepartVos implements Serializable {
    private List<DataBean> data = new ArrayList<>();

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * Returned directly by getChildren, so callers edit this list in place.
         */
        private List<ChildrenBean> children = new ArrayList<>();

        public List<ChildrenBean> getChildren() {
            return children;
        }

        /** 科室、病区或由两者合成的一行；两个列表始终非空 */
        public static class ChildrenBean implements Serializable {
            private int id;
            private String name;
            /**
             * A plain int code; this class gives it no meaning of its own.
             */
            private int state;
            private String inpatientArea;
            private String wordName;
            /**
             * An Integer rather than an int like id, so it can hold null as well as 0.
             */
            private Integer wordDepartId;
            private String wordDepartName;
            /**
             * Written only through setLevel; there is no getter here.
             */
            private int level;
            /**
             * Written only through setParent; there is no getter here.
             */
            private boolean parent;
            /**
             * An int despite the getter name isSelected, so it can hold more than two values; 0
             * until set.
             */
            private int selected;
            /**
             * The staff counts below are plain ints that start at 0, and nothing here keeps them
             * in step with each other.
             */
            private int partTimeCount;
            private int fullTimeCount;
            private int userNum;
            /**
             * wards holds the same type as children, so a ward row can carry its own lists too;
             * both start empty.
             */
            private List<ChildrenBean> wards = new ArrayList<>();
            private List<ChildrenBean> children = new ArrayList<>();

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public String getInpatientArea() {
                return inpatientArea;
            }

            public void setInpatientArea(String inpatientArea) {
                this.inpatientArea = inpatientArea;
            }

            public String getWordName() {
                return wordName;
            }

            public void setWordName(String wordName) {
                this.wordName = wordName;
            }

            public Integer getWordDepartId() {
                return wordDepartId;
            }

            public void setWordDepartId(Integer wordDepartId) {
                this.wordDepartId = wordDepartId;
            }

            public String getWordDepartName() {
                return wordDepartName;
            }

            public void setWordDepartName(String wordDepartName) {
                this.wordDepartName = wordDepartName;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public void setParent(boolean parent) {
                this.parent = parent;
            }

            /**
             * Returns the int stored by setSelected, not a boolean.
             */
            public int isSelected() {
                return selected;
            }

            public void setSelected(int selected) {
                this.selected = selected;
            }

            public int getPartTimeCount() {
                return partTimeCount;
            }

            public void setPartTimeCount(int partTimeCount) {
                this.partTimeCount = partTimeCount;
            }

            public int getFullTimeCount() {
                return fullTimeCount;
            }

            public void setFullTimeCount(int fullTimeCount) {
                this.fullTimeCount = fullTimeCount;
            }

            public int getUserNum() {
                return userNum;
            }

            public void setUserNum(int userNum) {
                this.userNum = userNum;
            }

            /**
             * Returns the live list, not a copy, so adding to it changes this node.
             */
            public List<ChildrenBean> getWards() {
                return wards;
            }

            /**
             * Returns the live list, not a copy; recursion through it reaches every nested level.
             */
            public List<ChildrenBean> getChildren() {
                return children;
            }
        }
    }
}
