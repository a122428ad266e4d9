package com.fenvinix.base.tools

import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.elmeren.pop.util.QMUIDeviceHelper
import com.tencent.bugly.crashreport.CrashReport

class BadgeNumUtils {

    companion object {
        /**
         * 设置华为桌面未读消息数量
         *
         * @param count 未读消息数量
         */
        fun setHUAWEIIconBadgeNum(count: Int, context: Context) {
            val isHuawei = QMUIDeviceHelper.isHuawei()
            MyLogger.e("isHuawei: $isHuawei")
            MyLogger.e("count: $count")
            // Non-Huawei devices return here, after the logs above have already run.
            if( !QMUIDeviceHelper.isHuawei()){
                return
            }
            try {
                val launcherClassName = context.packageManager.getLaunchIntentForPackage(context.getPackageName())?.getComponent()?.getClassName()
                val localBundle = Bundle()
                localBundle.putString("package", context.packageName) //包名
                // If no launch activity resolves, the class sent is the text "null".
                localBundle.putString("class", launcherClassName.toString())
                localBundle.putInt("badgenumber", count) //数量
                context.contentResolver.call(
                    Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
                    "change_badge",
                    null,
                    localBundle)
            } catch (e: Exception) {
                // A missing or failing launcher provider is reported to Bugly and logged, never
                // rethrown.
                CrashReport.postCatchedException(e)
                e.printStackTrace()
                MyLogger.e("e: ${e.message}")
            }
        }
    }
}
