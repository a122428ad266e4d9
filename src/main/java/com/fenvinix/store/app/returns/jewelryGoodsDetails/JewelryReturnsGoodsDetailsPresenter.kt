/*
 * Shows the jewelry items from the launching Intent one at a time. initIntent loads the list and
 * displays the starting entry, setIndex switches entries, and getListSize reports the count. Both
 * display paths turn an index of -1 into the last entry.
 */
package com.fenvinix.store.app.returns.jewelryGoodsDetails

import android.content.Intent

import com.fenvinix.base.entity.jewelry.JewelryItemEntity

class JewelryReturnsGoodsDetailsPresenter: JewelryReturnsGoodsDetailsContract.Presenter<JewelryReturnsGoodsDetailsModel>() {

    /**
     * Stays null until initIntent finds a "data" extra, and every method then treats it as having
     * no items.
     */
    private var data: ArrayList<JewelryItemEntity>? = null

    override fun initIntent(intent: Intent) {
        data = intent.getParcelableArrayListExtra("data")
        if(data != null) {
            if(position == -1) position = data!!.size - 1
            // An empty list gives a null item, and -1 stays -1 because size - 1 is -1.
            val jewelryItemEntity: JewelryItemEntity? = if(data!!.size == 0) null else data!![position]
            view!!.setAdapterData(jewelryItemEntity, position)
        }
    }

    override fun setIndex(index: Int) {
        var targetIndex = index
        if(data != null) {
            if(targetIndex==-1)  targetIndex = data!!.size-1
            // An out-of-range index skips the item update, but the view still gets the index
            // below.
            if(targetIndex < data!!.size && targetIndex >= 0) {
                view!!.setAdapterData(data!![targetIndex], targetIndex)
            }
        }
        view!!.setIndex(targetIndex)
    }

    override fun getListSize(): Int = if(data==null) 0 else data!!.size

}
