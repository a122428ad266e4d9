/*
 * Gathers the data-access Model contract of each screen, covering chat, member follow-up, points,
 * coupons, exhibition orders, jewelry queries and the home tabs, into one interface, so a single
 * repository object can be passed wherever any one of those Model types is expected. The body
 * declares nothing of its own, so every member comes from the inherited interfaces, and a class
 * implementing IRepository must satisfy all of them at once. When two Model interfaces declare the
 * same signature, they merge into one member with one implementation. If both supply a default
 * body, Kotlin requires the implementing class to override it. A new screen's Model must be added
 * to this list before the shared repository can serve it.
 */
package com.fenvinix.store.data.repo

import com.fenvinix.store.chatGoodsDetails.ChatGoodsDetailsContract
import com.fenvinix.store.chatSettings.ChatSettingsContract
import com.fenvinix.store.chatStat.ChatStatContract
import com.fenvinix.store.cloudChat.ChatContract
import com.fenvinix.store.cloudChatMain.CloudChatMainContract
import com.fenvinix.store.customerServiceList.CustomerServiceListContract
import com.fenvinix.store.exhibitionGoodsList.ExhibitionGoodsListContract
import com.fenvinix.store.exhibitionOrderDetails.ExhibitionOrderDetailsContract
import com.fenvinix.store.exhibitionOrders.ExhibitionOrdersContract
import com.fenvinix.store.home.homeFragment.HomeFragmentContract
import com.fenvinix.store.home.main.MainContract
import com.fenvinix.store.home.mine.MineContract
import com.fenvinix.store.home.platform.PlatformContract
import com.fenvinix.store.home.settings.SettingsContract
import com.fenvinix.store.memberManagement.allocateGuide.AllocateMemberGuideContract
import com.fenvinix.store.memberManagement.baseFollowUp.BaseFollowUpRecordsContract
import com.fenvinix.store.memberManagement.basicInfo.MemberBasicInfoContract
import com.fenvinix.store.memberManagement.coupon.CouponContract
import com.fenvinix.store.memberManagement.fans.cusrtomerInfo.FanCustomerInfoContract
import com.fenvinix.store.memberManagement.fans.followUpRecords.FanFollowUpRecordsContract
import com.fenvinix.store.memberManagement.followUpMine.FollowUpMineRecordsContract
import com.fenvinix.store.memberManagement.followUpSaler.FollowUpSalerContract
import com.fenvinix.store.memberManagement.listActivity.MemberManagementContract
import com.fenvinix.store.memberManagement.memberBirthdayNotice.MemberBirthdayNoticeContract
import com.fenvinix.store.memberManagement.memberFollowUp.MemberFollowUpRecordsContract
import com.fenvinix.store.memberManagement.messageList.MessageListContract
import com.fenvinix.store.memberManagement.presentPoints.PresentPointsContract
import com.fenvinix.store.memberManagement.presentablePoints.PresentablePointsContract
import com.fenvinix.store.memberManagement.recordTypeList.RecordTypeListContract
import com.fenvinix.store.query.jewelryBarcodeInput.JewelBarcodeGoodsListContract
import com.fenvinix.store.query.jewelryBarcodeQuery.JewelBarcodeQueryContract
import com.fenvinix.store.query.jewelryDetails.JewelryDetailsContract
import com.fenvinix.store.selectDistributor.ChangeOrderStatusContract
import com.fenvinix.store.serviceStore.ServiceStoreListContract

/**
 * The suppression silences only the Kotlin diagnostic named INTERFACE_WITH_SUPERCLASS for this
 * declaration. It has no effect at run time and changes nothing about which members the interface
 * inherits or how they resolve.
 */
@Suppress("INTERFACE_WITH_SUPERCLASS")
interface IRepository :
    ChatContract.Model,
    BaseFollowUpRecordsContract.Model,
    FanFollowUpRecordsContract.Model,
    FollowUpMineRecordsContract.Model,
    FollowUpSalerContract.Model,
    MemberFollowUpRecordsContract.Model,
    MainContract.Model,
    PresentPointsContract.Model,
    HomeFragmentContract.Model,
    PresentablePointsContract.Model,
    JewelBarcodeQueryContract.Model,
    MessageListContract.Model,
    MemberManagementContract.Model,
    MemberBirthdayNoticeContract.Model,
    MineContract.Model,
    CouponContract.Model,
    PlatformContract.Model,
    SettingsContract.Model,
    RecordTypeListContract.Model,
    MemberBasicInfoContract.Model,
    FanCustomerInfoContract.Model,
    AllocateMemberGuideContract.Model,
    ExhibitionOrderDetailsContract.Model,
    ExhibitionOrdersContract.Model,
    ExhibitionGoodsListContract.Model,
    ChangeOrderStatusContract.Model,
    CloudChatMainContract.Model,
    ChatSettingsContract.Model,
    ChatStatContract.Model,
    ServiceStoreListContract.Model,
    CustomerServiceListContract.Model,
    ChatGoodsDetailsContract.Model,
    JewelBarcodeGoodsListContract.Model,
    JewelryDetailsContract.Model{
}
