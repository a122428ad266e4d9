/*
 * Empty model for the jewelry returns detail screen that adds no members.
 */
package com.fenvinix.store.app.returns.jewelryGoodsDetails

class JewelryReturnsGoodsDetailsModel : JewelryReturnsGoodsDetailsContract.Model {
}
