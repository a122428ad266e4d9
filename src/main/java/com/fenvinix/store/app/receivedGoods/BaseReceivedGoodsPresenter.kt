package com.fenvinix.store.app.receivedGoods

import com.fenvinix.base.entity.ItemEntity

const val POP_TYPE_RECEIVED_TIME = 1
const val POP_TYPE_STATUS = 2
const val POP_TYPE_CREATOR = 3
const val POP_TYPE_CREATE_TIME = 4
const val POP_TYPE_CONFIRMOR = 5
const val POP_TYPE_CONFIRM_TIME = 6
const val POP_TYPE_SALES_TIME = 7
const val POP_TYPE_SALES_MAN = 8


const val DATE_TYPE_DEFAULT = 0
const val DATE_TYPE_TODAY = 1
const val DATE_TYPE_THIS_WEEK = 2
const val DATE_TYPE_THIS_MONTH = 3
const val DATE_TYPE_PICKED = 4

const val OPTION_NON = -1
const val OPTION_FIRST = 0

const val OPTION_SELECT_DATE = 4
const val STATUS_TYPE_NEW = 1


/**
 * The result always starts with ItemEntity.create(true), even when the list is null or empty. Two
 * names give three items, with the names at indices 1 and 2.
 */
fun createItems(list: List<String>?): MutableList<ItemEntity> {
    val wrapList = arrayListOf<ItemEntity>()
    wrapList.add(ItemEntity.create(true))
    list?.forEach { name: String ->
        wrapList.add(ItemEntity.create(name, false))
    }
    return wrapList
}

fun List<String>?.createItems(): MutableList<ItemEntity> = createItems(this)

const val STATUS_FLAG_NEW = "NEW"
const val STATUS_FLAG_CONFIRMED = "CFD"
