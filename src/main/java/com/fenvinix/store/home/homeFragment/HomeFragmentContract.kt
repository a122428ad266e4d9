/*
 * Defines the home screen's contract between presenter, model and view. The Model supplies session
 * values, configuration, icon sort strings and banner data. It also returns news pages as RxJava
 * Observables and checks saler validity through a suspending call. The presenter reads from the
 * Model and pushes results to the View: icon grid, banners, news, title and message-bell state.
 * The abstract Presenter lists the user actions and update events a view forwards to it.
 */
package com.fenvinix.store.home.homeFragment

import com.elmeren.engine.data.model.BaseEntity
import com.fenvinix.base.entity.JqzBaseConfig
import com.fenvinix.base.entity.home.BannerDataBean
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.mvp.IModel
import com.fenvinix.base.mvp.IView
import com.fenvinix.store.data.model.home.BannerBean
import com.fenvinix.store.data.model.home.NewsInfoBean
import com.fenvinix.store.data.model.home.QueryNewsInfoBean
import com.fenvinix.store.data.model.home.QueryNewsInfoPageBean
import com.fenvinix.store.memberManagement.messageTaskDialog.bean.MessageTaskBean
import io.reactivex.Observable

interface HomeFragmentContract {
    interface Model : IModel {
        fun getNews(pageNo: Int): Observable<NewsInfoBean>
        /**
         * The presenter calls this with an empty categoryId, page 1 and a page size of 5, and
         * reads the records list from the wrapped data.
         */
        fun queryNewsInfoPage(categoryId : String , curPage : Int , pageSize : Int): Observable<BaseEntity<QueryNewsInfoPageBean>>
        /**
         * Null means no banner data; the presenter then shows one placeholder banner whose image
         * URL is empty.
         */
        val banners: List<BannerDataBean>?
        val token: String?
        val ticket: String?
        val salerId: String

        val companyKey: String
        val baseConfig: JqzBaseConfig?
        val defaultSort: String
        /**
         * Chosen instead of defaultSort only when the old database version flag is true; either
         * string is parsed into icon keys.
         */
        val oldDefaultSort: String
        /**
         * Suspending; the presenter runs it on an io block and treats a payload of 1 as a
         * still-valid saler and anything else as lapsed.
         */
        suspend fun requestIsEffectiveSaler(): BaseEntity<Int>
        // 判断是否是管理员
        val isManager: Boolean
    }

    interface View : IView {
        fun updateRvIcon(mData: ArrayList<String>)
        /**
         * Called on the first build and again whenever counts or permissions change, with the last
         * non-null counts the presenter kept.
         */
        fun initRvFunction(
            list: ArrayList<String>,
            orderCount: Int?,
            unreadCount: Int?
        )
        fun initBanner(bannerImageList: ArrayList<BannerBean>)
        fun showNews(newsList: List<QueryNewsInfoBean>)
        fun updateTitle(title: String)

        fun showTaskDialog()
        /**
         * The presenter passes true when the call comes from a bell tap.
         */
        fun requestUnhandledMessageList(isClick: Boolean)
        fun updateMessageCount(count: String)
        fun hideMessageCount()
        fun setMessageList(data: List<MessageTaskBean>, count: Int)
        fun showMessageList(message: MessageTaskBean)
        fun showAccountManagement()
        fun showLogin()
        fun hideBell()
        fun showBell()
    }

    abstract class Presenter(view: View, model: Model) : BaseDIPresenter<View, Model>(view, model) {
        abstract fun requestNews(num: String)
        abstract fun onChangeMenu()
        abstract fun onUpdateOrderCount(orderCount: Int?, unreadCount: Int?)
        abstract fun onEditHomeIconSuccess()
        abstract fun onClickBell()
        abstract fun onMessageClicked(message: MessageTaskBean)
        /**
         * A null argument keeps whatever flag the presenter already stored.
         */
        abstract fun onFunctionPermissionUpdated(isOldDbVersion: Boolean?)
    }
}
