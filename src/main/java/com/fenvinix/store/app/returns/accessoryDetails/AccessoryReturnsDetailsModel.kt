/*
 * Implements the accessory return details model over the phone API. Each call serializes its
 * request into a JSON body, sends it through Network.phoneApi and applies switchThread before
 * returning the Observable.
 */
package com.fenvinix.store.app.returns.accessoryDetails

import com.elmeren.engine.data.model.BaseEntity
import com.fenvinix.base.entity.refund.DetailEntity
import com.fenvinix.base.entity.sale.SaleKeysEntity
import com.fenvinix.base.tools.JsonUtils
import com.fenvinix.base.tools.switchThread
import com.fenvinix.base.tools.toJsonBody
import com.fenvinix.store.app.returns.baseDetails.BaseReturnsDetailsModel
import com.fenvinix.store.data.remote.Network

import io.reactivex.Observable

class AccessoryReturnsDetailsModel : BaseReturnsDetailsModel(), AccessoryReturnsDetailsContract.Model {

    override fun queryRefundDetail(orderNo: String): Observable<AccessoryReturnsDetailsBean> {
        // The order number travels inside a small wrapper object so that it is sent as a JSON
        // object rather than a bare string.
        val requestEntity = OrderNoRequestEntity(orderNo)
        return Network.phoneApi.queryRefundDetail(requestEntity.toJsonBody()).switchThread()
    }

    override fun insertRefundOrder(detail: DetailEntity.RequestDetail): Observable<BaseEntity<String>> {
        return Network.phoneApi.insertRefundOrder(detail.toJsonBody()).switchThread()
    }

    override fun showFiled(): Observable<BaseEntity<List<SaleKeysEntity.ShowFiledEntity>>> {
        // The display-field query takes no parameters, so it sends an empty JSON body.
        return Network.phoneApi.refundQueryShowFiled(JsonUtils.emptyJsonBody).switchThread()
    }

    /**
     * Carries the order number as the invoicesNo property of the query body.
     */
    class OrderNoRequestEntity(val invoicesNo: String)
}
