/*
 * Model for accessory return goods details; it adds nothing beyond the base contract.
 */
package com.fenvinix.store.app.returns.accessoryGoodsDetails

class AccessoryReturnsGoodsDetailsModel : AccessoryReturnsGoodsDetailsContract.Model
