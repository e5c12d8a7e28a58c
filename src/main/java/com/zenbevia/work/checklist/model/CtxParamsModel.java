package com.zenbevia.work.checklist.model;

/**
 * 一次督查任务：taskState 1 为进行中
 */
public class CtxParamsModel {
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
}
