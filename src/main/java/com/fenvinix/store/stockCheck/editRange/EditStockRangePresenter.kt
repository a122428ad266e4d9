/*
 * Drives the edit-range screen. It loads stores on start and remembers the picked store and the
 * range list returned from the chooser. It turns that list into label text and into the request
 * body for a new order. store gates both choosing a range and creating the order, and each new
 * selection replaces rangeList entirely.
 */
package com.fenvinix.store.stockCheck.editRange

import android.content.Intent

import com.fenvinix.base.entity.DefaultPickBean
import com.fenvinix.store.stockCheck.chooseRange.StockRangeListEntity

class EditStockRangePresenter(view: EditStockRangeContract.View, model: EditStockRangeContract.Model) :
    EditStockRangeContract.Presenter(view, model) {

    private var range: String? = null
    private var store: String? = null
    private var rangeList: ArrayList<StockRangeListEntity>? = null
    private var stores: MutableList<DefaultPickBean>? =null

    override fun onStart() {
        requestStores()
    }

    private fun requestStores() {
        mySubscribe(model.requestStores()) {
            // A null data list gives the dialog an empty list rather than skipping the call.
            stores = it.data?.toMutableList()
            view!!.initStoreDialog(stores ?: mutableListOf())
        }
    }

    override fun onSelectedStore(store: String) {
        this.store = store
    }

    override fun onSelectRange() {
        store?.apply {
            view!!.chooseRange(this, rangeList)
        } ?: showToast("请先选择分销商")
    }

    override fun onRangeSelected(data: Intent) {
        // A missing extra sets rangeList to null, so getRange returns null and the label keeps its
        // old text.
        rangeList = data.getParcelableArrayListExtra("range")
        range = getRange()
        range?.apply {
            view!!.updateTvRange(this)
        }
    }


    // Builds the text "type：child child ..." for every selected range, concatenated
    private fun getRange(): String? {
        var newRange: String? = null
        rangeList?.apply {
            for (entity in this) {
                var rangString = "${entity.type}："

                // Prefixes the text built so far: for ranges A with children x, y and B with child
                // z, the result is "A：x y B：z ".
                newRange?.apply { rangString = "$newRange$rangString" }


                entity.list.apply {
                    for (child in this) {
                        rangString += "${child.type} "
                    }
                }
                newRange = rangString
            }
        }
        return newRange
    }

    override fun onCheckClicked() {
        store?.apply {
            createNewOrder(this)
        } ?: showToast("请先选择分销商")
    }

    private fun createNewOrder(store: String) {
        // This is null when no range was chosen, and the order request then carries no areas.
        val range = getRangeList(rangeList)
        mySubscribe(model.requestCreateOrder(store, range)) {
            it.data?.apply {
                view!!.startCheck(store, getRange(),this)
            } ?: showToast("创建盘点单失败")
        }
    }


}
