/*
 * Wraps the account-binding endpoints of ApiService and the locally stored session values behind
 * AccountManagementContract.Model. Every network method reads the saved token from SPUtils, passes
 * it with its arguments to one API call, and returns the Observable set to run on the IO scheduler
 * and deliver on the Android main thread. The remaining methods read or overwrite keys in SPUtils,
 * and the clear and save methods also wipe the LitePal MemberListLiteBean table.
 * clearJopAccountInfo and saveJopAccountInfo write the same group of keys, so a caller switching
 * accounts gets a consistent set of values.
 */
package com.fenvinix.store.account.accountManagement

import com.elmeren.engine.data.model.CommonBean
import com.elmeren.engine.util.SPUtils
import com.fenvinix.base.Single
import com.fenvinix.base.entity.BindJmpIdDataBean
import com.fenvinix.base.entity.bindjmp.TicketDataBean
import com.fenvinix.base.entity.memberManagement.MemberListLiteBean
import com.fenvinix.base.tools.app.AppContextUtils
import com.fenvinix.store.data.model.bindJmp.AppCheckPhoneShopDataBean
import com.fenvinix.store.data.remote.ApiService

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.HashMap

import okhttp3.FormBody
import okhttp3.MediaType
import okhttp3.RequestBody

import org.litepal.LitePal

class AccountManagementModel constructor(private val api: ApiService) :
    AccountManagementContract.Model {
    /**
     * Starts true and changes only through setIsInit; this class never reads it itself, so its
     * meaning is set by whoever calls the setter.
     */
    private var isInit = true

    override fun isInit(): Boolean {
        return isInit
    }
    override fun setIsInit(isInit: Boolean) {
        this.isInit = isInit
    }

    /**
     * Each request reads the token at call time, so a token saved just before the call is the one
     * sent.
     */
    override fun requestJopAccountList(): Observable<BindJmpIdDataBean> {
        return api.getBindJopAccountList(getToken())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun addBindJopAccount(
        companyKey: String,
        jopLoginName: String,
        jopPwd: String
    ): Observable<TicketDataBean> {
        return api.addBindJopAccount(getToken(), companyKey, jopLoginName, jopPwd)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun addBindJmpAccount(
        companyKey: String,
        jopLoginName: String,
        jopAccountId: String,
        jmpLoginName: String,
        jmpPwd: String,
        operator: String
    ): Observable<CommonBean> {
        return api.addBindJmpAccount(getToken(), companyKey, jopLoginName, jopAccountId, jmpLoginName, jmpPwd, operator)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * A null operator is sent as an empty string rather than failing the call;
     * deleteBindJmpAccount treats all four of its nullable arguments the same way.
     */
    override fun deleteBindJopAccount(id: String, operator: String?): Observable<CommonBean> {
        return api.deleteBindJopAccount(getToken(), id, operator.orEmpty())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun deleteBindJmpAccount(
        companyKey: String?,
        jopLoginName: String?,
        jopAccountId: String?,
        operator: String?
    ): Observable<CommonBean> {
        return api.deleteBindJmpAccount(getToken(), companyKey.orEmpty(), jopLoginName.orEmpty(), jopAccountId.orEmpty(), operator.orEmpty())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun updateDefaultJopAccountBind(id: String): Observable<TicketDataBean> {
        return api.updateDefaultJopAccountBind(getToken(), id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun addBindJopAccountWithDevice(
        companyKey: String,
        jopLoginName: String,
        jopPwd: String,
        deviceName: String,
        deviceId: String,
        osVersion: String
    ): Observable<TicketDataBean> {
        return api.addBindJopAccountWithDevice(getToken(), companyKey, jopLoginName, jopPwd, deviceName, deviceId, osVersion)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Writes an empty string instead of removing the key, so getDeviceToken afterwards returns ""
     * exactly as it does when nothing was ever stored.
     */
    override fun clearDeviceToken() {
        SPUtils.putString(AppContextUtils.getContext(), "deviceToken", "")
    }

    override fun getDeviceToken(): String {
        return SPUtils.getString(AppContextUtils.getContext(), "deviceToken", "")
    }

    /**
     * Returns "" when no token is stored, and the network methods still send the request with that
     * empty token.
     */
    override fun getToken(): String {
        return SPUtils.getString(AppContextUtils.getContext(), "token", "")
    }

    override fun changePushInfo(deviceToken: String): Observable<CommonBean> {
        return api.changePushInfo(getToken(), deviceToken)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun appCheckPhoneShop(phone: String): Observable<AppCheckPhoneShopDataBean> {
        // Here the token travels inside the body together with the phone, not as a separate
        // argument to the API method.
        val map = HashMap<String, String>()
        map["token"] = getToken()
        map["phone"] = phone

        // Builds the body through the RequestBody.create(MediaType, String) factory with a JSON
        // media type, so the server receives the map as JSON text even though FormBody is the
        // receiver.
        val requestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), Single.toJson(map))

        return api.appCheckPhoneShop(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun queryAllShop(phone: String, allow: String): Observable<CommonBean> {
        val map = HashMap<String, String>()
        map["token"] = getToken()
        map["phone"] = phone
        map["allow"] = allow

        val requestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), Single.toJson(map))

        return api.queryAllShop(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getCompanyKey(): String {
        return SPUtils.getString(AppContextUtils.getContext(), "companyKey", "")
    }

    override fun getPhone(): String {
        return SPUtils.getString(AppContextUtils.getContext(), "phone", "")
    }

    override fun getDefaultJopAccount(): String {
        return SPUtils.getString(AppContextUtils.getContext(), "user_jop_id_default", "")
    }

    /**
     * Clears the cached member rows and the member sync time together. The default account is set
     * to a fixed placeholder rather than "", so getDefaultJopAccount returns that placeholder
     * after this call. jmpUserId, customerBh and isAdmin are left untouched; clearJmpAccountId
     * handles jmpUserId separately.
     */
    override fun clearJopAccountInfo() {
        LitePal.deleteAll(MemberListLiteBean::class.java)
        SPUtils.putString(AppContextUtils.getContext(), "user_jop_id_default", "未指定")
        SPUtils.putString(AppContextUtils.getContext(), "nickName", "")
        SPUtils.putString(AppContextUtils.getContext(), "ticket", "")
        SPUtils.putString(AppContextUtils.getContext(), "accountId", "")
        SPUtils.putString(AppContextUtils.getContext(), "companyKey", "")
        SPUtils.putString(AppContextUtils.getContext(), "member_last_update_time", "")
    }

    override fun clearJmpAccountId() {
        SPUtils.putString(AppContextUtils.getContext(), "jmpUserId", "")
    }

    /**
     * Wipes the member table and its sync time first, so no member rows from the previously
     * selected account remain once the new account's values are written.
     */
    override fun saveJopAccountInfo(data: TicketDataBean.DataBean?, item: BindJmpIdDataBean.BindJmpIdBean) {
        LitePal.deleteAll(MemberListLiteBean::class.java)
        SPUtils.putString(AppContextUtils.getContext(), "member_last_update_time", "")

        // The default-account name always comes from item, even when data is null.
        SPUtils.putString(AppContextUtils.getContext(), "user_jop_id_default", item.jopLoginName)
        // Each missing field falls back to "", except isAdmin, which falls back to "0". For
        // example, with data null and item.jopLoginName "a1", user_jop_id_default becomes "a1",
        // nickName, ticket, companyKey, accountId, customerBh and jmpUserId become "", and isAdmin
        // becomes "0".
        SPUtils.putString(AppContextUtils.getContext(), "nickName", data?.account?.nickName ?: "")
        SPUtils.putString(AppContextUtils.getContext(), "ticket", data?.ticket ?: "")
        SPUtils.putString(AppContextUtils.getContext(), "companyKey", data?.account?.companyKey ?: "")
        SPUtils.putString(AppContextUtils.getContext(), "accountId", data?.account?.accountId ?: "")
        SPUtils.putString(AppContextUtils.getContext(), "customerBh", data?.customerBh ?: "")
        SPUtils.putString(AppContextUtils.getContext(), "jmpUserId", data?.account?.jmpUserId ?: "")
        SPUtils.putString(AppContextUtils.getContext(), "isAdmin", data?.account?.isAdmin ?: "0")
    }
}
