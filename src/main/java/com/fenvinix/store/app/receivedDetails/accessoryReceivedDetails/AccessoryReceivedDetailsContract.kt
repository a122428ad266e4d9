/*
 * Declares the roles for the accessory received-details screen: the presenter extends
 * BaseReceivedDetailsPresenter bound to this View and a Model subtype. The Model returns RxJava
 * Observables of BaseEntity results for confirming an invoice, loading displayed fields, loading
 * the order detail page and listing checkers. The View receives the selected item, then table
 * data, and opens the check screen.
 */
package com.fenvinix.store.app.receivedDetails.accessoryReceivedDetails

import com.elmeren.engine.data.model.BaseEntity
import com.fenvinix.base.entity.ItemEntity
import com.fenvinix.base.entity.sale.SaleKeysEntity
import com.fenvinix.base.entity.store.Jewelry
import com.fenvinix.store.app.receivedDetails.BaseReceivedDetailsContract
import com.fenvinix.store.app.receivedDetails.BaseReceivedDetailsPresenter

import io.reactivex.Observable

interface AccessoryReceivedDetailsContract {
    interface View :
        BaseReceivedDetailsContract.View {
        fun initView(item: Jewelry.ListItemEntity?)
        /**
         * Takes the displayed field definitions, which may be null, with the check-list rows that
         * fill the table.
         */
        fun setTableLayoutAdapter(
            abslist: List<SaleKeysEntity.ShowFiledEntity>?,
            data: List<Jewelry.CheckList>
        )

        fun initTable(
            list1: MutableList<Jewelry.CheckList>,
            list2: MutableList<ItemEntity>,
            list3: MutableList<ItemEntity>
        )

        /**
         * num is a total count passed along with the checked rows and the invoice number.
         */
        fun startAccessoryCheckActivity(data: ArrayList<Jewelry.CheckList>, invoicesNo: String?, num: Int)
    }

    interface Model :
        BaseReceivedDetailsContract.Model {
        fun updateStatus(invoicesNo: String): Observable<BaseEntity<String>> //确认核对
        fun showFiled(): Observable<BaseEntity<List<SaleKeysEntity.ShowFiledEntity>>>

        fun orderDetailPage(invoicesNo: String): Observable<BaseEntity<Jewelry.DetailData>>
        fun checkCreatorList(invoicesNo: String, shopName: String): Observable<BaseEntity<List<String>>>
    }

    abstract class Presenter<M : Model> :
        BaseReceivedDetailsPresenter<M, View>()
}
