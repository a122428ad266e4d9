/*
 * Drives the cloud chat main screen. onStart copies the ids and online flag from the model and
 * shows the status dialog when the flag is "1". It then fetches customer-service info, stores the
 * first shop name and hands the data to the view's settings page. Exiting uses a flag:
 * onConfirmExit sets isReadyExit, onCancelExit clears it, and onError finishes the view only while
 * it is set.
 */
package com.fenvinix.store.cloudChatMain

import com.elmeren.engine.data.model.CommonBean
import com.elmeren.engine.util.SPUtils
import com.fenvinix.base.tools.MyLogger
import com.fenvinix.base.tools.app.AppContextUtils
import com.fenvinix.store.data.model.cloudChat.CustomerInfoDataBean

class CloudChatMainPresenter(view: CloudChatMainContract.View, model: CloudChatMainContract.Model) :
    CloudChatMainContract.Presenter(view, model) {

    private var isOffLineInit = false

    var companyKey: String? = null
    var accountId: String = ""

    //是否可以退出
    private var isReadyExit = false

    //标记子账号上下线状态，0：已登录，1：已下线
    private var online: String = "0"

    //客服信息数据
    var mCustomer: CustomerInfoDataBean.DataBean? = null

    override fun onStart() {
        model.companyKey
        companyKey = model.companyKey
        accountId = model.accountId
        // This must be read before openOnlineDialog, which decides on this value whether to show
        // the dialog.
        online = model.microCustomerServiceOnlineStatus
        openOnlineDialog()
        requestCustomerSupportInfo(accountId)
    }

    private fun openOnlineDialog() {
        MyLogger.e("online: $online")
        if ("1" == online) {
            view?.openOnlineDialog()
        }
    }

    private fun requestCustomerSupportInfo(accountId: String) {
        mySubscribe(model.getCustomerSerInfo(accountId)) {
            mCustomer = it.data
            storeShopName(mCustomer = it)
            view?.initSettingsFragment(online, accountId, mCustomer)
        }
    }

    /**
     * 存储所属店铺字段
     */
    private fun storeShopName(mCustomer: CustomerInfoDataBean?) {
        // The old name is cleared first, so a response without data or shopName leaves an empty
        // value instead of one from an earlier response.
        SPUtils.putString(AppContextUtils.context, "wkfStoreName", "")
        mCustomer?.data?.let {
            // For shopName "A,B" the list is ["A","B"] and "A" is stored. When shopName is null,
            // the list is null and nothing more is written.
            val list = it.shopName?.split(",")
            if (list?.isNotEmpty() == true) {
                SPUtils.putString(AppContextUtils.context, "wkfStoreName", list[0])
            }
        }
    }

    override fun onConfirmExit() {
        // This only changes the local flag and does not call saveOfflineStatus.
        online = "1"
        isReadyExit = true
    }

    override fun onError() {
        if (isReadyExit) {
            view?.finish()
        }
    }

    override fun onCancelExit() {
        isReadyExit = false
    }

    override fun onConfirmChangeToOnline() {
        // Without customer data there is no kfAccount to send, so the status stays unchanged.
        if (mCustomer == null) {
            showToast("客服账号不存在！")
            return
        }
        online = "0"
        // The local flag is saved before the request, so it is stored whatever the server answers.
        model.saveOfflineStatus(online)
        val model = model
        mySubscribe(
            model.requestChangeOfflineStatus(
                accountId,
                online,
                mCustomer?.kfAccount,
                "set"
            )
        ) {
            showToast("你已上线")
        }
    }
}
