/*
 * Open base model for adding goods, with no behaviour of its own.
 */
package com.fenvinix.store.app.returns.baseAddGoods

open class BaseAddGoodsModel : BaseAddGoodsContract.Model
