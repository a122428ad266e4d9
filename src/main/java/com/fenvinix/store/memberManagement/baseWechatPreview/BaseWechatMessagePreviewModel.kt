/*
 * Base preview model that formats the current time and reads the saler id through SPUtils;
 * subclasses supply the customer type.
 */
package com.fenvinix.store.memberManagement.baseWechatPreview

import com.elmeren.engine.util.SPUtils
import com.fenvinix.store.data.remote.MemberManagementApiService

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

abstract class BaseWechatMessagePreviewModel(private val api: MemberManagementApiService) :
    BaseWechatMessagePreviewContract.Model {

    override fun getCurrentTime(): String {
        // A formatter is built on each call, so no instance is shared; the pattern holds month,
        // day, hour and minute but no year.
        val sdf = SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINESE)
        return sdf.format(Date())
    }

    fun getSalerId(): String {
        return SPUtils.getSalerId()
    }

    abstract fun getCustomerType(): String
}
