/*
 * Implements the returns detail model by forwarding each request to the phone API from Network.
 * Each resulting Observable passes through switchThread, and the presenter subscribes to it.
 */
package com.fenvinix.store.app.returns.baseDetails

import com.elmeren.engine.data.model.BaseEntity
import com.elmeren.engine.data.model.CommonBean
import com.fenvinix.base.entity.jewelry.refund.RefundRequest
import com.fenvinix.base.entity.jewelry.store.JewelryMainEntity
import com.fenvinix.base.entity.sale.SaleKeysEntity
import com.fenvinix.base.tools.JsonUtils
import com.fenvinix.base.tools.switchThread
import com.fenvinix.base.tools.toJsonBody
import com.fenvinix.store.data.remote.Network

import io.reactivex.Observable

abstract class BaseReturnsDetailsModel : BaseReturnsDetailsContract.Model {
    /**
     * The column request takes no parameters, so an empty JSON body is posted.
     */
    override fun getRejectedColumn(): Observable<BaseEntity<List<SaleKeysEntity.ShowFiledEntity>>> = Network.getPhoneApi().getRejectedColumn(JsonUtils.emptyJsonBody).switchThread()

    override fun buildRejectedOrder(request: RefundRequest.DetailConfirmRequest): Observable<CommonBean> {
        return Network.getPhoneApi().buildRejectedOrder(request.toJsonBody()).switchThread()
    }

    override fun purchaseOrderDetail(invoicesNo: String): Observable<BaseEntity<JewelryMainEntity>> {
        val map = HashMap<String, String>()
        // The invoice number goes into a one-entry map under the key orderNo, which is serialized
        // as the body of the no-page detail request.
        map["orderNo"] = invoicesNo
        return Network.getPhoneApi().purchaseOrderDetailNoPage(map.toJsonBody()).switchThread()
    }

}
