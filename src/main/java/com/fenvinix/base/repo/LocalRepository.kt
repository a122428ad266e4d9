package com.fenvinix.base.repo

import com.elmeren.engine.util.SPUtils
import com.fenvinix.base.entity.JqzBaseConfig
import com.fenvinix.base.tools.app.AppContextUtils
import org.litepal.LitePal
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * Stateless singleton. Each getter reads preferences or the database on every call, so nothing is
 * cached here.
 */
object LocalRepository {
    fun getInstance(): LocalRepository {
        return this
    }

    /**
     * 获取照片缓存路径
     */
    fun getPhotoCachePath(): String {
        // The path always ends with a slash, so callers append only a file name.
        return AppContextUtils.getContext().getExternalFilesDir(null).toString() + "/mypics/photos/"
    }

    /**
     * 是否是老板
     */
    fun getIsAdmin() :String{
        // A string flag that falls back to "0" when nothing has been stored.
        return SPUtils.getString(AppContextUtils.getContext(),"isAdmin","0")
    }


    fun saveChatOnlineStatus(status: String){
        SPUtils.putString(AppContextUtils.getContext(),"chat_online",status)
    }

    /**
     * 公司代码
     */
    fun getCompanyKey() :String{
        return SPUtils.getString(AppContextUtils.getContext(),"companyKey","")
    }

    /**
     * 帐户名
     */
    fun getAccountId():String{
        return SPUtils.getString(AppContextUtils.getContext(),"accountId","")
    }

    /**
     * 员工编号
     */
    fun getSalerId():String{
        return SPUtils.getString(AppContextUtils.getContext(),"salerID","")
    }


    /**
     * 用户编号
     */
    fun getCustomerBh():String{
        return  SPUtils.getString(AppContextUtils.getContext(),"customerBh","")
    }

    /**
     * 职位
     */
    fun getJopId():String{
        return  SPUtils.getString(AppContextUtils.getContext(),"user_jop_id_default","")
    }

    /**
     * 在线状态，默认在线：1
     */
    fun getOnlineStatus():String{
        return  SPUtils.getString(AppContextUtils.getContext(),"chat_online","1")
    }

    /**
     * 获取头像地址
     */
    fun getAvatar():String{
        // Reads the "userphoto" key that saveAvatar writes.
        return  SPUtils.getString("userphoto","")
    }

    // 定时任务开始时间：当前时间后6分钟
    fun getTimedTaskStartDate(): Calendar {

        val calendar = Calendar.getInstance()
        // The zone changes only how fields are read. The instant is now plus six minutes, so 10:00
        // Shanghai time gives 10:06.
        calendar.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"))
        calendar.add(Calendar.MINUTE, 6)

        return calendar
    }

    /**
     * 返回当前时间
     */
    fun getCurrentDate():Date{
        return Date()
    }



    /**
     * Writes the same "chat_online" key as saveChatOnlineStatus. getOnlineStatus reads it back.
     */
    fun saveOnlineStatus(status: String){
        SPUtils.putString(AppContextUtils.getContext(),"chat_online",status)
    }

    fun isManager():Boolean{
        return SPUtils.isManager()
    }

    fun getSalerType():String{
        // Reads the "isManager" key as a string, while isManager() goes through SPUtils' own
        // accessor.
        return SPUtils.getString(AppContextUtils.getContext(),"isManager","")
    }

    /**
     * 返回用户ticket凭证
     */
    fun getTicket() : String {
        return SPUtils.getTicket()
    }

    /**
     * 本地保存的用户信息
     */
    fun getUserInfoData() : String {
        return SPUtils.getUserInfoData()
    }

    /**
     * 会员数据最后一次更新的时间
     */
    fun getLastUpdateTime():String{
        return SPUtils.getString(AppContextUtils.getContext(),"member_last_update_time","")
    }

    /**
     * 保存会员数据最后一次更新的时间
     */
    fun saveLastUpdateTime(dateStr: String){
        SPUtils.putString(AppContextUtils.getContext(),"member_last_update_time",dateStr)
    }

    fun saveIsOldDbVersion(oldDb: Boolean){
        SPUtils.putBoolean("isOldDbVersion",oldDb)
    }

    fun getDefaultSort():String{
        // Comma-separated icon keys in display order. This default applies until saveHomeSort
        // stores a value.
        return SPUtils.getString(
            AppContextUtils.getContext(),
            "home_icon_sort",
            "sale_query,cash_query,stock_query,log_query,gold_sale_price,recycle_gold_price,company,stock_check"
        )
    }

    fun getOldDefaultSort():String{
        // Same list with old_goods_query after stock_query, stored under its own key.
        return SPUtils.getString(
            AppContextUtils.getContext(),
            "old_home_icon_sort",
            "sale_query,cash_query,stock_query,old_goods_query,log_query,gold_sale_price,recycle_gold_price,company,stock_check"
        )
    }

    fun saveHomeSort(sort:String){
        SPUtils.putString(AppContextUtils.getContext(),"home_icon_sort",sort)
    }

    fun saveOldHomeSort(sort:String){
        SPUtils.putString(AppContextUtils.getContext(),"old_home_icon_sort",sort)
    }

    fun getBaseConfig(): JqzBaseConfig? {
        // Null when no config row exists.
        return LitePal.findFirst(JqzBaseConfig::class.java)
    }


    fun saveAvatar(userPhoto:String?){
        // A null photo leaves the stored avatar unchanged instead of clearing it.
        if(  userPhoto != null ){
            SPUtils.put(AppContextUtils.getContext(),"userphoto",userPhoto)
        }
    }

}
