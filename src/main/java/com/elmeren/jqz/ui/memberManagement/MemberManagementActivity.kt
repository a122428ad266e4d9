package com.elmeren.jqz.ui.memberManagement

import com.fenvinix.base.mvp.BaseDIPresenter
import android.content.Intent
import android.view.View

import androidx.fragment.app.Fragment

import com.elmeren.engine.view.runCatch
import com.elmeren.jqz.R
import com.elmeren.jqz.flutter.sendEvent
import com.elmeren.jqz.tools.listen
import com.elmeren.jqz.tools.startFlutterPage
import com.elmeren.jqz.ui.home.MainActivity
import com.elmeren.jqz.ui.memberManagement.advancedSearch.MemberAdvancedSearchActivity
import com.elmeren.jqz.ui.memberManagement.allocateGuide.AllocateMemberGuideActivity
import com.elmeren.jqz.ui.memberManagement.fans.baseFans.BaseFansFragment
import com.elmeren.jqz.ui.memberManagement.fans.guideFans.GuideFansFragment
import com.elmeren.jqz.ui.memberManagement.fans.managerFans.ManagerFansFragment
import com.elmeren.jqz.ui.memberManagement.memberList.MemberBatchOperationDialog
import com.elmeren.jqz.ui.memberManagement.messageListFragment.MessageListFragment
import com.elmeren.jqz.ui.memberManagement.messageListFragment.OnUnreadMessageCountUpdatedEvent
import com.elmeren.jqz.ui.memberManagement.recordList.RecordTypeListFragment
import com.idlefish.flutterboost.containers.FlutterFragment
import com.fenvinix.base.Single
import com.fenvinix.base.activitiy.BaseDIActivity
import com.fenvinix.base.activitiy.onClick
import com.fenvinix.base.entity.memberManagement.MemberListLiteBean
import com.fenvinix.base.fragment.put
import com.fenvinix.base.tools.MyLogger
import com.fenvinix.base.tools.toJson
import com.fenvinix.store.data.model.cloudChat.ChatNoticeEvent
import com.fenvinix.store.memberManagement.MemberManagementPermissionsDataBean
import com.fenvinix.store.memberManagement.listActivity.MemberManagementContract
import com.fenvinix.store.memberManagement.memberList.bean.MemberAdvancedSearchEntity
import com.tencent.bugly.crashreport.CrashReport

import kotlinx.android.synthetic.main.activity_member_management.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class MemberManagementActivity : BaseDIActivity(), MemberManagementContract.View {
    private var currentFragment: Fragment? = null
    private var memberListFlutterFragment: FlutterFragment? = null
    private val messageListFragment = MessageListFragment()
    private val recordTypeFragment = RecordTypeListFragment()
    private var fansFragment: BaseFansFragment? = null
    private var batchOperationPopup: MemberBatchOperationDialog? = null

    override fun getLayoutId() = R.layout.activity_member_management
    private val presenter: MemberManagementContract.Presenter by inject { parametersOf(this) }
    override fun getPresenter(): BaseDIPresenter<*, *> = presenter

    override fun initView() {
        initBottom()
        initBatchOperationBar()
        initMemberListFragment()
        listenFlutterEvent()
        EventBus.getDefault().register(this)
        messageListFragment.updateUnreadCount()
    }

    /**
     * 初始化批量操作栏
     */
    private fun initBatchOperationBar() {
        // 全选按钮
        btnSelectAll.onClick {
            val newState = !(ivCheckAll?.isSelected ?: false)
            ivCheckAll.isSelected = newState
            // 同时更新批量操作按钮状态
            btnBatchOperation.isSelected = newState
            // 更新全选状态到 Flutter
            val params = mutableMapOf<String, Any?>()
            params["isChecked"] = newState
            "selectAllMember".sendEvent(params)
        }
        // 批量操作按钮
        btnBatchOperation.onClick {
            "memberBatchOperationClicked".sendEvent()
        }
    }

    /**
     * 监听来自 Flutter 的事件
     */
    private fun listenFlutterEvent() {
        // 监听显示批量操作弹窗事件
        "showMemberBatchOperationDialog".listen {
            MyLogger.e("显示批量操作弹窗")
            presenter.onShowBatchDialog()
        }

        // 监听更新选中人数事件
        "updateSelectedMemberCount".listen { data ->
            val count = data?.get("count") as? Int ?: return@listen
            tvSelectedCount.text = count.toString()
            // 如果选中人数>0，更新批量操作按钮状态
            btnBatchOperation.isSelected = count > 0
        }

        "closePresentIntegralDialog".listen {
            overlay.visibility = View.GONE
        }
        //批量分配业务顾问
        "batchAllocateMemberGuide".listen {
            this@MemberManagementActivity.allocateMemberGuide(it)
        }
        //高级筛选
        "showMemberAdvancedSearch".listen {
            MyLogger.e("FLUTTER_EVENT_SHOW_MEMBER_ADVANCED_SEARCH")
            start(MemberAdvancedSearchActivity::class.java, 666)
        }
        //模糊搜索
        "showMemberVagueSearch".listen {
            runCatch {
                startFlutterPage(
                    "member_vague_search",
                    (it as Map<String, Any?>).toMutableMap()
                )
            }
        }
    }

    /**
     * 批量分配业务顾问
     */
    private fun allocateMemberGuide(args: Map<*, *>?) {
        if (args == null) return
        val memberList = args["memberList"] as? List<*> ?: return
        val memberIdList = ArrayList<String>()
        for (item in memberList) {
            val json = item.toJson()
            var memberBean: MemberListLiteBean? = null
            if (json != null) {
                try {
                    memberBean = Single.fromJson(json, MemberListLiteBean::class.java)
                } catch (e: Exception) {
                    CrashReport.postCatchedException(e)
                    MyLogger.e("fromJson---Json解析异常：" + json)
                }
            }
            val memberId = memberBean?.memberId
            if (memberId != null) {
                memberIdList.add(memberId)
            }
        }
        //跳转页面
        start(
            AllocateMemberGuideActivity::class.java
                .put("memberIdList", memberIdList)
                .put("isSingle", false)
        )
    }

    /**
     * 显示批量操作弹窗
     */
    override fun showBatchOperationDialog(
        permissions: MemberManagementPermissionsDataBean.Bean?,
        isManager: Boolean
    ) {
        if (batchOperationPopup == null) {
            batchOperationPopup = MemberBatchOperationDialog(
                permissions,
                isManager
            )
        }
        batchOperationPopup?.show(this)
    }

    /**
     * 初始化会员列表 Fragment
     */
    private fun initMemberListFragment() {
        memberListFlutterFragment = FlutterFragment.NewEngineFragmentBuilder()
            .url("member_list")
            .build()
    }

    override fun showMessageList() {
        showFragment(messageListFragment)
    }

    /**
     * 显示名单
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showAllMember(event: OnShowAllMemberEvent) {
        startFlutterPage("all_member", event.params.toMutableMap())
    }

    /**
     * 更新底部消息数
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun unreadCountUpdated(event: OnUnreadMessageCountUpdatedEvent) {
        unreadCountUpdated(event.count)
    }


    /**
     * 更新是否显示底部栏
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateBottomBar(event: UpdateMemberBottomBarEvent) {
        event.isHide?.let { updateBottom(it) }?.let { return }
        updateBottom(bottom.visibility == View.VISIBLE)
    }

    private fun updateBottom(isHideNavBar: Boolean) {
        MyLogger.e("isHideNavBar: " + isHideNavBar)
        batch_operation_layout.visibility = if (isHideNavBar) View.VISIBLE else {
            ivCheckAll.isSelected = false
            tvSelectedCount.text = "0"
            View.GONE
        }
        bottom.visibility = if (isHideNavBar) View.GONE else View.VISIBLE
        MyLogger.e("bottom.visibility: " + bottom.visibility)
        MyLogger.e("batch_operation_layout.visibility: " + batch_operation_layout.visibility)
        MyLogger.e("overlay.visibility: " + overlay.visibility)
        if (overlay.visibility == View.VISIBLE) {
            bottomLine.visibility = View.GONE
        } else {
            bottomLine.visibility = View.VISIBLE
        }
    }

    override fun showMemberList() {
        showFragment(memberListFlutterFragment)
    }

    override fun showFanList() {
        showFragment(fansFragment)
    }

    override fun showRecordList() {
        showFragment(recordTypeFragment)
    }

    private fun initBottom() {
        btn_message.onClick {
            showFragment(messageListFragment)
        }
        btn_list.onClick {
            showFragment(memberListFlutterFragment)
        }
        btn_record.onClick {
            showFragment(recordTypeFragment)
        }
        btn_fans.onClick {
            showFragment(fansFragment)
        }
    }

    override fun initFansFragment(isManager: Boolean) {
        fansFragment = if (isManager) {
            ManagerFansFragment()
        } else {
            GuideFansFragment()
        }
    }

    private fun showFragment(f: Fragment?) {
        if (currentFragment == f) return
        iv_msg.setEnabled(false)
        tv_msg.setEnabled(false)
        iv_list.setEnabled(false)
        tv_list.setEnabled(false)
        iv_fans.setEnabled(false)
        tv_fans.setEnabled(false)
        iv_record.setEnabled(false)
        tv_record.setEnabled(false)
        container.showFragment(f)
        if (f is MessageListFragment) {
            iv_msg.setEnabled(true)
            tv_msg.setEnabled(true)
            hide(memberListFlutterFragment)
            hide(recordTypeFragment)
            hide(fansFragment)
        } else if (f is FlutterFragment) {
            iv_list.setEnabled(true)
            tv_list.setEnabled(true)
            hide(messageListFragment)
            hide(recordTypeFragment)
            hide(fansFragment)
        } else if (f is BaseFansFragment) {
            iv_fans.setEnabled(true)
            tv_fans.setEnabled(true)
            hide(messageListFragment)
            hide(recordTypeFragment)
            hide(memberListFlutterFragment)
        } else if (f is RecordTypeListFragment) {
            iv_record.setEnabled(true)
            tv_record.setEnabled(true)
            hide(messageListFragment)
            hide(memberListFlutterFragment)
            hide(fansFragment)
        }
        currentFragment = f
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        runCatch {
            super.onActivityResult(requestCode, resultCode, data)
        }
        MyLogger.e("requestCode: " + requestCode)
        if (requestCode == 666) {
            val params = data?.getSerializableExtra("searchParams") as MemberAdvancedSearchEntity?
            val json = params?.toJson()
            var map: Map<*, *>? = null
            if (json != null) {
                try {
                    map = Single.fromJson(json, Map::class.java)
                } catch (e: Exception) {
                    CrashReport.postCatchedException(e)
                    MyLogger.e("fromJson---Json解析异常：" + json)
                }
            }
            "memberAdvancedSearch".sendEvent(map)
        }
        fansFragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        if (MainActivity.instance == null) {
            val i = Intent(this@MemberManagementActivity, MainActivity::class.java)
            startActivity(i)
        }
        try {
            super.onDestroy()
        } catch (e: Exception) {
            MyLogger.e(e, "微销宝关闭")
            CrashReport.postCatchedException(e)
        }

    }

    /**
     * 显示底部遮罩
     */
    fun showBottomOverlay() {
        MyLogger.e("showBottomOverlay")
        overlay.visibility = View.VISIBLE
    }

    /**
     * 刷新消息数
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChatNoticeEvent(event: ChatNoticeEvent) {
        messageListFragment.updateUnreadCount()
    }

    fun unreadCountUpdated(count: Int?) {
        MyLogger.e("unreadCountUpdated---count: " + count)
        count?.takeIf { it > 0 }?.let {
            tv_activity_member_list_bottom_msg_count?.visibility = View.VISIBLE
            val text = if (it > 99) {
                "99+"
            } else {
                it.toString()
            }
            tv_activity_member_list_bottom_msg_count?.text = text
            return
        }
        tv_activity_member_list_bottom_msg_count?.visibility = View.GONE
        tv_activity_member_list_bottom_msg_count?.text = "0"
    }
}
