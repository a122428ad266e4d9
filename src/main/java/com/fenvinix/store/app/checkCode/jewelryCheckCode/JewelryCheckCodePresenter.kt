/*
 * Keeps the list of verified items and drives the check-code view from it. scanCode sends a code
 * through the model and appends the returned item marked "H", scanNoExist and showIndex move
 * around the same list, and initList can fill it from a Bundle's "data" entry.
 */
package com.fenvinix.store.app.checkCode.jewelryCheckCode

import android.os.Bundle
import com.fenvinix.base.entity.jewelry.JewelryItemEntity

class JewelryCheckCodePresenter : JewelryCheckCodeContract.Presenter<JewelryCheckCodeModel>(){

    /**
     * Stays null until initList finds a bundle or the first successful scan creates it; listSize
     * reports 0 while it is null.
     */
    private var list: MutableList<JewelryItemEntity>? = null

    override fun initList(bundle: Bundle?) {
        if (bundle != null) {
            list = bundle.getParcelableArrayList("data")
        }
    }

    override fun scanCode(proCode: String?) {
        if (proCode == null) {
            showToast("条码不能为空")
            return
        }
        val observable = getModel().verficate(
            orderNo, proCode
        )
        // Both the failure and the success path call resume, so the view is resumed however the
        // request ends; the success path also passes it.msg to onError.
        mySubscribe(observable, onRequestFailed = { view!!.resume() }) {
            view!!.resume()
            view!!.onError(it.msg)
            if (list == null) {
                list = ArrayList()
            }
            val data = it.data ?: return@mySubscribe
            list?.add(data)
            // The new item is always last: with 2 items before the scan, position becomes 2 and
            // setTextNumber receives (2, 3).
            val position = list!!.size - 1
            val cabinetDetail = list!![position]
            cabinetDetail.checkStatu = "H"
            view!!.setAdapterData(
                cabinetDetail, position
            )
            view!!.setTextNumber(position, list!!.size)
        }
    }

    override fun listSize(): Int {
        return if (list != null) {
            list!!.size
        } else {
            0
        }
    }

    override fun scanNoExist(text: String): Boolean {
        if (list == null) {
            return false
        }
        val size = list!!.size
        if (size == 0) {

            return false
        }
        for (i in 0 until size) {
            if (list!![i].code.equals(text, ignoreCase = true)) {
                view!!.setTextNumber(i, list!!.size)
                return true
            }
        }
        return false
    }

    override fun showIndex(index: Int) {
        var index = index
        val list1 = list
        if (list1 != null) {
            if (list1 == null) {}
            else {
                // An index of -1 maps to the first item; an out-of-range index shows no item but
                // is still passed to setTextNumber.
                if (index == -1) {
                    index = 0
                }
                val size1 = list1.size
                if (index in 0..size1 - 1) {
                    view!!.setAdapterData(list1[index], index)
                }
            }
            view!!.setTextNumber(index, list1.size)
        }
    }
}
