/*
 * Holds one counter sale order as plain mutable state: header fields such as status, shop and
 * staff, up to three payment slots, a rounding-off amount, and three lists for sold items, coupon
 * lines and bought-back items. Every field starts null and is filled only through the setters.
 * Each getter hands back the stored reference itself, so a list returned here is the bean's own
 * and edits to it change the order. Nothing here checks that the fields agree with one another.
 */
package com.fenvinix.base.entity.desksale;

import java.math.BigDecimal;
import java.util.ArrayList;

public class CabinetOrderBean {
    private String orderNo;//订单号
    private String proCode;//产权码
    private String orderStatus;//订单状态：待自提、已提货等
    private String createTime;
    private String memberCard;//会员编号
    /**
     * vipCard is kept apart from memberCard; its comment ties it to the number passed in when
     * editing or querying, and this class never copies one into the other.
     */
    private String vipCard;//修改查询时为传入编号
    private String shopName;//店铺名
    private String customerName;//顾客姓名
    private String cabinetGroup;//伴随客户机组号
    private String team;//所属班组
    private String salesMan;//成交人员
    private String documentMaker;//制单人员
    private String orderRemark;//备注
    /**
     * wipeZero is a BigDecimal amount, while saleSum and amountSum below are Strings. Any
     * arithmetic between them needs a parse first, and nothing here relates the three.
     */
    private BigDecimal wipeZero;//消零
    private String sortId;//分类id
    /**
     * Payments use three parallel slots: payTypeN goes with payAmountN for N from 1 to 3, so there
     * is no place for a fourth payment. A slot that is never set stays null.
     */
    private String payType1;//支付方式
    private String payType2,payType3;//支付方式
    private BigDecimal payAmount1, payAmount2, payAmount3;//支付金额
    /**
     * Sold items and bought-back items (saleRefundDetail) share the element type
     * CabinetOrderDetailBean, so only the list an entry sits in tells a sale from a buy-back.
     */
    private ArrayList<CabinetOrderDetailBean> listElectronicWarrantyDetail;//购买的商品列表
    /**
     * Both totals are kept as text exactly as set. No sum over listElectronicWarrantyDetail is
     * computed here, so they can drift from the item list if either is changed alone.
     */
    private String saleSum;//销售数量
    private String amountSum;//销售合计
    private ArrayList<CouponDetailBean> couponDetail;//优惠明细
    private ArrayList<CabinetOrderDetailBean> saleRefundDetail;//回购商品列表
    /**
     * memberInfo is a full member record stored beside memberCard; setting one does not update the
     * other.
     */
    private MemberInfoBean memberInfo;

    public String getMemberCard() {
        return memberCard;
    }

    public void setMemberCard(String memberCard) {
        this.memberCard = memberCard;
    }

    public MemberInfoBean getMemberInfo() {
        return memberInfo;
    }

    public void setMemberInfo(MemberInfoBean memberInfo) {
        this.memberInfo = memberInfo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getProCode() {
        return proCode;
    }

    public void setProCode(String proCode) {
        this.proCode = proCode;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getVipCard() {
        return vipCard;
    }

    public void setVipCard(String vipCard) {
        this.vipCard = vipCard;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCabinetGroup() {
        return cabinetGroup;
    }

    public void setCabinetGroup(String cabinetGroup) {
        this.cabinetGroup = cabinetGroup;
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

    public String getDocumentMaker() {
        return documentMaker;
    }

    public void setDocumentMaker(String documentMaker) {
        this.documentMaker = documentMaker;
    }

    public String getOrderRemark() {
        return orderRemark;
    }

    public void setOrderRemark(String orderRemark) {
        this.orderRemark = orderRemark;
    }

    public String getSortId() {
        return sortId;
    }

    public void setSortId(String sortId) {
        this.sortId = sortId;
    }

    public String getPayType1() {
        return payType1;
    }

    public void setPayType1(String payType1) {
        this.payType1 = payType1;
    }

    /**
     * Returns the live list, not a copy; it is null until setListElectronicWarrantyDetail is
     * called.
     */
    public ArrayList<CabinetOrderDetailBean> getListElectronicWarrantyDetail() {
        return listElectronicWarrantyDetail;
    }

    /**
     * Stores the caller's list by reference, so later changes the caller makes to that list show
     * up in this order.
     */
    public void setListElectronicWarrantyDetail(ArrayList<CabinetOrderDetailBean> listElectronicWarrantyDetail) {
        this.listElectronicWarrantyDetail = listElectronicWarrantyDetail;
    }

    public String getSaleSum() {
        return saleSum;
    }

    public void setSaleSum(String saleSum) {
        this.saleSum = saleSum;
    }

    public String getAmountSum() {
        return amountSum;
    }

    public void setAmountSum(String amountSum) {
        this.amountSum = amountSum;
    }

    public ArrayList<CouponDetailBean> getCouponDetail() {
        return couponDetail;
    }

    public void setCouponDetail(ArrayList<CouponDetailBean> couponDetail) {
        this.couponDetail = couponDetail;
    }

    public ArrayList<CabinetOrderDetailBean> getSaleRefundDetail() {
        return saleRefundDetail;
    }

    public void setSaleRefundDetail(ArrayList<CabinetOrderDetailBean> saleRefundDetail) {
        this.saleRefundDetail = saleRefundDetail;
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

    /**
     * Each amount is null until set, and BigDecimal.add throws NullPointerException on a null
     * argument, so summing the three slots has to allow for unused ones.
     */
    public BigDecimal getPayAmount1() {
        return payAmount1;
    }

    public void setPayAmount1(BigDecimal payAmount1) {
        this.payAmount1 = payAmount1;
    }

    public BigDecimal getPayAmount2() {
        return payAmount2;
    }

    public void setPayAmount2(BigDecimal payAmount2) {
        this.payAmount2 = payAmount2;
    }

    public BigDecimal getPayAmount3() {
        return payAmount3;
    }

    public void setPayAmount3(BigDecimal payAmount3) {
        this.payAmount3 = payAmount3;
    }

    public BigDecimal getWipeZero() {
        return wipeZero;
    }

    public void setWipeZero(BigDecimal wipeZero) {
        this.wipeZero = wipeZero;
    }
}
