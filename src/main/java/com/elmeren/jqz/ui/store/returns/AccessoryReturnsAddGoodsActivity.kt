/*
 * Screen for adding or editing one accessory in a return, built on the shared add-goods base. The
 * base obtains its list adapter from getAdapter, which creates the CheckAdapter2 held in the
 * field. Later lookups for the picture list, image URL and name read the adapter's current object.
 * showIndex chooses an entry from the passed list and pushes it into the adapter, the position
 * text and the image.
 */
package com.elmeren.jqz.ui.store.returns

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.garderix.suit.ui.ISendTextListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elmeren.jqz.ui.store.CheckAdapter2
import com.fenvinix.base.entity.refund.DetailEntity
import com.fenvinix.base.tools.fullImgUrl
import com.fenvinix.store.app.returns.accessoryAddGoods.AccessoryReturnsAddGoodsContract
import com.fenvinix.store.app.returns.accessoryAddGoods.AccessoryReturnsAddGoodsPresenter
import com.fenvinix.store.refund.util.BaseObjects

/** 配饰：添加退货商品*/
class AccessoryReturnsAddGoodsActivity :
    BaseReturnsAddGoodsActivity<AccessoryReturnsAddGoodsPresenter>(),
    AccessoryReturnsAddGoodsContract.View,
    View.OnClickListener,
    ISendTextListener {

    /**
     * Assigned in getAdapter. getPickList and getImgUrl tolerate null, but getPicName and
     * setAdapterData throw if the adapter has not been created yet.
     */
    internal var adapter: CheckAdapter2<DetailEntity.RefundDetailsBean.ListBean>? = null

    override fun initView() {
        super.initView()
        asTitle("增加退货饰品")
    }

    override fun showIndex(
        index: Int,
        data: ArrayList<DetailEntity.RefundDetailsBean.ListBean>?
    ) {
        // An index of -1 selects the last entry. For example, with 3 items, -1 becomes 2.
        var thisIndex = index
        data?.run {
            if (thisIndex == -1) thisIndex = size - 1
            // An index outside the list, or any index on an empty list, leaves the adapter
            // unchanged.
            if (thisIndex in indices) adapter!!.setData(get(thisIndex), thisIndex)
        }
        // The same range check guards the second update, which sets the adapter data again and
        // then refreshes the position text and image. A null list or a bad index skips it
        // entirely.
        data?.takeIf { thisIndex in it.indices }?.also {
            val listBean = it[thisIndex]
            setAdapterData(listBean, thisIndex)
            val url = fullImgUrl(listBean.pic_url)
            setTextNumberAndLoadImg(thisIndex, it.size, url)
        }
    }

    /**
     * Builds the same bundle as the details screen's launcher and always uses request code 132.
     */
    fun start(
        mvpContext: Activity,
        data: ArrayList<DetailEntity.RefundDetailsBean.ListBean>,
        shopName: String,
        index: Int,
        saleOrg: String,
        orderNo: String,
        location: String
    ) {
        val intent = Intent(mvpContext, AccessoryReturnsAddGoodsActivity::class.java)
        val bundle = Bundle()
        bundle.putString("orderNo", orderNo)
        bundle.putParcelableArrayList("data", data)
        bundle.putString("storageLocation", location)
        bundle.putString("shopName", shopName)
        bundle.putInt("index", index)
        bundle.putString("saleOrg", saleOrg)
        // rejectGroup receives the saleOrg value.
        bundle.putString("rejectGroup", saleOrg)
        intent.putExtras(bundle)
        mvpContext.startActivityForResult(intent, 132)
    }

    /**
     * Null entries are dropped from the picture list. The result is null when there is no adapter
     * or object.
     */
    override fun getPickList(): List<String>? = adapter?.getObject()?.picList?.filterNotNull()

    override fun getAdapter(): BaseQuickAdapter<*, *> {
        // Each call creates a new adapter and replaces the field, seeded with the rows from
        // BaseObjects.TITLE_ARRAYS.
        adapter = CheckAdapter2(false)
        adapter!!.setNewData(BaseObjects.TITLE_ARRAYS)
        return adapter!!
    }

    override fun isJewelry() = false

    override fun getImgUrl(): String? = fullImgUrl(adapter?.getObject()?.pic_url)

    override fun getPicName() = adapter!!.getObject().name

    override fun setAdapterData(data: DetailEntity.RefundDetailsBean.ListBean, position: Int) {
        adapter!!.setData(data, position)
    }
}
