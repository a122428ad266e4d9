/*
 * Defines the news list screen. The presenter offers refresh and loadMore, the model returns Rx
 * Observables for pages of news, and the view gets the accumulated list along with a flag that
 * says whether the last page has been reached.
 */
package com.fenvinix.store.home.news

import com.elmeren.engine.data.model.BaseEntity
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.mvp.IModel
import com.fenvinix.base.mvp.IView
import com.fenvinix.store.data.model.home.NewsInfoBean
import com.fenvinix.store.data.model.home.QueryNewsInfoBean
import com.fenvinix.store.data.model.home.QueryNewsInfoPageBean

import io.reactivex.Observable

interface NewsFragmentContract {

    interface View : IView {
        /**
         * The presenter passes every record loaded so far, not only the newest page.
         */
        fun showNews(data: List<QueryNewsInfoBean>,noMore:Boolean)
    }

    interface Model : IModel {
        fun getNews(pageNo: Int): Observable<NewsInfoBean>
        fun queryNewsInfoPage(categoryId: String,curPage:Int,pageSize:Int):Observable<BaseEntity<QueryNewsInfoPageBean>>
    }

    abstract class Presenter(view: View, model: Model) :
        BaseDIPresenter<View, Model>(view, model) {
        abstract fun refresh()
        abstract fun loadMore()
    }
}
