/*
 * Declares the accessory stocktaking contract. The Model looks up an accessory record by order
 * number and code, and saves its check status. The View is told about weight or count checks and
 * receives updated records with their list position. The Presenter adds weight and count handlers
 * to the shared check-code presenter, which is typed to this View.
 */
package com.fenvinix.store.app.checkCode.accessoryCheckCode

import com.elmeren.engine.data.model.BaseEntity
import com.fenvinix.base.entity.store.Jewelry
import com.fenvinix.store.app.checkCode.BaseCheckCodeContract
import com.fenvinix.store.app.checkCode.BaseCheckCodePresenter
import com.fenvinix.store.take.CheckEntity
import io.reactivex.Observable

interface AccessoryCheckCodeContract {
    interface Model : BaseCheckCodeContract.Model {
        /**
         * desc: 扫描配件码
         */
        fun queryAccessoryDetail(
            invoicesNo: String,
            proCode: String
        ): Observable<BaseEntity<Jewelry.CheckList>>

        /**
         * desc: 保存盘点状态
         */
        fun checkStatus(
            invoicesNo: String?,
            proCode: String?,
            checkNumber: String?,
            number: String?,
            checkWeight: String?,
            weight: String?,
            sequence: String?
        ): Observable<BaseEntity<Jewelry.CheckList>>
    }

    interface View : BaseCheckCodeContract.View {
        /**
         * desc: 配件重量盘点
         */
        fun setCheckWeight(entity: CheckEntity)

        /**
         * desc: 配件数量盘点
         */
        fun setCheckNumber(entity: CheckEntity)

        /**
         * Receives one record and its zero-based position in the presenter's list.
         */
        fun setAdapterData(get: Jewelry.CheckList, index: Int)
    }

    /**
     * Concrete presenters choose the Model type through M, while the View type is fixed to this
     * contract's View.
     */
    abstract class Presenter<M : Model> : BaseCheckCodePresenter<M, View>() {
        /**
         * desc: 配件重量盘点
         */
        abstract fun setCheckWeight(entity: CheckEntity)

        /**
         * desc: 配件数量盘点
         */
        abstract fun setCheckNumber(entity: CheckEntity)
    }
}
