/*
 * Builds the grid of extra actions under the chat input and runs the one tapped. While the view is
 * set up it reads the fragment arguments and always adds the image entry. On page "3" it adds
 * further entries, gated by the permission bean given through setPermissionBean, which must
 * therefore be set before initView runs. Each entry is a FunctionBean whose numeric id drives the
 * click dispatch, which opens activities, dialogs, a Flutter page or a phone call for the current
 * customer. A picked image is compressed and posted over EventBus as an image MessageInfo.
 */
package com.elmeren.jqz.ui.customerService.chatui.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elmeren.engine.util.SPUtils
import com.elmeren.jqz.R
import com.elmeren.jqz.tools.CompressImageHelper
import com.elmeren.jqz.tools.StringUtils
import com.elmeren.jqz.tools.startFlutterPage
import com.elmeren.jqz.ui.customerService.chatui.ui.chat.ChatActivity
import com.elmeren.jqz.ui.home.CallPhoneHelper
import com.elmeren.jqz.ui.memberManagement.SendEvaluateActivity
import com.elmeren.jqz.ui.memberManagement.chatSearch.ChatSearchActivity
import com.elmeren.jqz.ui.memberManagement.dialog.AddPeopleTagDialogActivity
import com.elmeren.jqz.ui.memberManagement.dialog.ChooseCouponDialogActivity
import com.elmeren.jqz.ui.memberManagement.dialog.ChoosePresentListDialog
import com.elmeren.jqz.ui.memberManagement.dialog.OnChoosePresentListDialogClickListener
import com.elmeren.jqz.ui.memberManagement.fans.sendSmsMessage.FanSendMessageActivity
import com.elmeren.jqz.ui.memberManagement.fans.sendWechatMessage.FanSendWechatMessageActivity
import com.elmeren.jqz.ui.memberManagement.presentPoints.PresentationPointsActivity
import com.elmeren.jqz.ui.memberManagement.sendMessage.MemberSendMessageActivity
import com.elmeren.jqz.widgets.MyDisplayer
import com.elmeren.jqz.widgets.dialog.StringListDialog
import com.fenvinix.base.activitiy.BaseActivity
import com.fenvinix.base.fragment.BaseFragment
import com.fenvinix.base.fragment.ExtFragment
import com.fenvinix.base.fragment.put
import com.fenvinix.base.tools.MyLogger
import com.fenvinix.store.cloudChat.bean.MessageInfo
import com.fenvinix.store.data.model.cloudChat.MessageDataBean
import com.fenvinix.store.data.repo.LocalRepository
import com.fenvinix.store.memberManagement.MemberManagementPermissionsDataBean
import com.fenvinix.store.memberManagement.fans.baseFanList.disabled
import com.fenvinix.store.memberManagement.fans.details.FanDetailsBean
import com.fenvinix.store.memberManagement.followUpStore.FollowUpSalerListDataBean
import com.fenvinix.store.memberManagement.memberDetails.MemberDetailsDataBean
import com.lwkandroid.imagepicker.ImagePicker
import com.lwkandroid.imagepicker.data.ImageBean
import com.lwkandroid.imagepicker.data.ImagePickType
import java.io.File
import java.io.Serializable
import org.greenrobot.eventbus.EventBus

/**
 * These action ids match the FunctionBean ids assigned below, from 1 for the image entry to 9 for
 * the member invite. The click handler matches the same numbers written as literals, so the two
 * must change together.
 */
const val ACTION_CHOOSE_PHOTO = 1   //选择图片
const val ACTION_SEND_COUPON = 2 //发送优惠券
const val ACTION_SEND_SMS = 3 //发送短信
const val ACTION_CALL = 4 //拨打电话
const val ACTION_CHAT_RECORD = 5 //聊天记录
//跳转到发送评价
const val ACTION_SEND_EVALUATE = 6 //跳转到发送评价
//标签编辑
const val ACTION_ADD_MEMBER_TAG = 7 //标签编辑
//跟进记录
const val ACTION_FOLLOW_UP_RECORD=8
//邀请会员
const val ACTION_SEND_MEMBER_INVITE=9


/**
 * Same value as the request code passed to ImagePicker.start and checked in onActivityResult,
 * where both use the literal 304.
 */
const val REQUEST_CODE_CHOOSE_IMAGE=304 //选择图片


//跟进详情的客户
const val CUSTOMER_TYPE_FOLLOW_UP_DETAILS_MEMBER="CFW"
//跟进详情的售后
const val CUSTOMER_TYPE_FOLLOW_UP_DETAILS_FAN="FOW"

class ChatFunctionFragment : BaseFragment() {

    /**
     * Backing list shared with mAdapter. Its order is the grid order and click positions index
     * into it, so it is filled in initFunctionList before the adapter is built.
     */
    private val mFunctionList = ArrayList<FunctionBean>()
    // 上下文对象
    private var mChatActivity: ChatActivity? = null

    // 拨打电话
    private var mCallPhoneHelper: CallPhoneHelper? = null

    // 缓存路径
    private lateinit var cachePath: String
    private var mAdapter: BaseQuickAdapter<FunctionBean, BaseViewHolder>? = null

    private var choosePresentListDialog: ChoosePresentListDialog? = null
    /**
     * Read from the arguments. Page "3" unlocks the extra actions, and pages "2" and "3" skip the
     * offline check on click.
     */
    private var page: String? = null
    private var accountId: String? = null
    private var isMyStore = true
    /**
     * The current chat customer. It may be null, so every action reads its fields with safe calls
     * and may pass nulls on.
     */
    private var customer: MessageDataBean.DataBean.ChatRecordsBean? = null

    /**
     * Read once when the list is built and once when the present dialog is created, so changes
     * made later rebuild neither.
     */
    private var memberManagementPermissions: MemberManagementPermissionsDataBean.Bean? = null
    private var mCompressImageHelper: CompressImageHelper? = null
    /**
     * Created lazily on first use and then reused.
     */
    private var selectInviteDialog: StringListDialog? = null

    override fun getLayoutId(): Int {
        return R.layout.chatui_fragment_chat_function
    }

    /**
     * initParams must run before initRvFunction, because the adapter is bound to mFunctionList and
     * initParams is what fills it.
     */
    override fun initView(rootView: View) {
        initParams()
        initRvFunction()
    }

    private fun initParams() {
        mChatActivity = activity as ChatActivity?
        cachePath = LocalRepository.photoCachePath
        // Makes sure the picker's cache directory exists before ImagePicker is pointed at it; the
        // result of mkdirs is not checked.
        val sdDir = File(cachePath)
        if (!sdDir.exists()) { //判断文件目录是否存在，没有就创建
            sdDir.mkdirs()
        }
        initFunctionList()
    }

    private fun initFunctionList() {
        //添加选择图片的操作
        addSelectPhotoAction()
        // With no arguments the list holds only the image entry.
        arguments?.apply {
            page = getString("page")
            accountId = getString("accountId")
            customer = getParcelable("customer")
            //是否是店长
            val isManager = getBoolean("isManager", false)
            isMyStore = getBoolean("isMyStore")
            MyLogger.e("isMyStore: $isMyStore")

            // Extra entries appear only on page "3" and only if a permission bean was already set;
            // otherwise the grid shows just the image entry.
            if (page == "3") {
                memberManagementPermissions?.apply {
                    MyLogger.e("isVip: $isVip")
                    if (isVip || isManager) {
                        // A manager viewing another store gets nothing. For example, isVip=false,
                        // isManager=true and isMyStore=false passes the outer check, but !(true &&
                        // true) is false.
                        if (!(isManager && !isMyStore)) {
                            // This call order is the grid order. Each add method applies its own
                            // permission check, except the chat-record entry (id 5), which is
                            // always added here.
                            addPresentAction(this)
                            addSendSmsAction(this)
                            addCallPhoneAction(this)
                            addCheckFollowUpRecordsAction()
                            addInvitationAction(this)
                            addAddTagAction(this)
                            addCheckFollowUpRecordAction(this)
                        }
                    }

                }
            }
        }
    }

    private fun addSelectPhotoAction() {
        val selectPhoto = FunctionBean(1, "图片", R.mipmap.ic_chat_fun_photo)
        mFunctionList.add(selectPhoto)
    }

    private fun addCheckFollowUpRecordsAction() {
        mFunctionList.add(FunctionBean(5, "聊天记录", R.mipmap.ic_chat_fun_record))
    }

    //查看跟进记录按钮的判断权限
    private fun addCheckFollowUpRecordAction(memberPermissions: MemberManagementPermissionsDataBean.Bean) {
        if (canCheckFollowUpRecords(memberPermissions)) {
            mFunctionList.add(FunctionBean(8, "跟进记录", R.mipmap.ic_chat_fun_follow))
        }
    }

    //添加标签按钮的判断权限
    private fun addAddTagAction(memberPermissions: MemberManagementPermissionsDataBean.Bean) {
        if (canAddTag(memberPermissions)) {
            mFunctionList.add(FunctionBean(7, "添加标签", R.mipmap.ic_chat_fun_tag))
        }
    }

    //邀请评价按钮的判断权限
    private fun addInvitationAction(memberPermissions: MemberManagementPermissionsDataBean.Bean) {
        // Customers of type "F" get the member invite entry (id 9) instead of invite evaluate (id
        // 6). Any other type, including null, goes to the evaluate check.
        when(customer?.customerType) {
            "F" -> {
                addMemberInviteAction(memberPermissions)
            }

            else -> {
                if (canInviteEvaluate(memberPermissions)) {
                    mFunctionList.add(FunctionBean(6, "邀请评价", R.mipmap.ic_chat_fun_evaluate))
                }
            }
        }
    }

    //会员邀请按钮的判断权限
    private fun addMemberInviteAction(memberPermissions: MemberManagementPermissionsDataBean.Bean) {
        // The entry appears unless the memberInvite permission reports disabled.
        if (!memberPermissions.memberInvite.disabled()) {
            mFunctionList.add(FunctionBean(9, "会员邀请", R.mipmap.ic_chat_fun_evaluate))
        }
    }

    private fun addCallPhoneAction(memberPermissions: MemberManagementPermissionsDataBean.Bean) {
        if (canCallPhone(memberPermissions)) {
            mFunctionList.add(FunctionBean(4, "拨打电话", R.mipmap.ic_chat_fun_call))
        }
    }

    private fun addSendSmsAction(memberPermissions: MemberManagementPermissionsDataBean.Bean) {
        if (canSendSms(memberPermissions)) {
            mFunctionList.add(FunctionBean(3, "发送短信", R.mipmap.ic_chat_fun_sms))
        }
    }

    //赠送操作的判断权限
    private fun addPresentAction(memberPermissions: MemberManagementPermissionsDataBean.Bean) {
        // Customers of type "F" never get the present entry, whatever their permissions.
        if (customer?.customerType == "F") {
            return
        }
        if (canPresent(memberPermissions)) {
            val sendAction = FunctionBean(2, "赠送操作", R.mipmap.ic_chat_fun_gift)
            mFunctionList.add(sendAction)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Built once the view exists. It captures memberManagementPermissions as it stands at this
        // moment.
        initPresentDialog()
    }

    //相册图片选择
    private fun pickImage() {
        // Picks a single image, with a camera option, and is started from the chat activity using
        // request code 304, which onActivityResult checks.
        ImagePicker()
            .pickType(ImagePickType.SINGLE) //设置选取类型(拍照/单选/多选)
            .maxNum(1) //设置最大选择数量
            .needCamera(true) //是否需要在界面中显示相机入口
            .cachePath(cachePath) //自定义缓存文件路径
            .displayer(MyDisplayer()) //自定义图片加载器
            .start(mChatActivity, 304)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the picker's request with RESULT_OK is handled; a cancelled pick sends nothing.
        if (requestCode == 304 && resultCode == Activity.RESULT_OK) {
            //返回的数据
            val mPathList = data?.getParcelableArrayListExtra<ImageBean>("ImageBeans")
            compress(mPathList)
        }
    }

    /**
     * Only the first picked image is compressed. A null or empty list, or a host that is not a
     * BaseActivity, ends here without sending anything. The helper is created once and kept.
     */
    private fun compress(mPathList: MutableList<ImageBean>?) {
        if (null == mCompressImageHelper) {
            mCompressImageHelper = CompressImageHelper()
        }
        (activity as? BaseActivity)?.let { act ->
            if (mPathList.isNullOrEmpty()) return@let

            mCompressImageHelper?.compressMore(
                act, mutableListOf(mPathList[0].imagePath), null, false
            ) {
                // An empty result from the compressor means nothing is posted.
                if (it.isEmpty()) return@compressMore
                postImageMessage(it[0])
            }
        }
    }

    private fun postImageMessage(path: String) {
        val messageInfo = MessageInfo()
        messageInfo.msgType = "image"
        messageInfo.imageUrl = path

        // Posted on the default EventBus rather than through a direct call, so whichever
        // subscriber takes MessageInfo does the actual sending.
        EventBus.getDefault().post(messageInfo)
    }

    private fun initRvFunction() {
        // The adapter uses mFunctionList directly, so the list's contents at this point decide the
        // grid. An entry with no icon keeps whatever image the layout gives.
        mAdapter = object : BaseQuickAdapter<FunctionBean, BaseViewHolder>(R.layout.item_chatui_fragment_chat_function, mFunctionList) {
            override fun convert(helper: BaseViewHolder?, item: FunctionBean?) {
                helper?.setText(R.id.tv_item_chatui_fragment_chat_function_name, item?.name)
                item?.res?.apply {
                    helper?.setImageResource(R.id.iv_item_chatui_fragment_chat_function, this)
                }
            }
        }
        // Four columns, so for example nine entries fill rows of 4, 4 and 1.
        requireView().findViewById<RecyclerView>(R.id.rvFunction).layoutManager = GridLayoutManager(mChatActivity, 4)
        requireView().findViewById<RecyclerView>(R.id.rvFunction).adapter = mAdapter
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            if ("1" == SPUtils.getString(mChatActivity, "chat_online", "1")) {
                if (page != "2" && page != "3") {
                    mChatActivity!!.showOfflinePrompt(accountId)
                    return@setOnItemClickListener
                }
            }
            // Dispatch is on the entry's id, not its position, so reordering the list keeps each
            // action. Ids outside 1 to 9 do nothing but still hide the emotion layout.
            when (mFunctionList[position].id) {
                1 -> {
                    //功能一：图片
                    pickImage()
                }
                2 -> {
                    choosePresentListDialog?.show()
                }
                3 -> {
                    showSmsSendActivity()
                }
                4 -> {
                    call(customer?.phone)
                }
                5 -> {
                    showChatSearchActivity()
                }
                6 -> {
                    showSendEvaluateActivity()
                }
                7 -> {
                    showMemberTagActivity()
                }
                8 -> {
                    showFollowUpRecords()
                }
                9 -> {
                    showMemberInvite()
                }
            }
            //点击后收起表情布局
            mChatActivity?.getEmotionLayout()?.isVisible = false
        }
    }

    //判断赠送权限
    private fun canPresent(memberPermissionBean: MemberManagementPermissionsDataBean.Bean?): Boolean {
        // Presenting is allowed when either the coupon or the score permission is "1". A null bean
        // gives false for both.
        val couponPermission = memberPermissionBean?.presentCoupon == "1"
        val scorePermission = memberPermissionBean?.presentScore == "1"
        MyLogger.e("couponPermission: $couponPermission")
        MyLogger.e("scorePermission: $scorePermission")
        return couponPermission || scorePermission
    }

    //判断短信权限
    private fun canSendSms(memberPermissionBean: MemberManagementPermissionsDataBean.Bean?): Boolean
        = memberPermissionBean?.sendSms == "1"

    //判断电话权限
    private fun canCallPhone(memberPermissionBean: MemberManagementPermissionsDataBean.Bean?): Boolean
        = memberPermissionBean?.callPhone == "1"

    //判断标签权限
    private fun canAddTag(memberPermissionBean: MemberManagementPermissionsDataBean.Bean?): Boolean
       = memberPermissionBean?.addTags == "1"

    //判断跟进记录权限
    private fun canCheckFollowUpRecords(memberPermissionBean: MemberManagementPermissionsDataBean.Bean?): Boolean
        = memberPermissionBean?.checkFollowUpRecord == "1"

    //判断邀请评价权限
    private fun canInviteEvaluate(memberPermissionBean: MemberManagementPermissionsDataBean.Bean?): Boolean
        = memberPermissionBean?.inviteEvaluate == "1"

    /**
     * Without an activity no dialog is created, and tapping the present entry then shows nothing.
     */
    private fun initPresentDialog() {
        activity?.let {
            choosePresentListDialog = ChoosePresentListDialog(it, memberManagementPermissions)
            choosePresentListDialog?.listener = (object : OnChoosePresentListDialogClickListener {
                override fun onCancel() {
                    closeDialog()
                }

                override fun onPresentPoints() {
                    showPresentationPointsDialogActivity()
                }

                override fun onPresentCoupon() {
                    showChooseCouponActivity()
                }
            })
        }
    }

    /**
     * An empty phone shows a toast. The helper is created on the first call, and only if the chat
     * activity is available; otherwise the call just returns.
     */
    private fun call(phone: String?) {
        if (StringUtils.isEmpty(phone)) {
            showToast("当前用户无电话号码！")
            return
        }
        if (mCallPhoneHelper == null) {
            mChatActivity ?: return
            mCallPhoneHelper = CallPhoneHelper(mChatActivity as BaseActivity, null)
        }
        if (phone != null) {
            mCallPhoneHelper?.checkPermissionsAndCall(phone, "是否拨打" + phone + "？")
        }
    }

    private fun showSmsSendActivity() {
        // Builds a single-member bean from the chat customer so the SMS screen opens in single
        // mode for that member.
        val single = MemberDetailsDataBean.Bean()
        single.memberId = customer?.memberId
        single.name = customer?.name

        (MemberSendMessageActivity::class.java
                .put("isSingle", true)
                .put("member", single)).start()
    }

    private fun showSendEvaluateActivity() {
        // A one-element list holding the customer's member id, which may be null, passed as
        // Serializable. The tag, coupon and points screens get the same shape.
        val list: MutableList<String?> = ArrayList()
        list.add(customer?.memberId)
        startActivity(
            Intent(activity, SendEvaluateActivity::class.java)
                .putExtra("key", customer?.openId)
                .putExtra("memberIdList", list as Serializable)
        )
    }

    private fun showChatSearchActivity() {
        val intentSearch = Intent(activity, ChatSearchActivity::class.java)
        intentSearch.putExtra("data", customer?.name)
            .putExtra("flag", customer?.memberId)
            .putExtra("key", customer?.openId)
        startActivity(intentSearch)
    }

    private fun showMemberTagActivity() {
        val list: MutableList<String?> = ArrayList()
        list.add(customer?.memberId)
        startActivity(
            Intent(activity, AddPeopleTagDialogActivity::class.java)
                .putExtra("isSingle", true)
                .putExtra("memberIdList", list as Serializable)
        )
    }

    private fun showPresentationPointsDialogActivity() {
        val list: MutableList<String?> = ArrayList()
        list.add(customer?.memberId)
        (PresentationPointsActivity::class.java
                .put("isChat", true)
                .put("member", customer?.name)
                .put("memberIdList", list)).start()
    }

    private fun showChooseCouponActivity() {
        val list: MutableList<String?> = ArrayList()
        list.add(customer?.memberId)
        startActivity(
            Intent(activity, ChooseCouponDialogActivity::class.java)
                .putExtra("isSingle", true)
                .putExtra("memberIdList", list as Serializable)
        )
    }

    /**
     * Stops with a toast when the customer has no member id.
     */
    private fun showFollowUpDetailsListRecords(customerType: String) {
        if (StringUtils.isEmpty(customer?.memberId)) {
            showToast("客户信息异常，请联系系统管理员")
            return
        }
        val bean = FollowUpSalerListDataBean.Bean()
        bean.customerId = customer?.memberId
        bean.customerName = customer?.name
        bean.sex = customer?.sex
        val map: HashMap<String, Any?> = HashMap()
        map["customerId"] = customer?.memberId
        var name = customer?.name
        // The name falls back to remarkName and then to an empty string; for example, name "" with
        // remarkName null gives "".
        if (name.isNullOrEmpty()) {
            name = customer?.remarkName ?: ""
        }
        map["customerName"] = name
        map["customerType"] = customerType
        map["sex"] = customer?.sex
        // The page opens only while the fragment is attached to an activity. The map keys are what
        // the "follow_up_record_detail" page receives.
        activity?.apply {
            startFlutterPage("follow_up_record_detail", map)
        }
    }

    private fun showSendInviteSms() {
        (FanSendMessageActivity::class.java
                .put("fan", getFan())
                .put("isSendInvitation", true)).start()
    }

    private fun showSendInvitationWechatMessage() {
        (FanSendWechatMessageActivity::class.java.put("fan", getFan())).start()
    }

    private fun showFollowUpRecords() {
        mChatActivity?.apply {
            // Does nothing once the chat activity is finishing, and nothing for customer types
            // other than "C" and "F".
            if (isFinishing)
                return
            when(customer?.customerType) {
                "C" -> {
                    showFollowUpDetailsListRecords("CFW")
                }
                "F" -> {
                    showFollowUpDetailsListRecords("FOW")
                }
            }
        }
    }

    private fun showMemberInvite() {
        // Checked again at tap time against the current permission bean, not only when the entry
        // was added.
        if(memberManagementPermissions?.memberInvite.disabled()) {
            showToast("没有会员邀请权限")
            return
        }
        val openId = customer?.openId
        val phone = customer?.phone

        // Both openId and phone bring up a channel picker; only one of them goes straight to that
        // channel; neither shows a toast.
        if (!openId.isNullOrEmpty() && !phone.isNullOrEmpty()) {
            showSelectInviteDialog()
        } else if (!openId.isNullOrEmpty()) {
            showSendInvitationWechatMessage()
        } else if (!phone.isNullOrEmpty()) {
            showSendInviteSms()
        } else {
            showToast("该粉丝没有关注公众号，并且没有手机号")
        }
    }

    /**
     * The dialog is built once. Its callback matches on the label text, so the list labels and the
     * when branches must stay identical.
     */
    private fun showSelectInviteDialog() {
        activity?.let { a ->
            if (null == selectInviteDialog) {
                val list = mutableListOf("微信消息", "短信消息")
                selectInviteDialog = StringListDialog(a, list) {
                    when (it) {
                        "微信消息" -> {
                            showSendInvitationWechatMessage()
                        }
                        "短信消息" -> {
                            showSendInviteSms()
                        }
                    }
                }
            }
            selectInviteDialog?.show("会员邀请发送到", true)
        }
    }

    /**
     * Maps the chat customer onto a fan bean, with memberId as the fan id, for both invitation
     * screens.
     */
    private fun getFan(): FanDetailsBean.Bean {
        val bean = FanDetailsBean.Bean()
        bean.id = customer?.memberId
        bean.name = customer?.name
        bean.phone = customer?.phone
        bean.openId = customer?.openId
        return bean
    }

    /**
     * Dismisses the present dialog so it does not outlive the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        closeDialog()
    }

    private fun closeDialog() {
        choosePresentListDialog?.dismiss()
    }

    /**
     * Must be called before the view is initialised; a bean set later changes neither the built
     * grid nor the present dialog.
     */
    fun setPermissionBean(memberPermissionBean: MemberManagementPermissionsDataBean.Bean?) {
        memberManagementPermissions = memberPermissionBean
    }
}
