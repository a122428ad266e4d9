/*
 * Holds state shared by returns detail presenters and implements intent loading and the exit
 * decision, leaving isUpdate and initTabData to subclasses.
 */
package com.fenvinix.store.app.returns.baseDetails

import com.elmeren.engine.data.model.BaseEntity
import com.fenvinix.base.entity.sale.SaleKeysEntity

abstract class BaseReturnsDetailsPresenter<M : BaseReturnsDetailsContract.Model, V : BaseReturnsDetailsContract.View> : BaseReturnsDetailsContract.Presenter<M, V>() {

    var isConfirm: Boolean = false//是否是订单确认
    var shopName: String? = null
    var showFiled: BaseEntity<List<SaleKeysEntity.ShowFiledEntity>>? = null
    var storageLocation: String? = null
    var rejectGroup: String? = null
    var orderNo: String = ""
    abstract fun isUpdate(): Boolean
    abstract fun initTabData()

    override fun onStart() {
        super.onStart()
        // initIntent runs only when an intent is present, after the base start work.
        intent?.let {
            initIntent(it)
        }
    }

    override fun setV(iv: Int) {
        view!!.setV(iv, isConfirm)
    }

    override fun setAppExit(second: Int?, message: String?, mIsExit2: Boolean?) {
        // Exits directly when mIsExit2 is true or the order is being confirmed; null or false with
        // isConfirm false shows the dialog instead.
        if ((mIsExit2 != null && mIsExit2) || isConfirm) {
            view!!.superSetAppExit(second, message)
        } else {
            view!!.showDialog()
        }
    }
}
