/*
 * Declares the MVP contract for the jewelry returns detail screen: an abstract presenter bound to
 * this View, an empty model type, and a view that also receives one possibly null item with its
 * position.
 */
package com.fenvinix.store.app.returns.jewelryGoodsDetails

import com.fenvinix.base.entity.jewelry.JewelryItemEntity
import com.fenvinix.store.app.returns.baseGoodsDetails.BaseReturnsGoodsDetailsContract
import com.fenvinix.store.app.returns.baseGoodsDetails.BaseReturnsGoodsDetailsPresenter

interface JewelryReturnsGoodsDetailsContract {

    abstract class Presenter<M: Model>: BaseReturnsGoodsDetailsPresenter<M, View>() { }

    interface Model: BaseReturnsGoodsDetailsContract.Model { }

    interface View: BaseReturnsGoodsDetailsContract.View {
        /**
         * The item is null when the presenter's list is empty, and the position stays -1 if it
         * started as -1.
         */
        fun setAdapterData(jewelryItemEntity: JewelryItemEntity?, position: Int)
    }

}
