/*
 * Holds the display text of one header row in a multi-type list built with the chad adapter
 * library. getItemType returns TYPE_LEVEL_HEADER, which lets the adapter choose the header layout.
 */
package com.fenvinix.store.query.salesQuery.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

// Item type of the summary row at the top of the query list.
const val TYPE_LEVEL_HEADER = -1

class ExpandHeaderItem(id: Int, quantity: String, name: String, weight: String, sum: String, isChoose: Boolean) :
    MultiItemEntity {
    override fun getItemType(): Int = TYPE_LEVEL_HEADER
    var id: Int = 0
    @JvmField
    var quantity: String = ""
    @JvmField
    var name: String = ""
    @JvmField
    var weight: String = ""
    @JvmField
    var sum: String = ""
    @JvmField
    var isChoose: Boolean = false

    /**
     * The constructor parameters are not properties, so init copies each one into its field,
     * overwriting the empty defaults above.
     */
    init {
        this.id = id
        this.quantity = quantity
        this.name = name
        this.weight = weight
        this.sum = sum
        this.isChoose = isChoose
    }


}
