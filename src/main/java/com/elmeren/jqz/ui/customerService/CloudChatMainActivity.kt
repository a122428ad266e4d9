/*
 * Hosts the customer-service home screen: a bottom bar of four tabs, each switching the title and
 * swapping which of four fragments is visible in one shared container. Clicks on the tab items go
 * to onClick, which sets the title and calls showFragmentAtIndex. That method highlights the
 * chosen tab's icon and label, shows its fragment and hides the other three. The injected
 * presenter drives the rest through the view contract: it creates the settings fragment with
 * initSettingsFragment, asks for the go-online prompt with openOnlineDialog, and gets notified
 * after onError shows a toast.
 */
package com.elmeren.jqz.ui.customerService

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.elmeren.jqz.R
import com.elmeren.jqz.ui.customerService.statistics.StatisticsFragment
import com.elmeren.jqz.widgets.dialog.ConfirmCancelDialog
import com.fenvinix.base.activitiy.BaseDIActivity
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.store.cloudChatMain.CloudChatMainContract
import com.fenvinix.store.data.model.cloudChat.CustomerInfoDataBean

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * Serves as the contract's View, so the presenter can call back into it, and as the single click
 * listener for every bottom-bar item.
 */
class CloudChatMainActivity : BaseDIActivity(), CloudChatMainContract.View, View.OnClickListener {
    /**
     * Hands the Koin-injected presenter to BaseDIActivity; reading it here is what first resolves
     * the lazy injection.
     */
    override fun getPresenter(): BaseDIPresenter<*, *> {
        return presenterContract
    }

    /**
     * Koin resolves this lazily on first access, passing this activity as the parameter so the
     * presenter is bound to this view.
     */
    private val presenterContract: CloudChatMainContract.Presenter by inject {
        parametersOf(this)
    }

    /**
     * These three fragments are created when the activity is constructed, and the same instances
     * are shown and hidden on every tab switch rather than being rebuilt.
     */
    private val messageListFragment: CloudChatListFragment = CloudChatListFragment.newInstance()
    private val listFragment: CloudChatCustomerListFragment = CloudChatCustomerListFragment.newInstance()
    private val statisticsFragment: StatisticsFragment = StatisticsFragment.getInstance()
    /**
     * Stays null until the presenter calls initSettingsFragment, so tab 3 and each
     * hide(settingsFragment) get null before that.
     */
    private var settingsFragment: CloudChatSettingFragment? = null
    /**
     * Built on the first openOnlineDialog call and then reused by every later call; closeDialog
     * and onDestroy only act on it once it exists.
     */
    private var mConfirmOnlineDialog: ConfirmCancelDialog? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_cloud_chat_main
    }

    /**
     * Listeners are attached before the first tab is shown, and the screen always opens on index
     * 0, the message list.
     */
    override fun initView() {
        initTitleBar()
        initClickListeners()
        initBottomBar()
        showFragmentAtIndex(0)
    }

    // 初始化底部导航
    private fun initBottomBar() {
        val cardView: CardView = findViewById(R.id.cv_activity_cloud_chat_main)
        // Lifts the bottom-bar card with an 8-unit shadow; nothing else on the bar is styled here.
        cardView.cardElevation = 8F
    }

    private fun initTitleBar() {
        asTitle("微客服")
    }

    // 初始化监听
    private fun initClickListeners() {
        // All four tab items share this activity as listener, and onClick tells them apart by view
        // id.
        findViewById<LinearLayout>(R.id.ll_activity_cloud_chat_main_home).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_activity_cloud_chat_main_platform).setOnClickListener(
            this
        )
        findViewById<LinearLayout>(R.id.ll_activity_cloud_chat_main_total).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_activity_cloud_chat_main_mine).setOnClickListener(this)
    }

    /**
     * Each call builds a fresh settings fragment from the online state and customer data and
     * replaces the stored reference, so later tab switches show and hide the newest instance.
     */
    override fun initSettingsFragment(
        online: String,
        accountId: String,
        mCustomerInfoDataBean: CustomerInfoDataBean.DataBean?
    ) {
        settingsFragment = CloudChatSettingFragment.newInstance(online, mCustomerInfoDataBean)
    }

    /**
     * A null message becomes an empty toast instead of failing, and then the presenter is told
     * about the error.
     */
    override fun onError(msg: String?) {
        showToast(msg.orEmpty())
        presenterContract.onError()
    }

    // 点击事件监听
    override fun onClick(v: View) {
        // Maps each tab item to a title and an index: home gives 0, platform 1, total 2, mine 3.
        when (v.id) {
            // This back id comes from the com.tordatro.table R class, not this app's R.
            com.tordatro.table.R.id.llBack ->                //退出该activity
                finish()
            R.id.ll_activity_cloud_chat_main_home -> {
                asTitle("消息")
                showFragmentAtIndex(0)
            }
            R.id.ll_activity_cloud_chat_main_platform -> {
                asTitle("微客服")
                showFragmentAtIndex(1)
            }
            R.id.ll_activity_cloud_chat_main_total -> {
                asTitle("会话统计")
                showFragmentAtIndex(2)
            }
            R.id.ll_activity_cloud_chat_main_mine -> {
                asTitle("设置")
                showFragmentAtIndex(3)
            }
        }
    }

    /**
     * Exactly one tab ends up selected. It gets its "_press" icon and colorPrimary label, while
     * the other three get the plain icon and gray label. For example, index 2, reached from the
     * "total" item, presses the business icon, colors the business label, shows statisticsFragment
     * and hides the other three. Any index outside 0 to 3 changes nothing.
     */
    private fun showFragmentAtIndex(index: Int) {
        when (index) {
            0 -> {
                findViewById<ImageView>(R.id.iv_activity_cloud_chat_main_home).setImageResource(
                    R.drawable.icon_chat_msg_press
                )
                findViewById<ImageView>(R.id.iv_activity_cloud_chat_main_platform).setImageResource(
                    R.drawable.icon_chat_customer
                )
                findViewById<ImageView>(R.id.iv_activity_cloud_chat_main_business).setImageResource(
                    R.drawable.icon_chat_business
                )
                findViewById<ImageView>(R.id.iv_activity_cloud_chat_main_setting).setImageResource(
                    R.drawable.icon_chat_setting
                )
                findViewById<TextView>(R.id.tv_activity_cloud_chat_main_home).setTextColor(
                    resources.getColor(R.color.colorPrimary)
                )
                findViewById<TextView>(R.id.tv_activity_cloud_chat_main_platform).setTextColor(
                    resources.getColor(R.color.font_gray_7a7a7a)
                )
                findViewById<TextView>(R.id.tv_activity_cloud_chat_main_business).setTextColor(
                    resources.getColor(R.color.font_gray_7a7a7a)
                )
                findViewById<TextView>(R.id.tv_activity_cloud_chat_main_setting).setTextColor(
                    resources.getColor(R.color.font_gray_7a7a7a)
                )
                // The chosen fragment is shown in the container first, then the remaining three
                // are hidden, so only one is visible after the switch.
                showFragment(R.id.container_activity_cloud_chat_main, messageListFragment)
                hide(listFragment)
                hide(statisticsFragment)
                hide(settingsFragment)
            }
            1 -> {
                findViewById<ImageView>(R.id.iv_activity_cloud_chat_main_home)!!.setImageResource(
                    R.drawable.icon_chat_msg
                )
                findViewById<ImageView>(R.id.iv_activity_cloud_chat_main_platform)!!.setImageResource(
                    R.drawable.icon_chat_customer_press
                )
                findViewById<ImageView>(R.id.iv_activity_cloud_chat_main_business)!!.setImageResource(
                    R.drawable.icon_chat_business
                )
                findViewById<ImageView>(R.id.iv_activity_cloud_chat_main_setting)!!.setImageResource(
                    R.drawable.icon_chat_setting
                )
                findViewById<TextView>(R.id.tv_activity_cloud_chat_main_home)!!.setTextColor(
                    resources.getColor(R.color.font_gray_7a7a7a)
                )
                findViewById<TextView>(R.id.tv_activity_cloud_chat_main_platform)!!.setTextColor(
                    resources.getColor(R.color.colorPrimary)
                )
                findViewById<TextView>(R.id.tv_activity_cloud_chat_main_business)!!.setTextColor(
                    resources.getColor(R.color.font_gray_7a7a7a)
                )
                findViewById<TextView>(R.id.tv_activity_cloud_chat_main_setting)!!.setTextColor(
                    resources.getColor(R.color.font_gray_7a7a7a)
                )
                // Same pattern for the customer list: it is shown and the message, statistics and
                // settings fragments are hidden.
                showFragment(R.id.container_activity_cloud_chat_main, listFragment)
                hide(messageListFragment)
                hide(statisticsFragment)
                hide(settingsFragment)
            }
            2 -> {
                findViewById<ImageView>(R.id.iv_activity_cloud_chat_main_home)!!.setImageResource(
                    R.drawable.icon_chat_msg
                )
                findViewById<ImageView>(R.id.iv_activity_cloud_chat_main_platform)!!.setImageResource(
                    R.drawable.icon_chat_customer
                )
                findViewById<ImageView>(R.id.iv_activity_cloud_chat_main_business)!!.setImageResource(
                    R.drawable.icon_chat_business_press
                )
                findViewById<ImageView>(R.id.iv_activity_cloud_chat_main_setting)!!.setImageResource(
                    R.drawable.icon_chat_setting
                )
                findViewById<TextView>(R.id.tv_activity_cloud_chat_main_home)!!.setTextColor(
                    resources.getColor(R.color.font_gray_7a7a7a)
                )
                findViewById<TextView>(R.id.tv_activity_cloud_chat_main_platform)!!.setTextColor(
                    resources.getColor(R.color.font_gray_7a7a7a)
                )
                findViewById<TextView>(R.id.tv_activity_cloud_chat_main_business)!!.setTextColor(
                    resources.getColor(R.color.colorPrimary)
                )
                findViewById<TextView>(R.id.tv_activity_cloud_chat_main_setting)!!.setTextColor(
                    resources.getColor(R.color.font_gray_7a7a7a)
                )
                // The statistics fragment is paired with the views named "business", which the
                // "total" bar item leads to.
                showFragment(R.id.container_activity_cloud_chat_main, statisticsFragment)
                hide(messageListFragment)
                hide(listFragment)
                hide(settingsFragment)
            }
            3 -> {
                findViewById<ImageView>(R.id.iv_activity_cloud_chat_main_home)!!.setImageResource(
                    R.drawable.icon_chat_msg
                )
                findViewById<ImageView>(R.id.iv_activity_cloud_chat_main_platform)!!.setImageResource(
                    R.drawable.icon_chat_customer
                )
                findViewById<ImageView>(R.id.iv_activity_cloud_chat_main_business)!!.setImageResource(
                    R.drawable.icon_chat_business
                )
                findViewById<ImageView>(R.id.iv_activity_cloud_chat_main_setting)!!.setImageResource(
                    R.drawable.icon_chat_setting_press
                )
                findViewById<TextView>(R.id.tv_activity_cloud_chat_main_home)!!.setTextColor(
                    resources.getColor(R.color.font_gray_7a7a7a)
                )
                findViewById<TextView>(R.id.tv_activity_cloud_chat_main_platform)!!.setTextColor(
                    resources.getColor(R.color.font_gray_7a7a7a)
                )
                findViewById<TextView>(R.id.tv_activity_cloud_chat_main_business)!!.setTextColor(
                    resources.getColor(R.color.font_gray_7a7a7a)
                )
                findViewById<TextView>(R.id.tv_activity_cloud_chat_main_setting)!!.setTextColor(
                    resources.getColor(R.color.colorPrimary)
                )
                // This passes whatever settingsFragment holds at the moment, which is null if the
                // presenter has not yet called initSettingsFragment.
                showFragment(R.id.container_activity_cloud_chat_main, settingsFragment)
                hide(messageListFragment)
                hide(listFragment)
                hide(statisticsFragment)
            }
        }
    }

    /**
     * Does nothing before the dialog has been created; otherwise it closes the one shared
     * instance.
     */
    fun closeDialog() {
        if (mConfirmOnlineDialog != null) {
            mConfirmOnlineDialog?.closeDialog()
        }
    }

    override fun openOnlineDialog() {
        // Construction and listener setup happen only once, so later calls skip straight to
        // showing the same dialog.
        if (mConfirmOnlineDialog == null) {
            mConfirmOnlineDialog = ConfirmCancelDialog(this, true)
            mConfirmOnlineDialog?.setParameter(
                "",
                false,
                "你现在处于离线状态，是否要上线？",
                true,
                "取消",
                true,
                "确定",
                true
            )
            // Confirm asks the presenter to switch the account online and then closes the dialog;
            // cancel only closes it and leaves the state unchanged.
            mConfirmOnlineDialog?.setOnConfirmCancelClickListener(object :
                ConfirmCancelDialog.OnConfirmCancelClickListener {
                override fun onCancel() {
                    mConfirmOnlineDialog?.closeDialog()
                }

                override fun onConfirm() {
                    presenterContract.onConfirmChangeToOnline()
                    mConfirmOnlineDialog?.closeDialog()
                }
            })
        }
        // Runs on every call, so a repeat openOnlineDialog call shows the existing instance again.
        if (mConfirmOnlineDialog != null) {
            mConfirmOnlineDialog!!.show()
        }
    }

    /**
     * Closes the dialog, if it was ever created, once the base class has finished its own
     * teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mConfirmOnlineDialog != null) {
            mConfirmOnlineDialog?.closeDialog()
        }
    }
}
