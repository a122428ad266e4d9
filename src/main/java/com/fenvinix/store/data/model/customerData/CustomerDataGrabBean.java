/*
 * Parcelable holder of a clue id and its modify time, so the pair can cross Android component
 * boundaries such as intent extras.
 */
package com.fenvinix.store.data.model.customerData;

import android.os.Parcel;
import android.os.Parcelable;

public class CustomerDataGrabBean implements Parcelable {

    private String clueId;
    private String modifyTime;

    public String getClueId() {
        return clueId;
    }

    public void setClueId(String clueId) {
        this.clueId = clueId;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }


    @Override
    public int describeContents() {
        // Returns 0 because the bean holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in a fixed order: clueId, then modifyTime. The Parcel constructor
        // must read them back in the same order, and a new field has to be added to both places.
        dest.writeString(this.clueId);
        dest.writeString(this.modifyTime);
    }

    public CustomerDataGrabBean() {
    }

    protected CustomerDataGrabBean(Parcel in) {
        this.clueId = in.readString();
        this.modifyTime = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild instances and typed arrays from a parcel; a Parcelable
     * without it cannot be read back.
     */
    public static final Creator<CustomerDataGrabBean> CREATOR = new Creator<CustomerDataGrabBean>() {
        @Override
        public CustomerDataGrabBean createFromParcel(Parcel source) {
            return new CustomerDataGrabBean(source);
        }

        @Override
        public CustomerDataGrabBean[] newArray(int size) {
            return new CustomerDataGrabBean[size];
        }
    };
}
