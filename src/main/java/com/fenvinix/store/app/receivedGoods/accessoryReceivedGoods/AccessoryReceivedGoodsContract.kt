/*
 * Narrows the received-goods contract to accessory receiving orders. The View adds ways to replace
 * or append jewelry list rows, the Presenter fixes its type parameters to these View and Model
 * types, and the Model adds the paged list query.
 */
package com.fenvinix.store.app.receivedGoods.accessoryReceivedGoods

import com.elmeren.engine.data.model.BaseEntity
import com.fenvinix.base.entity.store.Jewelry
import com.fenvinix.store.app.receivedGoods.BaseReceivedGoodsContract
import com.fenvinix.store.app.receivedGoods.BaseReceivedGoodsPresenter

import io.reactivex.Observable

interface AccessoryReceivedGoodsContract {
    interface View : BaseReceivedGoodsContract.View {
        fun addDataToAdapter(it: List<Jewelry.ListItemEntity>)
        fun setAdapterNewData(list: List<Jewelry.ListItemEntity>)
    }

    abstract class Presenter(view: View, model: Model) :
        BaseReceivedGoodsPresenter<View, Model>(view, model)

    interface Model : BaseReceivedGoodsContract.Model {
        fun findList(request: Jewelry.Request): Observable<BaseEntity<Jewelry.ListEntity>>
    }
}
