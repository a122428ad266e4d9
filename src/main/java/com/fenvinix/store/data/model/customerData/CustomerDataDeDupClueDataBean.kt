/*
 * Wraps one nullable record with 30 string fields. They match ClueDetailBean's fields, except that
 * ClueDetailBean also has coorName, coorSection, coorHeadImg and sex.
 */
package com.fenvinix.store.data.model.customerData

import com.elmeren.engine.data.model.CommonBean

class CustomerDataDeDupClueDataBean : CommonBean() {

    /**
     * Holds a single record, not a list, and stays null until it is filled.
     */
    var data:DataBean? = null
    /**
     * Unlike ClueDetailBean, this class is not Parcelable, so it cannot go into an Intent or
     * Bundle directly.
     */
    class DataBean {
        var address: String? = null
        var clueHeadUrl: String? = null
        var clueId: String? = null
        var clueLevel: String? = null
        var clueName: String? = null
        var cluePhone: String? = null
        var clueState: String? = null
        var clueStatu: String? = null
        var clueType: String? = null
        var confirmStatu: String? = null
        var coordinator: String? = null
        var creatTime: String? = null
        var creator: String? = null
        var cusTime: String? = null
        var followTime: String? = null
        var modifyTime: String? = null
        var notFollowDay: String? = null
        var openid: String? = null
        var person: String? = null
        var personId: String? = null
        var personOld: String? = null
        var personOldId: String? = null
        var remark: String? = null
        var seasTime: String? = null
        var section: String? = null
        var sectionId: String? = null
        var sectionOld: String? = null
        var sectionOldId: String? = null
        var source: String? = null
        var tellPerson: String? = null
    }

}
