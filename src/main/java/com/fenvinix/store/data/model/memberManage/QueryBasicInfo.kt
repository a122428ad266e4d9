/*
 * Holds one basic data entry's name and enable value, both nullable.
 */
package com.fenvinix.store.data.model.memberManage

data class QueryBasicInfo(val name: String?, val enable:Int?)
