/*
 * Flattens the chosen ranges into one CategoryRangeEntity per child, taking the four known titles
 * in a fixed order. Entries whose type matches none of these titles, or is null, are left out.
 */
package com.fenvinix.store.stockCheck.editRange

import com.fenvinix.store.stockCheck.chooseRange.StockRangeListEntity

fun getRangeList(rangeList: ArrayList<StockRangeListEntity>?):List<CategoryRangeEntity>? {
    if (rangeList == null) return null

    var list = mutableListOf<CategoryRangeEntity>().apply {
        getRangeList(rangeList,"首饰大类",this)
    }

    list = getRangeList(rangeList,"首饰小类",list)


    list = getRangeList(rangeList,"首饰类别",list)

    list = getRangeList(rangeList,"柜组",list)

    return list

}

/**
 * Appends to the list it was given and returns that same list. A range titled T with children a, b
 * adds (T, a) and then (T, b), and two entries with the same title both contribute.
 */
fun getRangeList(rangeList: ArrayList<StockRangeListEntity>?,title:String,list: MutableList<CategoryRangeEntity>):MutableList<CategoryRangeEntity>{
    rangeList?.apply {
        for (data in this) {
            if (data.type != null && data.type == title) {
                for (child in data.list) {
                    CategoryRangeEntity().apply {
                        this.name = title
                        this.value = child.type
                    }.apply {
                        list.add(this)
                    }
                }
            }
        }
    }
    return list
}
