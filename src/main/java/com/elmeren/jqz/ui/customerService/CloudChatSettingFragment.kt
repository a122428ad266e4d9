/*
 * A chat settings screen that reads an online status and a customer bean from its arguments and
 * hands them to an injected presenter in onStart. It wires the store row, the customer-service row
 * and the offline switch to presenter calls or router navigation. The presenter answers through
 * the ChatSettingsContract.View methods here: it fills in the avatar, nick and number, reveals and
 * fills the two count rows, sets the switch, opens the customer-service list and posts a bus
 * event. onResume reports the current switch state back to the presenter.
 */
package com.elmeren.jqz.ui.customerService

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.elmeren.engine.ext.onClick
import com.elmeren.jqz.R
import com.fenvinix.base.mvp.BaseDIFragment
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.tools.MyLogger
import com.fenvinix.store.chatSettings.ChatSettingsContract
import com.fenvinix.store.data.model.cloudChat.ChatNoticeEvent
import com.fenvinix.store.data.model.cloudChat.CustomerInfoDataBean

import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class CloudChatSettingFragment : BaseDIFragment(), ChatSettingsContract.View {

    /**
     * Koin resolves this lazily and passes the fragment as a parameter, so the presenter can call
     * back into the View methods below.
     */
    val chatPresenter: ChatSettingsContract.Presenter by inject { parametersOf(this) }

    override fun getPresenter(): BaseDIPresenter<*, *> {
        return chatPresenter
    }

    /**
     * Arguments reach the presenter before any click or switch listener exists, so no callback can
     * fire ahead of onStart.
     */
    override fun initView(rootView: View) {
        passDataToPresenter()
        initOnClickListeners(rootView)
        initSwitch()
    }

    private fun passDataToPresenter() {
        // A missing status becomes an empty string, while a missing customer bean is passed on as
        // null.
        val onlineStatus = arguments?.getString(INTENT_KEY_ONLINE_STATUS) ?: ""
        val customerInfoDataBean =
            arguments?.getParcelable<CustomerInfoDataBean.DataBean>(INTENT_KEY_CUSTOMER)
        chatPresenter.onStart(onlineStatus, customerInfoDataBean)
    }

    private fun initOnClickListeners(rootView: View) {

        // These lookups go through the fragment's view, so view!! throws if this runs before the
        // view is created or after it is destroyed.
        view!!.findViewById<RelativeLayout>(R.id.btnServiceStore)
            .onClick {
                MyLogger.e("serviceStoreClicked")
                // The store row navigates straight to a router path, but the customer-service row
                // below leaves the decision to the presenter, which may answer with
                // showCustomerServiceList.
                ARouter.getInstance().build("/customerService/serviceStoreList")
                    .navigation(activity)
            }
        view!!.findViewById<RelativeLayout>(R.id.btnCustomerService)
            .onClick {
                chatPresenter.onCustomerServiceClicked()
            }
    }

    override fun showCustomerServiceList(storeName: String) {
        // The store name travels as a string extra under the key storeName.
        ARouter.getInstance()
            .build("/customerService/customerServiceList")
            .withString("storeName", storeName)
            .navigation(activity)
    }

    private fun initSwitch() {
        view!!.findViewById<Switch>(R.id.switch_layout_fragment_cloud_chat_setting).apply {

            // Programmatic changes from updateSwitch also reach this listener, because Switch
            // notifies on every checked change.
            this?.setOnCheckedChangeListener { _, isChecked ->
                chatPresenter.onChangeOfflineStatus(isChecked)
            }
        }

    }

    /**
     * The name and number are set only when the avatar ImageView is found. A null nick shows as
     * empty, and a null kfNum shows as "--" after the label, so kfNum "1024" gives the label
     * followed by 1024.
     */
    override fun loadAvatarAndName(avatar: String?, nick: String?, kfNum: String?) {
        view!!.findViewById<ImageView>(R.id.iv_layout_fragment_cloud_chat_setting)
            ?.apply {
                loadAvatar(avatar)
                view!!.findViewById<TextView>(R.id.tv_layout_fragment_cloud_chat_setting)
                    ?.apply {
                        text = nick ?: ""
                    }
                view!!.findViewById<TextView>(R.id.tv_layout_fragment_cloud_chat_setting_no)
                    ?.apply {
                        text = "工号：${kfNum ?: "--"}"
                    }
            }
    }

    /**
     * The row is made visible every time a count arrives, and the count string is shown exactly as
     * given.
     */
    override fun updateCustomerServiceCount(count: String) {
        view!!.findViewById<RelativeLayout>(R.id.btnCustomerService)
            .visibility = View.VISIBLE
        view!!.findViewById<TextView>(R.id.tvCustomerServiceCount)
            .text = count
    }

    override fun updateStoreCount(count: String) {
        view!!.findViewById<RelativeLayout>(R.id.btnServiceStore)
            .visibility = View.VISIBLE
        view!!.findViewById<TextView>(R.id.tvStoreCount)
            .text = count
    }

    /**
     * The placeholder and the error image are the same default icon, so a null or failing URL
     * leaves the default avatar in a circle crop.
     */
    private fun loadAvatar(avatar: String?) {

        val options = RequestOptions.circleCropTransform()

            .placeholder(R.mipmap.icon_cloud_default_avatar)
            .error(R.mipmap.icon_cloud_default_avatar)
        // Binding Glide to the activity ties the request to that activity's lifecycle.
        Glide.with(requireActivity())
            .load(avatar)
            .apply(options)
            .into(view!!.findViewById<ImageView>(R.id.iv_layout_fragment_cloud_chat_setting))
    }

    override fun getLayoutId() = R.layout.layout_fragment_cloud_chat_setting

    companion object {

        /**
         * Both values may be null, and they are stored under the keys that passDataToPresenter
         * reads back.
         */
        fun newInstance(
            online: String?,
            customer: CustomerInfoDataBean.DataBean?
        ): CloudChatSettingFragment {
            val args = Bundle().apply {
                putString(INTENT_KEY_ONLINE_STATUS, online)
                putParcelable(INTENT_KEY_CUSTOMER, customer)
            }
            return CloudChatSettingFragment().apply {
                arguments = args
            }
        }
    }

    override fun updateSwitch(isChecked: Boolean) {
        view!!.findViewById<Switch>(R.id.switch_layout_fragment_cloud_chat_setting)
            .isChecked = isChecked
    }

    override fun onResume() {
        super.onResume()
        // The switch's current state goes back to the presenter on every resume, including the
        // first one.
        chatPresenter.onResume(
            view!!.findViewById<Switch>(R.id.switch_layout_fragment_cloud_chat_setting).isChecked
        )
    }

    override fun onError(msg: String?, data: Any) {

    }

    override fun postClearChatDataEvent() {
        // Posts a ChatNoticeEvent to the default EventBus, where any registered subscriber can
        // receive it.
        EventBus.getDefault().post(ChatNoticeEvent("", null))
    }
}
