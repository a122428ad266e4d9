/*
 * Presenter that reads the return item list from the intent and shows one item at a time. It
 * always passes the shared table title set from BaseObjects to the view.
 */
package com.fenvinix.store.app.returns.accessoryGoodsDetails

import android.content.Intent
import com.tordatro.table.entity.ItemObject
import com.fenvinix.base.entity.refund.DetailEntity
import com.fenvinix.store.refund.util.BaseObjects

class AccessoryReturnsGoodsDetailsPresenter :
    AccessoryReturnsGoodsDetailsContract.Presenter<AccessoryReturnsGoodsDetailsModel>() {

    /**
     * The item list taken from the intent extra "data"; it stays null if the extra is missing, and
     * getListSize then reports 0.
     */
    private var data2: ArrayList<DetailEntity.RefundDetailsBean.ListBean>? = null

    /**
     * 初始化Adapter和控件值
     */
    override fun initIntent(intent: Intent) {
        data2 = intent.getParcelableArrayListExtra<DetailEntity.RefundDetailsBean.ListBean>("data")
        if (data2 != null) {
            // A position of -1 selects the last item, so a list of 3 items gives position 2.
            if (position == -1) {
                position = data2!!.size - 1
            }
            // An empty list still calls the view, but with a null item.
            val item = if (data2!!.size == 0) null else data2!![position]
            view!!.setAdapterData(item, position, titleArrays)
        }
    }
    private val titleArrays: ArrayList<ItemObject>
        get() = BaseObjects.TITLE_ARRAYS

    override fun setIndex(index: Int) {
        var index = index
        // An index of -1 also means the last item, so a size of 4 gives index 3.
        if (index == -1) {
            index = (data2!!.size - 1)
        }
        // An out-of-range index skips the adapter update, but the view's index is still set below.
        if (data2 != null && data2!!.size > index && index >= 0) {
            view!!.setAdapterData(data2!!.get(index), index, titleArrays)
        }
        view!!.setIndex(index)
    }

    override fun getListSize(): Int {
        return if (data2 == null) 0 else data2!!.size
    }

}
