/*
 * Acts as the app's shared data layer behind IRepository. After init stores a remote and a local
 * repository, many methods forward to the remote one and add session values read from local
 * storage: token, accountId, salerId, companyKey or phone. Other methods read and write local
 * settings through the local repository, SPUtils and LitePal. Remote results arrive either as
 * RxJava Observables or as suspend return values, and two methods turn a BaseEntity response into
 * a BaseResult through MyHttpCheck.serviceException. init must run before any member that touches
 * remoteRepo or localRepo, because both are lateinit.
 */
package com.fenvinix.store.data.repo

import android.database.Cursor

import com.elmeren.engine.data.model.BaseEntity
import com.elmeren.engine.data.model.CommonBean
import com.elmeren.engine.util.SPUtils
import com.fenvinix.base.Single
import com.fenvinix.base.activitiy.put
import com.fenvinix.base.entity.BasePageDataBean
import com.fenvinix.base.entity.JqzBaseConfig
import com.fenvinix.base.entity.barcode.query.JewelBarcodeDataBean
import com.fenvinix.base.entity.barcode.query.JewelryListBean
import com.fenvinix.base.entity.barcode.query.OrnamentBarcodeDataBean
import com.fenvinix.base.entity.home.BannerDataBean
import com.fenvinix.base.entity.home.HomeIconSortDataBean
import com.fenvinix.base.entity.home.PermissionEntity
import com.fenvinix.base.entity.home.UploadImageDataBean
import com.fenvinix.base.entity.memberManagement.MemberListLiteBean
import com.fenvinix.base.entity.salequery.StoreDataBean
import com.fenvinix.base.network.MyHttpCheck
import com.fenvinix.base.tools.toJson
import com.fenvinix.base.tools.toJsonBody
import com.fenvinix.base.tools.MyLogger
import com.fenvinix.base.tools.StringUtils
import com.fenvinix.base.tools.app.AppContextUtils
import com.fenvinix.base.tools.app.AppUtils
import com.fenvinix.store.BaseResult
import com.fenvinix.store.Errors
import com.fenvinix.store.chatGoodsDetails.ChatGoodsDetailsBean
import com.fenvinix.store.chatSettings.CustomerServiceCountBean
import com.fenvinix.store.chatSettings.CustomerServiceListBean
import com.fenvinix.store.chatSettings.ServiceStoreListBean
import com.fenvinix.store.cloudChat.bean.ChatSendMessageRequest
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
import com.fenvinix.store.data.remote.Network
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
import com.fenvinix.store.memberManagement.memberBirthdayNotice.bean.MemberBirthdayNoticeDataBean
import com.fenvinix.store.memberManagement.memberBirthdayNotice.bean.MemberBirthdayNoticeRequest
import com.fenvinix.store.memberManagement.memberBirthdayNotice.bean.MemberBirthdayNoticeUpdateBean
import com.fenvinix.store.memberManagement.memberList.bean.GuideListDataBean
import com.fenvinix.store.memberManagement.memberList.bean.IntDataBean
import com.fenvinix.store.memberManagement.memberList.bean.MemberTagListDataBean
import com.fenvinix.store.memberManagement.messageList.bean.MessageListDataBean
import com.fenvinix.store.memberManagement.messageList.bean.SystemMessageSettingsBean
import com.fenvinix.store.memberManagement.messageList.bean.SystemMessagesCountBean
import com.fenvinix.store.memberManagement.messageTaskDialog.bean.MessageTaskDataBean
import com.fenvinix.store.memberManagement.presentPoints.bean.PresentIntegralDataBean
import com.fenvinix.store.memberManagement.presentPoints.bean.PresentIntegralRequest
import com.fenvinix.store.memberManagement.recordTypeList.RecordTypeListDataBean
import com.fenvinix.store.query.salesQuery.ModelUtils
import com.tencent.bugly.crashreport.CrashReport

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.LinkedHashMap

import okhttp3.FormBody
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import org.litepal.LitePal
import org.litepal.exceptions.DatabaseGenerateException

/**
 * As a Kotlin object there is exactly one instance, and init and getInstance both hand back this
 * same object.
 */
object Repository : IRepository {

    /**
     * Assigned only in init. Reading it earlier throws UninitializedPropertyAccessException, as
     * lateinit does.
     */
    private lateinit var remoteRepo: RemoteRepository

    /**
     * Source of the cached session values (token, salerId, accountId, companyKey and others) and
     * several saved settings. It is also assigned only in init.
     */
    private lateinit var localRepo: LocalRepository

    /**
     * Set to true by init and never set back to false in this object. It lets callers check
     * whether the lateinit repositories are ready.
     */
    var isInitialiezd = false

    /**
     * Calling init again replaces both repositories. The returned value is the object itself, so a
     * call can be chained.
     */
    fun init(remote: RemoteRepository, local: LocalRepository): Repository {
        remoteRepo = remote
        localRepo = local
        isInitialiezd = true
        return getInstance()
    }

    /**
     * Read through localRepo on every access, so it reflects what was stored last. It is null when
     * localRepo has nothing.
     */
    override val baseConfig: JqzBaseConfig?
        get() = localRepo.baseConfig

    override fun clearAppData() {
        AppUtils.clearAppData()
    }

    override suspend fun searchGoodsListByKeyword(
        keyword: String, pageNum: Int, pageSize: Int
    ): JewelryListBean {
        // Unlike the detail lookups below, this search sends no token.
        return remoteRepo.searchGoodsListByKeyword(keyword, pageNum, pageSize)
    }

    override suspend fun requestJewelryDetails(proCode: String): JewelBarcodeDataBean {
        // The token getter turns a missing token into an empty string, so the request is still
        // sent and is not stopped here.
        return remoteRepo.requestJewelryDetails(proCode, token)
    }

    override fun codeQueryAccessory(proCode: String): Observable<OrnamentBarcodeDataBean> {
        // Returns the Observable as remoteRepo builds it, with no scheduler set in this method.
        return remoteRepo.codeQueryAccessory(proCode, token)
    }

    override suspend fun requestCustomerServiceCount(isManager: Boolean): CustomerServiceCountBean {
        // Maps the flag to the string form the API takes: true gives "1", false gives "0". The
        // store name comes from localRepo, not from a parameter.
        val state = if (isManager) "1" else "0"
        return remoteRepo.requestCustomerServiceCount(state, accountId, localRepo.wkfStoreName)
    }

    override suspend fun requestCustomerServiceList(storeName: String): CustomerServiceListBean {
        // The flag comes from the stored isManager property, not from an argument, so it follows
        // the locally saved role. Only the store name comes from the caller.
        val state = if (isManager) "1" else "0"
        return remoteRepo.requestCustomerServiceList(state, accountId, storeName)
    }

    override suspend fun requestServiceStoreList(): ServiceStoreListBean {
        // Scoped by the stored accountId; an empty string is sent when none is stored.
        return remoteRepo.requestServiceStoreList(accountId)
    }

    override suspend fun requestSystemMessageSettings(): SystemMessageSettingsBean {
        // Keyed by the phone value from SPUtils, whereas the count below is keyed by salerId.
        return remoteRepo.requestSystemMessageSettings(phone)
    }

    override suspend fun requestSystemMessagesCount(): SystemMessagesCountBean {
        return remoteRepo.requestSystemMessagesCount(salerId)
    }

    /**
     * Builds its request directly instead of going through remoteRepo. It puts the token from
     * SPUtils and the given accountId into a map, serialises the map with Single.toJson and posts
     * it to Network.phoneApi.clearData.
     */
    override fun clearChatData(accountId: String?): Observable<CommonBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        // Values may be null, so a null accountId goes into the map unchanged.
        val map = hashMapOf<String, String?>()
        map["token"] = token
        map["accountId"] = accountId
        return Single.toJson(map)
            .let {
                // Created through FormBody but with a JSON media type, so the body is sent as JSON
                // text.
                FormBody.create(MediaType.parse("application/json; charset=utf-8"), it)
            }
            .let {
                Network.phoneApi.clearData(it)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun loginOut(): Observable<CommonBean> {
        // Sends the stored token to end the session on the server. Local data is not cleared here;
        // clearAppData does that separately.
        return remoteRepo.loginOut(token)
    }

    override suspend fun requestOrders(type: Int, mPageNum: Int, mPageSize: Int): ExhibitionOrderListBean {
        return remoteRepo.requestOrders(type, mPageNum, mPageSize)
    }

    override suspend fun requestGoodsList(
        orderId: String, stockStatus: String?, pageNum: Int, pageSize: Int, sort: String?
    ): ExhibitionGoodsListBean {
        // The interface name requestGoodsList maps to the remote exhibition goods call, and all
        // arguments pass through unchanged.
        return remoteRepo.requestExhibitionGoodsList(orderId, stockStatus, pageNum, pageSize, sort)
    }


    override suspend fun requestExhibitionOrderDetails(id: String): ExhibitionOrderDetailsBean {
        return remoteRepo.requestExhibitionOrderDetails(id)
    }

    override suspend fun requestDistributorList(): ExhibitionDistributorListBean {
        return remoteRepo.requestDistributorList()
    }

    override suspend fun requestCancelOrder(orderId: String, remark: String?): IntDataBean {
        return remoteRepo.requestCancelOrder(orderId, remark)
    }

    override suspend fun requestConfirmOrder(
        orderId: String, remark: String?, distributor: String?
    ): IntDataBean {
        return remoteRepo.requestConfirmOrder(orderId, remark, distributor)
    }

    override fun requestTags(memberId: String): Observable<MemberTagListDataBean> {
        return remoteRepo.requestTagsByMemberId(memberId)
    }

    override fun requestAllocateGuide(
        memberIdList: ArrayList<String>, guideId: String
    ): Observable<CommonBean> {
        // The stored salerId is added as the third argument; the member ids and guide id come from
        // the caller.
        return remoteRepo.requestAllocateGuide(memberIdList, guideId, salerId)
    }

    override fun requestDetails(fanId: String): Observable<FanDetailsBean> {
        return remoteRepo.requestDetails(fanId)
    }

    /**
     * Builds a new Calendar for the current moment on every call. getDate below does the same with
     * Date.
     */
    override fun getCurrentCalendar(): Calendar = Calendar.getInstance()

    override fun requestLabels(fanId: String?): Observable<MemberTagListDataBean> {
        // A null fanId is sent as an empty string. The release calls below do the same.
        return remoteRepo.requestLabels(fanId ?: "")
    }

    override fun requestModify(item: FanDetailsEntity?): Observable<CommonBean> {
        return remoteRepo.requestModifyFanDetails(item)
    }

    /**
     * Reads SPUtils.isManager directly, while the isManager property reads localRepo.isManager().
     * These are two separate sources.
     */
    override fun getIsManager(): Boolean {
        return SPUtils.isManager
    }

    override fun requestReleaseToPublic(fanId: String?): Observable<CommonBean> {
        return remoteRepo.requestReleaseToPublic(fanId ?: "")
    }

    override fun requestReleaseToStore(fanId: String?): Observable<CommonBean> {
        return remoteRepo.requestReleaseToStore(fanId ?: "")
    }

    override fun getFanManagementPermissions(): FansPermissionsBean.Bean? {
        // Taken from the in-memory value in ModelUtils, not from localRepo, and may be null.
        return ModelUtils.fansPermissions
    }

    override suspend fun requestGuideList(): GuideListDataBean {
        return remoteRepo.requestGuideList()
    }

    override suspend fun updateImage(
        path: String, alias: String, type: String
    ): UploadImageDataBean {
        val tokenS = token
        val parts: MutableList<MultipartBody.Part> = ArrayList()
        // OkHttp reads a File body when the request is written, so the file at path must still
        // exist when the upload runs.
        val reqFile: RequestBody = RequestBody.create(MediaType.parse("image/*"), File(path))
        val c = Calendar.getInstance()
        // The part's file name is the current time in milliseconds, not the local file's name.
        val part = MultipartBody.Part.createFormData("file", "${c.timeInMillis}", reqFile)
        parts.add(part)
        val filedType: RequestBody = RequestBody.create(MediaType.parse("text/plain"), alias)
        val remark: RequestBody = RequestBody.create(MediaType.parse("text/plain"), type)
        return remoteRepo.appImageFileUpload(parts, filedType, remark, tokenS)
    }

    override fun saveAvatar(userPhoto: String) {
        localRepo.saveAvatar(userPhoto)
    }

    override suspend fun getMessageList(pageNum: Int, pageSize: Int): MessageListDataBean {
        // salerType comes from ModelUtils' manager flag, and is an empty string when that flag is
        // null.
        return remoteRepo.getMessageListData(pageNum, pageSize, salerId, salerType)
    }

    override fun requestStickUp(openid: String?, topState: String): Observable<CommonBean> {
        // companyKey and accountId are taken from storage; openid and topState come from the
        // caller.
        return remoteRepo.requestStickUp(openid, topState, companyKey, accountId)
    }

    override val salerId: String
        get() = localRepo.salerId ?: ""

    override fun getDate(): Date = Date()


    override fun getNews(pageNo: Int): Observable<NewsInfoBean> {
        return remoteRepo.getNews(pageNo)
    }

    override suspend fun remindListCount(salerId: String, isManager: String): MessageTaskDataBean? {
            // Both values come from the caller, not from the stored salerId or role.
            return remoteRepo.remindListCount(salerId, isManager)
    }


    /**
     * Loads every saved banner from the LitePal table on each access.
     */
    override val banners: MutableList<BannerDataBean>? get() {
        try {
            return LitePal.findAll(BannerDataBean::class.java)
        } catch (e: DatabaseGenerateException) {
            CrashReport.postCatchedException(e)
            e.message?.let {
                MyLogger.e(it)
            }
            return null
        }
    }

    /**
     * This getter and the two below read localRepo each time and turn a missing value into an
     * empty string.
     */
    override val token: String get() = localRepo.token ?: ""

    override val ticket: String get() = localRepo.ticket ?: ""

    override val companyKey: String get() = localRepo.companyKey ?: ""

    override suspend fun addAutoBindJopAccount(): Observable<Any> {
       // Sends the stored token together with the phone value from SPUtils.
       return remoteRepo.addAutoBindJopAccount(token, phone)
    }

    /**
     * Returns the stored user info string as is, or an empty string when absent.
     */
    override fun getUserInfoData(): String = localRepo.userInfoData ?: ""


    override fun requestRecordTypeList(type: String): Observable<RecordTypeListDataBean> {
        return remoteRepo.requestRecordTypeList(type)
    }

    override suspend fun requestFunctionPermissions(): PermissionEntity {
        return remoteRepo.requestFunctionPermissions()
    }

    /**
     * This getter and the four below read SPUtils rather than localRepo, each with an empty-string
     * default.
     */
    override val phone: String
        get() = SPUtils.getString("phone", "")

    override val jopNickname: String
        get() = SPUtils.getString("nickName", "")

    override val nickname: String
        get() = SPUtils.getString("jop_name_1", "")

    override val defaultJopId: String
        get() = SPUtils.getString("user_jop_id_default", "")

    /**
     * Uses the SPUtils overload that takes an explicit Context.
     */
    override val qrCode: String
        get() = SPUtils.getString(AppContextUtils.getContext(), "salerWxQrcode", "")

    override fun isMicroServiceEnabled(): Boolean {
        return SPUtils.isMicroServiceEnabled()
    }

    override val currentDate: Date get() {
        return localRepo.currentDate
    }

    /**
     * Copies the row at the cursor's current position into a new MemberListLiteBean, matching
     * lowercase column names. The cursor must already be on a row. getColumnIndex returns -1 for a
     * column the query lacks, and reading with that index fails, so every listed column must be
     * selected.
     */
    private fun getBeanFromCursor(cursor: Cursor): MemberListLiteBean {
        val bean = MemberListLiteBean()
        bean.id = cursor.getLong(cursor.getColumnIndex("id"))
        bean.memberId = cursor.getString(cursor.getColumnIndex("memberid"))
        bean.avatar = cursor.getString(cursor.getColumnIndex("avatar"))
        bean.name = cursor.getString(cursor.getColumnIndex("name"))
        bean.sex = cursor.getString(cursor.getColumnIndex("sex"))
        bean.level = cursor.getString(cursor.getColumnIndex("level"))
        bean.phone = cursor.getString(cursor.getColumnIndex("phone"))
        // Numeric getters on an SQLite cursor give 0 for a NULL value, so a NULL collectionid,
        // amount or time reads as zero rather than null.
        bean.collectionId = cursor.getInt(cursor.getColumnIndex("collectionid"))
        bean.attentionStatus = cursor.getString(cursor.getColumnIndex("attentionstatus"))
        bean.openId = cursor.getString(cursor.getColumnIndex("openid"))
        bean.consumeSumAmount = cursor.getDouble(cursor.getColumnIndex("consumesumamount"))
        bean.sumConsume = cursor.getInt(cursor.getColumnIndex("sumconsume"))
        bean.createTime = cursor.getLong(cursor.getColumnIndex("createtime"))
        bean.createTimeFormatted = cursor.getString(cursor.getColumnIndex("createtimeformatted"))
        bean.pinyin = cursor.getString(cursor.getColumnIndex("pinyin"))
        bean.remarkName = cursor.getString(cursor.getColumnIndex("remarkname"))
        bean.updateTime = cursor.getLong(cursor.getColumnIndex("updatetime"))
        bean.managerName = cursor.getString(cursor.getColumnIndex("managername"))
        bean.clerkId = cursor.getString(cursor.getColumnIndex("clerkid"))
        bean.exchangeableScore = cursor.getDouble(cursor.getColumnIndex("exchangeablescore"))
        bean.recentChatTime = cursor.getLong(cursor.getColumnIndex("recentchattime"))
        bean.recentChatTimeFormatted = cursor.getString(
            cursor.getColumnIndex("recentchattimeformatted"),
        )
        return bean
    }

    override fun presentIntegral(request: PresentIntegralRequest): Observable<PresentIntegralDataBean> {
        return remoteRepo.presentIntegral(request)
    }

    override suspend fun requestScorePresentationInfo(salerId: String, list: List<String>): BaseEntity<PresentationInfo> {
        return remoteRepo.requestScorePresentationInfo(salerId, list)
    }

    override fun getCouponList(salerId: String): Observable<CouponListDataBean> {
        return remoteRepo.getCouponList(salerId)
    }

    override fun presentCoupon(
        couponIdList: List<String>,
        memberIdList: List<String>,
        salerId: String,
        giftType: String
    ): Observable<PresentCouponDataBean> {
        return remoteRepo.presentCoupon(couponIdList, memberIdList, salerId, giftType)
    }

    override fun nDayFollowMemberList(request: MemberBirthdayNoticeRequest): Observable<MemberBirthdayNoticeDataBean> {
        return remoteRepo.nDayFollowMemberList(request)
    }

    override fun updateIsFollow(request: MutableList<MemberBirthdayNoticeUpdateBean>): Observable<CommonBean> {
        return remoteRepo.updateIsFollow(request)
    }

    override suspend fun requestIsEffectiveSaler(): BaseEntity<Int> {
        // Scoped by the stored salerId, not by an argument.
        return remoteRepo.requestIsEffectiveSaler(salerId)
    }

    override suspend fun requestJmpDbVersion(): BaseEntity<JmpDbVersionBean> {
        // Only companyKey is sent. It is wrapped in a LinkedHashMap and turned into a JSON body by
        // toJsonBody, so a key K becomes {"companyKey":"K"}.
        val companyKey = companyKey
        val map = LinkedHashMap<String, String>()
        map["companyKey"] = companyKey
        return remoteRepo.requestJmpDbVersion(map.toJsonBody())
    }

    override fun chatOnList(
        accountId: String, companyKey: String
    ): Observable<MessageDataBean> {
        return remoteRepo.chatOnList(accountId, companyKey)
    }

    override suspend fun requestFansPermissions(): FansPermissionsBean {
        return remoteRepo.requestFansPermissions()
    }

    override fun saveFansPermissions(permissions: FansPermissionsBean.Bean) {
        // Written through localRepo, whereas getFanManagementPermissions reads ModelUtils. Saving
        // here does not by itself change what that getter returns.
        localRepo.saveFansPermissions(permissions)
    }

    override fun chatOffList(accountId: String, companyKey: String): Observable<MessageDataBean> {
        return remoteRepo.chatOffList(accountId, companyKey)
    }

    override fun sendMessage(chatSendMessageRequest: ChatSendMessageRequest): Observable<SendDetailBean> {
        return remoteRepo.sendMessage(chatSendMessageRequest)
    }

    override fun sendChatFile(
        msgIdRequestBody: RequestBody,
        companyKey: RequestBody,
        openid: RequestBody,
        accountId: RequestBody,
        headimgurl: RequestBody,
        nickName: RequestBody,
        msgType: RequestBody,
        time: RequestBody,
        partList: List<MultipartBody.Part>
    ): Observable<SendDetailBean> {
        // All nine parts pass through unchanged. The caller must already have built each text
        // field as a RequestBody and the files as parts.
        return remoteRepo.sendChatFile(
            msgIdRequestBody,
            companyKey,
            openid,
            accountId,
            headimgurl,
            nickName,
            msgType,
            time,
            partList
        )
    }

    /**
     * Page size and number may be null and are forwarded as null. The overload below takes the
     * same query as one request object.
     */
    override fun chatDetail(
        pageSize: Int?,
        pageNum: Int?,
        openid: String,
        companyKey: String,
        accountId: String
    ): Observable<MessageDetailDataBean> {
        return remoteRepo.chatDetail(pageSize, pageNum, openid, companyKey, accountId)
    }

    override fun chatDetail(request: ChatDetailRequest): Observable<MessageDetailDataBean> {
        return remoteRepo.chatDetail(request)
    }

    override fun chatOff(openid: String, accountId: String, companyKey: String): Observable<CommonBean> {
        return remoteRepo.chatOff(openid, accountId, companyKey)
    }

    override fun chatOffDel(
        openid: String,
        accountId: String,
        companyKey: String
    ): Observable<CommonBean> {
        return remoteRepo.chatOffDel(openid, accountId, companyKey)
    }

    override fun chatAccess(
        openid: String,
        accountId: String,
        companyKey: String
    ): Observable<CommonBean> {
        return remoteRepo.chatAccess(openid, accountId, companyKey)
    }

    override fun requestChangeOfflineStatus(
        accountId: String?,
        isOnlineUser: String,
        kfAccount: String?,
        source: String
    ): Observable<CommonBean> {
        // The interface name maps to the remote onLineSet call, with the arguments in the same
        // order.
        return remoteRepo.onLineSet(accountId, isOnlineUser, kfAccount, source)
    }

    override fun getCustomerSerInfo(accountId: String): Observable<CustomerInfoDataBean> {
        return remoteRepo.getCustomerSerInfo(accountId)
    }

    override fun chatOffClear(
        openid: String,
        accountId: String,
        companyKey: String
    ): Observable<CommonBean> {
        return remoteRepo.chatOffClear(openid, accountId, companyKey)
    }

    override fun clearData(accountId: String): Observable<CommonBean> {
        return remoteRepo.clearData(accountId)
    }

    override fun dialine(): Observable<DiaLineDataBean> {
        return remoteRepo.dialine()
    }

    override fun dialog(
        accountId: String,
        starTime: String,
        endTime: String
    ): Observable<BChatDialogDataBean> {
        return remoteRepo.dialog(accountId, starTime, endTime)
    }

    override fun bChatFileRead(id: String): Observable<CommonBean> {
        return remoteRepo.bChatFileRead(id)
    }

    override fun chatMemberList(
        jopNum: String,
        accountId: String,
        name: String,
        pageSize: Int,
        pageNum: Int
    ): Observable<ChatCustomerClueListDataBean> {
        return remoteRepo.chatMemberList(jopNum, accountId, name, pageSize, pageNum)
    }

    override fun chatClueList(
        jopNum: String,
        accountId: String,
        name: String,
        pageSize: Int,
        pageNum: Int
    ): Observable<ChatCustomerClueListDataBean> {
        return remoteRepo.chatClueList(jopNum, accountId, name, pageSize, pageNum)
    }

    override fun chatCustomerList(
        jopNum: String,
        accountId: String,
        name: String,
        pageSize: Int,
        pageNum: Int
    ): Observable<ChatCustomerClueListDataBean> {
        return remoteRepo.chatCustomerList(jopNum, accountId, name, pageSize, pageNum)
    }

    override fun chatSetRemark(
        openid: String,
        companyKey: String,
        accountId: String,
        remarkName: String,
        topState: String,
        isRemark: Boolean
    ): Observable<CommonBean> {
        return remoteRepo.chatSetRemark(
            openid,
            companyKey,
            accountId,
            remarkName,
            topState,
            isRemark
        )
    }

    override fun deleteMsg(msgId: String): Observable<CommonBean> {
        return remoteRepo.bChatFileRead(msgId)
    }

    override val customerBh: String
        get() = localRepo.customerBh ?: ""

    override val jopId: String get() = localRepo.jopId ?: ""

    override val onlineStatus: String
        get() = localRepo.getOnlineStatus() ?: "1"

    override val timedTaskStartDate: Calendar
        get() = localRepo.timedTaskStartDate

    override fun saveOfflineStatus(status: String) {
        localRepo.saveOfflineStatus(status)
    }

    override val isManager: Boolean
        get() = localRepo.isManager()
    override val salerType: String
        get() = ModelUtils.getIsManagerFlag() ?: ""

    override fun queryNewsInfoPage(
        categoryId: String,
        curPage: Int,
        pageSize: Int
    ): Observable<BaseEntity<QueryNewsInfoPageBean>> {
        return remoteRepo.queryNewsInfoPage(categoryId, curPage, pageSize)
    }

    override suspend fun requestMineFollowUpRecords(
        pageNum: Int,
        pageSize: Int,
        time: String?
    ): BaseResult<BasePageDataBean.Bean<FollowUpRecordListDataBean.Item>?> {
        // Success is decided only by serviceException returning 0. Success wraps entity.data; a
        // token the server calls invalid gives TokenInvalidError, and any other value gives a
        // NetworkError carrying the server's code and msg.
        return try {
                // Calls the remote endpoint and inspects the raw BaseEntity before wrapping it.
                remoteRepo.requestMineFollowUpRecords(pageNum, pageSize, time).let { entity ->
                    val code = entity.code
                    val msg = entity.msg
                    // Holds the failure built inside the tokenInvalid callback. It stays null
                    // unless serviceException calls that callback.
                    var tokenInvalid: BaseResult<Nothing>? = null
                    if (
                        MyHttpCheck.serviceException(
                            code, msg,
                            object : MyHttpCheck.OnErrorBack {
                                override fun tokenInvalid(errorMsg: String) {
                                    // The message is fixed text shown to the user, and the
                                    // server's code is kept.
                                    tokenInvalid = BaseResult.failure(Errors.TokenInvalidError(code, "您的账号已在其他设备登录，请重新登录"))
                                }

                                override fun onError(errorMsg: String) {
                                    MyLogger.e("onError: $errorMsg")
                                    BaseResult.failure<Nothing>(Errors.NetworkError(code, "服务器错误，请稍后再试！"))
                                }
                            }
                        ) == 0
                    ) {
                        BaseResult.success(entity.data)
                    } else {
                        // A token failure from the callback wins. Otherwise the server's own code
                        // and msg go into a NetworkError.
                        tokenInvalid ?: BaseResult.failure(Errors.NetworkError(code, msg))
                    }
                }
        } catch (e: IOException) {
            // Only an IOException is turned into a NetworkError, with no code or message; any
            // other exception reaches the caller.
            BaseResult.failure(Errors.NetworkError())
        }
    }


    /**
     * API 请求的通用处理方法
     * 封装了重复的错误处理逻辑，支持简洁的 API 调用和响应处理
     */
    private inline fun <T> processApiResponse(
        request: () -> BaseEntity<T>
    ): BaseResult<T?> {
        // Being inline, the request lambda runs in the caller's body, so it may call suspend
        // functions when the caller is suspend.
        return try {
            val baseEntity = request()
            val code = baseEntity.code
            val msg = baseEntity.msg

            // serviceException returns 0 when the response is successful
            if (MyHttpCheck.serviceException(
                code,
                msg,
                object : MyHttpCheck.OnErrorBack {
                    override fun tokenInvalid(errorMsg: String) {
                        BaseResult.failure<Nothing>(Errors.TokenInvalidError(code, "您的账号已在其他设备登录，请重新登录"))
                    }

                    override fun onError(errorMsg: String) {
                        MyLogger.e("onError: $errorMsg")
                        BaseResult.failure<Nothing>(Errors.NetworkError(code, "服务器错误，请稍后再试！"))
                    }
                }
            ) == 0) {
                // The entity's data is wrapped as is and may be null, which is why the result type
                // is T?.
                BaseResult.success(baseEntity.data)
            } else {
                // Any non-zero value from serviceException gives a NetworkError with the server's
                // code and msg.
                BaseResult.failure(Errors.NetworkError(code, msg))
            }
        } catch (e: IOException) {
            // An IOException while running request becomes a NetworkError with no code; other
            // exceptions propagate.
            BaseResult.failure(Errors.NetworkError())
        }
    }


    override suspend fun requestFanFollowUpRecordList(
        fanId: String,
        followUpTime: String,
        pageNum: Int,
        pageSize: Int
    ): FanFollowUpRecordListBean {
        return remoteRepo.requestFanFollowUpRecordList(fanId, followUpTime, pageNum, pageSize)
    }

    override suspend fun requestFollowUpRecordsInFanPeriod(fanId: String, followUpTime: String, pageNum: Int, pageSize: Int): FanFollowUpRecordListBean {
        return remoteRepo.requestFollowUpRecordsInFanPeriod(fanId, followUpTime, pageNum, pageSize)
    }

    override val memberManagementPermissions: MemberManagementPermissionsDataBean.Bean
        get() = localRepo.memberManagementPermissions ?: MemberManagementPermissionsDataBean.Bean()

    override suspend fun requestSalerFollowUpRecords(
        pageNum: Int,
        pageSize: Int,
        salerId: String,
        time: String,
    ): FollowUpRecordListDataBean {
        return remoteRepo.requestSalerFollowUpRecords(pageNum, pageSize, salerId, time)
    }

    override suspend fun requestMemberFollowUpRecords(
        pageNum: Int,
        pageSize: Int,
        clerkId: String,
        time: String
    ): FollowUpRecordListDataBean {
        return remoteRepo.requestMemberFollowUpRecords(pageNum, pageSize, clerkId, time)
    }

    override fun changePushInfo(deviceToken: String): Observable<CommonBean> {
        // Reads the stored token once and sends it along with the new device token.
        val token = token
        return remoteRepo.changePushInfo(deviceToken, token)
    }

    override val wxShopList: Observable<StoreDataBean>
        get() = remoteRepo.getWxShopList()

    override fun saveIsShowKeyManagement(checked: Boolean) {
        // Written straight to SPUtils. getIsShowKeyManagement reads it back and defaults to false.
        SPUtils.putBoolean("isShowKeyManagement", checked)
    }

    override fun saveIsShowInventory(checked: Boolean) {
        // Read back by getIsShowInventory, which defaults to false.
        SPUtils.putBoolean("isShowInventory", checked)
    }

    override suspend fun requestMemberManagePermissions(): MemberManagementPermissionsDataBean {
        return remoteRepo.requestMemberManagePermissions()
    }

    override suspend fun requestUnconfimedOrderCount(salerId: String): BaseEntity<Int> {
        return remoteRepo.requestUnconfimedOrderCount(salerId)
    }

    override fun editHomeIconSort(sort: String): Observable<CommonBean> {
        return remoteRepo.editHomeIconSort(sort)
    }

    override fun saveIsOldDbVersion(oldDb: Boolean) {
        // Stored through localRepo; nothing in this object reads it back.
        localRepo.saveIsOldDbVersion(oldDb)
    }

    override suspend fun getJopAccountPermissions(): JopAccountPermissionsDataBean {
        val str = companyKey
        // Sends the stored companyKey and accountId plus device brand, device id and OS version
        // from AppUtils.
        return remoteRepo.getJopAccountPermissions(
            str,
            accountId,
            AppUtils.getDeviceBrand(),
            AppUtils.getDeviceId(AppContextUtils.getContext()),
            AppUtils.getDeviceOSVersion(),
        )
    }

    override val microCustomerServiceOnlineStatus: String
        get() = localRepo.getOnlineStatus("0") ?: "0"

    override val accountId: String
        get() = localRepo.accountId ?: ""

    /**
     * An empty string is returned when no store name is saved.
     */
    override fun getStoreName(): String = localRepo.storeName ?: ""

    override suspend fun requestChatGoodsDetails(barcode: String): ChatGoodsDetailsBean {
        return remoteRepo.requestChatGoodsDetails(barcode)
    }

    override fun clearAppCodeChild() {
        "appCode-child".put("")
    }

    override fun saveAppCode(code: String) {
        // Uses the SPUtils overload with an explicit Context.
        SPUtils.putString(AppContextUtils.getContext(), "appCode", code)
    }

    override fun saveIconSort(sortList: List<String>) {
        val str: String = if (sortList == null) {
             ""
        } else {
            StringUtils.buildString(sortList)
        }
        // The list is joined by StringUtils.buildString before saving. saveCommonSort writes an
        // already built string through the same localRepo call.
        localRepo.saveHomeSort(str)
    }

    override fun saveCommonSort(value: String) {
        localRepo.saveHomeSort(value)
    }

    override suspend fun getHomeIconSort(): HomeIconSortDataBean {
        return remoteRepo.getHomeIconSort()
    }

    override val defaultSort: String
        get() = localRepo.defaultSort ?: ""

    override val oldDefaultSort: String
        get() = localRepo.oldDefaultSort ?: ""

    override fun saveOldCommonSort(sort: String) {
        // Saved separately from the current sort, and read back through oldDefaultSort.
        localRepo.saveOldHomeSort(sort)
    }

    /**
     * Replaces the banner table: it deletes every saved banner, then saves the given list.
     */
    override fun resetBannerList(banner: List<BannerDataBean>) {
        try {
            LitePal.deleteAll(BannerDataBean::class.java)
            LitePal.saveAll(banner)
        } catch (e: Exception) {
            e.printStackTrace()
            CrashReport.postCatchedException(e)
            e.message?.let {
                MyLogger.e(it)
            }
        }
    }

    override val avatar: String
        get() = localRepo.avatar ?: ""

    override fun saveCustomerClue(clue: Int) {
        // This method and the four below each store the given int under their own fixed SPUtils
        // key.
        SPUtils.put(AppContextUtils.getContext(), "cm_clue", clue)
    }

    override fun saveCluePool(pool: Int) {
        SPUtils.put(AppContextUtils.getContext(), "cm_clue_pool", pool)
    }

    override fun saveTargetCustomer(target: Int) {
        SPUtils.put(AppContextUtils.getContext(), "cm_customer", target)
    }

    override fun saveCustomerPool(pool: Int) {
        SPUtils.put(AppContextUtils.getContext(), "cm_high_seas", pool)
    }

    override fun saveCustomerManager(manager: Int) {
        SPUtils.put(AppContextUtils.getContext(), "isCm_set_manager", manager)
    }

    override val jmpUserId: String
        get() = SPUtils.getString(AppContextUtils.getContext(),"jmpUserId", "")

    override val deviceToken: String get () {
        return SPUtils.getString(AppContextUtils.getContext(),"deviceToken", "")
    }

    /**
     * Stores the Bean as JSON through the put extension under "memberManagementPermissions". It is
     * not saved through localRepo.
     */
    override fun saveMemberManagementPermissions(permissions: MemberManagementPermissionsDataBean.Bean?) {
        "memberManagementPermissions".put(permissions.toJson())
    }

    override fun getIsShowApplication(): Boolean {
        // This flag and getIsShowExplore default to true when unset; the inventory and
        // key-management flags default to false.
        return SPUtils.getBoolean("isShowApplication", true)
    }

    override fun getIsShowExplore(): Boolean {
        return SPUtils.getBoolean("isShowExplore", true)
    }

    override fun getIsShowInventory(): Boolean {
        return SPUtils.getBoolean("isShowInventory", false)
    }

    override fun getIsShowKeyManagement(): Boolean {
        return SPUtils.getBoolean("isShowKeyManagement", false)
    }


    override fun getIsAdmin(): String {
        // Defaults to "0" when localRepo has no value.
        return localRepo.getIsAdmin() ?: "0"
    }

    override fun saveChatOnlineStatus(status: String) {
        localRepo.saveChatOnlineStatus(status)
    }

    /**
     * Returns null with no request when the stored token is empty. Otherwise it sends token and
     * companyKey and returns the server entity.
     */
    override suspend fun accountInfo(): BaseEntity<UserEntity>? {
        val token = token
        val companyKey = companyKey
        if (token.isEmpty()) {
            return null
        }
        return remoteRepo.accountInfo(token, companyKey)
    }

    override fun saveUserInfo(bean: UserEntity) {
        // Handed to ModelUtils, not to localRepo.
        ModelUtils.saveUserInfo(bean)
    }

    /**
     * Returns the object itself, the same value init returns.
     */
    fun getInstance(): Repository {
        return this
    }
}
