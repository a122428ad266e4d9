/*
 * Bundles a string-list BaseEntity, a StringListDataBean and a StoreDataBean into one
 * SuccessCommonBean. Each constructor argument is stored unchanged in a mutable property of the
 * same name.
 */
package com.fenvinix.base.entity.desksale

import com.elmeren.engine.data.model.BaseEntity
import com.fenvinix.base.entity.SuccessCommonBean
import com.fenvinix.base.entity.salequery.StoreDataBean

class CommonDataDeskSaleCreateOrderZipBean(cabinetGroupDataBean: BaseEntity<List<String>>, teamListDataBean: StringListDataBean, employeeDataBean: StoreDataBean) : SuccessCommonBean() {
    var cabinetGroupDataBean: BaseEntity<List<String>> = cabinetGroupDataBean
    var teamListDataBean: StringListDataBean = teamListDataBean
    var employeeDataBean: StoreDataBean = employeeDataBean
}
