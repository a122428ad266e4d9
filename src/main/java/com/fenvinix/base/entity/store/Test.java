/*
 * Holds an int code, a String message and one nested DataBean record of many item fields, each
 * reached through a plain getter and setter pair. The accessors only read or write their own
 * field, so nothing is checked, derived or copied. Values are set one field at a time, and the
 * object keeps no state beyond the fields themselves.
 */
package com.fenvinix.base.entity.store;

import java.util.List;

/**
 * All three fields start at their defaults until set: code is 0, msg is null and data is null. An
 * instance that was never filled therefore returns null from getData.
 */
public class Test {

    /**
     * A primitive int, so an unset code reads as 0 and cannot be told apart from an explicit 0.
     */
    private int code;
    private String msg;
    /**
     * Holds a single nested record, not a list; setData swaps the whole DataBean reference rather
     * than merging fields.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be created without a Test instance and keeps no link back to
     * an outer object.
     */
    public static class DataBean {

        /**
         * Every String field here defaults to null, and each setter accepts null or empty text
         * without complaint.
         */
        private String proCode;
        private String name;
        private String saleOrg;
        private String largeCategory;
        private String smallCategory;
        private String styleSeries;
        private String brand;
        private String internalType;
        private String oldNumber;
        private String externalType;
        private String norm;
        /**
         * Decimal quantities in this class are stored as double, which is binary floating point.
         * Values such as 0.1 are not exact, and adding many of them can drift in the last digits,
         * so comparisons should allow a small tolerance rather than use ==.
         */
        private double singleWeight;
        private String unit;
        private String mainStone;
        private String deputyStone;
        private String remark;
        /**
         * An int with no range check: it defaults to 0, and negative values are stored as given.
         */
        private int number;
        private double weight;
        private String salesMethod;
        private String goldPriceSales;
        private String costWay;
        /**
         * None of the stored figures is derived from another here. For example, currTotalBidPrice
         * is not recalculated when totalBidPrice or saleRate changes, so a caller must set each
         * field it needs.
         */
        private double totalBidPrice;
        private double saleRate;
        private double placeSale;
        /**
         * placeSale and placeSaleTwo are independent fields; setting one leaves the other at its
         * old value, and the same holds for placeWages and placeWagesTwo below.
         */
        private double placeSaleTwo;
        private double currTotalBidPrice;
        private double totalWages;
        private double wagesRate;
        private double placeWages;
        private double placeWagesTwo;
        private double currTotalWages;
        private String subjoinCostWay;
        private double subjoinWages;
        private String smallRemark;
        private String sequence;
        private String newProCode;
        /**
         * amount, costPrice and costWages are plain stored values; no setter updates them from
         * number, weight or the price fields.
         */
        private double amount;
        private double costPrice;
        private double costWages;
        private String checkStatus;
        private String checkCreator;
        /**
         * checkNumber and checkWeight are kept apart from number and weight; nothing compares or
         * copies values between the two sets.
         */
        private int checkNumber;
        private double checkWeight;
        private String invoicesNo;
        /**
         * sumNumber and sumCheckNumber are ints that default to 0, while the other sum fields are
         * Object and default to null. They are not computed from the per-item fields, so totals
         * and items agree only if the caller sets them together.
         */
        private int sumNumber;
        /**
         * Typed as Object, so it may hold any runtime type or null. A reader must check the type
         * with instanceof before casting, or a ClassCastException follows.
         */
        private Object sumWeight;
        private int sumCheckNumber;
        private Object sumCheckWeight;
        private Object sumPlaceSale;
        private Object sumPlaceWages;
        private Object sumAmount;
        /**
         * photo, photoCount, photoIndex, photoDefault, pic_url and picList are stored
         * independently. Nothing checks that photoCount matches the size of picList, or that
         * photoDefault falls within it.
         */
        private String photo;
        private int photoCount;
        /**
         * photoIndex is a String even though photoCount and photoDefault are ints, so any numeric
         * use of it needs parsing by the caller.
         */
        private String photoIndex;
        private int photoDefault;
        /**
         * The underscore in this name carries into its accessors getPic_url and setPic_url, which
         * differ from the camel-case pattern of the other members.
         */
        private String pic_url;
        /**
         * Defaults to null rather than an empty list, so callers should null-check it before
         * iterating.
         */
        private List<String> picList;

        /**
         * Each accessor pair below reads or writes exactly one field with no side effects, so the
         * order in which setters are called never changes the result.
         */
        public String getProCode() {
            return proCode;
        }

        public void setProCode(String proCode) {
            this.proCode = proCode;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSaleOrg() {
            return saleOrg;
        }

        public void setSaleOrg(String saleOrg) {
            this.saleOrg = saleOrg;
        }

        public String getLargeCategory() {
            return largeCategory;
        }

        public void setLargeCategory(String largeCategory) {
            this.largeCategory = largeCategory;
        }

        public String getSmallCategory() {
            return smallCategory;
        }

        public void setSmallCategory(String smallCategory) {
            this.smallCategory = smallCategory;
        }

        public String getStyleSeries() {
            return styleSeries;
        }

        public void setStyleSeries(String styleSeries) {
            this.styleSeries = styleSeries;
        }

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public String getInternalType() {
            return internalType;
        }

        public void setInternalType(String internalType) {
            this.internalType = internalType;
        }

        public String getOldNumber() {
            return oldNumber;
        }

        public void setOldNumber(String oldNumber) {
            this.oldNumber = oldNumber;
        }

        public String getExternalType() {
            return externalType;
        }

        public void setExternalType(String externalType) {
            this.externalType = externalType;
        }

        public String getNorm() {
            return norm;
        }

        public void setNorm(String norm) {
            this.norm = norm;
        }

        /**
         * Returns 0.0 when the field was never set, which looks the same as a real zero weight.
         */
        public double getSingleWeight() {
            return singleWeight;
        }

        public void setSingleWeight(double singleWeight) {
            this.singleWeight = singleWeight;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getMainStone() {
            return mainStone;
        }

        public void setMainStone(String mainStone) {
            this.mainStone = mainStone;
        }

        public String getDeputyStone() {
            return deputyStone;
        }

        public void setDeputyStone(String deputyStone) {
            this.deputyStone = deputyStone;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        /**
         * Returns 0 for a bean that was never filled, the same value an explicit zero count would
         * give.
         */
        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public double getWeight() {
            return weight;
        }

        public void setWeight(double weight) {
            this.weight = weight;
        }

        public String getSalesMethod() {
            return salesMethod;
        }

        public void setSalesMethod(String salesMethod) {
            this.salesMethod = salesMethod;
        }

        public String getGoldPriceSales() {
            return goldPriceSales;
        }

        public void setGoldPriceSales(String goldPriceSales) {
            this.goldPriceSales = goldPriceSales;
        }

        public String getCostWay() {
            return costWay;
        }

        public void setCostWay(String costWay) {
            this.costWay = costWay;
        }

        /**
         * Returns the stored value as is; it is not summed or scaled from any other field.
         */
        public double getTotalBidPrice() {
            return totalBidPrice;
        }

        public void setTotalBidPrice(double totalBidPrice) {
            this.totalBidPrice = totalBidPrice;
        }

        public double getSaleRate() {
            return saleRate;
        }

        public void setSaleRate(double saleRate) {
            this.saleRate = saleRate;
        }

        public double getPlaceSale() {
            return placeSale;
        }

        public void setPlaceSale(double placeSale) {
            this.placeSale = placeSale;
        }

        public double getPlaceSaleTwo() {
            return placeSaleTwo;
        }

        public void setPlaceSaleTwo(double placeSaleTwo) {
            this.placeSaleTwo = placeSaleTwo;
        }

        /**
         * Reads back only what setCurrTotalBidPrice stored; totalBidPrice and saleRate play no
         * part here.
         */
        public double getCurrTotalBidPrice() {
            return currTotalBidPrice;
        }

        public void setCurrTotalBidPrice(double currTotalBidPrice) {
            this.currTotalBidPrice = currTotalBidPrice;
        }

        public double getTotalWages() {
            return totalWages;
        }

        public void setTotalWages(double totalWages) {
            this.totalWages = totalWages;
        }

        public double getWagesRate() {
            return wagesRate;
        }

        public void setWagesRate(double wagesRate) {
            this.wagesRate = wagesRate;
        }

        public double getPlaceWages() {
            return placeWages;
        }

        public void setPlaceWages(double placeWages) {
            this.placeWages = placeWages;
        }

        public double getPlaceWagesTwo() {
            return placeWagesTwo;
        }

        public void setPlaceWagesTwo(double placeWagesTwo) {
            this.placeWagesTwo = placeWagesTwo;
        }

        /**
         * Like its sale counterpart, this returns a stored value and is never recalculated from
         * totalWages or wagesRate.
         */
        public double getCurrTotalWages() {
            return currTotalWages;
        }

        public void setCurrTotalWages(double currTotalWages) {
            this.currTotalWages = currTotalWages;
        }

        public String getSubjoinCostWay() {
            return subjoinCostWay;
        }

        public void setSubjoinCostWay(String subjoinCostWay) {
            this.subjoinCostWay = subjoinCostWay;
        }

        public double getSubjoinWages() {
            return subjoinWages;
        }

        public void setSubjoinWages(double subjoinWages) {
            this.subjoinWages = subjoinWages;
        }

        public String getSmallRemark() {
            return smallRemark;
        }

        public void setSmallRemark(String smallRemark) {
            this.smallRemark = smallRemark;
        }

        public String getSequence() {
            return sequence;
        }

        public void setSequence(String sequence) {
            this.sequence = sequence;
        }

        public String getNewProCode() {
            return newProCode;
        }

        public void setNewProCode(String newProCode) {
            this.newProCode = newProCode;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public double getCostPrice() {
            return costPrice;
        }

        public void setCostPrice(double costPrice) {
            this.costPrice = costPrice;
        }

        public double getCostWages() {
            return costWages;
        }

        public void setCostWages(double costWages) {
            this.costWages = costWages;
        }

        public String getCheckStatus() {
            return checkStatus;
        }

        public void setCheckStatus(String checkStatus) {
            this.checkStatus = checkStatus;
        }

        public String getCheckCreator() {
            return checkCreator;
        }

        public void setCheckCreator(String checkCreator) {
            this.checkCreator = checkCreator;
        }

        public int getCheckNumber() {
            return checkNumber;
        }

        public void setCheckNumber(int checkNumber) {
            this.checkNumber = checkNumber;
        }

        public double getCheckWeight() {
            return checkWeight;
        }

        public void setCheckWeight(double checkWeight) {
            this.checkWeight = checkWeight;
        }

        public String getInvoicesNo() {
            return invoicesNo;
        }

        public void setInvoicesNo(String invoicesNo) {
            this.invoicesNo = invoicesNo;
        }

        public int getSumNumber() {
            return sumNumber;
        }

        public void setSumNumber(int sumNumber) {
            this.sumNumber = sumNumber;
        }

        /**
         * Returns an Object, so the caller decides how to read it; a null result means the field
         * was never set or was set to null.
         */
        public Object getSumWeight() {
            return sumWeight;
        }

        public void setSumWeight(Object sumWeight) {
            this.sumWeight = sumWeight;
        }

        public int getSumCheckNumber() {
            return sumCheckNumber;
        }

        public void setSumCheckNumber(int sumCheckNumber) {
            this.sumCheckNumber = sumCheckNumber;
        }

        public Object getSumCheckWeight() {
            return sumCheckWeight;
        }

        public void setSumCheckWeight(Object sumCheckWeight) {
            this.sumCheckWeight = sumCheckWeight;
        }

        public Object getSumPlaceSale() {
            return sumPlaceSale;
        }

        public void setSumPlaceSale(Object sumPlaceSale) {
            this.sumPlaceSale = sumPlaceSale;
        }

        public Object getSumPlaceWages() {
            return sumPlaceWages;
        }

        public void setSumPlaceWages(Object sumPlaceWages) {
            this.sumPlaceWages = sumPlaceWages;
        }

        public Object getSumAmount() {
            return sumAmount;
        }

        public void setSumAmount(Object sumAmount) {
            this.sumAmount = sumAmount;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public int getPhotoCount() {
            return photoCount;
        }

        public void setPhotoCount(int photoCount) {
            this.photoCount = photoCount;
        }

        public String getPhotoIndex() {
            return photoIndex;
        }

        public void setPhotoIndex(String photoIndex) {
            this.photoIndex = photoIndex;
        }

        public int getPhotoDefault() {
            return photoDefault;
        }

        public void setPhotoDefault(int photoDefault) {
            this.photoDefault = photoDefault;
        }

        public String getPic_url() {
            return pic_url;
        }

        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
        }

        /**
         * Returns the stored reference itself, so changes made through the returned list also
         * change this bean's list.
         */
        public List<String> getPicList() {
            return picList;
        }

        /**
         * Keeps the caller's list reference without copying, so later edits the caller makes to
         * that list show up through getPicList.
         */
        public void setPicList(List<String> picList) {
            this.picList = picList;
        }
    }
}
