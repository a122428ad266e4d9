/*
 * Holds one nullable title with an untyped, nullable value as a mutable pair.
 */
package com.fenvinix.store.chatGoodsDetails

data class JewelryInfo(var title: String?, var value: Any?)
