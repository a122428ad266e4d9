/*
 * Reads and writes per-user settings kept in SharedPreferences through SPUtils: login identity,
 * token, online status, home icon order and permission JSON. It also offers a few computed values
 * such as a scheduled start time and the first LitePal base-config row. Each property getter reads
 * storage again on every access, so values stay current after a save but are never cached here.
 * Most string getters fall back to an empty string when the key is absent.
 */
package com.fenvinix.store.data.repo

import com.elmeren.engine.util.SPUtils
import com.fenvinix.base.Single
import com.fenvinix.base.activitiy.put
import com.fenvinix.base.entity.JqzBaseConfig
import com.fenvinix.base.tools.toJson
import com.fenvinix.base.tools.MyLogger
import com.fenvinix.base.tools.app.AppContextUtils.Companion.context
import com.fenvinix.store.memberManagement.MemberManagementPermissionsDataBean
import com.fenvinix.store.memberManagement.fans.baseFanList.FansPermissionsBean
import com.fenvinix.store.query.salesQuery.ModelUtils
import com.tencent.bugly.crashreport.CrashReport
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import org.litepal.LitePal

object LocalRepository {
    /**
     * The path is rebuilt from the app's external files directory on each read.
     */
    val photoCachePath: String
        get() = context.getExternalFilesDir(null)?.toString() + "/mypics/photos/"

    /**
    保存在线状态
     */
    fun saveChatOnlineStatus(status: String){
        // Shares the "chat_online" key with saveOfflineStatus, so whichever of the two runs last
        // decides what getOnlineStatus returns.
        SPUtils.putString(context,"chat_online",status)
    }

    fun getIsAdmin(): String? {
        return SPUtils.getString(context, "isAdmin", "0")
    }

    val companyKey: String? get() {
        return SPUtils.getString(context, "companyKey", "")
    }

    val accountId: String? get() {
        return SPUtils.getString(context, "accountId", "")
    }

    val storeName: String? get() {
        return SPUtils.getString(context, "storeName", "")
    }

    val wkfStoreName: String? get() {
        return SPUtils.getString(context, "wkfStoreName", "")
    }

    val salerId: String? get() {
        return SPUtils.getString(context, "salerID", "")
    }

    val customerBh: String? get() {
        return SPUtils.getString(context, "customerBh", "")
    }

    val jopId: String? get() {
        return SPUtils.getString(context, "user_jop_id_default", "")
    }

    /**
     * Returns "1" when nothing has been saved yet, unless the caller passes another default.
     */
    fun getOnlineStatus(defaultValue: String = "1"): String? {
        return SPUtils.getString(context, "chat_online", defaultValue)
    }

    val avatar: String? get() {
        return SPUtils.getString("userphoto", "")
    }


    /**
     * Each read creates a new Calendar in Shanghai time, six minutes ahead of now. For example, a
     * read at 10:00 yields 10:06.
     */
    val timedTaskStartDate: Calendar get() {
        val cal = Calendar.getInstance()
        cal.timeZone = TimeZone.getTimeZone("Asia/Shanghai") //时区：上海
        cal.add(Calendar.MINUTE, 6) //6分钟后
        return cal
    }

    val currentDate: Date get() {
        return java.util.Date(System.currentTimeMillis())
    }

    /**
    保存离线状态
     */
    fun saveOfflineStatus(status: String) {
        SPUtils.putString(context, "chat_online", status)
    }

    /**
     * Returns the object itself, so callers using instance and callers using LocalRepository
     * directly reach the same state.
     */
    val instance: LocalRepository
        get() = this

    fun isManager(): Boolean {
        return SPUtils.isManager()
    }

    fun saveFansPermissions(permissions: FansPermissionsBean.Bean) {
        "fansManagementPermissions".put(permissions.toJson())
    }

    val token: String? get() {
        return SPUtils.getString(context, "token", "")
    }

    /**
     * The stored permissions JSON is parsed on every read. The result is null when parsing throws,
     * and the failure is reported to CrashReport and logged with the raw JSON.
     */
    val memberManagementPermissions: MemberManagementPermissionsDataBean.Bean?
        get() {
            val json = SPUtils.getString(context, "memberManagementPermissions", "")
            var bean: MemberManagementPermissionsDataBean.Bean? = null
            if (json != null) {
                try {
                    bean = Single.fromJson(json, MemberManagementPermissionsDataBean.Bean::class.java)
                } catch (e: Exception) {
                    CrashReport.postCatchedException(e)
                    MyLogger.e("fromJson---Json解析异常：$json")
                }

            }
            return bean
        }

    fun getSalerTypeInt(): Int? {
        return ModelUtils.salerTypeInt
    }

    /**
     * This reads the "isManager" key as a string, while isManager() delegates to
     * SPUtils.isManager().
     */
    val salerType: String?
        get() = SPUtils.getString(context, "isManager", "")

    val ticket: String?
        get() = SPUtils.getTicket()


    val userInfoData: String?
        get() = SPUtils.getUserInfoData()


    /**
     * A null photo leaves the previously saved avatar untouched rather than clearing it.
     */
    fun saveAvatar(userPhoto: String?) {
        if (userPhoto != null) {
            SPUtils.put(context, "userphoto", userPhoto)
        }
    }

    /**
     * 获取最后更新时间
     */
    fun getLastUpdateTime(): String? {
        return SPUtils.getString(context, "member_last_update_time", "")
    }

    /**
     * 保存最后更新时间
     */
    fun saveLastUpdateTime(dateStr: String) {
        SPUtils.putString(context, "member_last_update_time", dateStr)
    }




    fun saveIsOldDbVersion(oldDb: Boolean) {
        SPUtils.putBoolean("isOldDbVersion", oldDb)
    }

    /**
     * The sort order is a comma-separated list of icon keys. Until saveHomeSort writes one, this
     * fixed default order is returned.
     */
    val defaultSort: String? get() {
        return SPUtils.getString(
            context,
            "home_icon_sort",
            "sale_query,cash_query,stock_query,log_query,gold_sale_price,recycle_gold_price,company,stock_check"
        )
    }
    /**
     * Kept separately from defaultSort under its own key. Its default adds old_goods_query after
     * stock_query.
     */
    val oldDefaultSort: String? get() {
        return SPUtils.getString(
            context,
            "old_home_icon_sort",
            "sale_query,cash_query,stock_query,old_goods_query,log_query,gold_sale_price,recycle_gold_price,company,stock_check"
        )
    }

    fun saveHomeSort(sort: String) {
        SPUtils.putString(context, "home_icon_sort", sort)
    }

    fun saveOldHomeSort(sort: String) {
        SPUtils.putString(context, "old_home_icon_sort", sort)
    }


    /**
     * Returns the first JqzBaseConfig row in the LitePal database, or null if that table has no
     * rows.
     */
    val baseConfig: JqzBaseConfig? get() {
        return LitePal.findFirst(JqzBaseConfig::class.java)
    }
}
