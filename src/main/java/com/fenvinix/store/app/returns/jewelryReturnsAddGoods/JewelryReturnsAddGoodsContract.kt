/*
 * Declares the MVP contract for adding jewelry items to a return. The model adds a lookup by code,
 * and the view adds closing the screen, showing one item, and showing an index with the whole
 * list.
 */
package com.fenvinix.store.app.returns.jewelryReturnsAddGoods

import com.elmeren.engine.data.model.BaseEntity
import com.fenvinix.base.entity.JewelryByCode
import com.fenvinix.base.entity.jewelry.JewelryItemEntity
import com.fenvinix.store.app.returns.baseReturnsAddGoods.BaseReturnsAddGoodsContract
import com.fenvinix.store.app.returns.baseReturnsAddGoods.BaseReturnsAddGoodsPresenter

import io.reactivex.Observable

interface JewelryReturnsAddGoodsContract {

    abstract class Presenter<M : Model> : BaseReturnsAddGoodsPresenter<M, View>() { }

    interface Model : BaseReturnsAddGoodsContract.Model {
        fun queryByProCode(entity: JewelryByCode) : Observable<BaseEntity<JewelryItemEntity>>
    }

    interface View : BaseReturnsAddGoodsContract.View {
        fun finish()
        fun setAdapterData(data: JewelryItemEntity, position: Int)
        /**
         * The list may be null, and the presenter passes -1 as the index when the screen starts.
         */
        fun showIndex(index: Int, list: ArrayList<JewelryItemEntity>?)
    }

}
