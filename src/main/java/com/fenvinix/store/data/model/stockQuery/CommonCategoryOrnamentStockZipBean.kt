/*
 * Holds five response beans in one mutable object that extends SuccessCommonBean, so callers can
 * pass them on together as a single result.
 */
package com.fenvinix.store.data.model.stockQuery

import com.fenvinix.base.entity.CommonCategoryDataBean
import com.fenvinix.base.entity.SuccessCommonBean
import com.fenvinix.base.entity.desksale.StringListDataBean

class CommonCategoryOrnamentStockZipBean(
        var giftExchangeStoreDataBean: StringListDataBean, var ornamentSettingDataBean: OrnamentSettingDataBean,
        var materialBean: CommonCategoryDataBean, var qualityBean: CommonCategoryDataBean,
        var jewelryTypeBean: CommonCategoryDataBean) : SuccessCommonBean() {
}
