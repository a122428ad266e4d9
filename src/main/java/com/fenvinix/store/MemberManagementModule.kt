package com.fenvinix.store

import com.fenvinix.store.chatGoodsDetails.ChatGoodsDetailsContract
import com.fenvinix.store.chatSettings.ChatSettingsContract
import com.fenvinix.store.chatStat.ChatStatContract
import com.fenvinix.store.cloudChatMain.CloudChatMainContract
import com.fenvinix.store.customerDataMain.CustomerDataMainContract
import com.fenvinix.store.customerDataRepeatCheck.CustomerDataRepeatCheckContract
import com.fenvinix.store.customerDataSea.CustomerDataSeaContract
import com.fenvinix.store.customerServiceList.CustomerServiceListContract
import com.fenvinix.store.memberManagement.addFollowUpRecord.AddFollowUpRecordContract
import com.fenvinix.store.memberManagement.addQuickMessage.AddQuickMessageContract
import com.fenvinix.store.memberManagement.addTag.MemberTagContract
import com.fenvinix.store.memberManagement.allocateGuide.AllocateMemberGuideContract
import com.fenvinix.store.memberManagement.allocatePublicGuide.AllocatePublicGuideContract
import com.fenvinix.store.memberManagement.allocateStoreGuide.AllocateStoreGuideContract
import com.fenvinix.store.memberManagement.basicInfo.MemberBasicInfoContract
import com.fenvinix.store.memberManagement.batchSendMessageRecords.BatchMessageRecordsContract
import com.fenvinix.store.memberManagement.chatSearch.ChatSearchContract
import com.fenvinix.store.memberManagement.consumedRecords.ConsumedRecordsContract
import com.fenvinix.store.memberManagement.coupon.CouponContract
import com.fenvinix.store.memberManagement.editTaskTime.EditTimeDialogContract
import com.fenvinix.store.memberManagement.fans.cusrtomerInfo.FanCustomerInfoContract
import com.fenvinix.store.memberManagement.fans.details.FanDetailsContract
import com.fenvinix.store.memberManagement.fans.fanWechatMessagePreview.FanWechatMessagePreviewContract
import com.fenvinix.store.memberManagement.fans.followUpDetails.FanFollowUpDetailsContract
import com.fenvinix.store.memberManagement.fans.followUpRecords.FanFollowUpRecordsContract
import com.fenvinix.store.memberManagement.fans.guideFans.GuideFansContract
import com.fenvinix.store.memberManagement.fans.managerFans.ManagerFansContract
import com.fenvinix.store.memberManagement.fans.myFans.MyFansContract
import com.fenvinix.store.memberManagement.fans.publicFans.PublicFansContract
import com.fenvinix.store.memberManagement.fans.searchResult.FanVagueSearchContract
import com.fenvinix.store.memberManagement.fans.sendSms.FanSendMessageContract
import com.fenvinix.store.memberManagement.fans.sendWechatMessage.FanSendWechatMessageContract
import com.fenvinix.store.memberManagement.fans.sift.FansSiftContract
import com.fenvinix.store.memberManagement.fans.storeFans.StoreFansContract
import com.fenvinix.store.memberManagement.followUpDetails.FollowUpDetailsContract
import com.fenvinix.store.memberManagement.followUpMine.FollowUpMineRecordsContract
import com.fenvinix.store.memberManagement.followUpSaler.FollowUpSalerContract
import com.fenvinix.store.memberManagement.followUpStore.FollowUpStoreContract
import com.fenvinix.store.memberManagement.listActivity.MemberManagementContract
import com.fenvinix.store.memberManagement.memberAdvancedSearch.MemberAdvancedSearchContract
import com.fenvinix.store.memberManagement.memberBirthdayNotice.MemberBirthdayNoticeContract
import com.fenvinix.store.memberManagement.memberDetails.MemberDetailsContract
import com.fenvinix.store.memberManagement.memberFollowUp.MemberFollowUpRecordsContract
import com.fenvinix.store.memberManagement.memberVagueSearch.MemberVagueSearchContract
import com.fenvinix.store.memberManagement.messageList.MessageListContract
import com.fenvinix.store.memberManagement.moreInfo.MemberMoreInfoContract
import com.fenvinix.store.memberManagement.presentPoints.PresentPointsContract
import com.fenvinix.store.memberManagement.presentablePoints.PresentablePointsContract
import com.fenvinix.store.memberManagement.quickMessage.QuickMessageContract
import com.fenvinix.store.memberManagement.recordTypeList.RecordTypeListContract
import com.fenvinix.store.memberManagement.salesmanStatisticsRecord.SalesmanStatisticsRecordContract
import com.fenvinix.store.memberManagement.savedConditions.MemberSavedConditionsContract
import com.fenvinix.store.memberManagement.scoreRecords.ScoreRecordsContract
import com.fenvinix.store.memberManagement.sendEvaluate.SendEvaluateContract
import com.fenvinix.store.memberManagement.sendMessage.SendMessageContract
import com.fenvinix.store.memberManagement.sendWechatMessage.MemberSendWechatMessageContract
import com.fenvinix.store.memberManagement.systemNotice.SystemNoticeContract
import com.fenvinix.store.memberManagement.timingMessageRecords.TimingMessageRecordsContract
import com.fenvinix.store.memberManagement.wechatMessagePreview.WechatMessagePreviewContract
import com.fenvinix.store.serviceStore.ServiceStoreListContract
import com.fenvinix.store.targetCustomer.TargetCustomerContract
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

/**
 * 会员管理 模块管理：每个 Contract 的 Model 与 Presenter 绑定到对应的定义（Presenter 的 view 由 parametersOf(this) 传入）
 */
val memberManagementModuleDefinition: Module.() -> Unit = {
    //客服列表 model 和 presenter
    factory<CustomerServiceListContract.Model> { MemberManagementRepositoryDefinition(this, it) }
    factory<CustomerServiceListContract.Presenter> { customerServiceListPresenterDefinition(this, it) }

    //在线客服 model 和 presenter
    factory<ServiceStoreListContract.Model> { MemberManagementRepositoryDefinition(this, it) }
    factory<ServiceStoreListContract.Presenter> { ServiceStoreListPresenterDefinition(this, it) }

    //私聊客户列表 model 和 presenter
    factory<ChatStatContract.Model> { MemberManagementRepositoryDefinition(this, it) }
    factory<ChatStatContract.Presenter> { ChatStatPresenterDefinition(this, it) }

    //私聊统计 model 和 presenter
    factory<ChatSettingsContract.Model> { MemberManagementRepositoryDefinition(this, it) }
    factory<ChatSettingsContract.Presenter> { ChatSettingsPresenterDefinition(this, it) }

    //会员管理 model 和 presenter
    factory<MemberManagementContract.Model> { MemberManagementRepositoryFactory(this, it) }
    factory<MemberManagementContract.Presenter> { MemberManagementPresenterProvider(this, it) }

    //商品详情 model 和 presenter
    factory<ChatGoodsDetailsContract.Model> { MemberManagementRepositoryDefinition(this, it) }
    factory<ChatGoodsDetailsContract.Presenter> { ChatGoodsDetailsPresenterFactory(this, it) }

    //会话窗口 会话记录 model 和 presenter
    factory<CloudChatMainContract.Model> { MemberManagementRepositoryDefinition(this, it) }
    factory<CloudChatMainContract.Presenter> { CloudChatMainPresenterDefinition(this, it) }

    //会话窗口 快捷留言 model 和 presenter
    factory<QuickMessageContract.Model> { QuickMessageModelFactory(this, it) }
    factory<QuickMessageContract.Presenter> { QuickMessagePresenterFactory(this, it) }

    //会话窗口 新增常用语 model 和 presenter
    factory<AddQuickMessageContract.Model> { addQuickMessageModelDefinition(this, it) }
    factory<AddQuickMessageContract.Presenter> { AddQuickMessagePresenterProvider(this, it) }

    //客户管理 model 和 presenter
    factory<CustomerDataMainContract.Model> { CustomerDataMainModelProvider(this, it) }
    factory<CustomerDataMainContract.Presenter> { CustomerDataMainPresenterProvider(this, it) }

    //客户管理 目标客户 model 和 presenter
    factory<TargetCustomerContract.Model> { TargetCustomerModelProvider(this, it) }
    factory<TargetCustomerContract.Presenter> { TargetCustomerPresenterProvider(this, it) }

    //客户管理 查重 model 和 presenter
    factory<CustomerDataRepeatCheckContract.Model> { CustomerDataRepeatCheckModelProvider(this, it) }
    factory<CustomerDataRepeatCheckContract.Presenter> { CustomerDataRepeatCheckPresenterProvider(this, it) }

    //客户管理 客户公海 model 和 presenter
    factory<CustomerDataSeaContract.Model> { CustomerDataSeaModelProvider(this, it) }
    factory<CustomerDataSeaContract.Presenter> { CustomerDataSeaPresenterProvider(this, it) }

    //会员管理 模糊搜索 model 和 presenter
    factory<MemberVagueSearchContract.Model> { MemberVagueSearchModelProvider(this, it) }
    factory<MemberVagueSearchContract.Presenter> { MemberVagueSearchPresenterProvider(this, it) }

    //会员管理 高级搜索 model 和 presenter
    factory<MemberAdvancedSearchContract.Model> { MemberAdvancedSearchModelProvider(this, it) }
    factory<MemberAdvancedSearchContract.Presenter> { MemberAdvancedSearchPresenterFactory(this, it) }

    //会员管理 保存的条件 model 和 presenter
    factory<MemberSavedConditionsContract.Model> { MemberSavedConditionsModelFactory(this, it) }
    factory<MemberSavedConditionsContract.Presenter> { MemberSavedConditionsPresenterFactory(this, it) }

    //会员跟进 model 和 presenter
    factory<MemberFollowUpRecordsContract.Model> { MemberFollowUpRepositoryFactory(this, it) }
    factory<MemberFollowUpRecordsContract.Presenter> { MemberFollowUpRecordsPresenterFactory(this, it) }

    //会员跟进 各营业员跟进 model 和 presenter
    factory<FollowUpSalerContract.Model> { MemberManagementRepositoryDefinition(this, it) }
    factory<FollowUpSalerContract.Presenter> { FollowUpSalerPresenterFactory(this, it) }

    //会员跟进 会员的跟进记录 model 和 presenter
    factory<FollowUpDetailsContract.Model> { FollowUpDetailsModelFactory(this, it) }
    factory<FollowUpDetailsContract.Presenter> { FollowUpDetailsPresenterFactory(this, it) }

    //会员跟进 新增跟进记录 model 和 presenter
    factory<AddFollowUpRecordContract.Model> { AddFollowUpRecordModelFactory(this, it) }
    factory<AddFollowUpRecordContract.Presenter> { AddFollowUpRecordPresenterFactory(this, it) }

    //会员跟进 本店统计 model 和 presenter
    factory<FollowUpMineRecordsContract.Model> { MemberManagementRepositoryDefinition(this, it) }
    factory<FollowUpMineRecordsContract.Presenter> { FollowUpMineRecordsPresenterDefinition(this, it) }

    //各门店营业员跟进记录 model 和 presenter
    factory<FollowUpStoreContract.Model> { FollowUpStoreModelDefinition(this, it) }
    factory<FollowUpStoreContract.Presenter> { FollowUpStorePresenterDefinition(this, it) }

    //粉丝管理 系统会员 model 和 presenter
    factory<ManagerFansContract.Model> { ManagerFansModelDefinition(this, it) }
    factory<ManagerFansContract.Presenter> { ManagerFansPresenterDefinition(this, it) }

    //粉丝管理 营业员的粉丝 model 和 presenter
    factory<GuideFansContract.Model> { GuideFansModelDefinition(this, it) }
    factory<GuideFansContract.Presenter> { GuideFansPresenterDefinition(this, it) }

    //粉丝管理 模糊搜索 model 和 presenter
    factory<FanVagueSearchContract.Model> { FanVagueSearchModelDefinition(this, it) }
    factory<FanVagueSearchContract.Presenter> { FanVagueSearchPresenterDefinition(this, it) }

    //粉丝管理 筛选 model 和 presenter
    factory<FansSiftContract.Model> { FansSiftModelDefinition(this, it) }
    factory<FansSiftContract.Presenter> { FansSiftPresenterDefinition(this, it) }

    //粉丝管理 我的粉丝 model 和 presenter
    factory<MyFansContract.Model> { MyFansModelDefinition(this, it) }
    factory<MyFansContract.Presenter> { MyFansPresenterDefinition(this, it) }

    //粉丝管理 门店会员 model 和 presenter
    factory<StoreFansContract.Model> { StoreFansModelDefinition(this, it) }
    factory<StoreFansContract.Presenter> { StoreFansPresenterDefinition(this, it) }

    //粉丝管理 公共池 model 和 presenter
    factory<PublicFansContract.Model> { PublicFansModelDefinition(this, it) }
    factory<PublicFansContract.Presenter> { PublicFansPresenterDefinition(this, it) }

    //粉丝管理 分配到公共池 model 和 presenter
    factory<AllocatePublicGuideContract.Model> { AllocatePublicGuideModelDefinition(this, it) }
    factory<AllocatePublicGuideContract.Presenter> { AllocatePublicGuidePresenterDefinition(this, it) }

    //粉丝管理 分配到门店 model 和 presenter
    factory<AllocateStoreGuideContract.Model> { AllocateStoreGuideModelDefinition(this, it) }
    factory<AllocateStoreGuideContract.Presenter> { AllocateStoreGuidePresenterDefinition(this, it) }

    //粉丝管理 粉丝详情 model 和 presenter
    factory<FanDetailsContract.Model> { FanDetailsModelDefinition(this, it) }
    factory<FanDetailsContract.Presenter> { FanDetailsPresenterDefinition(this, it) }

    //粉丝管理 基本信息 model 和 presenter
    factory<FanCustomerInfoContract.Model> { MemberManagementRepositoryDefinition(this, it) }
    factory<FanCustomerInfoContract.Presenter> { FanCustomerInfoPresenterDefinition(this, it) }

    //粉丝管理 粉丝跟进档案 model 和 presenter
    factory<FanFollowUpRecordsContract.Model> { FanFollowUpRecordsModelDefinition(this, it) }
    factory<FanFollowUpRecordsContract.Presenter> { FanFollowUpRecordsPresenterDefinition(this, it) }

    //粉丝管理 新增粉丝跟进记录 model 和 presenter
    factory<FanFollowUpDetailsContract.Model> { FanFollowUpDetailsModelDefinition(this, it) }
    factory<FanFollowUpDetailsContract.Presenter> { FanFollowUpDetailsPresenterDefinition(this, it) }

    //粉丝管理 发送公众号消息 model 和 presenter
    factory<FanSendWechatMessageContract.Model> { FanSendWechatMessageModelDefinition(this, it) }
    factory<FanSendWechatMessageContract.Presenter> { FanSendWechatMessagePresenterDefinition(this, it) }

    //粉丝管理 公众号消息预览 model 和 presenter
    factory<FanWechatMessagePreviewContract.Model> { FanWechatMessagePreviewModelDefinition(this, it) }
    factory<FanWechatMessagePreviewContract.Presenter> { FanWechatMessagePreviewPresenterDefinition(this, it) }

    //粉丝管理 发送短信 model 和 presenter
    factory<FanSendMessageContract.Model> { FanSendMessageModelDefinition(this, it) }
    factory<FanSendMessageContract.Presenter> { FanSendMessagePresenterDefinition(this, it) }

    //会员详情 记录 model 和 presenter
    factory<RecordTypeListContract.Model> { RecordTypeListModelDefinition(this, it) }
    factory<RecordTypeListContract.Presenter> { RecordTypeListPresenterDefinition(this, it) }

    //会员详情 model 和 presenter
    factory<MemberDetailsContract.Model> { MemberDetailsModelFactory(this, it) }
    factory<MemberDetailsContract.Presenter> { MemberDetailsPresenterFactory(this, it) }

    //会员详情 基本信息 model 和 presenter
    factory<MemberBasicInfoContract.Model> { MemberManagementRepositoryDefinition(this, it) }
    factory<MemberBasicInfoContract.Presenter> { MemberBasicInfoPresenterFactory(this, it) }

    //会员详情 更多信息 model 和 presenter
    factory<MemberMoreInfoContract.Model> { MemberMoreInfoModelFactory(this, it) }
    factory<MemberMoreInfoContract.Presenter> { MemberMoreInfoPresenterFactory(this, it) }

    //会员详情 分配导购 model 和 presenter
    factory<AllocateMemberGuideContract.Model> { MemberManagementRepositoryDefinition(this, it) }
    factory<AllocateMemberGuideContract.Presenter> { AllocateMemberGuidePresenterFactory(this, it) }

    //会员详情 积分记录 model 和 presenter
    factory<ScoreRecordsContract.Model> { ScoreRecordsModelFactory(this, it) }
    factory<ScoreRecordsContract.Presenter> { ScoreRecordsPresenterFactory(this, it) }

    //导购持有会员统计 model 和 presenter
    factory<SalesmanStatisticsRecordContract.Model> { SalesmanStatisticsRecordModelFactory(this, it) }
    factory<SalesmanStatisticsRecordContract.Presenter> { SalesmanStatisticsRecordPresenterFactory(this, it) }

    //会员详情 消费记录 model 和 presenter
    factory<ConsumedRecordsContract.Model> { ConsumedRecordsModelFactory(this, it) }
    factory<ConsumedRecordsContract.Presenter> { ConsumedRecordsPresenterFactory(this, it) }

    //会员详情 系统消息 model 和 presenter
    factory<SystemNoticeContract.Model> { SystemNoticeModelFactory(this, it) }
    factory<SystemNoticeContract.Presenter> { SystemNoticePresenterFactory(this, it) }

    //会员管理 消息列表 model 和 presenter
    factory<MessageListContract.Model> { MemberManagementRepositoryDefinition(this, it) }
    factory<MessageListContract.Presenter> { MessageListPresenterFactory(this, it) }

    //会员详情 优惠券 model 和 presenter
    factory<CouponContract.Model> { MemberManagementRepositoryDefinition(this, it) }
    factory<CouponContract.Presenter> { CouponPresenterFactory(this, it) }

    //会员详情 短信 model 和 presenter
    factory<SendMessageContract.Model> { memberSendMessageModelDefinition(this, it) }
    factory<SendMessageContract.Presenter> { memberSendMessagePresenterDefinition(this, it) }

    //会员详情 公众号消息 model 和 presenter
    factory<MemberSendWechatMessageContract.Model> { sendWechatMessageModelFactory(this, it) }
    factory<MemberSendWechatMessageContract.Presenter> { memberSendWechatMessagePresenterFactory(this, it) }

    //会员详情 微信公众号消息预览 model 和 presenter
    factory<WechatMessagePreviewContract.Model> { memberWechatMessagePreviewModelFactory(this, it) }
    factory<WechatMessagePreviewContract.Presenter> { wechatMessagePreviewPresenterFactory(this, it) }

    //会员详情 赠送积分 model 和 presenter
    factory<PresentPointsContract.Model> { MemberManagementRepositoryDefinition(this, it) }
    factory<PresentPointsContract.Presenter> { presentPointsPresenterFactory(this, it) }

    //会员详情 可赠积分 model 和 presenter
    factory<PresentablePointsContract.Model> { MemberManagementRepositoryDefinition(this, it) }
    factory<PresentablePointsContract.Presenter> { presentablePointsPresenterFactory(this, it) }

    //会员详情 新增标签 model 和 presenter
    factory<MemberTagContract.Model> { memberTagModelFactory(this, it) }
    factory<MemberTagContract.Presenter> { memberTagPresenterFactory(this, it) }

    //会员详情 发送评价卡券 model 和 presenter
    factory<SendEvaluateContract.Model> { sendEvaluateModelFactory(this, it) }
    factory<SendEvaluateContract.Presenter> { sendEvaluatePresenterFactory(this, it) }

    //会员管理 批量任务 消息记录 model 和 presenter
    factory<BatchMessageRecordsContract.Model> { batchMessageRecordsModelFactory(this, it) }
    factory<BatchMessageRecordsContract.Presenter> { BatchMessageRecordsPresenterDefinition(this, it) }

    //会员管理 定时任务 消息记录 model 和 presenter
    factory<TimingMessageRecordsContract.Model> { TimingMessageRecordsModelDefinition(this, it) }
    factory<TimingMessageRecordsContract.Presenter> { TimingMessageRecordsPresenterDefinition(this, it) }

    //会员管理 会员生日提醒 model 和 presenter
    factory<MemberBirthdayNoticeContract.Model> { MemberManagementRepositoryDefinition(this, it) }
    factory<MemberBirthdayNoticeContract.Presenter> { MemberBirthdayNoticePresenterDefinition(this, it) }

    //修改定时任务的时间 model 和 presenter
    factory<EditTimeDialogContract.Model> { EditTimeDialogModelDefinition(this, it) }
    factory<EditTimeDialogContract.Presenter> { EditTimeDialogPresenterDefinition(this, it) }

    //私聊历史记录查询 model 和 presenter
    factory<ChatSearchContract.Model> { ChatSearchModelDefinition(this, it) }
    factory<ChatSearchContract.Presenter> { ChatSearchPresenterDefinition(this, it) }

    //跟进记录汇总
    viewModel { FollowUpRecordsViewModelFactory(this, it) }
}
