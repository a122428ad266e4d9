/*
 * Combines a store data bean and five CommonCategoryDataBean lists into one SuccessCommonBean, so
 * several category lookups can be passed around as a single object.
 */
package com.fenvinix.store.query.salesQuery.bean

import com.fenvinix.base.entity.CommonCategoryDataBean
import com.fenvinix.base.entity.SuccessCommonBean
import com.fenvinix.base.entity.salequery.StoreDataBean

class CommonCategoryZipBean
    (
    var storeDataBean: StoreDataBean,
    var mainStoneBean: CommonCategoryDataBean,
    var materialBean: CommonCategoryDataBean,
    var qualityBean: CommonCategoryDataBean,
    var jewelryTypeBean: CommonCategoryDataBean,
    var jewelryTypeBigBean: CommonCategoryDataBean

) : SuccessCommonBean()
