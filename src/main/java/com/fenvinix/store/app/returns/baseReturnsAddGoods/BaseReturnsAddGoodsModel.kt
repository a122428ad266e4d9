/*
 * Reuses BaseAddGoodsModel unchanged as the returns add-goods model.
 */
package com.fenvinix.store.app.returns.baseReturnsAddGoods

import com.fenvinix.store.app.returns.baseAddGoods.BaseAddGoodsModel

open class BaseReturnsAddGoodsModel : BaseAddGoodsModel(), BaseReturnsAddGoodsContract.Model
