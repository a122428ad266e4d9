/*
 * Public String fields with no accessors. Each is null until assigned, and the scores are strings
 * too.
 */
package com.fenvinix.base.entity;

/**
 * 新建预售单的表单：门店、柜组、会员、团队、销售员、日期和积分
 */
public class CreateSalesOrderRequestEntity {
    public String shopName;
    public String cabinetGroup;
    public String vipCard;
    public String customerName;
    public String secondaryCustomer;
    public String team;
    public String salesMan;
    public String createTime;
    public String totalScore;
    public String ableScore;
}
