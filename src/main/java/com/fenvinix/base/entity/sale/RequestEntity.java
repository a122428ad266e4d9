/*
 * Holds the request payloads for sale orders. The outer class is an order header with shop, staff
 * and customer details and three payment type and amount slots. Its nested classes are narrower
 * payloads for adding order details, updating customer info, inserting an order, updating an
 * ornament line, scanning a product and querying sale statistics. Header values move between
 * objects by plain field copies: copy pulls a subset from a RequestEntity2, deepClone copies every
 * header field into this instance, and Request.copy does the same while keeping its own order
 * number. No method here checks or derives a value.
 */
package com.fenvinix.base.entity.sale;

import java.io.Serializable;
import java.util.List;

/**
 * Fields are protected so the nested Request subclass can copy them directly. String fields start
 * as empty strings rather than null, and doubles start at 0.0, so a fresh instance prints without
 * "null" until a setter stores one.
 */
public class RequestEntity implements Serializable{
    protected String shopName = "";
    protected String documentMaker = "";
    protected String createTime = "";
    protected String cabinetGroup = "";
    protected String customerName = "";
    protected String vipCard = "";
    protected String team = "";
    protected String salesMan = "";
    protected String orderRemark = "";
    protected String secondaryCustomer = "";
    /**
     * wipeZero and promotionOffer are plain doubles with no rounding, and nothing in this class
     * relates them to receivableAmount or actualAmount.
     */
    protected double wipeZero;
    protected double promotionOffer;
    /**
     * There are three payment slots, numbered to match payAmount1 to payAmount3. A slot that is
     * never set keeps an empty type and a 0.0 amount.
     */
    protected String payType1 = "";
    protected String payType2 = "";
    protected String payType3 = "";
    protected double payAmount1;
    protected double payAmount2;
    protected double payAmount3;
    protected double receivableAmount;
    protected double actualAmount;

    /**
     * Overwrites all twenty header fields of this instance with the argument's values and returns
     * this, so new RequestEntity().deepClone(src) yields a copy of src. Strings are shared, which
     * is harmless because String is immutable, and doubles are copied by value. A null argument
     * throws NullPointerException at the first read. Subclass fields such as Request.orderNo are
     * left untouched.
     */
    public RequestEntity deepClone(RequestEntity requestEntity) {
        this.shopName = requestEntity.shopName;
        this.documentMaker = requestEntity.documentMaker;
        this.createTime = requestEntity.createTime;
        this.cabinetGroup = requestEntity.cabinetGroup;
        this.customerName = requestEntity.customerName;
        this.vipCard = requestEntity.vipCard;
        this.team = requestEntity.team;
        this.salesMan = requestEntity.salesMan;
        this.orderRemark = requestEntity.orderRemark;
        this.secondaryCustomer = requestEntity.secondaryCustomer;
        this.wipeZero = requestEntity.wipeZero;
        this.promotionOffer = requestEntity.promotionOffer;
        this.payType1 = requestEntity.payType1;
        this.payType2 = requestEntity.payType2;
        this.payType3 = requestEntity.payType3;
        this.payAmount1 = requestEntity.payAmount1;
        this.payAmount2 = requestEntity.payAmount2;
        this.payAmount3 = requestEntity.payAmount3;
        this.receivableAmount = requestEntity.receivableAmount;
        this.actualAmount = requestEntity.actualAmount;
        return this;
    }

    @Override
    public String toString() {
        // Builds a one-line dump of all twenty header fields. The leading token entry is a fixed
        // empty value, because the class has no token field, so it always prints token=''.
        // Empty-string defaults print as '' and doubles use Double's default formatting, for
        // example 12.5 or 0.0.
        return "RequestEntity{" +
                "token='" + "" + '\'' +
                ", shopName='" + shopName + '\'' +
                ", documentMaker='" + documentMaker + '\'' +
                ", createTime='" + createTime + '\'' +
                ", cabinetGroup='" + cabinetGroup + '\'' +
                ", customerName='" + customerName + '\'' +
                ", vipCard='" + vipCard + '\'' +
                ", team='" + team + '\'' +
                ", salesMan='" + salesMan + '\'' +
                ", orderRemark='" + orderRemark + '\'' +
                ", secondaryCustomer='" + secondaryCustomer + '\'' +
                ", wipeZero=" + wipeZero +
                ", promotionOffer=" + promotionOffer +
                ", payType1='" + payType1 + '\'' +
                ", payType2='" + payType2 + '\'' +
                ", payType3='" + payType3 + '\'' +
                ", payAmount1=" + payAmount1 +
                ", payAmount2=" + payAmount2 +
                ", payAmount3=" + payAmount3 +
                ", receivableAmount=" + receivableAmount +
                ", actualAmount=" + actualAmount +
                '}';
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getDocumentMaker() {
        return documentMaker;
    }

    public void setDocumentMaker(String documentMaker) {
        this.documentMaker = documentMaker;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCabinetGroup() {
        return cabinetGroup;
    }

    public void setCabinetGroup(String cabinetGroup) {
        this.cabinetGroup = cabinetGroup;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getVipCard() {
        return vipCard;
    }

    public void setVipCard(String vipCard) {
        this.vipCard = vipCard;
    }

    public String getTeam() {
        return team;
    }

    public void setTeam(String team) {
        this.team = team;
    }

    public String getSalesMan() {
        return salesMan;
    }

    public void setSalesMan(String salesMan) {
        this.salesMan = salesMan;
    }

    public String getOrderRemark() {
        return orderRemark;
    }

    public void setOrderRemark(String orderRemark) {
        this.orderRemark = orderRemark;
    }

    public String getSecondaryCustomer() {
        return secondaryCustomer;
    }

    public void setSecondaryCustomer(String secondaryCustomer) {
        this.secondaryCustomer = secondaryCustomer;
    }

    public double getWipeZero() {
        return wipeZero;
    }

    public void setWipeZero(double wipeZero) {
        this.wipeZero = wipeZero;
    }

    public double getPromotionOffer() {
        return promotionOffer;
    }

    public void setPromotionOffer(double promotionOffer) {
        this.promotionOffer = promotionOffer;
    }

    public String getPayType1() {
        return payType1;
    }

    public void setPayType1(String payType1) {
        this.payType1 = payType1;
    }

    public String getPayType2() {
        return payType2;
    }

    public void setPayType2(String payType2) {
        this.payType2 = payType2;
    }

    public String getPayType3() {
        return payType3;
    }

    public void setPayType3(String payType3) {
        this.payType3 = payType3;
    }

    public double getPayAmount1() {
        return payAmount1;
    }

    public void setPayAmount1(double payAmount1) {
        this.payAmount1 = payAmount1;
    }

    public double getPayAmount2() {
        return payAmount2;
    }

    public void setPayAmount2(double payAmount2) {
        this.payAmount2 = payAmount2;
    }

    public double getPayAmount3() {
        return payAmount3;
    }

    public void setPayAmount3(double payAmount3) {
        this.payAmount3 = payAmount3;
    }

    public double getReceivableAmount() {
        return receivableAmount;
    }

    public void setReceivableAmount(double receivableAmount) {
        this.receivableAmount = receivableAmount;
    }

    public double getActualAmount() {
        return actualAmount;
    }

    public void setActualAmount(double actualAmount) {
        this.actualAmount = actualAmount;
    }


    /**
     * Pulls only eight customer and context fields from a RequestEntity2 through its getters.
     * documentMaker, orderRemark, wipeZero, promotionOffer and every payment and amount field keep
     * their current values. The source's totalScore and ableScore are not carried over. A null
     * argument throws NullPointerException, and a null value in the source replaces the
     * empty-string default here.
     */
    public void copy(RequestEntity2 entity) {
        shopName = entity.getShopName();
        cabinetGroup = entity.getCabinetGroup();
        vipCard = entity.getVipCard();
        customerName = entity.getCustomerName();
        secondaryCustomer = entity.getSecondaryCustomer();
        team = entity.getTeam();
        salesMan = entity.getSalesMan();
        createTime = entity.getCreateTime();
    }

    /**
     * Adds an order number to the header. orderNo has no default, so it is null until setOrderNo
     * is called, and the inherited toString does not print it.
     */
    public static class Request extends RequestEntity {
        private String orderNo;

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        /**
         * Copies all twenty header fields from another RequestEntity through the protected fields,
         * like deepClone but returning nothing. orderNo is left unchanged, so copying from another
         * Request does not transfer its order number.
         */
        public void copy(RequestEntity entity) {
            shopName = entity.shopName;
            documentMaker = entity.documentMaker;
            createTime = entity.createTime;
            cabinetGroup = entity.cabinetGroup;
            customerName = entity.customerName;
            vipCard = entity.vipCard;
            team = entity.team;
            salesMan = entity.salesMan;
            orderRemark = entity.orderRemark;
            secondaryCustomer = entity.secondaryCustomer;
            wipeZero = entity.wipeZero;
            promotionOffer = entity.promotionOffer;
            payType1 = entity.payType1;
            payType2 = entity.payType2;
            payType3 = entity.payType3;
            payAmount1 = entity.payAmount1;
            payAmount2 = entity.payAmount2;
            payAmount3 = entity.payAmount3;
            receivableAmount = entity.receivableAmount;
            actualAmount = entity.actualAmount;
        }

    }

    /**
     * Pairs an order number with the accessory lines to add. The list is stored and returned as
     * the same reference with no copy, and both fields are null until set.
     */
    public static class InsertDetailRequest {
        private String orderNo;
        private List<OrderInfoEntity.Accessories> list;

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public List<OrderInfoEntity.Accessories> getList() {
            return list;
        }

        public void setList(List<OrderInfoEntity.Accessories> list) {
            this.list = list;
        }
    }

    /**
     * 用户信息录入
     */
    public static class UpdateOrderRequest {
        /**
         * Unlike the outer header, every field in this payload starts as null rather than as an
         * empty string.
         */
        private String orderNo;
        private String customerName;
        private String vipCard;
        private String team;
        private String salesMan;
        private String orderRemark;
        private String cabinetGroup;

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getVipCard() {
            return vipCard;
        }

        public void setVipCard(String vipCard) {
            this.vipCard = vipCard;
        }

        public String getTeam() {
            return team;
        }

        public void setTeam(String team) {
            this.team = team;
        }

        public String getSalesMan() {
            return salesMan;
        }

        public void setSalesMan(String salesMan) {
            this.salesMan = salesMan;
        }

        public String getOrderRemark() {
            return orderRemark;
        }

        public void setOrderRemark(String orderRemark) {
            this.orderRemark = orderRemark;
        }

        public String getCabinetGroup() {
            return cabinetGroup;
        }

        public void setCabinetGroup(String cabinetGroup) {
            this.cabinetGroup = cabinetGroup;
        }
    }

    /**
     * Carries the first nine text fields of the outer header and leaves out secondaryCustomer and
     * all amounts. Its fields have no defaults, so any unset field is null rather than the outer
     * class's empty string.
     */
    public static class InSertOrderRequest {
        private String shopName;
        private String documentMaker;
        private String createTime;
        private String cabinetGroup;
        private String customerName;
        private String vipCard;
        private String team;
        private String salesMan;
        private String orderRemark;

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getDocumentMaker() {
            return documentMaker;
        }

        public void setDocumentMaker(String documentMaker) {
            this.documentMaker = documentMaker;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCabinetGroup() {
            return cabinetGroup;
        }

        public void setCabinetGroup(String cabinetGroup) {
            this.cabinetGroup = cabinetGroup;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getVipCard() {
            return vipCard;
        }

        public void setVipCard(String vipCard) {
            this.vipCard = vipCard;
        }

        public String getTeam() {
            return team;
        }

        public void setTeam(String team) {
            this.team = team;
        }

        public String getSalesMan() {
            return salesMan;
        }

        public void setSalesMan(String salesMan) {
            this.salesMan = salesMan;
        }

        public String getOrderRemark() {
            return orderRemark;
        }

        public void setOrderRemark(String orderRemark) {
            this.orderRemark = orderRemark;
        }
    }

    /**
     * Describes one product line update. Every weight, wage, price, discount and subtotal value is
     * held as a string, and nothing here parses or checks its format.
     */
    public static class UpdateOrnamentsInfoRequest {
        //单据组
        private String cabinetGroup;
        private String costWay;
        private String salesMethod;
        private String shopName;
        /**
         * The amount and subtotal fields start as "0" and the two discount fields as "1". A
         * request sent without setting them therefore carries those strings instead of null.
         */
        private String weight = "0";
        private String salesWages = "0";
        private String extraWages = "0";
        private String salesPrice = "0";
        private String salesDiscount = "1";
        private String wagesDiscount = "1";
        private String wagesSubtotal = "0";
        private String salesPriceSubtotal = "0";
        //商品编号
        private String proCode;
        //数量
        private int count;
        /**
         * token is the only string in this payload with no default, so it is null until setToken
         * is called. count and type are ints and read 0 when never set, and no allowed values for
         * type are defined here.
         */
        private String token;
        private int type;

        public String getCabinetGroup() {
            return cabinetGroup;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setCabinetGroup(String cabinetGroup) {
            this.cabinetGroup = cabinetGroup;
        }

        public String getCostWay() {
            return costWay;
        }

        public void setCostWay(String costWay) {
            this.costWay = costWay;
        }

        public String getSalesMethod() {
            return salesMethod;
        }

        public void setSalesMethod(String salesMethod) {
            this.salesMethod = salesMethod;
        }

        public String getWagesSubtotal() {
            return wagesSubtotal;
        }

        public void setWagesSubtotal(String wagesSubtotal) {
            this.wagesSubtotal = wagesSubtotal;
        }

        public String getSalesPriceSubtotal() {
            return salesPriceSubtotal;
        }

        public void setSalesPriceSubtotal(String salesPriceSubtotal) {
            this.salesPriceSubtotal = salesPriceSubtotal;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getShopName() {
            return shopName;
        }

        public void setProCode(String proCode) {
            this.proCode = proCode;
        }

        public String getProCode() {
            return proCode;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getCount() {
            return count;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getWeight() {
            return weight;
        }

        public void setSalesWages(String salesWages) {
            this.salesWages = salesWages;
        }

        public String getSalesWages() {
            return salesWages;
        }

        public void setExtraWages(String extraWages) {
            this.extraWages = extraWages;
        }

        public String getExtraWages() {
            return extraWages;
        }

        public void setSalesPrice(String salesPrice) {
            this.salesPrice = salesPrice;
        }

        public String getSalesPrice() {
            return salesPrice;
        }

        public void setSalesDiscount(String salesDiscount) {
            this.salesDiscount = salesDiscount;
        }

        public String getSalesDiscount() {
            return salesDiscount;
        }

        public void setWagesDiscount(String wagesDiscount) {
            this.wagesDiscount = wagesDiscount;
        }

        public String getWagesDiscount() {
            return wagesDiscount;
        }
    }


    /**
     * Returns a fixed empty string and reads no state.
     */
    public String get() {
        return "";
    }

    /**
     * Names one product code within a shop; both fields stay null until they are set.
     */
    public static class ScanInfoRequest {
        private String shopName;
        private String proCode;

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getProCode() {
            return proCode;
        }

        public void setProCode(String proCode) {
            this.proCode = proCode;
        }
    }

    /**
     * Holds a date and a start and end time as raw strings. No format, and no ordering between
     * startTime and endTime, is enforced here.
     */
    public static class SaleStatisticsReuest {
        private String date;
        private String startTime;
        private String endTime;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    }

}
