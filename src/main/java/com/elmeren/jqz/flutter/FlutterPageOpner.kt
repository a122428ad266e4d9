package com.elmeren.jqz.flutter

import android.content.Intent
import android.util.Log
import com.elmeren.engine.util.SPUtils
import com.elmeren.engine.view.runCatch
import com.elmeren.jqz.MyApplication
import com.elmeren.jqz.tools.L
import com.elmeren.jqz.tools.start
import com.elmeren.jqz.ui.customerService.chatui.ui.chat.ChatActivity
import com.elmeren.jqz.ui.memberManagement.allocatePublicGuide.AllocatePublicGuideActivity
import com.elmeren.jqz.ui.memberManagement.allocateStoreGuide.AllocateStoreGuideActivity
import com.elmeren.jqz.ui.memberManagement.batchSendMessageRecords.BatchMessageRecordsActivity
import com.elmeren.jqz.ui.memberManagement.fans.details.FanDetailsActivity
import com.elmeren.jqz.ui.memberManagement.fans.followUpDetails.FanFollowUpDetailsActivity
import com.elmeren.jqz.ui.memberManagement.fans.searchResult.FanVagueSearchActivity
import com.elmeren.jqz.ui.memberManagement.fans.searchResult.FansSiftActivity
import com.elmeren.jqz.ui.memberManagement.followUp.AddMemberFollowUpRecordActivity
import com.elmeren.jqz.ui.memberManagement.memberDetails.MemberDetailsActivity
import com.elmeren.jqz.ui.memberManagement.salesmanStatisticsRecord.SalesmanStatisticsRecordActivity
import com.elmeren.jqz.ui.memberManagement.sendMessage.MemberSendMessageActivity
import com.elmeren.jqz.ui.memberManagement.sendWechatMessage.MemberSendWechatMessageActivity
import com.elmeren.jqz.ui.memberManagement.systemNotice.SystemNoticeActivity
import com.elmeren.jqz.ui.memberManagement.timingMessageRecords.TimingMessageRecordsActivity
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.Platform
import com.idlefish.flutterboost.Utils
import com.idlefish.flutterboost.interfaces.INativeRouter
import com.fenvinix.base.Single
import com.fenvinix.base.activitiy.ToastHelper
import com.fenvinix.base.entity.memberManagement.MemberListLiteBean
import com.fenvinix.base.tools.MyLogger
import com.fenvinix.base.tools.app.AppContextUtils.Companion.context
import com.fenvinix.base.tools.toJson
import com.fenvinix.store.data.model.cloudChat.MessageDataBean
import com.fenvinix.store.data.model.cloudChat.MessageDataBean.DataBean.ChatRecordsBean
import com.fenvinix.store.memberManagement.followUpStore.FollowUpSalerListDataBean
import com.tencent.bugly.crashreport.CrashReport
import io.flutter.embedding.android.FlutterView

/**
 * Compared for exact equality with the part of the route before the first '?', so it must match
 * the string Flutter sends character for character.
 */
const val FLUTTER_URL_BATCH_SEND_MSG = "flutterbus://memberManagerBatchMsg" // 批量发送短信

/**
 * As an extension on MyApplication, `this` is the application passed to ConfigBuilder. The engine
 * starts when any activity is created, so the router and listener set here apply from that point
 * on.
 */
fun MyApplication.initBoost() {
    val lifecycleListener: FlutterBoost.BoostLifecycleListener = object : FlutterBoost.BoostLifecycleListener {
        override fun beforeCreateEngine() {
        }

        override fun onEngineCreated() {
            // The plugin is registered here because the engine, and so its dart executor, only
            // exists once this callback fires; registering in beforeCreateEngine would have no
            // executor to attach to.
            val engine = FlutterBoost.instance().engineProvider()
            val executor = engine.dartExecutor
            JqzFlutterPlugin.registerWith(executor)
        }

        override fun onPluginsRegistered() {
        }

        override fun onEngineDestroy() {
        }
    }

    // Only the url and its params are used; the other router arguments are ignored. The assembled
    // url is split again in openPageByUrl, and the params map is passed alongside it, so handlers
    // read typed values from the map rather than from the query string.
    val router = INativeRouter { _, url, urlParams, _, _ ->
        val assembleUrl = Utils.assembleUrl(url, urlParams)
        openPageByUrl(assembleUrl, urlParams)
    }

    // Debug mode follows L.isDebug. Texture render mode is chosen here, and the built Platform
    // must be passed to init before FlutterBoost can route anything.
    val platform: Platform = FlutterBoost.ConfigBuilder(this, router)
        .isDebug(L.isDebug) // 配置FlutterBoost是否开启debug模式
        .whenEngineStart(FlutterBoost.ConfigBuilder.ANY_ACTIVITY_CREATED) // 任意Activity创建时启动引擎
        .renderMode(FlutterView.RenderMode.texture) // 使用texture渲染模式
        .lifecycleListener(lifecycleListener)
        .build()
    FlutterBoost.instance().init(platform)
}

/**
 * 根据Flutter传来的路由打开对应的原生页面
 *
 * @param url 路由地址
 * @param params 参数
 */
fun openPageByUrl(url: String, params: Map<String, Any>) {
    Log.e("openPageByUrl", "url: $url")
    val urlSplit = url.split("?")
    if (urlSplit.isEmpty()) {
        // 路由有误，返回
        return
    }
    // There is no else branch, so a route matching none of these constants opens nothing and
    // leaves no trace beyond the log line above.
    when (urlSplit[0]) {
        FLUTTER_URL_SYSTEM_MESSAGE_CONTENT -> { // 点击系统通知
            showSystemNotifications(params)
        }

        FLUTTER_URL_CHAT -> { // 聊天窗口
            showChatActivity(params)
        }

        FLUTTER_URL_MEMBER_DETAILS -> { // 会员详情
            showMemberDetails(params)
        }

        FLUTTER_URL_FAN_DETAILS -> { // 微信粉丝详情
            showFanDetails(params)
        }

        FLUTTER_URL_ALLOCATE_FAN_GUIDE -> { // 分配导购
            showAllocateGuideActivity(params)
        }

        FLUTTER_URL_ADD_MEMBER_FOLLOW_UP_RECORD -> { // 添加会员回访记录
            showAddMemberFollowUpRecord(params)
        }

        FLUTTER_URL_ADD_FAN_FOLLOW_UP_RECORD -> { // 添加粉丝跟进记录
            showAddFanFollowUpRecord(params)
        }

        FLUTTER_URL_TIMED_MSG_RECORD -> { // 定时消息发送记录
            // These three routes take no parameters; the params map is not read.
            start(Intent(context, TimingMessageRecordsActivity::class.java))
        }

        FLUTTER_URL_BATCH_MSG_RECORD -> { // 批量消息发送记录
            start(Intent(context, BatchMessageRecordsActivity::class.java))
        }

        FLUTTER_URL_SALES_STATISTICS_RECORD -> { // 导购统计记录
            start(Intent(context, SalesmanStatisticsRecordActivity::class.java))
        }

        FLUTTER_URL_BATCH_TEMPLATE_MSG -> { // 批量发送公众号模板消息
            showBatchSendWechatMessageActivity(params)
        }

        FLUTTER_URL_BATCH_SEND_MSG -> { // 批量发送短信
            showBatchSendSmsActivity(params)
        }

        FLUTTER_URL_SIFT_FAN -> { // 筛选粉丝
            showFanSiftActivity(params)
        }

        FLUTTER_URL_FAN_VAGUE_SEARCH -> { // 粉丝查询
            showFanVagueSearchActivity(params)
        }
    }
}

// FLUTTER_URL_SYSTEM_MESSAGE_CONTENT -> 点击系统消息
fun showSystemNotifications(params: Map<String, Any?>) {
    // Both values must be present, but any type is accepted, because each is turned into a String
    // with toString before it goes into the intent.
    val memberSysMsgType = params.get("sysMsgType")
    val memberSysMsgTitle = params.get("sysMsgTitle")
    if (
        memberSysMsgType == null || memberSysMsgTitle == null
    ) {
        return
    }
    val intent = Intent(context, SystemNoticeActivity::class.java)
        .putExtra("member_sys_msg_type", memberSysMsgType.toString())
        .putExtra("member_sys_msg_title", memberSysMsgTitle.toString())
    start(intent)
}

// FLUTTER_URL_SIFT_FAN -> 筛选粉丝
fun showFanSiftActivity(params: Map<String, Any?>) {
    // A safe cast is used, so a searchType that is missing or is not an Int, such as a Long or a
    // Double, shows the toast and returns before any activity starts.
    val type: Int = params.get("searchType") as? Int
        ?: run {
            ToastHelper.showToast("跳转参数有误")
            return
        }
    val intent = Intent(context, FansSiftActivity::class.java)
        .putExtra("searchType", type)
    start(intent)
}

// FLUTTER_URL_FAN_VAGUE_SEARCH -> 粉丝查询
fun showFanVagueSearchActivity(params: Map<String, Any?>) {
    // Uses the same searchType check as showFanSiftActivity but opens the vague search screen
    // instead.
    val type: Int = params.get("searchType") as? Int
        ?: run {
            ToastHelper.showToast("跳转参数有误")
            return
        }
    val intent = Intent(context, FanVagueSearchActivity::class.java)
        .putExtra("searchType", type)
    start(intent)
}

// FLUTTER_URL_CHAT -> 聊天窗口
fun showChatActivity(params: Map<String, Any?>) {
    runCatch {
        // The map is serialized to JSON and parsed back into ChatRecordsBean to convert the
        // untyped Flutter map. A parse failure is reported and gives null, but the hard cast
        // throws when chatData is absent or not a map.
        val chatData: ChatRecordsBean? = (params.get("chatData") as Map<*, *>).toJson()?.run {
            try {
                Single.fromJson(this, ChatRecordsBean::class.java)
            } catch (e: Exception) {
                CrashReport.postCatchedException(e)
                MyLogger.e("fromJson---Json解析异常：$this")
                null
            }
        }
        // The checks run in a fixed order: a missing bean or openId comes first, then the micro
        // customer service setting, then memberId. Each failure shows its own toast and leaves the
        // block.
        val openId = chatData?.openId
        if (chatData == null || openId.isNullOrEmpty()) {
            ToastHelper.showToast("该粉丝未关注公众号")
            return@runCatch
        }
        // 判断是否开启微客服
        if (!SPUtils.isMicroServiceEnabled()) {
            ToastHelper.showToast("请开启微客服")
            return@runCatch
        }
        val memberId = chatData.memberId
        if (memberId.isNullOrEmpty()) {
            ToastHelper.showToast("会员不存在或已被删除！")
            return@runCatch
        }
        val clerkId = chatData.clerkId
        val remarkName = chatData.remarkName
        val name = chatData.name
        val sex = chatData.sex
        val phone = chatData.phone
        val headimgurl = chatData.headimgurl
        val createTime = chatData.createTime
        val customerType = chatData.customerType

        // A new bean is built with only the fields the chat screen uses. The constructor takes
        // memberId, clerkId, remarkName, name and openId. createTime is copied only when it is
        // non-null, so otherwise the bean keeps its own default.
        val bean = ChatRecordsBean(memberId, clerkId, remarkName, name, openId).apply {
            this.sex = sex
            this.phone = phone
            this.headimgurl = headimgurl
            this.customerType = customerType
            createTime?.let { this.createTime = it }
        }

        val intent = Intent(context, ChatActivity::class.java)
            .putExtra("data", bean)
            .putExtra("key", "3")
        start(intent)
    }
}

// FLUTTER_URL_MEMBER_DETAILS -> 会员详情
fun showMemberDetails(params: Map<String, Any?>) {
    // memberInfo may be any type; it goes through the same JSON round trip as the chat data. When
    // it is absent or fails to parse, nothing opens and the failure is only logged.
    val memberInfo = params.get("memberInfo")?.run {
        toJson()?.run {
            try {
                Single.fromJson(this, MemberListLiteBean::class.java)
            } catch (e: Exception) {
                CrashReport.postCatchedException(e)
                MyLogger.e("fromJson---Json解析异常：$this")
                null
            }
        }
    }
    MyLogger.e("member: $memberInfo")
    if (memberInfo != null) {
        val intent = Intent(context, MemberDetailsActivity::class.java)
            .putExtra("data", memberInfo)
        start(intent)
    }
}

// FLUTTER_URL_FAN_DETAILS -> 粉丝详情
fun showFanDetails(params: Map<String, Any?>) {
    // Only a non-empty String is accepted. A numeric fanId or an empty string opens nothing and
    // shows no message.
    val fanId = params.get("fanId")
    MyLogger.e("fanId: $fanId")
    if (fanId is String && fanId.isNotEmpty()) {
        val intent = Intent(context, FanDetailsActivity::class.java)
            .putExtra("fanId", fanId)
            .putExtra("isSingle", false)
        start(intent)
    }
}

// FLUTTER_URL_BATCH_SEND_MSG -> 批量发送短信
fun showBatchSendSmsActivity(params: Map<String, Any?>) {
    // memberList must arrive as an ArrayList, otherwise this returns silently. Entries without a
    // String memberId are dropped, and if none remain, no screen opens.
    val memberList = (params.get("memberList") as? ArrayList<*>) ?: return
    val memberIdList = memberList.getMemberIdList()
    if (memberIdList.isEmpty()) return

    val intent = Intent(context, MemberSendMessageActivity::class.java)
        .putExtra("memberIdList", memberIdList)
        .putExtra("isSingle", false)
    start(intent)
}

// FLUTTER_URL_BATCH_TEMPLATE_MSG -> 批量发送公众号模板消息
fun showBatchSendWechatMessageActivity(params: Map<String, Any?>) {
    // Applies the same list rules as showBatchSendSmsActivity, but starts the template message
    // screen.
    val memberList = (params.get("memberList") as? ArrayList<*>) ?: return
    val memberIdList = memberList.getMemberIdList()
    if (memberIdList.isEmpty()) return

    val intent = Intent(context, MemberSendWechatMessageActivity::class.java)
        .putExtra("memberIdList", memberIdList)
        .putExtra("isSingle", false)
    start(intent)
}

// 取出会员ID集合
fun ArrayList<*>.getMemberIdList(): ArrayList<String> {
    val memberIdList = ArrayList<String>()
    this.forEach {
        if (it is HashMap<*, *>) {
            (it["memberId"] as? String)?.let { memberId -> memberIdList.add(memberId) }
        }
    }
    return memberIdList
}

// FLUTTER_URL_ALLOCATE_FAN_GUIDE -> 分配导购
fun showAllocateGuideActivity(params: Map<String, Any?>) {
    // fanListType 1 opens the store guide screen and 2 opens the public guide screen. Any other
    // value, or a non-Int, opens nothing. The list is passed on as received, without checking its
    // element types.
    val fanIdList = params.get("fanIdList")
    if (fanIdList is ArrayList<*> && fanIdList.isNotEmpty()) {
        val type = params["fanListType"]
        if (type is Int && fanIdList.isNotEmpty()) {
            if (type == 1) {
                val intent = Intent(context, AllocateStoreGuideActivity::class.java)
                    .putExtra("fanList", fanIdList)
                start(intent)
            } else if (type == 2) {
                val intent = Intent(context, AllocatePublicGuideActivity::class.java)
                    .putExtra("fanList", fanIdList)
                start(intent)
            }
        }
    }
}

/**
 * Always opens the screen. If customer is missing or not a HashMap, the bean stays empty.
 * memberLevel is stored in the bean's level field. The intent is started on context directly, and
 * FLAG_ACTIVITY_NEW_TASK is what allows startActivity from a context that is not an Activity.
 */
fun showAddMemberFollowUpRecord(params: Map<String, Any?>) {
    val member = FollowUpSalerListDataBean.Bean()
    val customer = params.get("customer")
    if (customer is HashMap<*, *>) {
        (customer["customerId"] as? String)?.let { member.customerId = it }
        (customer["customerName"] as? String)?.let { member.customerName = it }
        (customer["memberLevel"] as? String)?.let { member.level = it }
        (customer["sex"] as? String)?.let { member.sex = it }
    }

    val intent = Intent(context, AddMemberFollowUpRecordActivity::class.java)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        .putExtra("member", member)
    context.startActivity(intent)
}

/**
 * Always opens the screen, even with an empty bean. customerId is written into memberId and
 * customerName into name, so the follow-up screen reads them under those field names.
 */
fun showAddFanFollowUpRecord(params: Map<String, Any?>) {
    val fan = MessageDataBean.DataBean.ChatRecordsBean()
    val customer = params.get("customer")
    if (customer is HashMap<*, *>) {
        (customer["customerId"] as? String)?.let { fan.memberId = it }
        (customer["customerName"] as? String)?.let { fan.name = it }
        (customer["sex"] as? String)?.let { fan.sex = it }
    }
    val intent = Intent(context, FanFollowUpDetailsActivity::class.java)
        .putExtra("fan", fan)
    start(intent)
}

const val FLUTTER_PAGE_URL_MEMBER_MANAGEMENT = "member_manager" // 会员管理
const val FLUTTER_PAGE_URL_FOLLOW_UP_RECORD_DETAILS_LIST = "follow_up_record_detail" // 会员回访记录 - 主页
const val FLUTTER_PAGE_URL_MEMBER_LIST = "member_list" // 会员列表
const val FLUTTER_PAGE_URL_SALES_INQUIRE = "sales_inauiry" // 销售查询
const val FLUTTER_PAGE_URL_MEMBER_GUIDE_LIST = "member_saler_list" // 会员导购列表
const val FLUTTER_PAGE_URL_CONSUME_RECORDS = "member_consume" // 消费记录
const val FLUTTER_PAGE_URL_ALL_MEMBER = "all_member" // 全部会员
const val FLUTTER_PAGE_URL_MEMBER_VAGUE_SEARCH = "member_vague_search" // 模糊查询
const val FLUTTER_PAGE_URL_MEMBER_ADVANCED_SEARCH = "member_filter" // 高级搜索
const val FLUTTER_PAGE_URL_TRANSFER_RECORD = "transfer_record" // 转赠记录
const val FLUTTER_PAGE_URL_SYSTEM_NOTIFICATION = "message_sys" // 系统通知列表

/**
 * Each route is compared with the query-free url by exact string equality, so a change here must
 * be mirrored on the Flutter side.
 */
const val FLUTTER_URL_TIMED_MSG_RECORD = "flutterbus://memberManagerTimedMsgRecord" // 定时消息记录
const val FLUTTER_URL_MEMBER_DETAILS = "flutterbus://memberManagerMemberInfo" // 会员详情
const val FLUTTER_URL_SIFT_FAN = "flutterbus://siftFan" // 筛选粉丝
const val FLUTTER_URL_FAN_VAGUE_SEARCH = "flutterbus://fanVagueSearch" // 粉丝查询
const val FLUTTER_URL_SYSTEM_MESSAGE_CONTENT = "flutterbus://systemMessageContent" // 系统消息内容
const val FLUTTER_URL_BATCH_MSG_RECORD = "flutterbus://memberManagerBatchMsgRecord" // 批量消息记录
const val FLUTTER_URL_FAN_DETAILS = "flutterbus://fanDetails" // 粉丝详情
const val FLUTTER_URL_ALLOCATE_FAN_GUIDE = "flutterbus://allocateFanGuide" // 分配粉丝导购
const val FLUTTER_URL_ADD_MEMBER_FOLLOW_UP_RECORD = "flutterbus://addMemberFollowUpRecord" // 添加会员跟进记录
const val FLUTTER_URL_ADD_FAN_FOLLOW_UP_RECORD = "flutterbus://addFanFollowUpRecord" // 添加粉丝跟进记录
const val FLUTTER_URL_SALES_STATISTICS_RECORD = "flutterbus://memberManagerSaleStatisticsRecord" // 导购统计记录
const val FLUTTER_URL_CHAT = "flutterbus://memberMessageChatContent" // 聊天
const val FLUTTER_URL_BATCH_TEMPLATE_MSG = "flutterbus://memberManagerBatchTemplateMsg" // 批量发送公众号模板消息
