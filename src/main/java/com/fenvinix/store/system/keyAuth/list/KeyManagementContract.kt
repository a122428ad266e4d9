/*
 * Declares the View that shows the list, counts and dialogs, the Model that issues server requests
 * as RxJava Observables, and an abstract Presenter on BaseDIPresenter holding both. The presenter
 * calls Model methods and, when a reply arrives, pushes data back through View methods such as
 * setAdapterNewData, finishRefresh and initCounts.
 */
package com.fenvinix.store.system.keyAuth.list

import com.elmeren.engine.data.model.CommonBean
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.mvp.IModel
import com.fenvinix.base.mvp.IView
import com.fenvinix.store.data.model.keyAuthorize.KeyAuthStatDatBean
import com.fenvinix.store.data.model.keyAuthorize.KeyAuthorizeDataBean

import io.reactivex.Observable

interface KeyManagementContract {

    interface View : IView {

        /**
         * Called once from onStart with the presenter's own list, which later loads fill in place.
         */
        fun initRvMain(mList: ArrayList<KeyAuthorizeDataBean.DataBean.DataListBean>)


        /**
         * 刷新所有items
         */
        fun setAdapterNewData(mList: ArrayList<KeyAuthorizeDataBean.DataBean.DataListBean>)

        /**
         * 单个item数据更新
         */
        fun updateItem(selectPosition: Int, size: Int)

        /**
         * 新增授权
         */
        fun showKeyAuthAdd(
            bean: CommonBean,

        )

        /**
         * 更新授权
         */
        fun showEditAuthActivity(item: KeyAuthorizeDataBean.DataBean.DataListBean)

        /**
         * finishRefresh is called after every successful page load, load-more included, and not on
         * failure.
         */
        fun finishRefresh()
        /**
         * showNoMore is called when pageSize times the current page reaches the reported total.
         */
        fun showNoMore()
        /**
         * setEmptyView is called only after a successful load leaves the list with no items.
         */
        fun setEmptyView(mList: ArrayList<KeyAuthorizeDataBean.DataBean.DataListBean>)

        /**
         * 显示详情
         */
        fun showDetails(dataListBean: KeyAuthorizeDataBean.DataBean.DataListBean)

        /**
         * 授权 总数
         */
        fun initCounts(online: Int?, enable: Int?, count: Int?)


    }

    /**
     * A null keyword leaves the kw field out of list and batch requests, while an empty string is
     * sent as is.
     */
    interface Model : IModel {

        /**
         * 新增授权
         */

        fun keyAuthAdd(
            keyNum: String,
        ): Observable<CommonBean>

        /**
         * 分页查询授权
         */

        fun keyAuthList(
            pageNum: Int,
            pageSize: Int,
            keyword: String?,
        ): Observable<KeyAuthorizeDataBean>

        /**
         * 删除授权
         */

        fun keyAuthRemove(
            keyNum: String,
        ): Observable<CommonBean>

        /**
         * 更新授权
         */

        fun requestUpdateKeyStatus(
            id: String,
            enable: String,
            keyNum: String,
        ): Observable<CommonBean>

        /**
         * 批量更新授权
         */

        fun requestBatchUpdateKeyStatus(
            enable: String,
            keyword: String?,
        ): Observable<CommonBean>

        /**
         * 查询授权数据  总数，可用数等；
         */

        fun requestStatData(): Observable<KeyAuthStatDatBean>

    }


    /**
     * Position arguments index the presenter's loaded list; an index outside it shows a toast
     * instead of acting.
     */
    abstract class Presenter(view: View, model: Model) :
        BaseDIPresenter<View, Model>(view, model) {


        /**
         * 分页查询授权
         */
        abstract fun requestKeyAuthList(keyword: String? = "")


        /**
         * 加载更多
         */
        abstract fun onLoadMore()

        /**
         * 刷新
         */
        abstract fun onRefresh()

        /**
         * 编辑
         */
        abstract fun onEdit(position: Int)

        /**
         * 启 /禁用
         */
        abstract fun onSwitch(position: Int, checked: Boolean, completeAction: () -> Unit)

        /**
         * 显示详情
         */
        abstract fun showDetails(position: Int)

        /**
         * 启用所有授权
         */
        abstract fun enableAll()


        /**
         * 禁用所有授权
         */
        abstract fun disableAll()


    }


}
