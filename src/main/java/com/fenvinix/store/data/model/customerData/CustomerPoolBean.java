/*
 * Parcelable row of the data pool list: eight string fields plus an isSelect flag that starts
 * false. writeToParcel and the Parcel constructor must handle the fields in the same order. The
 * selection state travels with the row, so a row rebuilt from a parcel keeps whether it was
 * selected.
 */
package com.fenvinix.store.data.model.customerData;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @function: 公共数据池列表实现parcelable
 */
public class CustomerPoolBean implements Parcelable{

    private String clueName;
    private String creatTime;
    private String cluePhone;
    private String openid;
    private String clueState;
    private String clueId;
    private String clueLevel;
    private String modifyTime;
    /**
     * Carried through parcels like the string fields, so a rebuilt row keeps its selection.
     */
    private boolean isSelect=false;

    public CustomerPoolBean() {
    }

    public String getClueName() {
        return clueName;
    }

    public void setClueName(String clueName) {
        this.clueName = clueName;
    }

    public String getCreatTime() {
        return creatTime;
    }

    public void setCreatTime(String creatTime) {
        this.creatTime = creatTime;
    }

    public String getCluePhone() {
        return cluePhone;
    }

    public void setCluePhone(String cluePhone) {
        this.cluePhone = cluePhone;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getClueState() {
        return clueState;
    }

    public void setClueState(String clueState) {
        this.clueState = clueState;
    }

    public String getClueId() {
        return clueId;
    }

    public void setClueId(String clueId) {
        this.clueId = clueId;
    }

    public String getClueLevel() {
        return clueLevel;
    }

    public void setClueLevel(String clueLevel) {
        this.clueLevel = clueLevel;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.clueName);
        dest.writeString(this.creatTime);
        dest.writeString(this.cluePhone);
        dest.writeString(this.openid);
        dest.writeString(this.clueState);
        dest.writeString(this.clueId);
        dest.writeString(this.clueLevel);
        dest.writeString(this.modifyTime);
        // A Parcel has no boolean writer here, so true becomes byte 1 and false byte 0. The reader
        // at the other end treats any non-zero byte as true.
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads must mirror the write order exactly. Every field but the last is a String, so swapping
     * two reads, such as clueId and clueLevel, raises no error and silently exchanges their
     * values.
     */
    protected CustomerPoolBean(Parcel in) {
        this.clueName = in.readString();
        this.creatTime = in.readString();
        this.cluePhone = in.readString();
        this.openid = in.readString();
        this.clueState = in.readString();
        this.clueId = in.readString();
        this.clueLevel = in.readString();
        this.modifyTime = in.readString();
        this.isSelect = in.readByte() != 0;
    }

    /**
     * newArray lets Android create correctly typed arrays when a list of these rows is unparceled.
     */
    public static final Creator<CustomerPoolBean> CREATOR = new Creator<CustomerPoolBean>() {
        @Override
        public CustomerPoolBean createFromParcel(Parcel source) {
            return new CustomerPoolBean(source);
        }

        @Override
        public CustomerPoolBean[] newArray(int size) {
            return new CustomerPoolBean[size];
        }
    };
}
