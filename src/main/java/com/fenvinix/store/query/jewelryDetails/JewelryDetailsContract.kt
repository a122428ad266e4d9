/*
 * Binds a view, a model and a presenter: the model's suspending call looks up data for a barcode
 * string, and the view is handed one data item that may be null.
 */
package com.fenvinix.store.query.jewelryDetails

import com.fenvinix.base.entity.barcode.query.JewelBarcodeDataBean
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.mvp.IModel
import com.fenvinix.base.mvp.IView

interface JewelryDetailsContract {
    abstract class Presenter(view: View, model: Model) : BaseDIPresenter<View, Model>(view, model)

    interface Model: IModel {
        suspend fun requestJewelryDetails(barcode: String): JewelBarcodeDataBean
    }

    interface View: IView{
        /**
         * The item is nullable, so implementations must handle an absent result.
         */
        fun updateJewelryInfo(item: JewelBarcodeDataBean.DataBean?)
    }
}
