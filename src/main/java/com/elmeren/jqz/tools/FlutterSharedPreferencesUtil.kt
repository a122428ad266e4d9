/*
 * Reads settings stored in the "FlutterSharedPreferences" file. getSysMsgSetting parses the JSON
 * under "flutter.sys_msg_setting" into SysMsgSettingBean and returns true only if all six flags it
 * checks are true. A missing, empty or unparseable value yields true, and a parse failure is also
 * reported through CrashReport and logged.
 */
package com.elmeren.jqz.tools

import android.content.Context
import android.content.SharedPreferences
import com.fenvinix.base.Single
import com.fenvinix.base.tools.MyLogger
import com.fenvinix.base.tools.app.AppContextUtils
import com.tencent.bugly.crashreport.CrashReport

/**
 * flutter的本地存储
 */
const val SHARED_PREFERENCES_NAME = "FlutterSharedPreferences"

/**
 * flutter数据和原生数据交互
 */
object FlutterSharedPreferencesUtil {

    /**
     * Opened once, when the object is first accessed, through the application context.
     */
    val sp: SharedPreferences =
        AppContextUtils.getContext().getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)

    fun getSysMsgSetting(): Boolean {
        val sysMsgSetting = sp.getString("flutter.sys_msg_setting", "")
        var isNeedShowConsumeDialog = true

        if (sysMsgSetting != null && sysMsgSetting.isNotEmpty()) {
            var sysMsgSettingBean: SysMsgSettingBean? = null
            // On a parse exception the bean stays null, so the result stays true.
            try {
                sysMsgSettingBean = Single.fromJson(sysMsgSetting, SysMsgSettingBean::class.java)
            } catch (e: Exception) {
                CrashReport.postCatchedException(e)
                MyLogger.e("fromJson---Json解析异常：$sysMsgSetting")
            }
            if (sysMsgSettingBean != null) {
                // Each flag can only turn the result to false, never back to true; for example,
                // systemMsg true, consume false and the rest true gives false.
                isNeedShowConsumeDialog =
                    if (!sysMsgSettingBean.systemMsg) false else isNeedShowConsumeDialog
                isNeedShowConsumeDialog =
                    if (!sysMsgSettingBean.consume) false else isNeedShowConsumeDialog
                isNeedShowConsumeDialog =
                    if (!sysMsgSettingBean.register) false else isNeedShowConsumeDialog
                isNeedShowConsumeDialog =
                    if (!sysMsgSettingBean.change) false else isNeedShowConsumeDialog
                isNeedShowConsumeDialog =
                    if (!sysMsgSettingBean.evaluate) false else isNeedShowConsumeDialog
                isNeedShowConsumeDialog =
                    if (!sysMsgSettingBean.timing) false else isNeedShowConsumeDialog
            }
        } else {
            isNeedShowConsumeDialog = true
        }
        return isNeedShowConsumeDialog

    }
}
