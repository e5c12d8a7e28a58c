/*
 * Carries eight counts as plain ints that are read only through getters. There are no setters and
 * no constructor, so every count stays 0 unless code in the same package or reflection fills it.
 */
package com.zenbevia.vo;

/**
 * 老督导本各页的条数：感控、科室、各改进状态
 */
public class TypeDataCunntVo {
    int infecDataCount;
    int deptDataCount;
    int supstate1Count;
    int supstate2Count;
    int supstate3Count;
    int supstate4Count;
    int supstate5Count;
    int supstate6Count;

    public int getInfecDataCount() {
        return infecDataCount;
    }

    public int getDeptDataCount() {
        return deptDataCount;
    }

    public int getSupstate1Count() {
        return supstate1Count;
    }

    public int getSupstate2Count() {
        return supstate2Count;
    }

    public int getSupstate3Count() {
        return supstate3Count;
    }

    public int getSupstate4Count() {
        return supstate4Count;
    }

    public int getSupstate5Count() {
        return supstate5Count;
    }

    public int getSupstate6Count() {
        return supstate6Count;
    }
}
