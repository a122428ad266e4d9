/*
 * Contract for the accessory return goods detail screen: it reuses the base return-detail model
 * and presenter, and adds one view callback that fills the adapter with a single list item, its
 * index and the table titles.
 */
package com.fenvinix.store.app.returns.accessoryGoodsDetails

import com.tordatro.table.entity.ItemObject
import com.fenvinix.base.entity.refund.DetailEntity
import com.fenvinix.store.app.returns.baseGoodsDetails.BaseReturnsGoodsDetailsContract
import com.fenvinix.store.app.returns.baseGoodsDetails.BaseReturnsGoodsDetailsPresenter

interface AccessoryReturnsGoodsDetailsContract {

    interface Model : BaseReturnsGoodsDetailsContract.Model

    interface View : BaseReturnsGoodsDetailsContract.View {

        /**
         * The item is null when the list is empty, and position is the index the presenter
         * actually used.
         */
        fun setAdapterData(listBean: DetailEntity.RefundDetailsBean.ListBean?, position: Int, titleArrays: ArrayList<ItemObject>?)
    }

    abstract class Presenter<M : Model> : BaseReturnsGoodsDetailsPresenter<M,View>()
}
