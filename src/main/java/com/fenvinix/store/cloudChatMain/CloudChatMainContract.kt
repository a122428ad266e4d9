/*
 * Defines the MVP contract for the cloud chat main screen. The model supplies the stored company
 * key, account id and online flag, and it issues the network calls. The presenter reacts to exit
 * and go-online choices. The view finishes, fills the settings page and opens the status dialog.
 * The Presenter takes the view and model in its constructor and passes them to BaseDIPresenter.
 */
package com.fenvinix.store.cloudChatMain

import com.elmeren.engine.data.model.CommonBean
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.mvp.IModel
import com.fenvinix.base.mvp.IView
import com.fenvinix.store.data.model.cloudChat.CustomerInfoDataBean

import io.reactivex.Observable

interface CloudChatMainContract {
    interface View : IView {
        fun finish()

        //初始化设置页数据
        fun initSettingsFragment(
            online: String,
            accountId: String,
            mCustomerInfoDataBean: CustomerInfoDataBean.DataBean?
        )

        //打开状态弹框
        fun openOnlineDialog()
    }

    interface Model : IModel {
        val companyKey: String
        val accountId: String

        //上下线状态
        val microCustomerServiceOnlineStatus: String

        /**
         * The presenter calls this with the flag it has just set, before it sends the matching
         * server request.
         */
        fun saveOfflineStatus(online: String)
        fun getCustomerSerInfo(accountId: String): Observable<CustomerInfoDataBean>
        /**
         * CloudChatMainPresenter passes "0" for isOnlineUser and "set" for source.
         */
        fun requestChangeOfflineStatus(
            accountId: String?,
            isOnlineUser: String,
            kfAccount: String?,
            source: String
        ): Observable<CommonBean>
    }

    abstract class Presenter(view: View, model: Model) : BaseDIPresenter<View, Model>(view, model) {
        abstract fun onCancelExit()
        abstract fun onConfirmExit()

        /**
         * 切换上线状态
         */
        abstract fun onConfirmChangeToOnline()

        abstract fun onError()
    }
}
