/*
 * Builds request payloads for a set of backend endpoints and forwards them to one of three service
 * interfaces: member management, fans, follow-up records, coupons and points, exhibition orders,
 * goods lookup and customer-service chat. init must run first, because it assigns the lateinit
 * service fields that every request method reads. Some methods are suspend functions that return
 * the parsed bean directly. Others return RxJava Observables, passed through switchThread or given
 * explicit io and main-thread schedulers. Most bodies are maps serialised to JSON, and identity
 * values come from parameters, Repository.salerId and salerType, SPUtils preferences such as
 * "token" and "salerID", or ModelUtils.
 */
package com.fenvinix.store.data.repo

import android.annotation.SuppressLint
import com.elmeren.engine.data.model.BaseEntity
import com.elmeren.engine.data.model.CommonBean
import com.elmeren.engine.util.SPUtils
import com.fenvinix.base.Single
import com.fenvinix.base.entity.barcode.query.JewelBarcodeDataBean
import com.fenvinix.base.entity.barcode.query.JewelryListBean
import com.fenvinix.base.entity.barcode.query.OrnamentBarcodeDataBean
import com.fenvinix.base.entity.desksale.PageDataBean
import com.fenvinix.base.entity.home.HomeIconSortDataBean
import com.fenvinix.base.entity.home.PermissionEntity
import com.fenvinix.base.entity.home.UploadImageDataBean
import com.fenvinix.base.entity.salequery.StoreDataBean
import com.fenvinix.base.tools.JsonUtils
import com.fenvinix.base.tools.MyLogger
import com.fenvinix.base.tools.app.AppContextUtils
import com.fenvinix.base.tools.switchThread
import com.fenvinix.base.tools.toJsonBody
import com.fenvinix.store.chatGoodsDetails.ChatGoodsDetailsBean
import com.fenvinix.store.chatSettings.CustomerServiceCountBean
import com.fenvinix.store.chatSettings.CustomerServiceListBean
import com.fenvinix.store.chatSettings.ServiceStoreListBean
import com.fenvinix.store.cloudChat.bean.ChatSendMessageRequest
import com.fenvinix.store.common.PageBean
import com.fenvinix.store.data.model.UserEntity
import com.fenvinix.store.data.model.cloudChat.BChatDialogDataBean
import com.fenvinix.store.data.model.cloudChat.ChatCustomerClueListDataBean
import com.fenvinix.store.data.model.cloudChat.CustomerInfoDataBean
import com.fenvinix.store.data.model.cloudChat.DiaLineDataBean
import com.fenvinix.store.data.model.cloudChat.MessageDataBean
import com.fenvinix.store.data.model.cloudChat.MessageDetailDataBean
import com.fenvinix.store.data.model.cloudChat.SendDetailBean
import com.fenvinix.store.data.model.home.JopAccountPermissionsDataBean
import com.fenvinix.store.data.model.home.NewsInfoBean
import com.fenvinix.store.data.model.home.QueryNewsInfoPageBean
import com.fenvinix.store.data.remote.ApiService
import com.fenvinix.store.data.remote.FansApiService
import com.fenvinix.store.data.remote.MemberManagementApiService
import com.fenvinix.store.exhibitionGoodsList.ExhibitionDistributorListBean
import com.fenvinix.store.exhibitionGoodsList.ExhibitionGoodsListBean
import com.fenvinix.store.exhibitionOrderDetails.ExhibitionOrderDetailsBean
import com.fenvinix.store.exhibitionOrders.ExhibitionOrderListBean
import com.fenvinix.store.home.main.bean.JmpDbVersionBean
import com.fenvinix.store.memberManagement.MemberManagementPermissionsDataBean
import com.fenvinix.store.memberManagement.chatSearch.bean.ChatDetailRequest
import com.fenvinix.store.memberManagement.coupon.bean.CouponListDataBean
import com.fenvinix.store.memberManagement.coupon.bean.PresentCouponDataBean
import com.fenvinix.store.memberManagement.coupon.bean.PresentationInfo
import com.fenvinix.store.memberManagement.fans.baseFanList.FansPermissionsBean
import com.fenvinix.store.memberManagement.fans.cusrtomerInfo.FanDetailsEntity
import com.fenvinix.store.memberManagement.fans.details.FanDetailsBean
import com.fenvinix.store.memberManagement.fans.followUpRecords.FanFollowUpRecordListBean
import com.fenvinix.store.memberManagement.followUpMine.FollowUpRecordListDataBean
import com.fenvinix.store.memberManagement.followUpMine.FollowUpRequestEntity
import com.fenvinix.store.memberManagement.memberBirthdayNotice.bean.MemberBirthdayNoticeDataBean
import com.fenvinix.store.memberManagement.memberBirthdayNotice.bean.MemberBirthdayNoticeRequest
import com.fenvinix.store.memberManagement.memberBirthdayNotice.bean.MemberBirthdayNoticeUpdateBean
import com.fenvinix.store.memberManagement.memberDetails.MemberDetailsDataBean
import com.fenvinix.store.memberManagement.memberList.bean.GuideListDataBean
import com.fenvinix.store.memberManagement.memberList.bean.IntDataBean
import com.fenvinix.store.memberManagement.memberList.bean.MemberAdvancedSearchEntity
import com.fenvinix.store.memberManagement.memberList.bean.MemberIdListDataBean
import com.fenvinix.store.memberManagement.memberList.bean.MemberListDataBean
import com.fenvinix.store.memberManagement.memberList.bean.MemberTagListDataBean
import com.fenvinix.store.memberManagement.messageList.bean.MessageListDataBean
import com.fenvinix.store.memberManagement.messageList.bean.MessageListSetTopRequest
import com.fenvinix.store.memberManagement.messageList.bean.SystemMessageSettingsBean
import com.fenvinix.store.memberManagement.messageList.bean.SystemMessagesCountBean
import com.fenvinix.store.memberManagement.messageTaskDialog.bean.MessageTaskDataBean
import com.fenvinix.store.memberManagement.presentPoints.bean.PresentIntegralDataBean
import com.fenvinix.store.memberManagement.presentPoints.bean.PresentIntegralRequest
import com.fenvinix.store.memberManagement.recordTypeList.RecordTypeListDataBean
import com.fenvinix.store.query.salesQuery.ModelUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import okhttp3.FormBody
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * As a Kotlin object there is one shared instance, so the service fields are state shared by every
 * caller. The methods only assemble payloads and delegate; they keep no cache and retry nothing.
 */
object RemoteRepository {
    /**
     * Starts false and only init sets it to true. Callers can check it before using the service
     * fields, since reading a lateinit property before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    var isInitialized = false

    /**
     * Main service interface. Most endpoints here go through it, including the chat, order, goods,
     * permission and message calls.
     */
    lateinit var api: ApiService
    /**
     * Used for the member list, follow-up record, tag, collect, details and record-type calls, and
     * handed to ModelUtils for guide, allocation and member-list requests.
     */
    lateinit var memberManagementApi: MemberManagementApiService
    /**
     * Used only by the fan details, labels, modify and release calls.
     */
    lateinit var fanApi: FansApiService

    /**
     * Returns the object itself, so RemoteRepository.instance and RemoteRepository are the same
     * reference.
     */
    val instance: RemoteRepository
        get() = this

    /**
     * Assigns all three services, then raises isInitialized, and returns the object so the call
     * can be chained. Calling it again replaces the services for every later request, because the
     * fields are shared.
     */
    fun init(
        api: ApiService,
        memberManagementApi: MemberManagementApiService,
        fanApi: FansApiService
    ): RemoteRepository {
        this.api = api
        this.memberManagementApi = memberManagementApi
        this.fanApi = fanApi
        isInitialized = true
        return this
    }

    suspend fun appImageFileUpload(
        partList: List<MultipartBody.Part>?,
        alias: RequestBody?,
        type: RequestBody?,
        token: String?
    ): UploadImageDataBean {
        // The token becomes its own plain-text part, so it travels in the same multipart request
        // as the image parts, alias and type.
        val tokenRequestBody =
            RequestBody.create(MediaType.parse("text/plain"), token)
        return api.appImageFileUpload(tokenRequestBody, partList, alias, type)
    }


    fun loginOut(token: String): Observable<CommonBean> {
        // The token is passed as a plain argument rather than inside a JSON body.
        return api.loginOut(token)
            .switchThread()
    }

    // ==================== fans ===========================================
    suspend fun requestGuideList(): GuideListDataBean {
        // Uses whatever clerk id Repository.salerId holds at call time, not a caller-supplied id.
        return ModelUtils.requestGuideList(
            memberManagementApi, Repository.salerId
        )
    }

    fun requestDetails(fanId: String): Observable<FanDetailsBean> {
        // The body is a one-key JSON object. For example, fanId "F100" yields {"wxFanNo":"F100"}.
        val bodyMap = mutableMapOf<String, Any>()
        bodyMap["wxFanNo"] = fanId
        return fanApi.requestFanDetails(bodyMap.toJsonBody())
            .switchThread()
    }

    fun requestLabels(fanId: String): Observable<MemberTagListDataBean> {
        // The fan id goes to the API as a direct argument, not inside a JSON body.
        return fanApi.requestLabels(fanId)
            .switchThread()
    }

    fun requestModifyFanDetails(item: FanDetailsEntity?): Observable<CommonBean> {
        // Changes the caller's entity in place before serialising it. manager becomes "Y" when
        // SPUtils.isManager() is true and "N" otherwise, and salerId is overwritten with
        // Repository.salerId. With a null item both assignments are skipped and null itself goes
        // to toJsonBody.
        item?.manager = if (SPUtils.isManager()) "Y" else "N"
        item?.salerId = Repository.salerId
        return fanApi.requestModifyFanDetails(item.toJsonBody())
            .switchThread()
    }

    fun requestReleaseToPublic(fanId: String): Observable<CommonBean> {
        // The body here matches requestReleaseToStore key for key; only the endpoint differs, so a
        // payload change usually has to be made in both.
        val bodyMap = mutableMapOf<String, Any>()
        bodyMap["wxFanNo"] = fanId
        bodyMap["clerkId"] = Repository.salerId
        bodyMap["isManager"] = if (SPUtils.isManager()) "Y" else "N"
        return fanApi.requestReleaseToPublic(bodyMap.toJsonBody())
            .switchThread()
    }

    fun requestReleaseToStore(fanId: String): Observable<CommonBean> {
        // Same three keys as requestReleaseToPublic: wxFanNo from the argument, clerkId from
        // Repository.salerId, and isManager as "Y" or "N".
        val bodyMap = mutableMapOf<String, Any>()
        bodyMap["wxFanNo"] = fanId
        bodyMap["clerkId"] = Repository.salerId
        bodyMap["isManager"] = if (SPUtils.isManager()) "Y" else "N"
        return fanApi.requestReleaseToStore(bodyMap.toJsonBody())
            .switchThread()
    }

    suspend fun requestFansPermissions(): FansPermissionsBean {
        // Takes no body or arguments; the result bean is returned as parsed.
        return api.requestFansPermissions()
    }

    // ==================== member ===========================================
    fun requestAllocateGuide(
        memberIdList: ArrayList<String>,
        guideId: String,
        salerId: String
    ): Observable<CommonBean> {
        // Returns the Observable from ModelUtils unchanged. No switchThread is added here, so
        // threading is whatever ModelUtils sets up.
        return ModelUtils.requestBatchAllocateSaler(memberManagementApi, memberIdList, guideId, salerId)
    }

    fun requestMemberIdList(
        searchEntity: MemberAdvancedSearchEntity,
        salerId: String
    ): Observable<MemberIdListDataBean> {
        // The entity's salerId always comes from Repository.salerId and isManager from
        // ModelUtils.salerTypeInt. The salerId parameter is passed to ModelUtils separately, so
        // the two ids may differ.
        searchEntity.salerId = Repository.salerId
        searchEntity.isManager = ModelUtils.salerTypeInt
        // The try covers only exceptions thrown while ModelUtils builds the Observable. Failures
        // during the request itself arrive through the Observable's error path instead.
        return try {
            ModelUtils.requestMemberIdList(memberManagementApi, salerId, searchEntity)
        } catch (e: Exception) {
            MyLogger.e("requestMemberList---e: ${e.message}")
            // On such an exception the caller still gets an Observable, which emits one
            // MemberIdListDataBean whose msg holds the exception message. Subscribers therefore
            // need to check msg and cannot rely on onError alone.
            Observable.create<MemberIdListDataBean> {
                val errBean = MemberIdListDataBean()
                errBean.msg = e.message
                it.onNext(errBean)
            }
        }
    }

    fun nDayFollowMemberList(request: MemberBirthdayNoticeRequest): Observable<MemberBirthdayNoticeDataBean> {
        // The whole request object is serialised as the body.
        return api.nDayFollowMemberList(request.toJsonBody())
            .switchThread()
    }

    fun updateIsFollow(request: List<MemberBirthdayNoticeUpdateBean>): Observable<CommonBean> {
        // The list is serialised as one body, so every update in it goes in a single request.
        return api.updateIsFollow(request.toJsonBody())
            .switchThread()
    }

    fun requestStickUp(openid: String?, topState: String, companyKey: String, accountId: String) : Observable<CommonBean> {
        // The constructor takes openid, companyKey, accountId, topState in that order, which
        // differs from this method's parameter order. The result is posted to the setRemark
        // endpoint, the same one chatSetRemark uses when it sends topState.
        val request = MessageListSetTopRequest(openid, companyKey, accountId, topState)
        return api.setRemark(request.toJsonBody())
            .switchThread()
    }

    fun presentIntegral(request: PresentIntegralRequest): Observable<PresentIntegralDataBean> {
        return api.presentIntegral(request.toJsonBody())
            .switchThread()
    }

    suspend fun requestScorePresentationInfo(
        salerId: String?,
        list: List<String>?
    ): BaseEntity<PresentationInfo> {
        // For example, salerId "S1" and list ["M1","M2"] give a map with salerId "S1" and
        // memberIdList ["M1","M2"]. Both values may be null.
        val map = mutableMapOf<String, Any?>()
        map["salerId"] = salerId
        map["memberIdList"] = list
        // Being a suspend call, it returns the BaseEntity wrapper directly without any scheduler
        // handling.
        return api.giftClerkInfo(map.toJsonBody())
    }

    fun getCouponList(salerId: String): Observable<CouponListDataBean> {
        val map = mutableMapOf<String, Any>()
        map["salerId"] = salerId
        return api.getCouponList(map.toJsonBody())
            .switchThread()
    }

    fun presentCoupon(
        couponIdList: List<String>,
        memberIdList: List<String>,
        salerId: String,
        giftType:String
    ): Observable<PresentCouponDataBean> {
        // For example, couponIdList ["C1"], memberIdList ["M1","M2"], salerId "S1" and giftType
        // "1" put exactly those four keys in the body. giftType is passed through as given.
        val map = mutableMapOf<String, Any>()
        map["couponIdList"] = couponIdList
        map["memberIdList"] = memberIdList
        map["salerId"] = salerId
        map["giftType"] = giftType
        return api.presentCoupon(map.toJsonBody())
            .switchThread()
    }

    fun getWxShopList(): Observable<StoreDataBean> {
        // Delegates entirely to ModelUtils.requestStores with the main service; no extra threading
        // is added here.
        return ModelUtils.requestStores(api)
    }

    suspend fun requestFanFollowUpRecordList(
        fanId: String?,
        followUpTime: String?,
        pageNum: Int,
        pageSize: Int
    ): FanFollowUpRecordListBean {
        // Builds the paged envelope shared by the follow-up endpoints: a page map and a data map
        // side by side. For example, pageNum 1, pageSize 20 and fanId "F1" give page {pageNum 1,
        // pageSize 20} and data {wxFanNo "F1", followTime …}.
        val bodyMap = mutableMapOf<String, Any?>()
        bodyMap["wxFanNo"] = fanId
        bodyMap["followTime"] = followUpTime
        val pageMap = mutableMapOf<String, Any>()
        pageMap["pageNum"] = pageNum
        pageMap["pageSize"] = pageSize

        val requestParams = mutableMapOf<String, Any>()
        requestParams["page"] = pageMap
        requestParams["data"] = bodyMap
        return memberManagementApi.requestFanFollowUpRecords(
            requestParams.toJsonBody()
        )
    }

    suspend fun requestFollowUpRecordsInFanPeriod(
        fanId: String?,
        followUpTime: String?,
        pageNum: Int,
        pageSize: Int
    ): FanFollowUpRecordListBean {
        val bodyMap = mutableMapOf<String, Any?>()
        // Same envelope as requestFanFollowUpRecordList, but the id is sent as memberId instead of
        // wxFanNo, and the request goes to requestFanOldFollowUpRecords.
        bodyMap["memberId"] = fanId
        bodyMap["followTime"] = followUpTime
        val pageMap = mutableMapOf<String, Any>()
        pageMap["pageNum"] = pageNum
        pageMap["pageSize"] = pageSize

        val requestParams = mutableMapOf<String, Any>()
        requestParams["page"] = pageMap
        requestParams["data"] = bodyMap
        return memberManagementApi.requestFanOldFollowUpRecords(requestParams.toJsonBody())
    }

    suspend fun requestMineFollowUpRecords(
        pageNum: Int,
        pageSize: Int,
        time: String?
    ): FollowUpRecordListDataBean {
        // Uses the typed FollowUpRequestEntity with nested page and data beans instead of the
        // nested maps the sibling methods build.
        val requestParams = FollowUpRequestEntity().apply {
            val pageBean = FollowUpRequestEntity.PageBean()
            page = pageBean.apply {
                this.pageNum = pageNum
                this.pageSize = pageSize
            }

            val dataBean = FollowUpRequestEntity.QueryDataBean()
            data =
                dataBean.apply {
                    clerkId = Repository.salerId
                    // A null or empty time leaves the entity's own time value untouched, so no
                    // time filter is set by this call.
                    if (!time.isNullOrEmpty()) this.time = time
                    // Only salerType "1" maps to "Y"; any other value, including null, gives "N".
                    manager = if (Repository.salerType == "1") "Y" else "N"
                }
        }

        return memberManagementApi.requestFollowUpRecords(requestParams.toJsonBody())
    }

    suspend fun requestSalerFollowUpRecords(
        pageNum: Int,
        pageSize: Int,
        salerId: String,
        time: String?
    ): FollowUpRecordListDataBean {
        // Posts to the same endpoint as requestMineFollowUpRecords, but built from maps, and the
        // clerk id comes from the salerId parameter rather than Repository.salerId.
        val requestParams = mutableMapOf<String, Any>()
        val page = mutableMapOf<String, Any>()
        page["pageNum"] = pageNum
        page["pageSize"] = pageSize
        val data = mutableMapOf<String, Any>()
        data["clerkId"] = salerId
        // Only a null time is skipped; an empty string is still sent. requestMineFollowUpRecords
        // skips empty strings as well.
        time?.let {
            data["time"] = it
        }
        // Here the "Y"/"N" flag is sent under the key "remark", while requestMineFollowUpRecords
        // sets it on the entity's manager field.
        data["remark"] = if (Repository.salerType == "1") "Y" else "N"

        requestParams["page"] = page
        requestParams["data"] = data

        return memberManagementApi.requestFollowUpRecords(requestParams.toJsonBody())
    }

    suspend fun requestMemberFollowUpRecords(
        pageNum: Int,
        pageSize: Int,
        clerkId: String,
        time: String?
    ): FollowUpRecordListDataBean {
        val requestParams = mutableMapOf<String, Any>()
        val page = mutableMapOf<String, Any>()
        page["pageNum"] = pageNum
        page["pageSize"] = pageSize
        val data = mutableMapOf<String, Any>()
        // The clerkId parameter is sent as the follow object's customerId, and the follow clerkId
        // is always Repository.salerId. For example, clerkId "C9" with Repository.salerId "S1"
        // gives follow {customerId "C9", clerkId "S1"}.
        val follow = mutableMapOf<String, Any>()
        follow["customerId"] = clerkId
        follow["clerkId"] = Repository.salerId

        data["follow"] = follow
        // time sits at data level, next to follow, not inside it.
        time?.let {
            data["time"] = it
        }

        requestParams["page"] = page
        requestParams["data"] = data

        return memberManagementApi.requestFollowUpRecordsSingle(requestParams.toJsonBody())
    }

    suspend fun requestIsEffectiveSaler(salerId: String?): BaseEntity<Int> {
        // salerId goes to the API as a direct argument, and the result is an integer wrapped in
        // BaseEntity.
        return api.requestIsEffectiveSaler(salerId)
    }

    /**
     * 获取会员列表
     */
    suspend fun requestMemberList(
        searchEntity: MemberAdvancedSearchEntity,
        salerId: String,
        isManagerFlagInt: Int?
    ): MemberListDataBean {
        // Unlike requestMemberIdList, both fields come from this call's arguments. The caller's
        // searchEntity is changed in place.
        searchEntity.salerId = salerId
        searchEntity.isManager = isManagerFlagInt
        // Since this is a suspend call, exceptions from the request itself also land in this
        // catch. The method then returns a MemberListDataBean whose msg holds the message instead
        // of throwing.
        return try {
            ModelUtils.requestMemberList(memberManagementApi, salerId, searchEntity)
        } catch (e: Exception) {
            val errBean = MemberListDataBean()
            errBean.msg = e.message
            errBean
        }
    }

    suspend fun getMessageListData(pageNum: Int, pageSize: Int, salerId: String?, salerType: String?): MessageListDataBean {
        val requestParams = mutableMapOf<String, Any?>()
        // page is a PageBean object rather than a map, and salerType is sent under "remark".
        requestParams["page"] = PageBean(pageNum, pageSize)
        requestParams["salerId"] = salerId
        requestParams["remark"] = salerType
        return api.getMessageListData(requestParams.toJsonBody())
    }

    fun getNews(pageNo: Int): Observable<NewsInfoBean> {
        // The first argument is always the literal "list"; only the page number varies.
        return api.getNewsList("list", pageNo)
            .switchThread()
    }


    fun requestTagsByMemberId(memberId: String): Observable<MemberTagListDataBean> {
        // memberId goes to the API as a direct argument, not in a JSON body.
        return memberManagementApi.requestTagsByMemberId(memberId)
            .switchThread()
    }

    fun requestRecordTypeList(type: String): Observable<RecordTypeListDataBean> {
        val requestParams = mutableMapOf<String, Any?>()
        // type is sent under "remark", and the clerk id always comes from Repository.salerId.
        requestParams["clerkId"] = Repository.salerId
        requestParams["remark"] = type
        return memberManagementApi.requestRecordTypeList(requestParams.toJsonBody())
            .switchThread()
    }

    // 待办任务列表数量
    suspend fun remindListCount(salerId: String, isManager: String?): MessageTaskDataBean? {
        // An empty salerId returns null at once with no network call, so callers must handle a
        // null result.
        if (salerId.isEmpty()) return null
        val requestParams = mutableMapOf<String, Any?>()
        requestParams["salerId"] = salerId
        requestParams["remark"] = isManager
        return api.remindListCount(requestParams.toJsonBody())
    }

    /**
     * @param  salerId           - 员工id
     * @param  memberId          - 会员id
     */
    fun requestMemberDetails(
        salerId: String,
        memberId: String,
        salerType: String
    ): Observable<MemberDetailsDataBean> {
        val requestParams = mutableMapOf<String, Any?>()
        // salerType is sent under the key "isManager".
        requestParams["salerId"] = salerId
        requestParams["memberId"] = memberId
        requestParams["isManager"] = salerType
        return memberManagementApi.requestMemberDetails(requestParams.toJsonBody())
            .switchThread()
    }

    fun requestCancelCollect(collectionId: Int): Observable<CommonBean> {
        val requestParams = mutableMapOf<String, Any?>()
        // The integer id is sent as a string; for example, 42 becomes "42".
        requestParams["id"] = collectionId.toString()

        return memberManagementApi.requestCancelMemberCollect(requestParams.toJsonBody())
            .switchThread()
    }

    fun requestCollect(
        memberId: String,
        salerId: String
    ): Observable<IntDataBean> {
        val requestParams = mutableMapOf<String, Any?>()
        // The body holds just these two keys, both taken from the arguments.
        requestParams["salerId"] = salerId
        requestParams["memberId"] = memberId

        return memberManagementApi.requestCollectMember(requestParams.toJsonBody())
            .switchThread()
    }

    suspend fun requestMemberManagePermissions(): MemberManagementPermissionsDataBean {
        // An empty map is serialised as the body, so the call carries no parameters of its own.
        val requestParams = mutableMapOf<String, Any?>()
        return api.requestMemberManagePermissions(requestParams.toJsonBody())
    }

    suspend fun requestFunctionPermissions(): PermissionEntity {
        // The body comes from JsonUtils.getTokenRequestBody, whereas getHomeIconSort passes the
        // raw JsonUtils.getToken() string.
        return api.getFunctionPermissions(JsonUtils.getTokenRequestBody())
    }

    suspend fun getHomeIconSort(): HomeIconSortDataBean {
        return api.getHomeIconSort(JsonUtils.getToken())
    }

    fun editHomeIconSort(sort: String?): Observable<CommonBean> {
        // sort is forwarded exactly as given, null included, together with the current token.
        return api.editHomeIconSort(JsonUtils.getToken(), sort)
            .switchThread()
    }

    fun changePushInfo(deviceToken: String?, token: String): Observable<CommonBean> {
        // The arguments are swapped on the way through: the API takes token first, then
        // deviceToken.
        return api.changePushInfo(token, deviceToken)
            .switchThread()
    }

    suspend fun addAutoBindJopAccount(token: String?, phone: String?): Observable<Any> {
        // This is a suspend function that returns an Observable with no switchThread or scheduler
        // applied, so threading is left to whoever subscribes.
        return api.addAutoBindJopAccount(token, phone)
    }

    suspend fun accountInfo(token: String?, companyKey: String?): BaseEntity<UserEntity> {
        // Both values go to the API as direct arguments, and the BaseEntity wrapper is returned as
        // parsed.
        return api.accountInfo(token, companyKey)
    }

    suspend fun getJopAccountPermissions(
        companyKey: String?, accountId: String?, deviceName: String?,
        deviceId: String?,
        osVersion: String?,
    ): JopAccountPermissionsDataBean {
        // The device details are forwarded by position, so their order must match the ApiService
        // signature.
        return api.getJopAccountPermissions(companyKey, accountId, deviceName, deviceId, osVersion)
    }


    /**
     * @param categoryId 资讯分类id
     */
    fun queryNewsInfoPage(categoryId: String, curPage: Int, pageSize: Int): Observable<BaseEntity<QueryNewsInfoPageBean>> {
        // For example, categoryId "7", curPage 1 and pageSize 10 give
        // {"param":{"categoryId":"7","curPage":1,"pageSize":10}}.
        val map = HashMap<String, Any>()
        val param = HashMap<String, Any>()
        param["categoryId"] = categoryId;param["curPage"] = curPage;param["pageSize"] = pageSize
        map["param"] = param

        return api.queryNewsInfoPage(map.toJsonBody())
            .switchThread()
    }

    /**
     * 获取待确认订单的数量
     */
    suspend fun requestUnconfimedOrderCount(salerId: String?): BaseEntity<Int> {
        // salerId may be null and is forwarded as a direct argument.
        return api.requestUnconfimedOrderCount(salerId)
    }

    suspend fun requestSystemMessageSettings(phone: String?): SystemMessageSettingsBean {
        val map = mutableMapOf<String, Any?>()
        // phone is the only key in the body.
        map["phone"] = phone
        return api.requestSystemMessageSettings(map.toJsonBody())
    }

    suspend fun requestSystemMessagesCount(salerId: String?): SystemMessagesCountBean {
        val map = mutableMapOf<String, Any?>()
        // The salerId argument is sent under the key "clerkId".
        map["clerkId"] = salerId
        return api.requestSystemMessagesCount(map.toJsonBody())
    }

    suspend fun requestCustomerServiceList(
        salerType: String?,
        accountId: String?,
        storeName: String?
    ): CustomerServiceListBean {
        // requestCustomerServiceCount builds the same three keys: salerType as isManager and
        // storeName as shopName. Only the endpoint and the result type differ.
        val map = mutableMapOf<String, Any?>()
        map["isManager"] = salerType
        map["accountId"] = accountId
        map["shopName"] = storeName

        return api.requestCustomerServiceList(map.toJsonBody())
    }

    suspend fun requestServiceStoreList(accountId: String?): ServiceStoreListBean {
        // accountId is the only key in the body.
        val map = mutableMapOf<String, Any?>()
        map["accountId"] = accountId

        return api.requestServiceStoreList(map.toJsonBody())
    }

    suspend fun requestCustomerServiceCount(
        salerType: String?,
        accountId: String?,
        storeName: String?
    ): CustomerServiceCountBean {
        // Same body as requestCustomerServiceList.
        val map = mutableMapOf<String, Any?>()
        map["isManager"] = salerType
        map["accountId"] = accountId
        map["shopName"] = storeName

        return api.requestCustomerServiceCount(map.toJsonBody())
    }

    // ==================== exhibition order ===========================================
    /**
     * 审核
     */
    suspend fun requestConfirmOrder(
        orderId: String,
        remark: String?,
        distributor: String?
    ): IntDataBean {
        // Sends target status 2, and the distributor, when given, becomes assignShopName.
        return requestChangeOrderStatus(orderId, 2, remark, distributor)
    }

    /**
     *  取消订单
     */
    suspend fun requestCancelOrder(
        orderId: String,
        remark: String?
    ): IntDataBean {
        // Sends target status -2 with a null distributor, so assignShopName is left out of the
        // body.
        return requestChangeOrderStatus(orderId, -2, remark, null)
    }

    private suspend fun requestChangeOrderStatus(
        orderId: String,
        targetStatus: Int,
        remark: String?,
        distributor: String?
    ): IntDataBean {
        // For example, orderId "O1", targetStatus 2, remark "ok" and distributor "ShopA" give
        // clerkId, orderId "O1", orderStatus 2 as a number, remark "ok" and assignShopName
        // "ShopA".
        val bodyMap = mutableMapOf<String, Any?>()
        // clerkId comes from ModelUtils.getSalerId(), not from Repository.salerId as most other
        // requests here use.
        bodyMap["clerkId"] = ModelUtils.getSalerId()
        bodyMap["orderId"] = orderId
        bodyMap["orderStatus"] = targetStatus
        bodyMap["remark"] = remark
        // assignShopName is added only for a non-null distributor, while remark is always put in
        // the map, even when null.
        distributor?.let {
            bodyMap["assignShopName"] = it
        }

        return api.requestChangeOrderStatus(bodyMap.toJsonBody())
    }

    /**
     * 获取流通商列表
     */
    suspend fun requestDistributorList(): ExhibitionDistributorListBean {
        // Takes no arguments; the list bean is returned as parsed.
        return api.requestExhibitionDistributorList()
    }

    /**
     * 获取预定单对应的货品列表
     *
     * @param orderId        预定单id
     * @param stockStatus    出货状态
     * @param pageNum
     * @param pageSize
     * @param sort           排序方式
     *
     */
    suspend fun requestExhibitionGoodsList(
        orderId: String?,
        stockStatus: String?,
        pageNum: Int,
        pageSize: Int,
        sort: String?,
    ): ExhibitionGoodsListBean {
        // Uses the same page/data envelope as the follow-up requests. orderId, stockStatus and
        // sort go under data exactly as given.
        val params = mutableMapOf<String, Any?>()
        val data = mutableMapOf<String, Any?>()
        data["orderId"] = orderId
        data["stockStatus"] = stockStatus
        data["sort"] = sort
        params["data"] = data
        //
        val page = mutableMapOf<String, Any?>()
        page["pageNum"] = pageNum
        page["pageSize"] = pageSize
        params["page"] = page

        return api.requestExhibitionGoodsList(params.toJsonBody())
    }

    /**
     * 订单详情
     * @param id
     */
    suspend fun requestExhibitionOrderDetails(id: String?): ExhibitionOrderDetailsBean {
        // The id is forwarded as a direct argument and may be null.
        return api.requestExhibitionOrderDetails(id)
    }


    /**
     * 订单列表
     *
     * @param type
     * @param mPageNum
     * @param mPageSize
     */
    suspend fun requestOrders(
        type: Int,
        mPageNum: Int,
        mPageSize: Int,
    ): ExhibitionOrderListBean {
        val params = mutableMapOf<String, Any?>()
        // The clerk id is read from SPUtils under "salerID" and falls back to "" when missing,
        // rather than coming from Repository.salerId.
        val salerId = SPUtils.getString(AppContextUtils.getContext(), "salerID", "")
        val data = mutableMapOf<String, Any?>()
        data["clerkId"] = salerId
        // The status is sent as a string, so type 2 becomes "2", whereas requestChangeOrderStatus
        // sends orderStatus as a number.
        data["orderStatus"] = type.toString()
        //
        val page = mutableMapOf<String, Any?>()
        page["pageNum"] = mPageNum
        page["pageSize"] = mPageSize
        //
        params["data"] = data
        params["page"] = page

        return api.requestExhibitionOrders(params.toJsonBody())
    }
    //-------------------------------------------------------------------------------

    suspend fun requestJmpDbVersion(requestBody: RequestBody): BaseEntity<JmpDbVersionBean> {
        // The caller builds the body, and it is forwarded unchanged.
        return api.requestJmpDbVersion(requestBody)
    }

    suspend fun requestChatGoodsDetails(barcode: String?): ChatGoodsDetailsBean {
        val map = mutableMapOf<String, Any?>()
        // The barcode is sent under the key "code".
        map["code"] = barcode
        return api.requestChatGoodsDetails(map.toJsonBody())
    }

    suspend fun requestJewelryDetails(
        proCode: String?,
        token: String?
    ): JewelBarcodeDataBean {
        val map = HashMap<String, Any?>()
        map["token"] = token
        map["proCode"] = proCode
        // loginName is read from Single.get().getJopLoginName() at call time, while token and
        // proCode come from the arguments.
        map["loginName"] = Single.get().getJopLoginName()

        return api.codeQueryJewelry(map.toJsonBody())
    }

    fun codeQueryAccessory(
        proCode: String,
        token: String
    ): Observable<OrnamentBarcodeDataBean> {
        // Same token and proCode keys as requestJewelryDetails but without loginName, and returned
        // as an Observable.
        val map = HashMap<String, Any?>()
        map["token"] = token
        map["proCode"] = proCode
        return api.codeQueryAccessory(map.toJsonBody())
            .switchThread()
    }

    suspend fun searchGoodsListByKeyword(
        keyword: String?,
        pageNum: Int,
        pageSize: Int
    ): JewelryListBean {
        // The paging keys sit flat beside proCode instead of inside a nested page object. The
        // keyword is sent under "proCode".
        val map = HashMap<String, Any?>()
        map["proCode"] = keyword
        map["pageNum"] = pageNum
        map["pageSize"] = pageSize
        return api.searchGoodsListByKeyword(map.toJsonBody())
    }

    fun chatOnList(accountId: String?, companyKey: String?): Observable<MessageDataBean> {
        // The token is read from SPUtils under "token", with "" when absent. This method
        // serialises with toJsonBody, while most chat calls below use Single.toJson with
        // FormBody.create.
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val map = HashMap<String, Any?>()
        map["token"] = token
        map["accountId"] = accountId
        map["companyKey"] = companyKey
        // After switchThread, the explicit observeOn(mainThread) is the last observeOn in the
        // chain, so it decides the thread on which subscribers receive items.
        return api.chatOnList(map.toJsonBody())
            .switchThread()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Unlike chatOnList and chatOffList, the token comes from the caller rather than SPUtils.
     */
    fun chatWaitList(accountId: String?, companyKey: String?,token: String): Observable<MessageDataBean> {
        val map = HashMap<String, Any?>()
        map["token"] = token
        map["accountId"] = accountId
        map["companyKey"] = companyKey
        val json = Single.toJson(map)
        // Builds the body by serialising the map with Single.toJson and wrapping it with a JSON
        // media type.
        val requestBody =
            FormBody.create(MediaType.parse("application/json; charset=utf-8"), json)

        // The request is subscribed on the io scheduler and results are delivered on the Android
        // main thread, so onNext can update views directly.
        return api.chatWaitList(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun chatOffList(accountId: String?, companyKey: String?): Observable<MessageDataBean> {
        // Same body as chatWaitList, except that the token is read from SPUtils.
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val map = HashMap<String, Any?>()
        map["token"] = token
        map["accountId"] = accountId
        map["companyKey"] = companyKey
        val json = Single.toJson(map)
        val requestBody =
            FormBody.create(MediaType.parse("application/json; charset=utf-8"), json)

        return api.chatOffList(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 发送 文字
     */
    fun sendMessage(chatSendMessageRequest: ChatSendMessageRequest?): Observable<SendDetailBean> =
        api.sendChat(chatSendMessageRequest.toJsonBody())
        .switchThread()

    /**
     * 上传聊天  文件
     */
    fun sendChatFile(
        msgIdRequestBody: RequestBody?,
        companyKey: RequestBody?,
        openid:RequestBody?,
        accountId:RequestBody?,
        headimgurl: RequestBody?,
        nickName: RequestBody?,
        msgType: RequestBody?,
        time: RequestBody?,
        partList: List<MultipartBody.Part>
    ): Observable<SendDetailBean> {
        // Each text field arrives as its own RequestBody part built by the caller, and partList
        // carries the file parts. Arguments are forwarded in the order the ApiService signature
        // expects.
        return api.sendChatFile(
            msgIdRequestBody, companyKey, openid,
            accountId, headimgurl, nickName, msgType, time, partList
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     *  聊天详情
     */
    fun chatDetail(pageSize: Int?,pageNum:Int?, openid: String?, companyKey: String?,accountId: String?): Observable<MessageDetailDataBean> {
        // The token comes from SPUtils, with "" when missing.
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val page = PageDataBean()
        // A null pageSize or pageNum becomes 0; for example, pageNum null gives page.pageNum 0.
        page.pageSize = pageSize ?: 0
        page.pageNum = pageNum ?: 0
        val map = HashMap<String, Any?>()
        map["token"] = token
        map["page"] = page

        // The chat identity goes in a nested "params" map, next to token and page at the top
        // level.
        val map1 = HashMap<String, Any?>()
        map1["openid"] = openid
        map1["companyKey"] = companyKey
        map1["accountId"] = accountId
        map["params"] = map1
        return api.chatDetail(map.toJsonBody())
            .switchThread()
    }
    /**
     *  im聊天记录
     */
    fun chatDetail(request: ChatDetailRequest): Observable<MessageDetailDataBean> {
        // Serialises the caller's ChatDetailRequest as it is and adds no token, then posts it to
        // the same chatDetail endpoint as the overload above.
        val requestBody =
            FormBody.create(MediaType.parse("application/json; charset=utf-8"), Single.toJson(request))

        return api.chatDetail(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }


    /**
     * 聊天结束接入
     */
    @SuppressLint("CheckResult")
    fun chatOff(openid: String?, accountId: String?, companyKey: String?): Observable<CommonBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        // Body of token, openid, accountId and companyKey. chatOffClear, chatOffDel and chatAccess
        // build the same shape; only the endpoint differs.
        val map = HashMap<String, Any?>()
        map["token"] = token
        map["openid"] = openid
        map["accountId"] = accountId
        map["companyKey"] = companyKey
        val json = Single.toJson(map)
        val requestBody =
            FormBody.create(MediaType.parse("application/json; charset=utf-8"), json)

        return api.chatOff(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 清空数据
     */
    @SuppressLint("CheckResult")
    fun clearData(accountId: String?): Observable<CommonBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        // Only the token and accountId are sent; no openid or companyKey narrows the request.
        val map = HashMap<String, Any?>()
        map["token"] = token
        map["accountId"] = accountId
        val json = Single.toJson(map)
        val requestBody =
            FormBody.create(MediaType.parse("application/json; charset=utf-8"), json)

        return api.clearData(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 清空会话
     */
    @SuppressLint("CheckResult")
    fun chatOffClear(openid: String?, accountId: String?,companyKey: String?): Observable<CommonBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")

        // Same four-key body as chatOff, sent to chatOffClear.
        val map = HashMap<String, Any?>()
        map["token"] = token
        map["openid"] = openid
        map["accountId"] = accountId
        map["companyKey"] = companyKey
        val json = Single.toJson(map)
        val requestBody =
            FormBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        return api.chatOffClear(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 删除聊天
     */
    @SuppressLint("CheckResult")
    fun chatOffDel(openid: String?, accountId: String?,companyKey: String?): Observable<CommonBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        // Same four-key body as chatOff, sent to chatOffDel.
        val map = HashMap<String, Any?>()
        map["token"] = token
        map["openid"] = openid
        map["accountId"] = accountId
        map["companyKey"] = companyKey
        val json = Single.toJson(map)
        val requestBody =
            FormBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        return api.chatOffDel(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 接入此会话
     */
    @SuppressLint("CheckResult")
    fun chatAccess(openid: String?, accountId: String?, companyKey: String?): Observable<CommonBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        // Same four-key body as chatOff, sent to chatAccess.
        val map = HashMap<String, Any?>()
        map["token"] = token
        map["openid"] = openid
        map["accountId"] = accountId
        map["companyKey"] = companyKey
        val json = Single.toJson(map)
        val requestBody =
            FormBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        return api.chatAccess(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 设置在线状态
     */
    @SuppressLint("CheckResult")
    fun onLineSet(accountId: String?, isOnlineUser:String?, kfAccount: String?, source: String?): Observable<CommonBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        // The four arguments are forwarded as given, alongside the token read from SPUtils.
        val map = HashMap<String, Any?>()
        map["token"] = token
        map["accountId"] = accountId
        map["isOnlineUser"] = isOnlineUser
        map["kfAccount"] = kfAccount
        map["source"] = source
        val json = Single.toJson(map)
        val requestBody =
            FormBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        return api.onLineSet(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 获取在线状态
     */
    @SuppressLint("CheckResult")
    fun getCustomerSerInfo(accountId: String?): Observable<CustomerInfoDataBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")

        // Body of token plus accountId.
        val map = HashMap<String, Any?>()
        map["token"] = token
        map["accountId"] = accountId
        val json = Single.toJson(map)
        val requestBody =
            FormBody.create(MediaType.parse("application/json; charset=utf-8"), json)

        return api.getCustomerSerInfo(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * B端在线客服名单
     */
    @SuppressLint("CheckResult")
    fun dialine(): Observable<DiaLineDataBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        // Only the token is sent.
        val map = HashMap<String, Any?>()
        map["token"] = token
        val json = Single.toJson(map)
        val requestBody =
            FormBody.create(MediaType.parse("application/json; charset=utf-8"), json)

        return api.dialine(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 按时间段查询客服会话
     */
    @SuppressLint("CheckResult")
    fun dialog(
        accountId: String?, starTime: String?, endTime: String?
    ): Observable<BChatDialogDataBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val map = HashMap<String, Any?>()
        map["token"] = token
        map["accountId"] = accountId
        // The start and end bounds are sent exactly as given under "starTime" and "endTime"; no
        // format or order check happens here.
        map["starTime"] = starTime
        map["endTime"] = endTime
        val json = Single.toJson(map)
        val requestBody =
            FormBody.create(MediaType.parse("application/json; charset=utf-8"), json)

        return api.dialog(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    @SuppressLint("CheckResult")
    fun bChatFileRead(id: String): Observable<CommonBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        // Body of token plus the id argument.
        val map = HashMap<String, Any?>()
        map["token"] = token
        map["id"] = id
        val json = Single.toJson(map)
        val requestBody =
            FormBody.create(MediaType.parse("application/json; charset=utf-8"), json)

        return api.bChatFileRead(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun chatMemberList(jopNum: String?, accountId: String?, name: String?, pageSize: Int, pageNum: Int):Observable<ChatCustomerClueListDataBean>{
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        // chatMemberList, chatClueList and chatCustomerList build the same body: token, page, and
        // params holding jopNum, accountId and name. This one serialises with Single.toJson and
        // FormBody.create.
        val page = PageDataBean()
        page.pageSize = pageSize
        page.pageNum = pageNum
        val map = HashMap<String, Any?>()
        map["token"] = token
        map["page"] = page
        val map1 = HashMap<String, Any?>()
        map1["jopNum"] = jopNum
        map1["accountId"] = accountId
        map1["name"] = name
        map["params"] = map1
        val json = Single.toJson(map)
        val requestBody =
            FormBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        return api.chatMemberList(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
    fun chatClueList(jopNum: String?, accountId: String?, name: String?, pageSize: Int, pageNum: Int):Observable<ChatCustomerClueListDataBean>{
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val page = PageDataBean()
        page.pageSize = pageSize
        page.pageNum = pageNum
        // Same body as chatMemberList, serialised with toJsonBody instead, and posted to
        // chatClueList.
        val map = HashMap<String, Any?>()
        map["token"] = token
        map["page"] = page
        val map1 = HashMap<String, Any?>()
        map1["jopNum"] = jopNum
        map1["accountId"] = accountId
        map1["name"] = name
        map["params"] = map1
        return api.chatClueList(map.toJsonBody())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun chatCustomerList(jopNum: String?, accountId: String?, name: String?, pageSize: Int, pageNum: Int):Observable<ChatCustomerClueListDataBean>{
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val page = PageDataBean()
        page.pageSize = pageSize
        page.pageNum = pageNum
        // Same body again, posted to chatCustomerList.
        val map = HashMap<String, Any?>()
        map["token"] = token
        map["page"] = page
        val map1 = HashMap<String, Any?>()
        map1["jopNum"] = jopNum
        map1["accountId"] = accountId
        map1["name"] = name
        map["params"] = map1
        return api.chatCustomerList(map.toJsonBody())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun chatSetRemark(
        openid: String?,
        companyKey: String?,
        accountId: String?,
        remarkName: String?,
        topState: String?, isRemark: Boolean,
    ): Observable<CommonBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val map = HashMap<String, Any?>()
        map["token"] = token
        map["openid"] = openid
        map["companyKey"] = companyKey
        map["accountId"] = accountId
        // Exactly one of remarkName or topState is sent. isRemark true sends remarkName only (e.g.
        // "VIP"); false sends topState only.
        if (isRemark)
            map["remarkName"] = remarkName
        else
            map["topState"] = topState
        // Posts to the same setRemark endpoint that requestStickUp uses.
        return api.setRemark(map.toJsonBody())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

}
