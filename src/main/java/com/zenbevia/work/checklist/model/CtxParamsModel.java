/*
 * Read-only task record with getters only. Its id, indexLibId, toolsId, toolsCode, ctxType and
 * indexName match the request fields that CheckListSimpleActivity sends when submitting scores.
 */
package com.zenbevia.work.checklist.model;

/**
 * 一次督查任务：taskState 1 为进行中；id 为这次督查记录，indexLibId 等为所用的督查表
 */
public class CtxParamsModel {
    private int id;
    private int indexLibId;
    private int toolsId;
    private String toolsCode;
    private int ctxType;
    private String indexName;
    private String patientBedNo;
    private String deptName;
    private String receiptName;
    /** yyyy-MM-dd HH:mm */
    private String executeTime;
    private String executeName;
    private String inspectPerson;
    private String toolsTypeName;
    private String resultScore;
    /**
     * hasAttach and taskState are int flags that stay 0 when unset, and the string fields stay
     * null.
     */
    private int hasAttach;
    private int taskState;

    public String getIndexName() {
        return indexName;
    }

    public String getPatientBedNo() {
        return patientBedNo;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getReceiptName() {
        return receiptName;
    }

    public String getExecuteTime() {
        return executeTime;
    }

    public String getExecuteName() {
        return executeName;
    }

    public String getInspectPerson() {
        return inspectPerson;
    }

    public String getToolsTypeName() {
        return toolsTypeName;
    }

    public String getResultScore() {
        return resultScore;
    }

    public int getHasAttach() {
        return hasAttach;
    }

    public int getTaskState() {
        return taskState;
    }

    public int getId() {
        return id;
    }

    public int getIndexLibId() {
        return indexLibId;
    }

    public int getToolsId() {
        return toolsId;
    }

    public String getToolsCode() {
        return toolsCode;
    }

    public int getCtxType() {
        return ctxType;
    }
}
