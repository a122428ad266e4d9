/*
 * Describes one coupon or special-price offer with its value, codes, shop, source, times and
 * status, and lets it travel between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor must stay in lockstep. They write and read the same nineteen fields in the
 * same order with the same kind of call, and a field added to one but not the other shifts every
 * later read. The JSON key code maps onto codeX through the Gson annotation.
 */
package com.fenvinix.base.entity.desksale;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class CouponBean implements Parcelable {
    /**
     * Money values such as val are BigDecimal, so they go into the parcel with writeSerializable
     * rather than a primitive writer, and come back through a cast on readSerializable.
     */
    private BigDecimal val;
    private int is_receive;
    private String op;//优惠来源
    /**
     * Gson reads and writes this field under the key code, so the Java name codeX does not appear
     * in JSON. The Parcelable code ignores the annotation.
     */
    @SerializedName("code")
    private String codeX;//优惠编号
    private String shopName;
    private String source;//优惠来源
    /**
     * couponId and specialId are primitive ints, so an absent value reads as 0 rather than null.
     */
    private int couponId;//代金券id
    private int specialId;//特价专区id
    /**
     * usedTime, createTime, startTime and endTime are held as numbers, not dates or strings; this
     * class does no conversion or comparison on them.
     */
    private BigDecimal usedTime;//优惠券使用日期
    private String card_no;//优惠券卡号
    private BigDecimal createTime;//优惠券创建时间
    private String receiptNo;//特价专区单据编号
    private String name;
    private String details;
    private BigDecimal startTime;
    private BigDecimal endTime;
    private String category;
    private int status;
    /**
     * amount is public with no accessor and is not among the fields written to the parcel. A
     * CouponBean rebuilt by CREATOR therefore has amount null, whatever the sender held.
     */
    public BigDecimal amount;
    private String jewelryLargeCategory;//用于首饰大类过滤优惠券

    public BigDecimal getVal() {
        return val;
    }

    public void setVal(BigDecimal val) {
        this.val = val;
    }

    public int getIs_receive() {
        return is_receive;
    }

    public void setIs_receive(int is_receive) {
        this.is_receive = is_receive;
    }

    public String getOp() {
        return op;
    }

    public void setOp(String op) {
        this.op = op;
    }

    public String getCodeX() {
        return codeX;
    }

    public void setCodeX(String codeX) {
        this.codeX = codeX;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getCouponId() {
        return couponId;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public int getSpecialId() {
        return specialId;
    }

    public void setSpecialId(int specialId) {
        this.specialId = specialId;
    }

    public BigDecimal getUsedTime() {
        return usedTime;
    }

    public void setUsedTime(BigDecimal usedTime) {
        this.usedTime = usedTime;
    }

    public String getCard_no() {
        return card_no;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public BigDecimal getCreateTime() {
        return createTime;
    }

    public void setCreateTime(BigDecimal createTime) {
        this.createTime = createTime;
    }

    public String getReceiptNo() {
        return receiptNo;
    }

    public void setReceiptNo(String receiptNo) {
        this.receiptNo = receiptNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public BigDecimal getStartTime() {
        return startTime;
    }

    public void setStartTime(BigDecimal startTime) {
        this.startTime = startTime;
    }

    public BigDecimal getEndTime() {
        return endTime;
    }

    public void setEndTime(BigDecimal endTime) {
        this.endTime = endTime;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getJewelryLargeCategory() {
        return jewelryLargeCategory;
    }

    public void setJewelryLargeCategory(String jewelryLargeCategory) {
        this.jewelryLargeCategory = jewelryLargeCategory;
    }

    /**
     * An explicit empty constructor is needed because declaring the Parcel constructor removes
     * Java's default one; fields start null or 0.
     */
    public CouponBean() {
    }

    /**
     * Returns 0 because nothing in the parcel is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this.val);
        dest.writeInt(this.is_receive);
        dest.writeString(this.op);
        dest.writeString(this.codeX);
        dest.writeString(this.shopName);
        dest.writeString(this.source);
        dest.writeInt(this.couponId);
        dest.writeInt(this.specialId);
        dest.writeSerializable(this.usedTime);
        dest.writeString(this.card_no);
        dest.writeSerializable(this.createTime);
        dest.writeString(this.receiptNo);
        dest.writeString(this.name);
        dest.writeString(this.details);
        dest.writeSerializable(this.startTime);
        dest.writeSerializable(this.endTime);
        dest.writeString(this.category);
        dest.writeInt(this.status);
        dest.writeString(this.jewelryLargeCategory);
    }

    /**
     * Reads in exactly the order writeToParcel wrote, and each cast assumes its serializable slot
     * holds a BigDecimal.
     */
    protected CouponBean(Parcel in) {
        this.val = (BigDecimal) in.readSerializable();
        this.is_receive = in.readInt();
        this.op = in.readString();
        this.codeX = in.readString();
        this.shopName = in.readString();
        this.source = in.readString();
        this.couponId = in.readInt();
        this.specialId = in.readInt();
        this.usedTime = (BigDecimal) in.readSerializable();
        this.card_no = in.readString();
        this.createTime = (BigDecimal) in.readSerializable();
        this.receiptNo = in.readString();
        this.name = in.readString();
        this.details = in.readString();
        this.startTime = (BigDecimal) in.readSerializable();
        this.endTime = (BigDecimal) in.readSerializable();
        this.category = in.readString();
        this.status = in.readInt();
        this.jewelryLargeCategory = in.readString();
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances; newArray lets it
     * allocate typed arrays.
     */
    public static final Parcelable.Creator<CouponBean> CREATOR = new Parcelable.Creator<CouponBean>() {
        @Override
        public CouponBean createFromParcel(Parcel source) {
            return new CouponBean(source);
        }

        @Override
        public CouponBean[] newArray(int size) {
            return new CouponBean[size];
        }
    };
}
