/*
 * Model for creating returns; all of its behaviour comes from BaseCreateOrderModel.
 */
package com.fenvinix.store.app.returns.baseCreateReturns

import com.fenvinix.store.app.baseCreateOrder.BaseCreateOrderModel

class BaseCreateReturnsModel : BaseCreateOrderModel(), BaseCreateReturnsContract.Model
