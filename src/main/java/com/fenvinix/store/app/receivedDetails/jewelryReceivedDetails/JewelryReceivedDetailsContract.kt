/*
 * Declares the contract for a jewelry order detail screen: Model adds nothing to the base, View
 * adds table, header and check-screen callbacks, and Presenter binds the base presenter to this
 * View.
 */
package com.fenvinix.store.app.receivedDetails.jewelryReceivedDetails

import com.fenvinix.base.entity.ItemEntity
import com.fenvinix.base.entity.JewelryListEntity
import com.fenvinix.base.entity.jewelry.JewelryItemEntity
import com.fenvinix.base.entity.sale.SaleKeysEntity
import com.fenvinix.store.app.receivedDetails.BaseReceivedDetailsContract
import com.fenvinix.store.app.receivedDetails.BaseReceivedDetailsPresenter

interface JewelryReceivedDetailsContract {
    interface Model : BaseReceivedDetailsContract.Model
    interface View : BaseReceivedDetailsContract.View {
        fun initTable(
            list: List<JewelryItemEntity>?,
            statusEntities: ArrayList<ItemEntity>?,
            checkers: List<ItemEntity>?
        )

        /**
         * Called only when the loaded detail list is non-empty and column data arrived.
         */
        fun setTableLayoutAdapter(
            data: List<SaleKeysEntity.ShowFiledEntity>?,
            list: List<JewelryItemEntity>?
        )

        fun initView(item: JewelryListEntity?)

        /**
         * Receives only items whose checkStatu is "H", ignoring case; mIndex is the full detail
         * count.
         */
        fun startCheckActivity(items: ArrayList<JewelryItemEntity>, orderNo: String, mIndex: Int)

    }

    abstract class Presenter<M : Model> : BaseReceivedDetailsPresenter<M, View>()
}
