/*
 * Reuses the base create-order model, unchanged, as the accessory create-returns model.
 */
package com.fenvinix.store.app.returns.accessoryCreateReturns

import com.fenvinix.store.app.baseCreateOrder.BaseCreateOrderModel

class AccessoryCreateReturnsModel : BaseCreateOrderModel(), AccessoryCreateReturnsContract.Model {
}
