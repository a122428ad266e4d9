/*
 * Defines the view, model and presenter roles for the chat settings screen. The presenter reads
 * the account and online state from the model and runs its server requests. It then pushes display
 * text, the switch state and a clear-chat event to the view.
 */
package com.fenvinix.store.chatSettings

import com.elmeren.engine.data.model.CommonBean
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.mvp.IModel
import com.fenvinix.base.mvp.IView
import com.fenvinix.store.data.model.cloudChat.CustomerInfoDataBean

import io.reactivex.Observable

interface ChatSettingsContract {

    interface View : IView {

        fun loadAvatarAndName(avatar: String?, nick: String?, kfNum: String?)

        fun updateStoreCount(count: String)

        fun updateCustomerServiceCount(count: String)

        fun showCustomerServiceList(storeName: String)

        fun updateSwitch(isChecked: Boolean)

        fun onError(msg: String?, o: Any)

        fun postClearChatDataEvent()

    }

    interface Model : IModel {

        fun getIsManager(): Boolean

        /**
         * The presenter reads this once in onStart and reuses it for the status-change and
         * clear-chat requests.
         */
        val accountId: String

        /**
         * The presenter compares this with "1" to decide the switch state.
         */
        val microCustomerServiceOnlineStatus: String

        /**
         * Unlike the Observable-returning calls, this one suspends; the flag decides whether the
         * reply's service count or store count is displayed.
         */
        suspend fun requestCustomerServiceCount(isManager: Boolean): CustomerServiceCountBean

        fun requestChangeOfflineStatus(accountId: String?, isOnlineUser: String, kfAccount: String?, source: String): Observable<CommonBean>

        fun saveOfflineStatus(online: String)

        fun clearChatData(accountId: String?): Observable<CommonBean>

    }

    abstract class Presenter(view: View, model: Model) : BaseDIPresenter<View, Model>(view, model) {

        abstract fun onStart(online: String, customer: CustomerInfoDataBean.DataBean?)

        abstract fun onResume(checked: Boolean)

        abstract fun onCustomerServiceClicked()

        abstract fun onChangeOfflineStatus(isOffline: Boolean)

        abstract fun onConfirmClearChatData()

    }

}
