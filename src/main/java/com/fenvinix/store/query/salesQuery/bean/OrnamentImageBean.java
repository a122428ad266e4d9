/*
 * Holds one sales detail record with its image list, filled from JSON by Gson and passed between
 * Android components as a Parcelable. Every field is a String except createdTime, a long, and
 * picList, a list of strings, so amounts, weights and counts stay as received text. writeToParcel
 * and the Parcel constructor walk the fields in exactly the same order, and the CREATOR field lets
 * Android rebuild single instances and arrays from a Parcel.
 */
package com.fenvinix.store.query.salesQuery.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrnamentImageBean implements Parcelable {

    /**
     * Money-like values such as wages, prices, discounts and subtotals are kept as text; any
     * arithmetic must parse them first and cope with null or non-numeric values.
     */
    private String extraWages;
    private String salesPrice;
    private String type;
    private String largeCategory;
    private String norm;
    private String wagesSubtotal;
    /**
     * Kept as a string, so leading zeros or non-digit characters in it survive unchanged.
     */
    private String number;
    private String lastStockShop;
    private String salesManager;
    /**
     * The only numeric field; Gson fills it from a JSON number, and it stays 0 when the key is
     * absent.
     */
    private long createdTime;
    private String id;
    private String brand;
    private String styleSeries;
    private String costWay;
    private String orderNo;
    /**
     * Count and weight are strings too, so sorting them as text would put "10" before "9".
     */
    private String count;
    private String weight;
    private String internalType;
    private String customerName;
    private String salesPriceSubtotal;
    private String quality;
    private String detailRemark;
    private String cabinetGroup;
    private String wagesDiscount;
    /**
     * No annotation, so Gson expects the JSON key pic_url exactly as spelled.
     */
    private String pic_url;
    private String mainStoneName;
    private String netAmountSubtotal;
    private String externalType;
    /**
     * Gson reads and writes this field under the JSON key code, so renaming the Java field leaves
     * the JSON mapping unchanged.
     */
    @SerializedName("code")
    private String codeX;
    private String originalPrice;
    private String goldQuality;
    /**
     * Photo index and photo count are text as well; compare or add them only after parsing.
     */
    private String photoIndex;
    private String orderRemark;
    private String shopName;
    private String remark;
    private String units;
    private String memberCard;
    private String photoCount;
    private String salesMethod;
    private String extraWagesWay;
    private String proName;
    private String salesMan;
    /**
     * Validity is carried as a string, not a boolean, so checks must compare against the exact
     * text found in the JSON.
     */
    private String isValid;
    private String photo;
    private String salesWages;
    private String team;
    private String salesDiscount;
    private String originalWages;
    private String smallCategory;
    private String category;
    private String orderCategory;
    private String goldPriceSales;
    /**
     * Null when the JSON has no picList key; the Parcel round trip keeps that null rather than
     * turning it into an empty list.
     */
    private List<String> picList;

    /**
     * Getters return stored values directly, including null for any key the JSON lacked.
     */
    public String getExtraWages() {
        return extraWages;
    }

    /**
     * Setters store values as given with no parsing or checks, so blank or null text passes
     * straight through.
     */
    public void setExtraWages(String extraWages) {
        this.extraWages = extraWages;
    }

    public String getSalesPrice() {
        return salesPrice;
    }

    public void setSalesPrice(String salesPrice) {
        this.salesPrice = salesPrice;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLargeCategory() {
        return largeCategory;
    }

    public void setLargeCategory(String largeCategory) {
        this.largeCategory = largeCategory;
    }

    public String getNorm() {
        return norm;
    }

    public void setNorm(String norm) {
        this.norm = norm;
    }

    public String getWagesSubtotal() {
        return wagesSubtotal;
    }

    public void setWagesSubtotal(String wagesSubtotal) {
        this.wagesSubtotal = wagesSubtotal;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getLastStockShop() {
        return lastStockShop;
    }

    public void setLastStockShop(String lastStockShop) {
        this.lastStockShop = lastStockShop;
    }

    public String getSalesManager() {
        return salesManager;
    }

    public void setSalesManager(String salesManager) {
        this.salesManager = salesManager;
    }

    /**
     * Returns the raw long from the JSON; no unit conversion happens here.
     */
    public long getCreatedTime() {
        return createdTime;
    }

    /**
     * Accepts any long; no range or unit check is made.
     */
    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getStyleSeries() {
        return styleSeries;
    }

    public void setStyleSeries(String styleSeries) {
        this.styleSeries = styleSeries;
    }

    public String getCostWay() {
        return costWay;
    }

    public void setCostWay(String costWay) {
        this.costWay = costWay;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getInternalType() {
        return internalType;
    }

    public void setInternalType(String internalType) {
        this.internalType = internalType;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getSalesPriceSubtotal() {
        return salesPriceSubtotal;
    }

    public void setSalesPriceSubtotal(String salesPriceSubtotal) {
        this.salesPriceSubtotal = salesPriceSubtotal;
    }

    public String getQuality() {
        return quality;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public String getDetailRemark() {
        return detailRemark;
    }

    public void setDetailRemark(String detailRemark) {
        this.detailRemark = detailRemark;
    }

    public String getCabinetGroup() {
        return cabinetGroup;
    }

    public void setCabinetGroup(String cabinetGroup) {
        this.cabinetGroup = cabinetGroup;
    }

    public String getWagesDiscount() {
        return wagesDiscount;
    }

    public void setWagesDiscount(String wagesDiscount) {
        this.wagesDiscount = wagesDiscount;
    }

    /**
     * A single URL field, separate from photo and picList; each is filled only from its own JSON
     * key.
     */
    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public String getMainStoneName() {
        return mainStoneName;
    }

    public void setMainStoneName(String mainStoneName) {
        this.mainStoneName = mainStoneName;
    }

    public String getNetAmountSubtotal() {
        return netAmountSubtotal;
    }

    public void setNetAmountSubtotal(String netAmountSubtotal) {
        this.netAmountSubtotal = netAmountSubtotal;
    }

    public String getExternalType() {
        return externalType;
    }

    public void setExternalType(String externalType) {
        this.externalType = externalType;
    }

    /**
     * Accessors for the value stored under the JSON key code.
     */
    public String getCodeX() {
        return codeX;
    }

    public void setCodeX(String codeX) {
        this.codeX = codeX;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getGoldQuality() {
        return goldQuality;
    }

    public void setGoldQuality(String goldQuality) {
        this.goldQuality = goldQuality;
    }

    public String getPhotoIndex() {
        return photoIndex;
    }

    public void setPhotoIndex(String photoIndex) {
        this.photoIndex = photoIndex;
    }

    public String getOrderRemark() {
        return orderRemark;
    }

    public void setOrderRemark(String orderRemark) {
        this.orderRemark = orderRemark;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getUnits() {
        return units;
    }

    public void setUnits(String units) {
        this.units = units;
    }

    public String getMemberCard() {
        return memberCard;
    }

    public void setMemberCard(String memberCard) {
        this.memberCard = memberCard;
    }

    public String getPhotoCount() {
        return photoCount;
    }

    public void setPhotoCount(String photoCount) {
        this.photoCount = photoCount;
    }

    public String getSalesMethod() {
        return salesMethod;
    }

    public void setSalesMethod(String salesMethod) {
        this.salesMethod = salesMethod;
    }

    public String getExtraWagesWay() {
        return extraWagesWay;
    }

    public void setExtraWagesWay(String extraWagesWay) {
        this.extraWagesWay = extraWagesWay;
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public String getSalesMan() {
        return salesMan;
    }

    public void setSalesMan(String salesMan) {
        this.salesMan = salesMan;
    }

    public String getIsValid() {
        return isValid;
    }

    public void setIsValid(String isValid) {
        this.isValid = isValid;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getSalesWages() {
        return salesWages;
    }

    public void setSalesWages(String salesWages) {
        this.salesWages = salesWages;
    }

    public String getTeam() {
        return team;
    }

    public void setTeam(String team) {
        this.team = team;
    }

    public String getSalesDiscount() {
        return salesDiscount;
    }

    public void setSalesDiscount(String salesDiscount) {
        this.salesDiscount = salesDiscount;
    }

    public String getOriginalWages() {
        return originalWages;
    }

    public void setOriginalWages(String originalWages) {
        this.originalWages = originalWages;
    }

    public String getSmallCategory() {
        return smallCategory;
    }

    public void setSmallCategory(String smallCategory) {
        this.smallCategory = smallCategory;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getOrderCategory() {
        return orderCategory;
    }

    public void setOrderCategory(String orderCategory) {
        this.orderCategory = orderCategory;
    }

    public String getGoldPriceSales() {
        return goldPriceSales;
    }

    public void setGoldPriceSales(String goldPriceSales) {
        this.goldPriceSales = goldPriceSales;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's changes show up in this bean and
     * in any later parcel write.
     */
    public List<String> getPicList() {
        return picList;
    }

    /**
     * Keeps the caller's list by reference; later changes to it are seen here.
     */
    public void setPicList(List<String> picList) {
        this.picList = picList;
    }


    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes 53 values in field order; the Parcel constructor must read them in exactly this
        // order and with matching types, since a Parcel stores no field names.
        dest.writeString(this.extraWages);
        dest.writeString(this.salesPrice);
        dest.writeString(this.type);
        dest.writeString(this.largeCategory);
        dest.writeString(this.norm);
        dest.writeString(this.wagesSubtotal);
        dest.writeString(this.number);
        dest.writeString(this.lastStockShop);
        dest.writeString(this.salesManager);
        // The tenth value is a long, so the reader must call readLong at the same position or
        // every later field would be read from the wrong bytes.
        dest.writeLong(this.createdTime);
        dest.writeString(this.id);
        dest.writeString(this.brand);
        dest.writeString(this.styleSeries);
        dest.writeString(this.costWay);
        dest.writeString(this.orderNo);
        dest.writeString(this.count);
        dest.writeString(this.weight);
        dest.writeString(this.internalType);
        dest.writeString(this.customerName);
        dest.writeString(this.salesPriceSubtotal);
        dest.writeString(this.quality);
        dest.writeString(this.detailRemark);
        dest.writeString(this.cabinetGroup);
        dest.writeString(this.wagesDiscount);
        dest.writeString(this.pic_url);
        dest.writeString(this.mainStoneName);
        dest.writeString(this.netAmountSubtotal);
        dest.writeString(this.externalType);
        // The annotated field travels under its position in the parcel; the JSON key only matters
        // to Gson.
        dest.writeString(this.codeX);
        dest.writeString(this.originalPrice);
        dest.writeString(this.goldQuality);
        dest.writeString(this.photoIndex);
        dest.writeString(this.orderRemark);
        dest.writeString(this.shopName);
        dest.writeString(this.remark);
        dest.writeString(this.units);
        dest.writeString(this.memberCard);
        dest.writeString(this.photoCount);
        dest.writeString(this.salesMethod);
        dest.writeString(this.extraWagesWay);
        dest.writeString(this.proName);
        dest.writeString(this.salesMan);
        dest.writeString(this.isValid);
        dest.writeString(this.photo);
        dest.writeString(this.salesWages);
        dest.writeString(this.team);
        dest.writeString(this.salesDiscount);
        dest.writeString(this.originalWages);
        dest.writeString(this.smallCategory);
        dest.writeString(this.category);
        dest.writeString(this.orderCategory);
        dest.writeString(this.goldPriceSales);
        // Written last; writeStringList records a null list as a marker, so a missing list reads
        // back as null.
        dest.writeStringList(this.picList);
    }

    /**
     * Gives an empty bean with null strings, a null picList and createdTime 0, ready for Gson or
     * the setters.
     */
    public OrnamentImageBean() {
    }

    /**
     * Mirrors writeToParcel one value at a time. Example: inserting a new writeString between type
     * and largeCategory without a matching read here would put that new value into largeCategory
     * and shift every later field by one.
     */
    protected OrnamentImageBean(Parcel in) {
        this.extraWages = in.readString();
        this.salesPrice = in.readString();
        this.type = in.readString();
        this.largeCategory = in.readString();
        this.norm = in.readString();
        this.wagesSubtotal = in.readString();
        this.number = in.readString();
        this.lastStockShop = in.readString();
        this.salesManager = in.readString();
        // readLong in tenth place matches the writeLong for createdTime.
        this.createdTime = in.readLong();
        this.id = in.readString();
        this.brand = in.readString();
        this.styleSeries = in.readString();
        this.costWay = in.readString();
        this.orderNo = in.readString();
        this.count = in.readString();
        this.weight = in.readString();
        this.internalType = in.readString();
        this.customerName = in.readString();
        this.salesPriceSubtotal = in.readString();
        this.quality = in.readString();
        this.detailRemark = in.readString();
        this.cabinetGroup = in.readString();
        this.wagesDiscount = in.readString();
        this.pic_url = in.readString();
        this.mainStoneName = in.readString();
        this.netAmountSubtotal = in.readString();
        this.externalType = in.readString();
        // codeX is read at the same place it was written, right after externalType.
        this.codeX = in.readString();
        this.originalPrice = in.readString();
        this.goldQuality = in.readString();
        this.photoIndex = in.readString();
        this.orderRemark = in.readString();
        this.shopName = in.readString();
        this.remark = in.readString();
        this.units = in.readString();
        this.memberCard = in.readString();
        this.photoCount = in.readString();
        this.salesMethod = in.readString();
        this.extraWagesWay = in.readString();
        this.proName = in.readString();
        this.salesMan = in.readString();
        this.isValid = in.readString();
        this.photo = in.readString();
        this.salesWages = in.readString();
        this.team = in.readString();
        this.salesDiscount = in.readString();
        this.originalWages = in.readString();
        this.smallCategory = in.readString();
        this.category = in.readString();
        this.orderCategory = in.readString();
        this.goldPriceSales = in.readString();
        // Builds a fresh ArrayList from the parcel, or null when null was written, so the rebuilt
        // bean never shares the sender's list.
        this.picList = in.createStringArrayList();
    }

    /**
     * Android looks up this public static CREATOR field to rebuild beans from a Parcel, for
     * example when one is read back from an Intent extra or a Bundle.
     */
    public static final Parcelable.Creator<OrnamentImageBean> CREATOR = new Parcelable.Creator<OrnamentImageBean>() {
        @Override
        public OrnamentImageBean createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, which consumes the values in write order.
            return new OrnamentImageBean(source);
        }

        @Override
        public OrnamentImageBean[] newArray(int size) {
            // Returns an array of nulls of the requested size for the framework to fill.
            return new OrnamentImageBean[size];
        }
    };
}
