/*
 * Declares the contract for verifying jewelry item codes against an order: the Model returns the
 * verified item wrapped in BaseEntity, and the View adds a way to show one item at a list
 * position.
 */
package com.fenvinix.store.app.checkCode.jewelryCheckCode

import com.elmeren.engine.data.model.BaseEntity
import com.fenvinix.base.entity.jewelry.JewelryItemEntity
import com.fenvinix.store.app.checkCode.BaseCheckCodeContract
import com.fenvinix.store.app.checkCode.BaseCheckCodePresenter
import io.reactivex.Observable

/**
 * 商品核码
 */
interface JewelryCheckCodeContract {

    interface Model : BaseCheckCodeContract.Model {
        fun verficate(orderNo : String?,code : String) : Observable<BaseEntity<JewelryItemEntity>>
    }

    interface View : BaseCheckCodeContract.View {


        fun setAdapterData(jewelryItemEntity: JewelryItemEntity, index : Int)
    }

    abstract class Presenter<M : Model> : BaseCheckCodePresenter<M, View>()
}
