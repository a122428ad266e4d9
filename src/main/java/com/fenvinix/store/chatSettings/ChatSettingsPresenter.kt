/*
 * Drives the chat settings screen. onStart caches the online flag and customer record, shows the
 * avatar and name, and loads a count; each later user action sends a model request and reports
 * back through toasts and view calls. The online flag, customer and account ID are shared between
 * these callbacks, so onStart must run before the others for the requests to carry them.
 */
package com.fenvinix.store.chatSettings

import com.fenvinix.base.tools.MyLogger
import com.fenvinix.base.view.runCatch
import com.fenvinix.store.data.model.cloudChat.CustomerInfoDataBean

class ChatSettingsPresenter(view: ChatSettingsContract.View, model: ChatSettingsContract.Model) :
    ChatSettingsContract.Presenter(view, model) {

    /**
     * A string flag holding "1" or "0", overwritten by onStart, onResume and
     * onChangeOfflineStatus.
     */
    private var online = "0"
    private var customer: CustomerInfoDataBean.DataBean? = null

    private var accountId: String? = null

    override fun onStart(online: String, customer: CustomerInfoDataBean.DataBean?) {
        this.online = online
        this.customer = customer

        accountId = model.accountId

        view?.loadAvatarAndName(customer?.kfHeadimgurl, customer?.nick, customer?.kfNum)
        initCustomerServiceCountOrStoreCount()

    }

    override fun onResume(checked: Boolean) {
        online = model.microCustomerServiceOnlineStatus
        view?.updateSwitch(online == "1")
    }

    override fun onCustomerServiceClicked() {
        var storeName = this.customer?.shopName
        if (storeName.isNullOrEmpty()) {
            showToast("无门店，无法查看门店客服")
            return
        }
        // Only the first comma-separated name is used, so "A,B" becomes "A".
        if (storeName.contains(",")) storeName = storeName.split(",")[0]

        MyLogger.e("storeName: $storeName")

        view?.showCustomerServiceList(storeName)
    }

    override fun onChangeOfflineStatus(isOffline: Boolean) {
        online = if (isOffline) "1" else "0"
        mySubscribe(model.requestChangeOfflineStatus(accountId, online, customer?.kfAccount, "set")) {
            if (isOffline) {
                showToast("你已离线")
            } else {
                showToast("你已上线")
            }
            // The flag is saved locally only after the request succeeds, inside the subscribe
            // callback.
            model.saveOfflineStatus(online)
        }
    }

    override fun onConfirmClearChatData() {
        mySubscribe(model.clearChatData(accountId)) {
            showToast("清空会话操作成功！")
            view!!.postClearChatDataEvent()
        }
    }

    private fun initCustomerServiceCountOrStoreCount() {
        io {
            val isManager = model.getIsManager()
            val dataBean = getData(model.requestCustomerServiceCount(isManager))
            main {
                if (isManager) {
                    val customerServiceCount = dataBean?.customerServiceCount ?: 0
                    // Gson stores a JSON number in an Any field as a Double, and a string stays a
                    // string, so the value goes through text, then Double, then Int: 3.0 or "3.0"
                    // both give "3人".
                    runCatch { view?.updateCustomerServiceCount("${customerServiceCount.toString().toDouble().toInt()}人") }
                } else {
                    val storeCount = dataBean?.storeCount ?: 0
                    view?.updateStoreCount("${storeCount}家")
                }
            }
        }
    }

}
