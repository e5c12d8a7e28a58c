/*
 * Holds list-query parameters and the lookup lists shown with them, and carries them between
 * Android components as a Parcel. The outer object writes its two time strings and then three
 * typed lists of nested ward, index and answer-subtype beans; each nested bean writes its own
 * strings. Reading goes in the same order through the protected Parcel constructors, rebuilt
 * through each class's CREATOR, so writeToParcel and those constructors must be edited together.
 */
package com.zenbevia.work.problemBook.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 列表查询参数
 */
public class TableDataBean implements Parcelable {

    List<Integer> idList;
    String startTimeStr;
    String endTimeStr;
    List<Integer> toolsTypeList;
    List<WardBean> wardList;
    List<IndexLibBean> indexLibList;
    List<AnswerSubBean> answerSubList;

    public List<Integer> getIdList() {
        return idList;
    }

    public void setIdList(List<Integer> idList) {
        this.idList = idList;
    }

    public String getStartTimeStr() {
        return startTimeStr;
    }

    public void setStartTimeStr(String startTimeStr) {
        this.startTimeStr = startTimeStr;
    }

    public String getEndTimeStr() {
        return endTimeStr;
    }

    public void setEndTimeStr(String endTimeStr) {
        this.endTimeStr = endTimeStr;
    }

    public List<Integer> getToolsTypeList() {
        return toolsTypeList;
    }

    public void setToolsTypeList(List<Integer> toolsTypeList) {
        this.toolsTypeList = toolsTypeList;
    }

    public List<WardBean> getWardList() {
        return wardList;
    }

    public void setWardList(List<WardBean> wardList) {
        this.wardList = wardList;
    }

    public List<IndexLibBean> getIndexLibList() {
        return indexLibList;
    }

    public void setIndexLibList(List<IndexLibBean> indexLibList) {
        this.indexLibList = indexLibList;
    }

    public List<AnswerSubBean> getAnswerSubList() {
        return answerSubList;
    }

    public void setAnswerSubList(List<AnswerSubBean> answerSubList) {
        this.answerSubList = answerSubList;
    }


    /**
     * Only the time range is set; every list field stays null until its setter is called, and a
     * null list is written to the parcel as null.
     */
    public TableDataBean(String startTimeStr, String endTimeStr) {
        this.startTimeStr = startTimeStr;
        this.endTimeStr = endTimeStr;
    }

    /**
     * Reads fields strictly in the order writeToParcel wrote them: two strings, then wards, index
     * entries and answer subtypes. A Parcel carries no field names, so swapping two reads would
     * pair data with the wrong field. A list written as null comes back null rather than empty.
     */
    protected TableDataBean(Parcel in) {
        startTimeStr = in.readString();
        endTimeStr = in.readString();
        wardList = in.createTypedArrayList(WardBean.CREATOR);
        indexLibList = in.createTypedArrayList(IndexLibBean.CREATOR);
        answerSubList = in.createTypedArrayList(AnswerSubBean.CREATOR);
    }

    /**
     * Android finds this static field by the exact name CREATOR to rebuild instances; newArray
     * only allocates an array of nulls of the requested size.
     */
    public static final Creator<TableDataBean> CREATOR = new Creator<TableDataBean>() {
        @Override
        public TableDataBean createFromParcel(Parcel in) {
            return new TableDataBean(in);
        }

        @Override
        public TableDataBean[] newArray(int size) {
            return new TableDataBean[size];
        }
    };

    /**
     * Returns 0 because none of the written fields holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeTypedList stores the size (-1 for null) and then each element through its own
     * writeToParcel, which is the layout createTypedArrayList in the constructor expects; flags
     * are not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(startTimeStr);
        dest.writeString(endTimeStr);
        dest.writeTypedList(wardList);
        dest.writeTypedList(indexLibList);
        dest.writeTypedList(answerSubList);
    }

    /**
     * One ward entry made of four name strings; its parcel form is those four strings in
     * declaration order, any of them possibly null.
     */
    public static class WardBean implements Parcelable {
        String hcName;
        String quickName;
        String deptName;
        String unitName;

        public WardBean(String hcName, String quickName, String deptName, String unitName) {
            this.hcName = hcName;
            this.quickName = quickName;
            this.deptName = deptName;
            this.unitName = unitName;
        }

        /**
         * The read order hcName, quickName, deptName, unitName matches writeToParcel below;
         * changing one side alone shifts every later field.
         */
        protected WardBean(Parcel in) {
            hcName = in.readString();
            quickName = in.readString();
            deptName = in.readString();
            unitName = in.readString();
        }

        public static final Creator<WardBean> CREATOR = new Creator<WardBean>() {
            @Override
            public WardBean createFromParcel(Parcel in) {
                return new WardBean(in);
            }

            @Override
            public WardBean[] newArray(int size) {
                return new WardBean[size];
            }
        };

        public String getHcName() {
            return hcName;
        }

        public void setHcName(String hcName) {
            this.hcName = hcName;
        }

        public String getQuickName() {
            return quickName;
        }

        public void setQuickName(String quickName) {
            this.quickName = quickName;
        }

        public String getDeptName() {
            return deptName;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(hcName);
            dest.writeString(quickName);
            dest.writeString(deptName);
            dest.writeString(unitName);
        }
    }

    /**
     * Wraps a single index name; its parcel holds just that one string.
     */
    public static class IndexLibBean implements Parcelable {
        String indexName;

        public IndexLibBean(String indexName) {
            this.indexName = indexName;
        }

        protected IndexLibBean(Parcel in) {
            indexName = in.readString();
        }

        public static final Creator<IndexLibBean> CREATOR = new Creator<IndexLibBean>() {
            @Override
            public IndexLibBean createFromParcel(Parcel in) {
                return new IndexLibBean(in);
            }

            @Override
            public IndexLibBean[] newArray(int size) {
                return new IndexLibBean[size];
            }
        };

        /**
         * Writes the only field, which the protected constructor above reads back.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(indexName);
        }

        public String getIndexName() {
            return indexName;
        }

        public void setIndexName(String indexName) {
            this.indexName = indexName;
        }


        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Pairs an answer type name with a subtype name; both travel in the parcel as two strings,
     * type first.
     */
    public static class AnswerSubBean implements Parcelable {
        String answerTypeName;
        String answerSubTypeName;


        public AnswerSubBean(String answerTypeName, String answerSubTypeName) {
            this.answerTypeName = answerTypeName;
            this.answerSubTypeName = answerSubTypeName;
        }

        public String getAnswerTypeName() {
            return answerTypeName;
        }

        public void setAnswerTypeName(String answerTypeName) {
            this.answerTypeName = answerTypeName;
        }

        public String getAnswerSubTypeName() {
            return answerSubTypeName;
        }

        public void setAnswerSubTypeName(String answerSubTypeName) {
            this.answerSubTypeName = answerSubTypeName;
        }


        /**
         * Reads answerTypeName before answerSubTypeName, the order writeToParcel uses.
         */
        protected AnswerSubBean(Parcel in) {
            answerTypeName = in.readString();
            answerSubTypeName = in.readString();
        }

        public static final Creator<AnswerSubBean> CREATOR = new Creator<AnswerSubBean>() {
            @Override
            public AnswerSubBean createFromParcel(Parcel in) {
                return new AnswerSubBean(in);
            }

            @Override
            public AnswerSubBean[] newArray(int size) {
                return new AnswerSubBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Must stay in step with the Parcel constructor; adding a field means writing and reading
         * it at the same position in both.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(answerTypeName);
            dest.writeString(answerSubTypeName);
        }
    }
}
