/*
 * Attaches the logged-in user's phone, company key and default binding to Bugly crash reports. A
 * null user is skipped, and any exception is reported to Bugly and logged rather than thrown.
 */
@file:JvmName("LoginPresenterKt")

package com.fenvinix.store.login

import android.content.Context
import com.fenvinix.store.data.model.UserEntity
import com.tencent.bugly.crashreport.CrashReport
import timber.log.Timber

fun Context.setBuglyUserInfo(user: UserEntity?) {
    if (user == null) return
    try {//bugly用户信息记录
        CrashReport.setUserId(user.phone)
        CrashReport.putUserData(this, "公司编号", user.companyKey)
        CrashReport.putUserData(this, "JOP账号", user.defaultBind)
    } catch (e: Exception) {
        CrashReport.postCatchedException(e)
        Timber.e("setBuglyUserInfo---e: ${e.message}")
    }
}
