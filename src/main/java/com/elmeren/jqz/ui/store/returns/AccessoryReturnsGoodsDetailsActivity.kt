/*
 * Shows the details of one returned accessory item by filling in the hooks of
 * BaseReturnsGoodsDetailsActivity. initAdapter must run first, since setAdapterData, getAdapter
 * and the image lookup all read the CheckAdapter2 it creates. setAdapterData loads the title rows
 * and the chosen item, then rebuilds the image pager and count views.
 */
package com.elmeren.jqz.ui.store.returns

import com.tordatro.table.entity.ItemObject
import com.elmeren.jqz.ui.store.CheckAdapter2
import com.fenvinix.base.entity.refund.DetailEntity
import com.fenvinix.store.app.returns.accessoryGoodsDetails.AccessoryReturnsGoodsDetailsContract
import com.fenvinix.store.app.returns.accessoryGoodsDetails.AccessoryReturnsGoodsDetailsPresenter

/**
 *  配饰退货的商品详情
 */
class AccessoryReturnsGoodsDetailsActivity :
    BaseReturnsGoodsDetailsActivity<AccessoryReturnsGoodsDetailsPresenter>(),AccessoryReturnsGoodsDetailsContract.View {


    private var checkAdapter2: CheckAdapter2<DetailEntity.RefundDetailsBean.ListBean>? = null

    override fun initAdapter() {
        // The false argument and setShowInfo(true) set this adapter up for accessory items.
        checkAdapter2 = CheckAdapter2(false)
        checkAdapter2!!.setShowInfo(true)
    }

    override fun setAdapterData(
        listBean: DetailEntity.RefundDetailsBean.ListBean?,
        position: Int,
        titleArrays: ArrayList<ItemObject>?
    ) {
        checkAdapter2!!.setNewData(titleArrays)
        // With a null item only the title rows are loaded, and the pager and count are still
        // rebuilt.
        listBean?.let {
            checkAdapter2!!.setData(it, position)
        }

        initImgPager()
        initTvCount()
    }

    override fun getAdapter(): CheckAdapter2<*> {
        return checkAdapter2!!
    }

    override fun getImgsFromAdapter(): List<String>? {
        // Null picture entries are dropped. The result is null if there is no adapter or no
        // current object.
        return  checkAdapter2?.getObject()?.picList?.filterNotNull()
    }

    override fun isJewelry(): Boolean {
        return false
    }

}
