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
import com.fenvinix.store.memberManagement.followUpRecords.FollowUpRecordsViewModel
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
import org.koin.android.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * 会员管理 模块管理
 */
val memberManagementModule = module {
    //客服列表 model 和 presenter
    factory { CustomerServiceListContract.Model() }
    // Each Presenter gets its Model through get(), which Koin matches on the constructor parameter
    // type. If the matching Model definition is removed, the error appears only when this
    // Presenter is first requested, not when the module loads.
    factory { CustomerServiceListContract.Presenter(get()) }

    //在线客服 model 和 presenter
    factory { ServiceStoreListContract.Model() }
    // Using factory rather than single gives every injection point its own Presenter and Model.
    // Switching to single would make all screens share one pair.
    factory { ServiceStoreListContract.Presenter(get()) }

    //私聊客户列表 model 和 presenter
    factory { ChatStatContract.Model() }
    factory { ChatStatContract.Presenter(get()) }

    //私聊统计 model和 presenter
    factory { ChatSettingsContract.Model() }
    factory { ChatSettingsContract.Presenter(get()) }

    //私聊消息记录 model和 presenter
    factory { MemberManagementContract.Model() }
    factory { MemberManagementContract.Presenter(get()) }

    //商品详情 model和 presenter
    factory { ChatGoodsDetailsContract.Model() }
    factory { ChatGoodsDetailsContract.Presenter(get()) }

    //会话窗口 会话记录 model和 presenter
    factory { CloudChatMainContract.Model() }
    factory { CloudChatMainContract.Presenter(get()) }

    //会话窗口 快捷留言 model和 presenter
    factory { QuickMessageContract.Model() }
    factory { QuickMessageContract.Presenter(get()) }

    //会话窗口 新增常用语 model和 presenter
    factory { AddQuickMessageContract.Model() }
    factory { AddQuickMessageContract.Presenter(get()) }

    //客户管理 model和 presenter
    factory { CustomerDataMainContract.Model() }
    factory { CustomerDataMainContract.Presenter(get()) }

    //客户管理 目标客户 model和 presenter
    factory { TargetCustomerContract.Model() }
    factory { TargetCustomerContract.Presenter(get()) }

    //客户管理 查重 model和 presenter
    factory { CustomerDataRepeatCheckContract.Model() }
    factory { CustomerDataRepeatCheckContract.Presenter(get()) }


    //客户管理 客户公海 model和 presenter
    factory { CustomerDataSeaContract.Model() }
    factory { CustomerDataSeaContract.Presenter(get()) }


    //会员管理 模糊搜索 model和 presenter
    factory { MemberVagueSearchContract.Model() }
    factory { MemberVagueSearchContract.Presenter(get()) }


    //会员管理 高级搜索 model和 presenter
    factory { MemberAdvancedSearchContract.Model() }
    factory { MemberAdvancedSearchContract.Presenter(get()) }


    //会员管理  保存的条件 model和 presenter
    factory { MemberSavedConditionsContract.Model() }
    factory { MemberSavedConditionsContract.Presenter(get()) }

    //会员跟进 model和 presenter
    viewModel { FollowUpRecordsViewModel() }
    // The viewModel entry above is tied by Koin to its owner's ViewModelStore and survives
    // configuration changes. Every factory here builds a new instance on each injection.
    factory { MemberFollowUpRecordsContract.Model() }
    // A Presenter from this factory always receives a fresh Model, so two screens that inject it
    // share no Model state.
    factory { MemberFollowUpRecordsContract.Presenter(get()) }

    //会员跟进 各营业员跟进 model和 presenter
    factory { FollowUpSalerContract.Model() }
    factory { FollowUpSalerContract.Presenter(get()) }


    //会员跟进 会员的跟进记录 model和 presenter
    factory { FollowUpDetailsContract.Model() }
    factory { FollowUpDetailsContract.Presenter(get()) }

    //会员跟进 新增跟进记录 model和 presenter
    factory { AddFollowUpRecordContract.Model() }
    factory { AddFollowUpRecordContract.Presenter(get()) }

    //会员跟进 本店统计 model和 presenter
    factory { FollowUpMineRecordsContract.Model() }
    factory { FollowUpMineRecordsContract.Presenter(get()) }

    //各门店营业员跟进记录 model和 presenter
    factory { FollowUpStoreContract.Model() }
    factory { FollowUpStoreContract.Presenter(get()) }

    //粉丝管理 系统会员 model和 presenter
    factory { ManagerFansContract.Model() }
    factory { ManagerFansContract.Presenter(get()) }

    //粉丝管理 营业员的粉丝 model和 presenter
    factory { GuideFansContract.Model() }
    factory { GuideFansContract.Presenter(get()) }

    //粉丝管理 模糊搜索 model和 presenter
    factory { FanVagueSearchContract.Model() }
    factory { FanVagueSearchContract.Presenter(get()) }

    //粉丝管理 筛选 model和 presenter
    factory { FansSiftContract.Model() }
    factory { FansSiftContract.Presenter(get()) }

    //粉丝管理 我的粉丝 model和 presenter
    factory { MyFansContract.Model() }
    factory { MyFansContract.Presenter(get()) }

    //粉丝管理 门店会员 model和 presenter
    factory { StoreFansContract.Model() }
    factory { StoreFansContract.Presenter(get()) }

    //粉丝管理 公共池 model和 presenter
    factory { PublicFansContract.Model() }
    factory { PublicFansContract.Presenter(get()) }

    //粉丝管理 分配到公共池 model和 presenter
    factory { AllocatePublicGuideContract.Model() }
    factory { AllocatePublicGuideContract.Presenter(get()) }

    //粉丝管理 分配到门店 model和 presenter
    factory { AllocateStoreGuideContract.Model() }
    factory { AllocateStoreGuideContract.Presenter(get()) }


    //粉丝管理 粉丝详情 model和 presenter
    factory { FanDetailsContract.Model() }
    factory { FanDetailsContract.Presenter(get()) }

    //粉丝管理 基本信息 model和 presenter
    factory { FanCustomerInfoContract.Model() }
    factory { FanCustomerInfoContract.Presenter(get()) }

    //粉丝管理 粉丝跟进档案 model和 presenter
    factory { FanFollowUpRecordsContract.Model() }
    factory { FanFollowUpRecordsContract.Presenter(get()) }

    //粉丝管理 新增粉丝跟进记录 model和 presenter
    factory { FanFollowUpDetailsContract.Model() }
    // FollowUpDetailsContract and FanFollowUpDetailsContract are distinct types, so get() in each
    // Presenter cannot pick up the other's Model despite the similar names.
    factory { FanFollowUpDetailsContract.Presenter(get()) }

    //粉丝管理 发送公众号消息 model和 presenter
    factory { FanSendWechatMessageContract.Model() }
    factory { FanSendWechatMessageContract.Presenter(get()) }

    //粉丝管理  公众号消息预览 model和 presenter
    factory { FanWechatMessagePreviewContract.Model() }
    factory { FanWechatMessagePreviewContract.Presenter(get()) }

    //粉丝管理  发送短信 model和 presenter
    factory { FanSendMessageContract.Model() }
    factory { FanSendMessageContract.Presenter(get()) }


    //会员详情 记录 详情 model和 presenter
    factory { RecordTypeListContract.Model() }
    factory { RecordTypeListContract.Presenter(get()) }

    //会员详情 详情 model和 presenter
    factory { MemberDetailsContract.Model() }
    factory { MemberDetailsContract.Presenter(get()) }

    //会员详情 基本信息 model和 presenter
    factory { MemberBasicInfoContract.Model() }
    factory { MemberBasicInfoContract.Presenter(get()) }


    //会员详情 更多信息 model和 presenter
    factory { MemberMoreInfoContract.Model() }
    factory { MemberMoreInfoContract.Presenter(get()) }


    //会员详情 分配导购 model和 presenter
    factory { AllocateMemberGuideContract.Model() }
    factory { AllocateMemberGuideContract.Presenter(get()) }


    //会员详情 积分记录 model和 presenter
    factory { ScoreRecordsContract.Model() }
    // The salesman statistics pair sits between the score-records Model and Presenter. This works
    // because Koin resolves get() when a Presenter is requested, not in declaration order, so
    // moving or splitting these lines changes nothing.
    factory { SalesmanStatisticsRecordContract.Model() }
    // get() is resolved by this Presenter's constructor parameter type, so it receives a
    // SalesmanStatisticsRecordContract.Model and never the score-records Model declared just
    // above.
    factory { SalesmanStatisticsRecordContract.Presenter(get()) }
    // The score-records Model this needs is declared three lines up. The distance matters only for
    // reading, since lookup happens at injection time.
    factory { ScoreRecordsContract.Presenter(get()) }


    //会员详情 消费记录 model和 presenter
    factory { ConsumedRecordsContract.Model() }
    factory { ConsumedRecordsContract.Presenter(get()) }

    //会员详情 系统消息 model和 presenter
    factory { SystemNoticeContract.Model() }
    factory { SystemNoticeContract.Presenter(get()) }

    //会员详情 消息详情 model和 presenter
    factory { MessageListContract.Model() }
    factory { MessageListContract.Presenter(get()) }

    //会员详情 优惠券 model和 presenter
    factory { CouponContract.Model() }
    factory { CouponContract.Presenter(get()) }

    //会员详情 短信详情 model和 presenter
    factory { SendMessageContract.Model() }
    factory { SendMessageContract.Presenter(get()) }

    //会员详情 公众号消息 model和 presenter
    factory { MemberSendWechatMessageContract.Model() }
    factory { MemberSendWechatMessageContract.Presenter(get()) }

    //会员详情 微信公众号消息预览 model和 presenter
    factory { WechatMessagePreviewContract.Model() }
    factory { WechatMessagePreviewContract.Presenter(get()) }


    //会员详情 赠送积分 model和 presenter
    factory { PresentPointsContract.Model() }
    factory { PresentPointsContract.Presenter(get()) }

    //会员详情 赠送储值银两 model和 presenter
    factory { PresentablePointsContract.Model() }
    factory { PresentablePointsContract.Presenter(get()) }

    //会员详情 新增标签 model和 presenter
    factory { MemberTagContract.Model() }
    factory { MemberTagContract.Presenter(get()) }

    //会员详情 发送评价卡券 model和 presenter
    factory { SendEvaluateContract.Model() }
    factory { SendEvaluateContract.Presenter(get()) }

    //会员管理 批量任务 消息记录 model和 presenter
    factory { BatchMessageRecordsContract.Model() }
    factory { BatchMessageRecordsContract.Presenter(get()) }

    //会员管理 定时任务 消息记录 model和 presenter
    factory { TimingMessageRecordsContract.Model() }
    factory { TimingMessageRecordsContract.Presenter(get()) }

    //会员管理 会员生日提醒 消息记录 model和 presenter
    factory { MemberBirthdayNoticeContract.Model() }
    factory { MemberBirthdayNoticeContract.Presenter(get()) }

    //修改会员生日提醒的时间 消息记录 model和 presenter
    factory { EditTimeDialogContract.Model() }
    factory { EditTimeDialogContract.Presenter(get()) }

    //私聊历史记录查询 消息记录 model和 presenter
    factory { ChatSearchContract.Model() }
    // Nothing in this module is scoped or single, so Koin never reuses a Model or Presenter across
    // injections. A caller that needs the same instance again must keep its own reference.
    factory { ChatSearchContract.Presenter(get()) }
}
