/*
 * Holds the shared helpers that the sales-query and member screens use to read the saved login
 * state from shared preferences and to build request bodies for the phone and member-management
 * services. Each request method fills a map with a token, login name or saler id, turns it into a
 * JSON body and passes it to the given service. The Observable methods call switchThread or
 * schedule on io with results on the Android main thread, while the suspend methods return the
 * decoded bean directly. The saler id and manager flag come from the "salerID" and "isManager"
 * keys that saveUserInfo writes through put, so those reads give empty or null values until
 * saveUserInfo has run.
 */
package com.fenvinix.store.query.salesQuery

import com.elmeren.engine.data.model.BaseEntity
import com.elmeren.engine.data.model.CommonBean
import com.elmeren.engine.util.SPUtils
import com.fenvinix.base.Single
import com.fenvinix.base.entity.CommonCategoryDataBean
import com.fenvinix.base.entity.desksale.StringListDataBean
import com.fenvinix.base.entity.sale.SettingEntity
import com.fenvinix.base.entity.salequery.StoreDataBean
import com.fenvinix.base.tools.JsonUtils
import com.fenvinix.base.tools.MyLogger
import com.fenvinix.base.tools.app.AppContextUtils
import com.fenvinix.base.tools.switchThread
import com.fenvinix.base.tools.toJson
import com.fenvinix.base.tools.toJsonBody
import com.fenvinix.store.data.model.UserEntity
import com.fenvinix.store.data.remote.ApiService
import com.fenvinix.store.data.remote.MemberManagementApiService
import com.fenvinix.store.data.remote.Network
import com.fenvinix.store.memberManagement.fans.baseFanList.FansPermissionsBean
import com.fenvinix.store.memberManagement.memberList.bean.GuideListDataBean
import com.fenvinix.store.memberManagement.memberList.bean.MemberAddressDataBean
import com.fenvinix.store.memberManagement.memberList.bean.MemberAdvancedSearchEntity
import com.fenvinix.store.memberManagement.memberList.bean.MemberIdListDataBean
import com.fenvinix.store.memberManagement.memberList.bean.MemberListDataBean
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.JvmStatic

/**
 * Every member lives in the companion object, so callers use ModelUtils.x without creating an
 * instance.
 */
open class ModelUtils {
    companion object {
        val fansPermissions: FansPermissionsBean.Bean?
            get() {
                // The stored JSON is read and parsed again on every access, with nothing cached. A
                // missing key gives the default "", which leads to null.
                val permissions =
                    SPUtils.getString(AppContextUtils.context, "fansManagementPermissions", "")
                if (permissions.isNotEmpty()) {
                    return Single.fromJson(permissions, FansPermissionsBean.Bean::class.java)
                }
                return null
            }


        suspend fun requestMemberList(
            api: MemberManagementApiService,
            salerId: String,
            searchEntity: MemberAdvancedSearchEntity
        ): MemberListDataBean {
            // This changes the caller's searchEntity in place, so the same object keeps this
            // salerId after the call.
            searchEntity.salerId = salerId
            // A value the caller already set is kept. Only a null isManager is filled from the
            // stored flag, so a stored "1" gives 1 and a stored "" leaves it null.
            searchEntity.isManager?.let { } ?: searchEntity.let { it.isManager = salerTypeInt }

            // Only non-null fields and non-empty List fields reach the body, so filters left unset
            // are not sent at all.
            val params = searchEntity.getHaveValueMap()
            return api.requestMemberList(params.toJsonBody())
        }

        fun requestMemberIdList(
            api: MemberManagementApiService,
            salerId: String,
            searchEntity: MemberAdvancedSearchEntity
        ): Observable<MemberIdListDataBean> {
            searchEntity.salerId = salerId
            // Unlike requestMemberList, this always overwrites any isManager the caller set with
            // the stored flag.
            searchEntity.isManager = salerTypeInt
            return api.requestMemberIdList(searchEntity.getHaveValueMap().toJsonBody())
                .switchThread()
        }

        /**
         * 获取当前销售员类型  1 店长
         */
        val salerTypeInt: Int?
            get() {
                val isManagerFlag = SPUtils.getString(AppContextUtils.context,
                    "isManager",
                    ""
                )
                // A missing key gives "", and "".toInt() throws, so this returns null. A stored
                // "1" gives 1.
                return try {
                    isManagerFlag.toInt()
                } catch (e: NumberFormatException) {
                    MyLogger.e("getSalerTypeFlag---e: " + e.message)
                    null
                }
            }

        /**
         * 获取微信中的店铺
         */
        @JvmStatic
        fun requestStores(phoneApi: ApiService = Network.phoneApi): Observable<StoreDataBean> {
            // The body carries only the current token.
            val params: MutableMap<String, Any> = HashMap()
            params["token"] = JsonUtils.token
            return phoneApi.getWxShopList(params.toJsonBody()).switchThread()
        }

        /**
         * 获取供货单的门店
         */
        fun requestAccessoryStores(
            phoneApi: ApiService = Network.phoneApi
        ): Observable<StringListDataBean> {
            val params: MutableMap<String, Any> = HashMap()
            params["token"] = JsonUtils.token
            // This adds the login name held by Single next to the token.
            params["jopLoginName"] = Single.get().getJopLoginName()
            return phoneApi.accessoryOrderStore(params.toJsonBody())
                .switchThread()
        }





        @JvmOverloads
        fun requestCategoryByType(
            type: String,
            jewelryBroad: String? = null,
            phoneApi: ApiService = Network.phoneApi
        ): Observable<CommonCategoryDataBean> {
            val params: MutableMap<String, Any> = HashMap()
            params["token"] = JsonUtils.token
            params["type"] = type
            // A null jewelryBroad leaves the key out of the body instead of sending it with a null
            // value.
            if (jewelryBroad != null) {
                params["jewelryBroad"] = jewelryBroad
            }
            return phoneApi.commonCategory(params.toJsonBody())
                .switchThread()
        }

        fun querySettings(api: ApiService): Observable<BaseEntity<SettingEntity>> {
            // The body holds only the login name, with no token.
            val map: MutableMap<String, String> = HashMap()
            map["jopLoginName"] =Single.get().getJopLoginName()
            return api.querySettings(
                JsonUtils.getJsonRequestBody(map)
            ).switchThread()
        }

        fun requestBatchAllocateSaler(
            api: MemberManagementApiService,
            memberIdList: ArrayList<String>,
            guideId: String,
            salerId: String
        ): Observable<CommonBean> {
            val params: LinkedHashMap<String, Any> = LinkedHashMap()
            // The body's "salerId" holds the guideId argument, while the salerId argument goes to
            // "storeManagerId".
            params["salerId"] = guideId
            params["customerIds"] = memberIdList
            params["storeManagerId"] = salerId
            return api.requestBatchAllocateSaler(params.toJsonBody())
                .switchThread()
        }

        /**
         * This always uses Network.phoneApi, so unlike the other helpers the service cannot be
         * swapped.
         */
        fun listCabinetGroup(shopName: String): Observable<BaseEntity<List<String>>> {
            val map: MutableMap<String, Any> = java.util.HashMap()
            map["shopName"] = shopName
            map["jopLoginName"] =Single.get().getJopLoginName()
            return Network.phoneApi.cabinetOrderListCabinetGroup(map.toJsonBody())
                .switchThread()
        }

        val stockLocation: Observable<BaseEntity<List<String>>>
            get() {
                // Each access builds a new request Observable with an empty JSON body, and nothing
                // is sent until it is subscribed.
                return Network.phoneApi
                    .getStockLocation(JsonUtils.getEmptyJsonBody())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            }

       fun listEmployee(shopName: String): Observable<StoreDataBean> {
            // Requests the employees of one shop, identified by token and shop name.
            val requestMap = java.util.HashMap<String, String>()
            requestMap["token"] = JsonUtils.token
            requestMap["shopName"] = shopName
            return Network.phoneApi
                .memberStatisticsEmployee(
                    JsonUtils.getJsonRequestBody(requestMap)
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }

        suspend fun requestAddressList(api: MemberManagementApiService): MemberAddressDataBean{
         // Takes no parameters and returns whatever the service decodes.
         return  api.requestProvincesAndCities()
        }

        suspend fun requestGuideList(
            api: MemberManagementApiService,
            salerId: String
        ):GuideListDataBean {
            val params: LinkedHashMap<String, Any> = LinkedHashMap()
            params["salerId"] = salerId
            return api.requestGuideList(params.toJsonBody())
        }


        /**
         * 获取销售员 id
         */
       fun getSalerId(): String {
            // Returns "" when no user has been saved.
            return SPUtils.getString(AppContextUtils.context,
                "salerID",
                ""
            )
        }

        /**
         * The JVM name avoids a clash with getSalerId(), which would otherwise have the same Java
         * signature. Java callers see salerIdValue().
         */
        @get:JvmName("salerIdValue")
        val salerId: String get() = getSalerId()

        /**
         * 是否是店长
         */
        fun getIsManagerFlag(): String? {
            // Declared nullable, but a missing key gives "".
            return SPUtils.getString(AppContextUtils.context,
                "isManager",
                ""
            )
        }

        fun getIsManager(): Boolean {
            // Only an exact "1" counts, so "01" gives false even though salerTypeInt would turn it
            // into 1.
            return getIsManagerFlag() == "1"
        }

        fun saveUserInfo(user: UserEntity) {
            // put runs Single.get().init() before "userInfoData" and "customerBh" below are
            // written.
            put(AppContextUtils.context, user)
            val customerbh = user.customerBh
            SPUtils.putString(AppContextUtils.context, "userInfoData",toJson(user))
            SPUtils.putString(AppContextUtils.context, "customerBh", customerbh?:"")
        }



    }

}
