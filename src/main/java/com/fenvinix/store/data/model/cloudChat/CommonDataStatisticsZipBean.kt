/*
 * Joins the line chart result and the dialog statistics result into one success object; the
 * constructor sets both.
 */
package com.fenvinix.store.data.model.cloudChat

import com.fenvinix.base.entity.SuccessCommonBean

/**
 * 两个接口聚合数据，数据统计
 * */
class CommonDataStatisticsZipBean : SuccessCommonBean {
    var diaLineDataBean: DiaLineDataBean
    /**
     * These names keep the Java accessors as getbChatDialogDataBean and setbChatDialogDataBean,
     * with a lowercase b.
     */
    @get:JvmName("getbChatDialogDataBean")
    @set:JvmName("setbChatDialogDataBean")
    var bChatDialogDataBean: BChatDialogDataBean

    constructor(diaLineDataBean: DiaLineDataBean, bChatDialogDataBean: BChatDialogDataBean) {
        this.diaLineDataBean = diaLineDataBean
        this.bChatDialogDataBean = bChatDialogDataBean
    }
}
