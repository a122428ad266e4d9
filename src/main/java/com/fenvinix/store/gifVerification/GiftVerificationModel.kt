/*
 * Implements the gift-verification Model by posting JSON requests through Network.getPhoneApi().
 * Every method follows the same path. It reads the saved token, and sometimes the operator id,
 * from SPUtils and puts them in a map with the arguments. It serializes the map with Single.toJson
 * into an application/json body, then subscribes on the io scheduler and observes on the Android
 * main thread, so presenter callbacks can update views. Nothing is cached: each call reads
 * preferences again, so a new login token is used from the next request onward.
 */
package com.fenvinix.store.gifVerification

import com.elmeren.engine.data.model.CommonBean
import com.elmeren.engine.util.SPUtils
import com.fenvinix.base.Single
import com.fenvinix.base.entity.desksale.StringListDataBean
import com.fenvinix.base.tools.app.AppContextUtils
import com.fenvinix.store.data.remote.Network
import com.fenvinix.store.gifVerification.bean.GiftVerificationDetailDataBean
import com.fenvinix.store.gifVerification.bean.GiftVerificationListDataBean
import com.fenvinix.store.gifVerification.bean.MemberGiftDetailsDataBean

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import okhttp3.MediaType
import okhttp3.RequestBody

class GiftVerificationModel : GiftVerificationContract.Model {

    override fun queryCfdOrderByJop(receive: String?, jopLoginName: String?, orderNum: String?, shopName: String?, startDate: String?, endDate: String?): Observable<GiftVerificationListDataBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        // The jopLoginName key in the body is filled from this saved operator id.
        val operator = SPUtils.getString(AppContextUtils.getContext(), "user_jop_id_default", "")
        // Null arguments stay in the map; how they appear in the JSON is up to Single.toJson.
        val params = mapOf("token" to token,
                "receive" to receive,
                "jopLoginName" to operator,
                "orderNum" to orderNum,
                "shopName" to shopName,
                "startDate" to startDate,
                "endDate" to endDate)

        // RequestBody.create with a UTF-8 JSON media type encodes the string as UTF-8 and labels
        // the body as JSON for the server.
        val requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), Single.toJson(params))
        // subscribeOn(io) keeps the network call off the main thread; observeOn(mainThread)
        // delivers the result where views may be touched.
        return Network.getPhoneApi()
                .queryCfdOrderByJop(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Sends only the token and the order number.
     */
    override fun queryBillDetail(orderNum: String?): Observable<GiftVerificationDetailDataBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val params = mapOf("token" to token,
                "orderNum" to orderNum)
        val requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), Single.toJson(params))
        return Network.getPhoneApi()
                .queryBillDetail(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Here the jopLoginName argument is sent as given, not read from preferences.
     */
    override fun accessoryOrderStore(jopLoginName: String?): Observable<StringListDataBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val params = mapOf("token" to token,
                "jopLoginName" to jopLoginName)
        val requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), Single.toJson(params))
        return Network.getPhoneApi()
                .accessoryOrderStore(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The shop names go under the key shopNameArr as a list rather than as a single string.
     */
    override fun queryOrderListByPhone(phone: String?, shopName: List<String>?): Observable<GiftVerificationListDataBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val params = mapOf("token" to token,
                "phone" to phone,
                "shopNameArr" to shopName)
        val requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), Single.toJson(params))

        return Network.getPhoneApi()
                .queryOrderListByPhone(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Looks up a member by card number; the token is the only other field.
     */
    override fun queryMemberInfo(cardNum: String?): Observable<MemberGiftDetailsDataBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val params = mapOf("token" to token,
                "cardNum" to cardNum)
        val requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), Single.toJson(params))

        return Network.getPhoneApi()
                .queryMemberInfo(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Sends the saved operator id under the key operator, next to the order number.
     */
    override fun giftVerficate(orderNum: String?): Observable<CommonBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val operator = SPUtils.getString(AppContextUtils.getContext(), "user_jop_id_default", "")
        val params = mapOf("token" to token,
                "orderNum" to orderNum,
                "operator" to operator)
        val requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), Single.toJson(params))

        return Network.getPhoneApi()
                .giftVerficate(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Sends only the token; the shop list comes back in a StringListDataBean.
     */
    override fun exchangeShop(): Observable<StringListDataBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val params = mapOf("token" to token)
        val requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), Single.toJson(params))

        return Network.getPhoneApi()
                .exchangeShop(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

}
