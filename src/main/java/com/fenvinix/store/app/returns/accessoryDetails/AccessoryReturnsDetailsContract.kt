/*
 * Contract for the accessory return details screen. The model fetches refund details by order
 * number, loads the table's display fields and submits the finished refund order. The view renders
 * those fields against the detail rows, opens the add-goods screen and reopens the header for
 * editing. The presenter builds on the base details presenter and also decides how the add-goods
 * screen is opened.
 */
package com.fenvinix.store.app.returns.accessoryDetails

import com.elmeren.engine.data.model.BaseEntity
import com.fenvinix.base.entity.refund.DetailEntity
import com.fenvinix.base.entity.refund.RefundEntity
import com.fenvinix.base.entity.sale.SaleKeysEntity
import com.fenvinix.store.app.returns.baseDetails.BaseReturnsDetailsContract
import com.fenvinix.store.app.returns.baseDetails.BaseReturnsDetailsPresenter

import io.reactivex.Observable

interface AccessoryReturnsDetailsContract {

    interface View : BaseReturnsDetailsContract.View {

        fun startUpdate(mHeadRequest: RefundEntity.CreateHeadRequest, update: Boolean)

        fun setTableLayoutAdapter(data: List<SaleKeysEntity.ShowFiledEntity>?, listBeans: List<DetailEntity.RefundDetailsBean.ListBean>)

        /**
         * isAdd defaults to true, so callers pass false only when opening the screen for something
         * other than adding.
         */
        fun showReturnsAddGoodsActivity(
            data: ArrayList<DetailEntity.RefundDetailsBean.ListBean>?,
            shopName: String,
            index: Int,
            saleOrg: String?,
            orderNo: String?,
            location: String?,
            isAdd: Boolean = true
        )

        fun initTableLayoutItemClickListener(confirm: Boolean, data: ArrayList<DetailEntity.RefundDetailsBean.ListBean>?)
    }

    interface Model : BaseReturnsDetailsContract.Model {

        fun queryRefundDetail(orderNo: String): Observable<AccessoryReturnsDetailsBean>

        fun showFiled(): Observable<BaseEntity<List<SaleKeysEntity.ShowFiledEntity>>>

        fun insertRefundOrder(detail: DetailEntity.RequestDetail): Observable<BaseEntity<String>>
    }

    /**
     * Concrete presenters decide how isShopData and isAdd are turned into a call to the view's
     * showReturnsAddGoodsActivity.
     */
    abstract class Presenter<M : Model> : BaseReturnsDetailsPresenter<M, View>() {

        abstract fun showReturnsAddGoodsActivity(isShopData: Int, isAdd: Boolean)

    }
}
