package com.fenvinix.base.entity.sale;

/**
 * 配件销售列表（平板）；SaleAllEntity 只持有它，不读取其字段
 */
public class PadOrnamentsSaleListEntity {
}
