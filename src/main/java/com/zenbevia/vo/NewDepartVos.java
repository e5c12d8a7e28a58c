package com.zenbevia.vo;

import java.io.Serializable;

/**
 * 科室树
 */
public class NewDepartVos implements Serializable {

    public static class DataBean implements Serializable {

        public static class ChildrenBean implements Serializable {
            private int id;
            private String name;
            private int selected;

            public int isSelected() {
                return selected;
            }
        }
    }
}
