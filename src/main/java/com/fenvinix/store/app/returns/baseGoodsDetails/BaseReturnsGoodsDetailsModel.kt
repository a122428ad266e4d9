/*
 * Empty model for the goods detail contract; it adds no data calls.
 */
package com.fenvinix.store.app.returns.baseGoodsDetails

class BaseReturnsGoodsDetailsModel : BaseReturnsGoodsDetailsContract.Model {

}
