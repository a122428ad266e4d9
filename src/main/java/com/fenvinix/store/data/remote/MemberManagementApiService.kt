/*
 * Declares the Retrofit endpoints for member management: member lists, details, levels, tags and
 * labels, addresses, consumption and score records, follow-up records, fan and guide allocation,
 * quick messages, batch SMS and WeChat template sends with their task records, image upload and
 * official account data. Network.getMemberManagementApi creates the client. Every method is a POST
 * with a path relative to the single base URL, so the app/, jop-wx-web/ and
 * jop-customer-resource-web/ prefixes all go to that same host. Most methods take a RequestBody
 * built by the caller. requestFollowUpSalerList and requestTagsByMemberId send one form field, and
 * seven methods send no body.
 */
package com.fenvinix.store.data.remote

import com.elmeren.engine.data.model.CommonBean
import com.fenvinix.base.entity.desksale.StringListDataBean
import com.fenvinix.store.data.model.memberManage.QueryBasicDataInfo
import com.fenvinix.store.memberManagement.addTag.bean.CommonLabelDataBean
import com.fenvinix.store.memberManagement.allocateStoreGuide.FansGuideBean
import com.fenvinix.store.memberManagement.baseAllocateFansGuide.FansGuideListBean
import com.fenvinix.store.memberManagement.batchSendMessageRecords.BatchSendMessageRecordListDataBean
import com.fenvinix.store.memberManagement.consumedRecords.ConsumedRecordsDataBean
import com.fenvinix.store.memberManagement.fans.followUpRecords.FanFollowUpRecordListBean
import com.fenvinix.store.memberManagement.fans.sendSms.WechatOfficialAccountBean
import com.fenvinix.store.memberManagement.followUpMine.FollowUpRecordListDataBean
import com.fenvinix.store.memberManagement.followUpStore.FollowUpSalerListDataBean
import com.fenvinix.store.memberManagement.memberDetails.MemberDetailsDataBean
import com.fenvinix.store.memberManagement.memberList.bean.GuideListDataBean
import com.fenvinix.store.memberManagement.memberList.bean.IntDataBean
import com.fenvinix.store.memberManagement.memberList.bean.JewelryCategoryListDataBean
import com.fenvinix.store.memberManagement.memberList.bean.MemberAddressDataBean
import com.fenvinix.store.memberManagement.memberList.bean.MemberIdListDataBean
import com.fenvinix.store.memberManagement.memberList.bean.MemberLevelListDataBean
import com.fenvinix.store.memberManagement.memberList.bean.MemberListDataBean
import com.fenvinix.store.memberManagement.memberList.bean.MemberTagListDataBean
import com.fenvinix.store.memberManagement.quickMessage.QuickMessageListBean
import com.fenvinix.store.memberManagement.recordTypeList.RecordTypeListDataBean
import com.fenvinix.store.memberManagement.scoreRecords.ScoreRecordsDataBean
import com.fenvinix.store.memberManagement.sendMessage.bean.RemainingMsgCountDataBean
import com.fenvinix.store.memberManagement.sendMessage.bean.SendMessageDataBean
import com.fenvinix.store.memberManagement.sendWechatMessage.GetGraphicDataBean
import com.fenvinix.store.memberManagement.sendWechatMessage.TemplateListDataBean

import io.reactivex.Observable

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * Three return styles appear. An Observable method sends nothing until it is subscribed and sends
 * again on each new subscription. A suspend method, used mainly for the list and record queries,
 * must be called from a coroutine and throws on failure. getGraphic and requestTemplateList2
 * return a Retrofit Call, which the caller must execute or enqueue itself and which can run only
 * once. requestTemplateList and requestTemplateList2 use the same path and differ only in that
 * return type. Most write calls answer with CommonBean. requestCollectMember returns an
 * IntDataBean, and requestModifyBatchTask returns the same SendMessageDataBean as the two send
 * calls.
 */
interface MemberManagementApiService {

    /**
     * 批量添加标签
     * app/custLabel/batchCustLabel
     */
    @POST("app/custLabel/batchCustLabel")
    fun batchCustLabel(@Body body: RequestBody): Observable<CommonBean>

    /**
     * 常用标签
     * app/custLabel/commonLabel
     */
    @POST("app/custLabel/commonLabel")
    fun commonLabel(): Observable<CommonLabelDataBean>


    /**
     * jop-wx-web/wxAutoReply/getGraphic
     */
    @POST("jop-wx-web/wxAutoReply/getGraphic")
    fun getGraphic(@Body body: RequestBody): Call<GetGraphicDataBean>


    /**
     * app/custLabel/insertCustLabel
     */
    @POST("app/custLabel/insertCustLabel")
    fun insertCustLabel(@Body body: RequestBody): Observable<CommonBean>


    /**
     * jop-customer-resource-web/cr/statistics/queryBasicInfo
     */
    @POST("jop-customer-resource-web/cr/statistics/queryBasicInfo")
    fun queryBasicInfo(@Body body: RequestBody): Observable<QueryBasicDataInfo>

    /**
     * app/followUp/addFollowUp
     */
    @POST("app/followUp/addFollowUp")
    fun requestAddFollowUpRecord(@Body body: RequestBody): Observable<CommonBean>


    /**
     * app/shortcutInfoSet/addApp
     * 新增快捷消息
     */
    @POST("app/shortcutInfoSet/addApp")
    fun requestAddQuickMessage(@Body body: RequestBody): Observable<CommonBean>


    /**
     * app/fans/communityAssign
     */
    @POST("app/fans/communityAssign")
    fun requestAllocatePublicFans(@Body body: RequestBody): Observable<CommonBean>


    /**
     * app/fans/shopToCommunityAssign
     */
    @POST("app/fans/shopToCommunityAssign")
    fun requestAllocatePublicFansToStore(@Body body: RequestBody): Observable<CommonBean>


    /**
     * app/fans/storeManagerAssign
     */
    @POST("app/fans/storeManagerAssign")
    fun requestAllocateStoreFans(@Body body: RequestBody): Observable<CommonBean>


    /**
     * app/member/batchAssignedSaler
     */
    @POST("app/member/batchAssignedSaler")
    fun requestBatchAllocateSaler(@Body body: RequestBody): Observable<CommonBean>

    /**
     * app/batchOp/queryBatchMessageList
     */
    @POST("app/batchOp/queryBatchMessageList")
    suspend fun requestBatchSendMessageRecords(@Body body: RequestBody): BatchSendMessageRecordListDataBean

    /**
     * app/batchOp/cancelTask
     */
    @POST("app/batchOp/cancelTask")
    fun requestCancelBatchTask(@Body body: RequestBody): Observable<CommonBean>


    /**
     * app/member/cancelCollect
     */
    @POST("app/member/cancelCollect")
    fun requestCancelMemberCollect(@Body body: RequestBody): Observable<CommonBean>


    /**
     * app/member/insertCollectionInfo
     */
    @POST("app/member/insertCollectionInfo")
    fun requestCollectMember(@Body body: RequestBody): Observable<IntDataBean>


    /**
     * app/member/selectOrderDetailList
     */
    @POST("app/member/selectOrderDetailList")
    suspend fun requestConsumedRecords(@Body body: RequestBody): ConsumedRecordsDataBean

    /**
     * app/shortcutInfoSet/delApp
     * 删除快捷消息
     */
    @POST("app/shortcutInfoSet/delApp")
    fun requestDeleteMessage(@Body body: RequestBody): Observable<CommonBean>


    /**
     * app/fans/fansFollowList
     */
    @POST("app/fans/fansFollowList")
    suspend fun requestFanFollowUpRecords(@Body body: RequestBody): FanFollowUpRecordListBean

    /**
     * app/fans/memberFansFollowList
     */
    @POST("app/fans/memberFansFollowList")
    suspend fun requestFanOldFollowUpRecords(@Body body: RequestBody): FanFollowUpRecordListBean

    /**
     * app/followUp/queryFollowUp
     */
    @POST("app/followUp/queryFollowUp")
    suspend fun requestFollowUpRecordsSingle(@Body body: RequestBody): FollowUpRecordListDataBean

    /**
     * app/followUp/queryFollowUpByClerk
     */
    @POST("app/followUp/queryFollowUpByClerk")
    suspend fun requestFollowUpRecords(@Body body: RequestBody): FollowUpRecordListDataBean


    /**
     * app/followUp/queryFollowUpByShop
     */
    @POST("app/followUp/queryFollowUpByShop")
    @FormUrlEncoded
    fun requestFollowUpSalerList(@Field("clerkId") clerkId: String): Observable<FollowUpSalerListDataBean>


    /**
     * app/fans/salersFansQuantity
     */
    @POST("app/fans/salersFansQuantity")
    fun requestGuideFansQuantity(@Body body: RequestBody): Observable<FansGuideListBean>


    /**
     * app/member/querySaleList
     */
    @POST("app/member/querySaleList")
    suspend fun requestGuideList(@Body body: RequestBody): GuideListDataBean


    /**
     * member/queryStockCategory
     */
    @POST("app/member/queryStockCategory")
    suspend fun requestJewelryCategories(@Body body: RequestBody): JewelryCategoryListDataBean


    /**
     * app/fans/shopFansQuantity
     */
    @POST("app/fans/shopFansQuantity")
    fun requestManagerAndStoreFansCount(@Body body: RequestBody): Observable<FansGuideListBean>


    /**
     * app/fans/managerFansQuantity
     */
    @POST("app/fans/managerFansQuantity")
    fun requestManagerFansCount(@Body body: RequestBody): Observable<FansGuideBean>


    /**
     * 会员列表模块
     * 接口名：查询会员详情
     */
    @POST("app/member/queryMemberDetail")
    fun requestMemberDetails(@Body body: RequestBody): Observable<MemberDetailsDataBean>


    /**
     * app/member/queryMemberIdList
     */
    @POST("app/member/queryMemberIdList")
    fun requestMemberIdList(@Body body: RequestBody): Observable<MemberIdListDataBean>

    /**
     * member/queryMemberGradeList
     */
    @POST("app/member/queryMemberGradeList")
    suspend fun requestMemberLevels(@Body body: RequestBody): MemberLevelListDataBean


    /**
     * member/queryMemberList
     */
    @POST("app/member/queryMemberList")
    suspend fun requestMemberList(@Body body: RequestBody): MemberListDataBean


    /**
     * app/member/queryCustomerLabel
     */
    @POST("app/member/queryCustomerLabel")
    suspend fun requestMemberTags(): MemberTagListDataBean


    /**
     * app/batchOp/updateTaskTime
     */
    @POST("app/batchOp/updateTaskTime")
    fun requestModifyBatchTask(@Body body: RequestBody): Observable<SendMessageDataBean>

    /**
     * app/member/updateMemberDetail
     */
    @POST("app/member/updateMemberDetail")
    fun requestModifyDetails(@Body body: RequestBody): Observable<CommonBean>

    /**
     * app/followUp/updateFollowUp
     */
    @POST("app/followUp/updateFollowUp")
    fun requestModifyFollowUpDetails(@Body body: RequestBody): Observable<CommonBean>

    /**
     * app/member/queryAddress
     */
    @POST("app/member/queryAddress")
    suspend fun requestProvincesAndCities(): MemberAddressDataBean

    /**
     * app/shortcutInfoSet/queryApp
     * 快捷消息
     */
    @POST("app/shortcutInfoSet/queryApp")
    fun requestQuickMessageList(): Observable<QuickMessageListBean>

    /**
     * app/record/summary
     * 查询会员当天记录类型、数量
     */
    @POST("app/record/summary")
    fun requestRecordTypeList(@Body body: RequestBody): Observable<RecordTypeListDataBean>

    /**
     * app/commonApi/findSmsAccount
     */
    @POST("app/commonApi/findSmsAccount")
    fun requestRemainingMessageCount(@Body body: RequestBody): Observable<RemainingMsgCountDataBean>


    /**
     * app/member/selectIntegrationInfoList
     */
    @POST("app/member/selectIntegrationInfoList")
    suspend fun requestScoreRecords(@Body body: RequestBody): ScoreRecordsDataBean

    /**
     * app/batchOp/sendSms
     */
    @POST("app/batchOp/sendSms")
    fun requestSendMessage(@Body body: RequestBody): Observable<SendMessageDataBean>

    /**
     * app/batchOp/sendWxTemplate
     */
    @POST("app/batchOp/sendWxTemplate")
    fun requestSendWechatMessage(@Body body: RequestBody): Observable<SendMessageDataBean>

    /**
     * app/custLabel/memberLabel
     */
    @POST("app/custLabel/memberLabel")
    @FormUrlEncoded
    fun requestTagsByMemberId(@Field("customerId") memberId: String): Observable<MemberTagListDataBean>

    /**
     * app/commonApi/wxTemplateList
     * 微信模板列表
     */
    @POST("app/commonApi/wxTemplateList")
    fun requestTemplateList(): Observable<TemplateListDataBean>


    /**
     * app/commonApi/wxTemplateList
     * 微信模板列表
     */
    @POST("app/commonApi/wxTemplateList")
    fun requestTemplateList2(): Call<TemplateListDataBean>



    /**
     * app/followUp/uploadImgList
     */
    @POST("app/followUp/uploadImgList")
    @Multipart
    fun requestUploadImages(@Part photos: List<MultipartBody.Part>): Observable<StringListDataBean>


    /**
     * app/commonApi/checkContent
     */
    @POST("app/commonApi/checkContent")
    fun requestVerifyMessageContent(@Body body: RequestBody): Observable<CommonBean>


    /**
     * jop-wx-web/wxExtend/getWxComInfo
     * 获取微信公众号信息
     */
    @POST("jop-wx-web/wxExtend/getWxComInfo")
    fun requestWechatOfficialAccount(): Observable<WechatOfficialAccountBean>
}
