/*
 * Declares the contract for a returns-detail screen over jewelry items. View and Model extend the
 * base returns contract, and Presenter ties any Model subtype to this View through the base
 * presenter, adding a row refresh.
 */
package com.fenvinix.store.app.returns.jewelryDetails

import com.fenvinix.base.entity.jewelry.JewelryItemEntity
import com.fenvinix.base.entity.jewelry.refund.RefundRequest
import com.fenvinix.base.entity.sale.SaleKeysEntity
import com.fenvinix.store.app.returns.baseDetails.BaseReturnsDetailsContract
import com.fenvinix.store.app.returns.baseDetails.BaseReturnsDetailsPresenter

interface JewelryReturnsDetailsContract {

  interface View: BaseReturnsDetailsContract.View {
    fun initTableLayoutItemClickListener(isConfirm: Boolean, data: ArrayList<JewelryItemEntity>?, shopName: String?, storageLocation: String?, rejectGroup: String?, orderNo: String?)

    /**
     * The shown presenter calls this with position -1 and its current item list.
     */
    fun showReturnsAddGoodsActivity(data: ArrayList<JewelryItemEntity>?, shopName: String?, position: Int, storageLocation: String?, rejectGroup: String?, orderNo: String?)

    fun setTableLayoutAdapter(data: List<SaleKeysEntity.ShowFiledEntity>?, list: List<JewelryItemEntity>)

    fun startUpdate(entity: RefundRequest.MyEntity?, isUpdate: Boolean)

  }

  interface Model : BaseReturnsDetailsContract.Model

  abstract class Presenter<M : Model>: BaseReturnsDetailsPresenter<M, JewelryReturnsDetailsContract.View>(){

    /**
     * Implemented by removing the row at position and resetting the adapter, so position must be a
     * valid index.
     */
    abstract fun refresh(position: Int)
  }
}
