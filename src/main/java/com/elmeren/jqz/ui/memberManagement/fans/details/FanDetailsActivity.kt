/*
 * Shows a fan's details by hosting one CustomerInfoFragment in the container and surrounding it
 * with a toolbar edit toggle and a horizontally scrolling row of action buttons. The presenter is
 * injected lazily with this activity as its view and is reached only through getPresenter. Each
 * enable method marks a button clickable, selects its icon and attaches a click handler that
 * forwards to the fragment, to the fragment's presenter, or to CallPhoneHelper for phone calls.
 * Each disable method clears clickability and selection only.
 */
package com.elmeren.jqz.ui.memberManagement.fans.details

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.elmeren.jqz.R
import com.elmeren.jqz.ui.home.CallPhoneHelper
import com.elmeren.jqz.ui.memberManagement.fans.customerInfo.CustomerInfoFragment
import com.fenvinix.base.activitiy.BaseDIActivity
import com.fenvinix.base.activitiy.onClick
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.tools.getScreenWidth
import com.fenvinix.store.memberManagement.fans.details.FanDetailsContract

import kotlin.Lazy

import kotlinx.android.synthetic.main.activity_fan_details.*

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * 粉丝详情
 */
class FanDetailsActivity : BaseDIActivity(), FanDetailsContract.View {
    /**
     * Koin resolves the presenter on first access in fanPresenter, passing this activity as the
     * parameter.
     */
    private val presenterLazy: Lazy<FanDetailsContract.Presenter> = inject { parametersOf(this) }
    /**
     * This one fragment instance is displayed and receives every toolbar and button callback, so
     * all handlers act on the same screen state.
     */
    private var customerInfoFragment = CustomerInfoFragment()
    private var mCallPhoneHelper: CallPhoneHelper? = null


    override fun getLayoutId(): Int {
        return R.layout.activity_fan_details
    }

    /**
     * Toolbar and buttons are set up before the fragment is shown in the container.
     */
    override fun initView() {
        initToolbar()
        initButtons()
        hideScrollBar()
        container.showFragment(customerInfoFragment)
    }
    /**
     * 隐藏水平滚动条
     */
    private fun hideScrollBar() {
        btns.isHorizontalScrollBarEnabled=false
    }
    /**
     * 底部按钮到屏幕边缘留有空隙
     */
    private fun initButtons() {
        // Gives roughly four and a half buttons per screen width. For example, 1080 px / 4.6 ≈
        // 234.8, which toInt truncates to 234.
        val width = getScreenWidth().toDouble() / 4.6
        // One params object, taken from btn_phone and cast to LinearLayout params, is assigned to
        // every child, so all buttons get the same width.
        val params1 = btn_phone.layoutParams as LinearLayout.LayoutParams
        params1.width = width.toInt()
        for (i in 0 until ll_btns.childCount){
            (ll_btns.getChildAt(i) as ViewGroup).layoutParams=params1
        }

        btn_release.onClick{
            customerInfoFragment.presenter.onReleaseFan()
        }
    }

    /**
     * toolbar
     */
    private fun initToolbar() {
        // The edit icon switches the fragment into edit mode, and the "完成" text button switches it
        // back.
        asIvRight1(R.drawable.ic_edit_white) {// 编辑
            customerInfoFragment.onBtnEditClicked(true)
        }

        tvRight?.let {
            it.text = "完成"
            it.onClick {
                customerInfoFragment.onBtnEditClicked(false)
            }
        }
    }

    /**
     * This method and showBtnEdit keep exactly one of the edit icon or the complete text visible.
     */
    override fun showBtnComplete() {
        ivRight1?.visibility=View.GONE
        tvRight?.visibility=View.VISIBLE
    }

    override fun showBtnEdit() {
        ivRight1?.visibility=View.VISIBLE
        tvRight?.visibility=View.GONE
    }

    override fun updateTitle(name: String) {
        asTitle(name)
    }



    private fun fanPresenter(): FanDetailsContract.Presenter = presenterLazy.value


    override fun getPresenter(): BaseDIPresenter<*, *> {
        return fanPresenter()
    }


    /**
     * 电话
     */
    private fun call(phone: String?) {
        // A null number is ignored. The helper is created on the first call and reused afterwards.
        if(phone==null) return
        if (mCallPhoneHelper == null) {
            mCallPhoneHelper = CallPhoneHelper(this)
        }
        mCallPhoneHelper?.checkPermissionsAndCall(phone, "是否拨打$phone？")
    }

    /**
     * Each call re-registers the listener, so the most recently passed number is the one dialled.
     */
    fun enableBtnPhoneAndSms(phone: String) {
        iv_phone.isClickable = true
        iv_phone.isSelected = true
        iv_phone.onClick {
            call(phone)
        }
    }

    /**
     * The listener stays attached, and only clickability and the selected state change.
     */
    fun disableBtnPhone(){
        iv_phone.isClickable=false
        iv_phone.isSelected=false
    }

    fun enableBtnSms() {
        btn_sms.isClickable = true
        iv_sms.isSelected = true
        btn_sms.onClick {
            customerInfoFragment.presenter.onSendSms()
        }
    }

    fun disableBtnSms(){
        btn_sms.isClickable=false
        iv_sms.isSelected=false
    }
    fun enableBtnChat(){
        btn_chat.isClickable=true
        iv_chat.isSelected = true
        btn_chat.onClick {
            customerInfoFragment.presenter.onChat()
        }
    }
    fun disableBtnChat(){
        btn_chat.isClickable=false
        iv_chat.isSelected=false
    }

    fun disableBtnTag(){
        btn_tag.isClickable=false
        iv_tag.isSelected=false
    }

    fun enableBtnTag(){
        btn_tag.isClickable=true
        iv_tag.isSelected=true
        btn_tag.onClick {
            customerInfoFragment.presenter.onEditTag()
        }

    }

    fun enableBtnInvite(){
        btn_invite.isClickable=true
        iv_invite.isSelected=true
        btn_invite.onClick {
            customerInfoFragment.presenter.onInviteFan()
        }

    }

    fun disableBtnInvite(){
        btn_invite.isClickable=false
        iv_invite.isSelected=false
    }


    fun disableBtnWriteRecord(){
        iv_write_record.isSelected=false
        btn_write_follow_up_record.isClickable=false
    }
    /**
     * Unlike the other buttons, this one calls the fragment directly rather than its presenter.
     */
    fun enableBtnWriteRecord(){
        iv_write_record.isSelected=true
        btn_write_follow_up_record.isClickable=true
        btn_write_follow_up_record.onClick {
            customerInfoFragment.onCheckFollowUpRecords()
        }
    }



}
