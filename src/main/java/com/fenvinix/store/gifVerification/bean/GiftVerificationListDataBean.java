/*
 * Holds a list of gift-verification order records inside a class extending CommonBean, with each
 * record a nested DataBean of plain fields. The outer class only stores and returns the list. Each
 * DataBean field has a matching getter and setter with no conversion or checks. Fields typed
 * Object or List<?> accept values of any type, so code reading them must test the runtime type
 * before casting. The int, long and double fields read as zero until they are set.
 */
package com.fenvinix.store.gifVerification.bean;

import com.elmeren.engine.data.model.CommonBean;

import java.util.List;

public class GiftVerificationListDataBean extends  CommonBean{

    /**
     * Null until setData is called. getData returns this same list object, so edits made through
     * it change the bean's content.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so records can be created without an outer instance. Fields stay at their
     * Java defaults until a setter runs: null for references, and 0 or 0.0 for numbers.
     */
    public static class DataBean {

        private String orderNum;
        private String orderPlat;
        private String memberCard;
        private String orderDate;
        /**
         * A primitive int, so an unset total reads as 0 and cannot be told apart from a real zero.
         */
        private int total;
        private String orderRemark;
        private String orderStatus;
        /**
         * Declared Object, so any value type may be stored here. Callers must check the type with
         * instanceof before casting, or risk a ClassCastException.
         */
        private Object payWay;
        private Object payDate;
        private String exchangeSource;
        private String addressee;
        private String addresseeNum;
        private String address;
        /**
         * Held as a long, while orderDate is a String, so these two time-like fields need
         * different handling when they are compared or shown.
         */
        private long arrivalShopTime;
        private String handPerson;
        private String activeId;
        private String deliveryWay;
        private String distributor;
        private String documentType;
        /**
         * Like the other Object fields that follow, this takes any value type and stays null if
         * never set.
         */
        private Object modifior;
        private Object modifyDate;
        private Object confirmPerson;
        private Object confirmDate;
        private Object payNum;
        private Object orderConfirmRemark;
        private Object synchronNum;
        private String orderSource;
        private Object customerName;
        /**
         * A double, unlike the int total above. The two are separate fields, and no code here
         * derives either one from the other.
         */
        private double totalCout;
        private Object phoneNum;
        /**
         * Wildcard lists: elements come back typed as Object, and only null can be added through a
         * List<?> reference. Callers that need typed access must cast the elements themselves.
         */
        private List<?> detail;
        private List<?> giftList;

        public String getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public String getOrderPlat() {
            return orderPlat;
        }

        public void setOrderPlat(String orderPlat) {
            this.orderPlat = orderPlat;
        }

        public String getMemberCard() {
            return memberCard;
        }

        public void setMemberCard(String memberCard) {
            this.memberCard = memberCard;
        }

        public String getOrderDate() {
            return orderDate;
        }

        public void setOrderDate(String orderDate) {
            this.orderDate = orderDate;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public String getOrderRemark() {
            return orderRemark;
        }

        public void setOrderRemark(String orderRemark) {
            this.orderRemark = orderRemark;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public Object getPayWay() {
            return payWay;
        }

        public void setPayWay(Object payWay) {
            this.payWay = payWay;
        }

        public Object getPayDate() {
            return payDate;
        }

        public void setPayDate(Object payDate) {
            this.payDate = payDate;
        }

        public String getExchangeSource() {
            return exchangeSource;
        }

        public void setExchangeSource(String exchangeSource) {
            this.exchangeSource = exchangeSource;
        }

        public String getAddressee() {
            return addressee;
        }

        public void setAddressee(String addressee) {
            this.addressee = addressee;
        }

        public String getAddresseeNum() {
            return addresseeNum;
        }

        public void setAddresseeNum(String addresseeNum) {
            this.addresseeNum = addresseeNum;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        /**
         * Returns the raw long exactly as stored, with no unit conversion applied.
         */
        public long getArrivalShopTime() {
            return arrivalShopTime;
        }

        public void setArrivalShopTime(long arrivalShopTime) {
            this.arrivalShopTime = arrivalShopTime;
        }

        public String getHandPerson() {
            return handPerson;
        }

        public void setHandPerson(String handPerson) {
            this.handPerson = handPerson;
        }

        public String getActiveId() {
            return activeId;
        }

        public void setActiveId(String activeId) {
            this.activeId = activeId;
        }

        public String getDeliveryWay() {
            return deliveryWay;
        }

        public void setDeliveryWay(String deliveryWay) {
            this.deliveryWay = deliveryWay;
        }

        public String getDistributor() {
            return distributor;
        }

        public void setDistributor(String distributor) {
            this.distributor = distributor;
        }

        public String getDocumentType() {
            return documentType;
        }

        public void setDocumentType(String documentType) {
            this.documentType = documentType;
        }

        public Object getModifior() {
            return modifior;
        }

        public void setModifior(Object modifior) {
            this.modifior = modifior;
        }

        public Object getModifyDate() {
            return modifyDate;
        }

        public void setModifyDate(Object modifyDate) {
            this.modifyDate = modifyDate;
        }

        public Object getConfirmPerson() {
            return confirmPerson;
        }

        public void setConfirmPerson(Object confirmPerson) {
            this.confirmPerson = confirmPerson;
        }

        public Object getConfirmDate() {
            return confirmDate;
        }

        public void setConfirmDate(Object confirmDate) {
            this.confirmDate = confirmDate;
        }

        public Object getPayNum() {
            return payNum;
        }

        public void setPayNum(Object payNum) {
            this.payNum = payNum;
        }

        public Object getOrderConfirmRemark() {
            return orderConfirmRemark;
        }

        public void setOrderConfirmRemark(Object orderConfirmRemark) {
            this.orderConfirmRemark = orderConfirmRemark;
        }

        public Object getSynchronNum() {
            return synchronNum;
        }

        public void setSynchronNum(Object synchronNum) {
            this.synchronNum = synchronNum;
        }

        public String getOrderSource() {
            return orderSource;
        }

        public void setOrderSource(String orderSource) {
            this.orderSource = orderSource;
        }

        public Object getCustomerName() {
            return customerName;
        }

        public void setCustomerName(Object customerName) {
            this.customerName = customerName;
        }

        /**
         * Returns the double as stored. Adding or subtracting such values can bring binary
         * rounding error; for example, 0.1 + 0.2 gives 0.30000000000000004.
         */
        public double getTotalCout() {
            return totalCout;
        }

        public void setTotalCout(double totalCout) {
            this.totalCout = totalCout;
        }

        public Object getPhoneNum() {
            return phoneNum;
        }

        public void setPhoneNum(Object phoneNum) {
            this.phoneNum = phoneNum;
        }

        /**
         * Returns the held list reference, not a copy, so modifying it from outside changes what
         * this record reports.
         */
        public List<?> getDetail() {
            return detail;
        }

        public void setDetail(List<?> detail) {
            this.detail = detail;
        }

        /**
         * Like getDetail, hands back the stored list itself, which is null until setGiftList is
         * called.
         */
        public List<?> getGiftList() {
            return giftList;
        }

        public void setGiftList(List<?> giftList) {
            this.giftList = giftList;
        }
    }
}
