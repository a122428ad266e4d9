/*
 * Holds one discount line attached to an order, whether from a coupon or a special-price offer,
 * and passes it between Android components as a Parcelable. Besides name, amount and remark, it
 * keeps a second set named for the coupon (couponName, couponVal and couponRemark), and both sets
 * travel in the parcel. position and isUse are local bookkeeping. position records where the line
 * sat so a newly chosen coupon can replace it, and isUse marks whether the coupon is still free to
 * pick.
 */
package com.fenvinix.base.entity.desksale;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

/**
 * 优惠明细
 */
public class CouponDetailBean implements Parcelable {
    /**
     * Defaults to 0, so an unset position cannot be told apart from the first slot.
     */
    private int position;//标记位置  用于修改明细时-重新选择优惠券后需要替换的优惠券位置
    private int id;
    private String orderNo;//单号
    private String couponCode;
    private String name;//优惠券名称
    private BigDecimal amount;
    private String remark;

    private String mark;

    private String couponName;
    private BigDecimal couponVal;
    private String couponRemark;
    private String jewelryLargeCategory;//用于限定首饰大类
    private String couponSouce;//明细来源（特价。优惠券）

    /**
     * The initializer makes every instance built with the no-arg constructor start as true; the
     * Parcel constructor overwrites it with the byte it reads.
     */
    private boolean isUse = true;//此优惠券是否被使用;默认为可用状态,当前使用优惠券时用于标记此优惠券不可用

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    /**
     * Keeps isUse at true and leaves the rest null or 0. It is needed because otherwise the Parcel
     * constructor would be the only way to build one.
     */
    public CouponDetailBean() {
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public BigDecimal getCouponVal() {
        return couponVal;
    }

    public void setCouponVal(BigDecimal couponVal) {
        this.couponVal = couponVal;
    }

    public String getCouponRemark() {
        return couponRemark;
    }

    public void setCouponRemark(String couponRemark) {
        this.couponRemark = couponRemark;
    }

    public String getJewelryLargeCategory() {
        return jewelryLargeCategory;
    }

    public void setJewelryLargeCategory(String jewelryLargeCategory) {
        this.jewelryLargeCategory = jewelryLargeCategory;
    }

    public String getCouponSouce() {
        return couponSouce;
    }

    public void setCouponSouce(String couponSouce) {
        this.couponSouce = couponSouce;
    }

    //数据创建时的位置
    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    //此优惠券是否被使用
    public boolean getIsUse() {
        return isUse;
    }

    //此优惠券是否被使用
    public void setIsUse(boolean isUse) {
        this.isUse = isUse;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // position and isUse are written too, so the replacement slot and the usable flag survive
        // being passed between components.
        dest.writeInt(this.position);
        dest.writeInt(this.id);
        dest.writeString(this.orderNo);
        dest.writeString(this.couponCode);
        dest.writeString(this.name);
        dest.writeSerializable(this.amount);
        dest.writeString(this.remark);
        dest.writeString(this.mark);
        dest.writeString(this.couponName);
        dest.writeSerializable(this.couponVal);
        dest.writeString(this.couponRemark);
        dest.writeString(this.jewelryLargeCategory);
        dest.writeString(this.couponSouce);
        // There is no boolean writer in use here, so the flag is stored as byte 1 or 0; the reader
        // treats any non-zero byte as true.
        dest.writeByte(this.isUse ? (byte) 1 : (byte) 0);
    }

    /**
     * Field order here must match writeToParcel exactly, including the trailing byte for isUse.
     */
    protected CouponDetailBean(Parcel in) {
        this.position = in.readInt();
        this.id = in.readInt();
        this.orderNo = in.readString();
        this.couponCode = in.readString();
        this.name = in.readString();
        this.amount = (BigDecimal) in.readSerializable();
        this.remark = in.readString();
        this.mark = in.readString();
        this.couponName = in.readString();
        this.couponVal = (BigDecimal) in.readSerializable();
        this.couponRemark = in.readString();
        this.jewelryLargeCategory = in.readString();
        this.couponSouce = in.readString();
        this.isUse = in.readByte() != 0;
    }

    /**
     * Android rebuilds instances through this CREATOR by name; newArray supplies typed arrays.
     */
    public static final Parcelable.Creator<CouponDetailBean> CREATOR = new Parcelable.Creator<CouponDetailBean>() {
        @Override
        public CouponDetailBean createFromParcel(Parcel source) {
            return new CouponDetailBean(source);
        }

        @Override
        public CouponDetailBean[] newArray(int size) {
            return new CouponDetailBean[size];
        }
    };
}
