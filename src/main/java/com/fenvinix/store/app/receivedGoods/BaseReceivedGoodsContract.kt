/*
 * Defines how the received-goods screen, its presenter and its data source talk to each other. The
 * View takes display updates: filter labels, option popups, totals and paging state. The Presenter
 * is built from a View and a Model and receives user events such as opening a popup, picking an
 * option, choosing a date range, refreshing and loading more. The Model supplies the store,
 * cabinet group, creator, confirmor, settings and category lists, plus the current date. The
 * presenter turns events into Model calls and pushes the results back through View methods.
 */
package com.fenvinix.store.app.receivedGoods

import com.elmeren.engine.data.model.BaseEntity
import com.fenvinix.base.entity.CommonCategoryDataBean
import com.fenvinix.base.entity.ItemEntity
import com.fenvinix.base.entity.desksale.StringListDataBean
import com.fenvinix.base.entity.sale.SettingEntity
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.mvp.IModel
import com.fenvinix.base.mvp.IView

import io.reactivex.Observable

import java.util.Date

interface BaseReceivedGoodsContract {
    interface View : IView {
        fun updateTvStatus(status: String?)
        fun finishRefresh()
        fun closeOptionPopup()
        fun setTvConfirmDate(s: String)

        fun setGroupName(shopName: String)
        fun uncheckSelectedReceivedDate(index: Int)

        fun showWeightAndCount(sumTotalNumber: String?, sumTotalWeight: String?)

        fun showNoData()
        fun setRejectedDateEnd(time: String)
        fun setTvConfirmer(names: String)
        fun setTvCreateDate(time: String)
        fun setTvCreator(names: String)
        fun updateSelectedOption(index: Int)

        fun onLoadComplete(complete: Boolean)
        fun noMoreData()

        fun initStorePopup(mShopNames: List<String>, selectorPosition: Int)
        fun initGroupPopup(mGroupList: List<String>?, mGroupPosition: Int)
        fun initReceivedDatePop(filterDateList: List<ItemEntity>)
        /**
         * type is the popup kind chosen by the presenter, using the same numbers as its POP_TYPE
         * constants (1 to 7 are used).
         */
        fun showOptionPop(list: List<ItemEntity>, type: Int)

        fun showDatePicker(type: Int)
        fun uncheckOption(requestCode: Int)

        fun setNoMoreData()
        fun setGroupPopupPosition(groupPosition: Int)
        fun setShopName(shopName: String)

        fun clearHeader()

    }

    abstract class Presenter<V : View, M : Model>(view: V, model: M) :
        BaseDIPresenter<V, M>(view, model) {
        abstract fun onShowPop(type: Int)
        abstract fun onReceivedDateSelected(receivedDateType: Int, type: ItemEntity?)
        abstract fun onReceivedDateClicked()
        abstract fun onLoadMore()
        abstract fun onRefresh()
        abstract fun onOptionSelected(type: Int, popType: Int, item: ItemEntity?)
        abstract fun onSetNotSelected(type: Int)
        /**
         * rejected is the popup type, selectDate the picked option's name or id, and position its
         * index in the popup list; the base presenter then resets paging and reloads.
         */
        abstract fun onFilterItemClicked(rejected: Int, selectDate: String, position: Int)
        abstract fun setTypeIndex(type: Int, position: Int)
        abstract fun setShopName(shopName: Int)
        abstract fun setGroupName(groupName: Int)
        abstract fun onTimeSelected(start: Date, end: Date, type: Int)
        abstract fun setConfirmorTime(start: String?, end: String?)
        abstract fun setCreatorTime(start: String?, end: String?)
        abstract fun requestReceivedGoodsByOrderNo(s: String)
        abstract fun setReceivedTime(start: String, end: String)

    }

    interface Model : IModel {
        fun listCabinetGroup(shopname: String): Observable<BaseEntity<List<String>>>
        fun confirmorList(shopName: String): Observable<BaseEntity<List<String>>>
        fun creatorList(shopName: String): Observable<BaseEntity<List<String>>>
        /**
         * Gives the current date to the presenter's date-range calculations.
         */
        fun getDate(): Date
        fun store(): Observable<StringListDataBean>
        fun querySettings(): Observable<BaseEntity<SettingEntity>>
        fun commonCategory(categoryCode: String): Observable<CommonCategoryDataBean>

    }
}
