/*
 * Holds a flat province, city and district list for a picker; levels link only through parentId,
 * so building a tree means grouping by it.
 */
package com.fenvinix.store.memberManagement.memberList.bean

import com.contrarywind.interfaces.IPickerViewData
import com.elmeren.engine.data.model.BaseEntity

const val ADDRESS_TYPE_PROVINCE = 1

const val ADDRESS_TYPE_CITY = 2

const val ADDRESS_TYPE_DISTRICT = 3

/**
 * 省市区列表（扁平）：type 为地区类型，parentId 指向上一级
 */
class MemberAddressDataBean : BaseEntity<MutableList<MemberAddressDataBean.Bean>>() {
    class Bean : IPickerViewData {
        var id: Int? = null
        var address: String? = null
        var type: Int? = null
        var parentId: Int? = null

        /**
         * A null address shows as an empty label.
         */
        override fun getPickerViewText(): String = address ?: ""
    }
}
