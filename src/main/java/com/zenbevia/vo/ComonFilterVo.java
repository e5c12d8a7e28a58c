/*
 * A Serializable, cloneable set of filter settings: department and area ids and names, time
 * ranges, state strings and codes, score bounds, list selections, boolean flags and positions.
 * Apart from clone, every method is a plain getter or setter, so values stay exactly as set until
 * a setter replaces them. Unset reference fields are null and unset numbers are zero. The
 * exceptions are showTools (true), Pos2 (-1), and taskTypeId and taskTypeName, which start as
 * empty strings. clone returns a field-by-field copy that still shares every list, map, array and
 * bean with the original.
 */
package com.zenbevia.vo;

import com.zenbevia.work.report.model.ChrangeTwoChildren;
import com.zenbevia.work.report.model.ToolBean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Java serialization writes all these non-transient fields. Every object placed in the lists, map,
 * array and beans must therefore itself be Serializable, or writing throws
 * NotSerializableException.
 */
public class ComonFilterVo implements Serializable, Cloneable {
    /**
     * clone copies only this reference, so a copy and its original read and change the same map
     * and lists.
     */
    Map<String, List<ChrangeTwoChildren>> maps;
    /**
     * A primitive int, so an unset id reads 0 rather than null.
     */
    int toolsId;
    String departNames;
    String toolsCode;
    String searchTag;
    String startTime;
    String endTime;
    String superStates;
    String cnName;
    /**
     * Boxed, unlike supervisorState and checkType, so null can mean no value. Unboxing a null from
     * getProblemState into an int throws NullPointerException.
     */
    Integer problemState;
    String superSubStatesName;
    String superSubStatesDd;
    String superSubStatesResult;
    int supervisorState;
    /**
     * Flags named with an is prefix get accessors without a second prefix, for example isWhhoh()
     * and setWhhoh(). Each starts false.
     */
    boolean isWhhoh;
    boolean isStudus;

    public int getSupervisorState() {
        return supervisorState;
    }

    public void setSupervisorState(int supervisorState) {
        this.supervisorState = supervisorState;
    }

    /**
     * Boxed Integer, so it is null until set; check for null before unboxing it.
     */
    Integer showDataType;

    public String getTaskTypeId() {
        return taskTypeId;
    }

    public void setTaskTypeId(String taskTypeId) {
        this.taskTypeId = taskTypeId;
    }

    /**
     * Starts as an empty string rather than null, so String methods work on getTaskTypeId before
     * any setter runs. Calling setTaskTypeId(null) still makes it null.
     */
    String taskTypeId = "";
    /**
     * isType 标识只有一类任务来查 如只有督查的检查分配任务 则区分应用和 部门
     */
    boolean isType;
    boolean isXhrecord;
    boolean isWs;
    boolean isXH;
    String departIds;
    String areaIds;
    String beginTimeStr;
    String endTimeStr;
    /**
     * Boxed and nullable, unlike Pos2, which starts at -1, and resultPos, which starts at 0.
     */
    Integer pos1;
    /**
     * 保存工作类型
     */
    String answerType;
    String answerSubType;
    /**
     * 保存工作类型
     */
    List<JobListVo> answerTypeList;
    List<ReformVo> reformVoList;
    /**
     * 标识为巡检 需要检测分数段
     */
    boolean isWhS;
    String indexLibIdStr;
    /**
     * Private, as is indexLibId. The other fields are package-visible and can be read directly by
     * classes in com.zenbevia.vo.
     */
    private List<Integer> indexLibList;
    /**
     * Score bounds are kept as strings. No parsing or range check happens here, so a minimum above
     * the maximum is stored as given.
     */
    String minScore;
    String maxScore;
    /**
     * Defaults to true, the only boolean here that starts set; showTools2 starts false.
     */
    boolean showTools = true;
    boolean showTools2;
    String taskTypeName = "";

    String statusTxt;
    /**
     * setStatus2 stores the array object as given and getStatus2 returns that same object.
     * Changing an element through either reference therefore changes this filter.
     */
    String[] status2;
    List<NewDepartVos.DataBean.ChildrenBean> webDates;

    public List<NewDepartVos.DataBean.ChildrenBean> getWebDates() {
        return webDates;
    }
    public String getTaskTypeName() {
        return taskTypeName;
    }

    public void setTaskTypeName(String taskTypeName) {
        this.taskTypeName = taskTypeName;
    }

    public void setWebDates(List<NewDepartVos.DataBean.ChildrenBean> webDates) {
        this.webDates = webDates;
    }

    public void setStatusTxt(String statusTxt) {
        this.statusTxt = statusTxt;
    }

    public void setStatus2(String[] status2) {
        this.status2 = status2;
    }

    public void setHasAttach(Integer hasAttach) {
        this.hasAttach = hasAttach;
    }

    Integer hasAttach;

    public Integer getHasAttach() {
        return hasAttach;
    }

    public String[] getStatus2() {
        return status2;
    }

    public String getStatusTxt() {
        return statusTxt;
    }

    int resultPos;

    public boolean isWhhoh() {
        return isWhhoh;
    }

    public Integer getPos1() {
        return pos1;
    }

    /**
     * 问卷用 是否显示时间
     */
    boolean isOwrnTime;
    public boolean isOwrnTime() {
        return isOwrnTime;
    }

    public void setOwrnTime(boolean owrnTime) {
        isOwrnTime = owrnTime;
    }

    public void setPos1(Integer pos1) {
        this.pos1 = pos1;
    }

    public Integer getProblemState() {
        return problemState;
    }

    public void setProblemState(Integer problemState) {
        this.problemState = problemState;
    }

    public void setBeginTimeStr(String beginTimeStr) {
        this.beginTimeStr = beginTimeStr;
    }

    public void setEndTimeStr(String endTimeStr) {
        this.endTimeStr = endTimeStr;
    }

    public String getBeginTimeStr() {
        return beginTimeStr;
    }

    public String getEndTimeStr() {
        return endTimeStr;
    }

    public String getSuperStates() {
        return superStates;
    }

    public String getCnName() {
        return cnName;
    }

    boolean isProblem;

    public boolean isProblem() {
        return isProblem;
    }

    public void setCnName(String cnName) {
        this.cnName = cnName;
    }

    public String getToolsCode() {
        return toolsCode;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setToolsCode(String toolsCode) {
        this.toolsCode = toolsCode;
    }

    public int getToolsId() {
        return toolsId;
    }

    public void setToolsId(int toolsId) {
        this.toolsId = toolsId;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getSuperSubStatesName() {
        return superSubStatesName;
    }

    public void setSuperSubStatesName(String superSubStatesName) {
        this.superSubStatesName = superSubStatesName;
    }

    public void setSuperStates(String superStates) {
        this.superStates = superStates;
    }

    public void setProblem(boolean problem) {
        isProblem = problem;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    int checkType;

    public int getCheckType() {
        return checkType;
    }

    public void setCheckType(int checkType) {
        this.checkType = checkType;
    }

    List<SupervisionBean> checkList;

    /**
     * The field name is capitalised, with accessors getPos2 and setPos2. It starts at -1, so an
     * unset value differs from position 0.
     */
    int Pos2 = -1;

    public int getPos2() {
        return Pos2;
    }

    public void setPos2(int pos2) {
        Pos2 = pos2;
    }

    public List<SupervisionBean> getCheckList() {
        return checkList;
    }

    public void setCheckList(List<SupervisionBean> checkList) {
        this.checkList = checkList;
    }

    /**
     * 是否是会议纪律
     */
    boolean isshowData;

    /**
     * Unlike the other is-prefixed flags, this one keeps the prefix in its accessors:
     * isIsshowData() and setIsshowData().
     */
    public boolean isIsshowData() {
        return isshowData;
    }

    public void setIsshowData(boolean isshowData) {
        this.isshowData = isshowData;
    }

    public String getSearchTag() {
        return searchTag;
    }

    public void setSearchTag(String searchTag) {
        this.searchTag = searchTag;
    }

    public String getDepartNames() {
        return departNames;
    }

    public void setDepartNames(String departNames) {
        this.departNames = departNames;
    }

    public String getDepartIds() {
        return departIds;
    }

    public void setDepartIds(String departIds) {
        this.departIds = departIds;
    }

    public String getAreaIds() {
        return areaIds;
    }

    public void setAreaIds(String areaIds) {
        this.areaIds = areaIds;
    }

    public void setAnswerType(String answerType) {
        this.answerType = answerType;
    }

    public boolean isWhS() {
        return isWhS;
    }

    public void setWhS(boolean whS) {
        isWhS = whS;
    }

    public String getIndexLibIdStr() {
        return indexLibIdStr;
    }

    public void setIndexLibIdStr(String indexLibIdStr) {
        this.indexLibIdStr = indexLibIdStr;
    }

    public String getAnswerType() {
        return answerType;
    }

    public boolean isXhrecord() {
        return isXhrecord;
    }

    public boolean isType() {
        return isType;
    }

    public void setType(boolean type) {
        isType = type;
    }

    public void setXhrecord(boolean xhrecord) {
        isXhrecord = xhrecord;
    }

    public String getAnswerSubType() {
        return answerSubType;
    }

    public void setAnswerSubType(String answerSubType) {
        this.answerSubType = answerSubType;
    }


    public List<JobListVo> getAnswerTypeList() {
        return answerTypeList;
    }

    public void setAnswerTypeList(List<JobListVo> answerTypeList) {
        this.answerTypeList = answerTypeList;
    }

    public List<ReformVo> getReformVoList() {
        return reformVoList;
    }

    public void setReformVoList(List<ReformVo> reformVoList) {
        this.reformVoList = reformVoList;
    }

    public String getSuperSubStatesDd() {
        return superSubStatesDd;
    }

    public String getSuperSubStatesResult() {
        return superSubStatesResult;
    }

    public void setSuperSubStatesDd(String superSubStatesDd) {
        this.superSubStatesDd = superSubStatesDd;
    }

    public void setSuperSubStatesResult(String superSubStatesResult) {
        this.superSubStatesResult = superSubStatesResult;
    }

    public List<Integer> getIndexLibList() {
        return indexLibList;
    }

    public void setIndexLibList(List<Integer> indexLibList) {
        this.indexLibList = indexLibList;
    }

    public boolean isXH() {
        return isXH;
    }

    public void setXH(boolean XH) {
        isXH = XH;
    }

    public boolean isWs() {
        return isWs;
    }

    public void setWs(boolean ws) {
        isWs = ws;
    }

    public String getMaxScore() {
        return maxScore;
    }

    public String getMinScore() {
        return minScore;
    }

    public void setMaxScore(String maxScore) {
        this.maxScore = maxScore;
    }

    public void setMinScore(String minScore) {
        this.minScore = minScore;
    }

    public boolean isShowTools() {
        return showTools;
    }

    public boolean isStudus() {
        return isStudus;
    }

    public Integer getShowDataType() {
        return showDataType;
    }

    public void setShowDataType(Integer showDataType) {
        this.showDataType = showDataType;
    }

    public void setShowTools(boolean showTools) {
        this.showTools = showTools;
    }

    public void setWhhoh(boolean whhoh) {
        isWhhoh = whhoh;
    }

    public void setStudus(boolean isStudus) {
        this.isStudus = isStudus;
    }

    public Integer getToolsType() {
        return toolsType;
    }

    public void setToolsType(Integer toolsType) {
        this.toolsType = toolsType;
    }

    /**
     * Declared after its accessors. It is boxed, so getToolsType returns null until it is set.
     */
    Integer toolsType;


    public int getResultPos() {
        return resultPos;
    }

    public void setResultPos(int resultPos) {
        this.resultPos = resultPos;
    }

    /**
     * A single department bean, held separately from the webDates list of the same type.
     */
    NewDepartVos.DataBean.ChildrenBean departBean;

    private List<ToolBean> indexLibId;

    public List<ToolBean> getIndexLibId() {
        return indexLibId;
    }

    public void setIndexLibId(List<ToolBean> indexLibId) {
        this.indexLibId = indexLibId;
    }

    public boolean isShowTools2() {
        return showTools2;
    }

    public void setShowTools2(boolean showTools2) {
        this.showTools2 = showTools2;
    }

    String jointSupervisor;

    public Map<String, List<ChrangeTwoChildren>> getMaps() {
        return maps;
    }

    public void setMaps(Map<String, List<ChrangeTwoChildren>> maps) {
        this.maps = maps;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone makes a shallow copy. Primitive fields are copied, but maps, lists, arrays
        // and beans are shared, so adding to the clone's checkList also changes the original's.
        // Because the class implements Cloneable, super.clone does not throw here.
        return super.clone();
    }

    public NewDepartVos.DataBean.ChildrenBean getDepartBean() {
        return departBean;
    }

    public void setDepartBean(NewDepartVos.DataBean.ChildrenBean departBean) {
        this.departBean = departBean;
    }

    public String getJointSupervisor() {
        return jointSupervisor;
    }

    public void setJointSupervisor(String jointSupervisor) {
        this.jointSupervisor = jointSupervisor;
    }
}
