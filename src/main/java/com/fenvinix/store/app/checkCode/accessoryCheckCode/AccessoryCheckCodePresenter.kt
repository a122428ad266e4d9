/*
 * Runs accessory stocktaking for one order. Scanning a code fetches the accessory record, appends
 * it to a local list, shows it and saves its check status right away. Weight and count edits save
 * the entity and replace its list entry with the record the server returns. Every server call
 * needs orderNo from the base presenter and stops with a toast when orderNo is null.
 */
package com.fenvinix.store.app.checkCode.accessoryCheckCode

import android.os.Bundle
import android.text.TextUtils
import com.fenvinix.base.entity.store.Jewelry
import com.fenvinix.store.take.CheckEntity

class AccessoryCheckCodePresenter :
    AccessoryCheckCodeContract.Presenter<AccessoryCheckCodeModel>() {

    /**
     * Sends every field of the entity, not only the weight. When the response arrives, its message
     * is shown, the view is resumed, and any returned record replaces the entry at entity.index.
     */
    override fun setCheckWeight(entity: CheckEntity) {
        if (orderNo == null) {
            showToast("订单号不能为空，请重新确认")
            return
        }
        mySubscribe(
            model.checkStatus(
                orderNo!!,
                entity.proCode,
                entity.checkNumber,
                entity.number,
                entity.checkWeight,
                entity.weight,
                entity.sequence
            ), {
                view!!.onError(it.msg)
                view!!.resume()
                it.data?.let { it1 -> setEntity(entity.index, it1) }
            })
    }

    /**
     * Builds the same request and handles the response the same way as setCheckWeight.
     */
    override fun setCheckNumber(entity: CheckEntity) {
        if (orderNo == null) {
            showToast("订单号不能为空，请重新确认")
            return
        }
        mySubscribe(
            model.checkStatus(
                orderNo!!,
                entity.proCode,
                entity.checkNumber,
                entity.number,
                entity.checkWeight,
                entity.weight,
                entity.sequence
            ), {
                view!!.onError(it.msg)
                view!!.resume()
                it.data?.let { it1 -> setEntity(entity.index, it1) }
            })
    }

    /**
     * Stays null until initList restores it or the first add or replace creates it. Its positions
     * are the indices passed to the view.
     */
    private var list: MutableList<Jewelry.CheckList>? = null

    private fun setEntity(index: Int, checkList: Jewelry.CheckList) {
        if (list == null) {
            list = mutableListOf()
        }

        list?.let {
            // set replaces rather than appends, so index must already be a position in the list (0
            // until size).
            it[index] = checkList
            if (it.size > 0)
                view!!.setAdapterData(it[index], index)
            view!!.setTextNumber(index, it.size)
        }
    }

    override fun listSize(): Int {
        return if (list != null) {
            list!!.size
        } else {
            0
        }

    }

    override fun showIndex(index: Int) {
        list?.let {
            // -1 is treated as the first item. With three records, showIndex(-1) shows record 0
            // and sets the counter to (0, 3).
            val indexNew: Int = if (index == -1) {
                0
            } else {
                index
            }
            if (indexNew in 0 until it.size) {
                view!!.setAdapterData(it[indexNew], indexNew)
            }
            // Runs even when the index is out of range, so the counter updates while the displayed
            // record stays the same.
            view!!.setTextNumber(indexNew, it.size)
        }
    }

    override fun scanNoExist(text: String): Boolean {
        return false
    }

    override fun initList(bundle: Bundle?) {
        if (bundle != null) {
            list = bundle.getParcelableArrayList("data")
        }

    }

    override fun scanCode(proCode: String?) {
        if (orderNo == null || proCode == null) {
            showToast("订单号和条码号不能为空")
            return
        }

        mySubscribe(
            model.queryAccessoryDetail(orderNo!!, proCode), null,
            { view!!.resume() }, null, null, false, false, false,
            {
                if (!TextUtils.isEmpty(proCode)) {
                    view!!.onError(it.msg)
                }
                it.data?.let { it1 ->
                    addEntity(it1)
                    // The scanned record is saved immediately, so a scan alone records its check
                    // status.
                    checkStatus(it1)
                }
            }
        )
    }

    private fun checkStatus(data: Jewelry.CheckList) {
        orderNo?.let {
            mySubscribe(
                model.checkStatus(
                    it,
                    data.proCode,
                    data.checkNumber,
                    data.number,
                    data.checkWeight,
                    data.weight,
                    data.sequence
                ), {
                    view!!.onError(it.msg)
                    view!!.resume()
                })
        }
    }

    private fun addEntity(checkList: Jewelry.CheckList) {
        if (list == null) {
            list = mutableListOf()
        }

        list?.let {
            it.add(checkList)
            // The new record is the last one. After adding to a list of two records, index is 2
            // and the counter gets (2, 3).
            val index = it.size - 1
            if (it.size > 0)
                view!!.setAdapterData(it[index], index)
            view!!.setTextNumber(index, it.size)
        }
    }
}
