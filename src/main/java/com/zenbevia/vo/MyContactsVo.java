/*
 * A phone contact, name and number, with a selection flag. It is Parcelable, so lists of contacts
 * can pass between screens with their flags kept. The Parcel constructor and writeToParcel must
 * read and write the same fields in the same order.
 */
package com.zenbevia.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 手机通讯录联系人
 */
public class MyContactsVo implements Parcelable {
    private String name;
    private String phone;
    /**
     * New contacts start unselected; the flag changes only through setSelect.
     */
    private boolean select;

    public MyContactsVo(String name, String phone) {
        this.name = name;
        this.phone = phone;
    }

    protected MyContactsVo(Parcel in) {
        name = in.readString();
        phone = in.readString();
        // The boolean travels as one byte, 1 for true and 0 for false, matching writeToParcel.
        select = in.readByte() != 0;
    }

    public static final Creator<MyContactsVo> CREATOR = new Creator<MyContactsVo>() {
        @Override
        public MyContactsVo createFromParcel(Parcel in) {
            return new MyContactsVo(in);
        }

        @Override
        public MyContactsVo[] newArray(int size) {
            return new MyContactsVo[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public int describeContents() {
        // 0 because none of the fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(phone);
        dest.writeByte((byte) (select ? 1 : 0));
    }
}
