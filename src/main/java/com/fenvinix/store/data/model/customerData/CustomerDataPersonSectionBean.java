/*
 * Carries a person's id, name and section plus a select flag, and implements Parcelable so it can
 * travel in Intent extras or Bundles. The Parcel constructor and writeToParcel must read and write
 * the same four fields in the same order, and CREATOR rebuilds instances from a Parcel.
 */
package com.fenvinix.store.data.model.customerData;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 负责人及其部门: a person a clue can be given to, passed between the customer-data screens.
 */
public class CustomerDataPersonSectionBean implements Parcelable {
    private String personId;
    private String personName;
    private String section;
    private boolean select;

    public CustomerDataPersonSectionBean() {
    }

    /**
     * Reads fields in the exact order writeToParcel writes them. Adding a field means adding it at
     * the same place in both methods, or later fields shift and are read wrongly.
     */
    protected CustomerDataPersonSectionBean(Parcel in) {
        personId = in.readString();
        personName = in.readString();
        section = in.readString();
        select = in.readByte() != 0;
    }

    public static final Creator<CustomerDataPersonSectionBean> CREATOR = new Creator<CustomerDataPersonSectionBean>() {
        @Override
        public CustomerDataPersonSectionBean createFromParcel(Parcel in) {
            return new CustomerDataPersonSectionBean(in);
        }

        @Override
        public CustomerDataPersonSectionBean[] newArray(int size) {
            return new CustomerDataPersonSectionBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(personId);
        dest.writeString(personName);
        dest.writeString(section);
        // The boolean travels as one byte, 1 for true and 0 for false, and any non-zero byte reads
        // back as true.
        dest.writeByte((byte) (select ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
