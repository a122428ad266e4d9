/*
 * Implements the binding model on top of ApiService and SPUtils key-value storage. Each network
 * method reads the saved "token" from storage and sends it with its arguments. It returns an
 * Observable that runs on the IO scheduler and delivers on the Android main thread, so the
 * presenter can update the view in its callbacks. The storage methods write the ticket, ids and
 * account fields under fixed keys.
 */
package com.fenvinix.store.account.bindJmp

import com.elmeren.engine.data.model.CommonBean
import com.elmeren.engine.util.SPUtils
import com.fenvinix.base.entity.bindjmp.TicketDataBean
import com.fenvinix.base.tools.app.AppContextUtils
import com.fenvinix.base.tools.app.AppUtils
import com.fenvinix.store.data.remote.ApiService

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class BindJmpModel(private val api: ApiService) : BindJmpContract.Model {

    /**
     * Adds the device brand, device id and OS version so the JOP binding is tied to this device; a
     * missing token is sent as an empty string.
     */
    override fun addBindJopAccountWithDevice(companyKey:String,jopLoginName:String,jopPwd:String): Observable<TicketDataBean> {

        val deviceBrand = AppUtils.getDeviceBrand()
        val imei = AppUtils.getDeviceId(AppContextUtils.getContext())
        val systemVersion = AppUtils.getDeviceOSVersion()
        val token = SPUtils.getString(AppContextUtils.getContext(),"token","")

        return api.addBindJopAccountWithDevice(token, companyKey, jopLoginName, jopPwd, deviceBrand,
            imei, systemVersion).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Null fields are stored as empty strings. When account is null the whole block below is
     * skipped, so any earlier companyKey, accountId, isAdmin and jmpUserId values stay in place,
     * while nickName is still overwritten with an empty string.
     */
    override fun saveAccountInfo(data: TicketDataBean.DataBean, jmpId: String) {

        //jmpId需要额外存到本地
        SPUtils.putString(AppContextUtils.getContext(), "user_jop_id_default",jmpId)

        //保存ticket、dbPrimaryId、customerBh
        SPUtils.putString(AppContextUtils.getContext(),"ticket",data.ticket?:"")
        SPUtils.putString(AppContextUtils.getContext(),"dbPrimaryId",data.dbPrimaryId?:"")
        SPUtils.putString(AppContextUtils.getContext(),"customerBh",data.customerBh?:"")


        //保存账户信息
        SPUtils.putString(AppContextUtils.getContext(),"nickName",data.account?.nickName?:"")
        data.account?.let {
            SPUtils.putString(AppContextUtils.getContext(),"companyKey",it.companyKey?:"")
            SPUtils.putString(AppContextUtils.getContext(),"accountId",it.accountId?:"")
            SPUtils.putString(AppContextUtils.getContext(),"isAdmin",it.isAdmin()?:"0") //是否是管理员（默认0）
            // saveJmpUserId later overwrites this same key with the entered JMP account after a
            // JMP binding succeeds.
            SPUtils.putString(AppContextUtils.getContext(),"jmpUserId",it.jmpUserId?:"") //用户的jmp账号
        }
    }

    /**
     * Registers the stored push deviceToken with the current token; the presenter calls it after a
     * binding that returns a dbPrimaryId and ignores the result.
     */
    override fun changePushInfo(): Observable<CommonBean> {

        val token = SPUtils.getString(AppContextUtils.getContext(),"token","")
        val deviceToken = SPUtils.getString(AppContextUtils.getContext(),"deviceToken","")
        return api.changePushInfo(
            token,
            deviceToken
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    override fun getPhone(): String {

        return  SPUtils.getString(AppContextUtils.getContext(),"phone","")
    }


    /**
     * The presenter passes the stored phone number as operator.
     */
    override fun addBindJmpAccount(companyKey: String?
                                   , jopLoginName: String?, jopAccountId: String?
                                   , jmpLoginName: String?, jmpPwd: String?, operator: String?): Observable<CommonBean> {

        val token = SPUtils.getString(AppContextUtils.getContext(),"token","")
        return api.addBindJmpAccount(token, companyKey.orEmpty(), jopLoginName.orEmpty(), jopAccountId.orEmpty(), jmpLoginName.orEmpty(), jmpPwd.orEmpty(), operator.orEmpty()).subscribeOn(
            Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    override fun saveJmpUserId(jmpAccount: String?) {
        // Trims leading and trailing characters up to and including space, control characters too;
        // a null account is handed to SPUtils as null.
        SPUtils.putString(AppContextUtils.getContext(), "jmpUserId", jmpAccount?.trim { it <= ' ' })
    }


}
