/*
 * Extends SettingModel with one nullable string setting, allowModifyShopSaleRefundDate.
 */
package com.fenvinix.base.entity.sale

import com.fenvinix.base.entity.SettingModel

class SettingEntity : SettingModel() {
    var allowModifyShopSaleRefundDate: String? = null
}
