/*
 * Reuses BaseCreateOrderModel as the jewelry create-returns model.
 */
package com.fenvinix.store.app.returns.jewelryCreateReturns

import com.fenvinix.store.app.baseCreateOrder.BaseCreateOrderModel

class JewelryCreateReturnsModel : BaseCreateOrderModel(), JewelryCreateReturnsContract.Model
