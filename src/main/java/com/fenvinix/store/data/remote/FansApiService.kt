/*
 * Declares the Retrofit endpoints for fans: looking up and editing a fan, adding and updating
 * follow-up records, moving fans to the public pool or to a store, collecting and uncollecting,
 * the getShop and getCommunity actions, the fan source list, paged fan lists for guide and manager
 * views, and a registration invitation. Network.getFansApi turns the interface into a working
 * client. Every call is a POST. All but two send a RequestBody built by the caller as the raw
 * body; requestLabels sends a form-encoded customerId to the same path as
 * MemberManagementApiService.requestTagsByMemberId, and requestSourceList sends nothing.
 */
package com.fenvinix.store.data.remote

import com.elmeren.engine.data.model.CommonBean
import com.fenvinix.base.entity.desksale.StringListDataBean
import com.fenvinix.store.memberManagement.fans.baseFanList.FanListBean
import com.fenvinix.store.memberManagement.fans.baseFanList.FanListPageBean
import com.fenvinix.store.memberManagement.fans.details.FanDetailsBean
import com.fenvinix.store.memberManagement.fans.details.FanFollowUpDetailsBean
import com.fenvinix.store.memberManagement.memberList.bean.IntDataBean
import com.fenvinix.store.memberManagement.memberList.bean.MemberTagListDataBean

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Two call styles are mixed here. The six suspend functions are requestFans and the five guide and
 * manager list calls. They must run inside a coroutine and return the decoded bean directly, and
 * they throw on an HTTP error or a parse failure. Every other function returns a cold RxJava
 * Observable from the call adapter that Network installs. Nothing is sent until something
 * subscribes, each new subscription sends the request again, and errors arrive through onError.
 * With the adapter built by create(), the request runs synchronously on the subscribing thread, so
 * the caller picks the thread with subscribeOn.
 */
interface FansApiService {


    /**
     * app/fans/queryFansById
     */
    @POST("app/fans/queryFansById")
    suspend fun requestFans(@Body body: RequestBody): FanListBean

    /**
     * app/fans/addFollow
     */
    @POST("app/fans/addFollow")
    fun requestAddFollowUpRecord(@Body body: RequestBody): Observable<CommonBean>


    /**
     * app/fans/fansDetails
     */
    @POST("app/fans/fansDetails")
    fun requestFanDetails(@Body body: RequestBody): Observable<FanDetailsBean>


    /**
     * app/fans/fansDetailsUpdate
     */
    @POST("app/fans/fansDetailsUpdate")
    fun requestModifyFanDetails(@Body body: RequestBody): Observable<CommonBean>


    /**
     * app/fans/fansFollowDetails
     */
    @POST("app/fans/fansFollowDetails")
    fun requestFollowUpRecordDetails(@Body body: RequestBody): Observable<FanFollowUpDetailsBean>

    /**
     * app/fans/updateFollow
     */
    @POST("app/fans/updateFollow")
    fun requestModifyFollowUpRecord(@Body body: RequestBody): Observable<CommonBean>


    /**
     * app/custLabel/memberLabel
     */
    @POST("app/custLabel/memberLabel")
    @FormUrlEncoded
    fun requestLabels(@Field("customerId") memberId: String): Observable<MemberTagListDataBean>


    /**
     * app/fans/toCommunity
     * 发送到公共粉丝池
     */
    @POST("app/fans/toCommunity")
    fun requestReleaseToPublic(@Body body: RequestBody): Observable<CommonBean>


    /**
     * app/fans/toShop
     * 发送到门店
     */
    @POST("app/fans/toShop")
    fun requestReleaseToStore(@Body body: RequestBody): Observable<CommonBean>



    /**
     * app/fans/addCollect
     */
    @POST("app/fans/addCollect")
    fun requestCollect(@Body body: RequestBody): Observable<IntDataBean>


    /**
     * app/fans/delCollect
     */
    @POST("app/fans/delCollect")
    fun requestCancelCollect(@Body body: RequestBody): Observable<CommonBean>


    /**
     * app/fans/getShop
     */
    @POST("app/fans/getShop")
    fun requestGetStoreFan(@Body body: RequestBody): Observable<CommonBean>


    /**
     * app/fans/getCommunity
     */
    @POST("app/fans/getCommunity")
    fun requestGetPublicFan(@Body body: RequestBody): Observable<CommonBean>


    /**
     * app/fans/fansSourceList
     */
    @POST("app/fans/fansSourceList")
    fun requestSourceList(): Observable<StringListDataBean>

    /**
     * app/fans/storeSalersShop
     * 导购-门店池
     */
    @POST("app/fans/storeSalersShop")
    suspend fun requestGuideStoreFans(@Body body: RequestBody): FanListPageBean

    /**
     * app/fans/storeSalersCommunity
     * 导购-公共池
     */
    @POST("app/fans/storeSalersCommunity")
    suspend fun requestGuidePublicFans(@Body body: RequestBody): FanListPageBean

    /**
     * app/fans/storeSalersMy
     * 导购-我的粉丝
     */
    @POST("app/fans/storeSalersMy")
    suspend fun requestGuideMyFans(@Body body: RequestBody): FanListPageBean

    /**
     * app/fans/storeManagerCommunity
     * 店长-公共池
     */
    @POST("app/fans/storeManagerCommunity")
    suspend fun requestManagerPublicFans(@Body body: RequestBody): FanListPageBean

    /**
     * app/fans/storeManagerList
     * 店长-当前门店
     */
    @POST("app/fans/storeManagerList")
    suspend fun requestManagerStoreFans(@Body body: RequestBody): FanListPageBean

    /**
     * chat-web/b/chat/inviteregister
     * 邀请注册会员列表
     */
    @POST("chat-web/b/chat/inviteregister")
    fun requestSendInvitationMessage(@Body body: RequestBody): Observable<CommonBean>
}
