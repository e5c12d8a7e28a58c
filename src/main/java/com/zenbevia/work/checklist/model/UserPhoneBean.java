/*
 * Carries an inspector's name and job number between Android components as a Parcelable.
 */
package com.zenbevia.work.checklist.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 督查人员
 */
public class UserPhoneBean implements Parcelable {
    private String cnName;
    private String jobNumber;

    public UserPhoneBean() {
    }

    /**
     * Reads the fields in the same order writeToParcel writes them; changing one order without the
     * other would swap the name and the job number.
     */
    protected UserPhoneBean(Parcel in) {
        cnName = in.readString();
        jobNumber = in.readString();
    }

    /**
     * Android looks up this static CREATOR to rebuild single beans, and arrays of them, from a
     * Parcel.
     */
    public static final Creator<UserPhoneBean> CREATOR = new Creator<UserPhoneBean>() {
        @Override
        public UserPhoneBean createFromParcel(Parcel in) {
            return new UserPhoneBean(in);
        }

        @Override
        public UserPhoneBean[] newArray(int size) {
            return new UserPhoneBean[size];
        }
    };

    public String getCnName() {
        return cnName;
    }

    public void setCnName(String cnName) {
        this.cnName = cnName;
    }

    public String getJobNumber() {
        return jobNumber;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written to the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cnName);
        dest.writeString(jobNumber);
    }
}
