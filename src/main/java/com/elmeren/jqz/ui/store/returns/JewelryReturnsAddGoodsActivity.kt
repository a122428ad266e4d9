/*
 * Jewelry version of the add-goods screen. One CheckAdapter2 of JewelryItemEntity, preloaded with
 * BaseObjects.TITLE_ARRAYS, holds the item on display. Its current object supplies the image URL,
 * picture list and name, and isJewelry makes image paths resolve as jewelry URLs.
 */
package com.elmeren.jqz.ui.store.returns

import android.view.View
import com.garderix.suit.ui.ISendTextListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elmeren.jqz.ui.store.CheckAdapter2
import com.fenvinix.base.entity.jewelry.JewelryItemEntity
import com.fenvinix.base.tools.fullImgUrl
import com.fenvinix.store.app.returns.jewelryReturnsAddGoods.JewelryReturnsAddGoodsContract
import com.fenvinix.store.app.returns.jewelryReturnsAddGoods.JewelryReturnsAddGoodsPresenter
import com.fenvinix.store.refund.util.BaseObjects

class JewelryReturnsAddGoodsActivity:
    BaseReturnsAddGoodsActivity<JewelryReturnsAddGoodsPresenter>(),
    JewelryReturnsAddGoodsContract.View, View.OnClickListener, ISendTextListener {

    /**
     * Assigned only in getAdapter. setAdapterData and getPicName use !!, so getAdapter must have
     * run first.
     */
    private var adapter: CheckAdapter2<JewelryItemEntity>?=null


    override fun setAdapterData(data: JewelryItemEntity,position:Int) {
        adapter!!.setData(data,position)
    }

    override fun getAdapter(): BaseQuickAdapter<*, *>? {
        // Each call builds and stores a new adapter, so the field always refers to the most
        // recently returned one.
        adapter=CheckAdapter2<JewelryItemEntity>(false).apply {
            setNewData(BaseObjects.TITLE_ARRAYS)
        }
        return adapter
    }

    override fun getImgUrl(): String? {
        return adapter?.getObject()?.pic_url.fullImgUrl(true)
    }

    override fun getPickList(): List<String>? {
        return adapter?.getObject()?.picList
    }

    override fun showIndex(i:Int,list: ArrayList<JewelryItemEntity>?) {
        // The callback loads the item at the chosen index into the adapter, together with that
        // index. list must be non-null by then, or the !! throws.
        super.showIndex(i, list,getImgUrl()) { index ->
            setAdapterData(list!![index],index)
        }
    }

    override fun getPicName(): String {
        return adapter!!.getObject().jewelryName.orEmpty()
    }

    override fun isJewelry(): Boolean {
        return true
    }

}
