/*
 * Configures the jewelry version of the returns goods-details screen. It builds a CheckAdapter2 of
 * JewelryItemEntity with info shown and hands it to the base class. On each item update it resets
 * the rows to the title set, fills in the item, and then rebuilds the image pager and the count
 * text.
 */
package com.elmeren.jqz.ui.store.returns

import com.elmeren.jqz.ui.store.CheckAdapter2
import com.fenvinix.base.entity.jewelry.JewelryItemEntity
import com.fenvinix.store.app.returns.jewelryGoodsDetails.JewelryReturnsGoodsDetailsContract
import com.fenvinix.store.app.returns.jewelryGoodsDetails.JewelryReturnsGoodsDetailsPresenter
import com.fenvinix.store.refund.util.BaseObjects

class JewelryReturnsGoodsDetailsActivity : BaseReturnsGoodsDetailsActivity<JewelryReturnsGoodsDetailsPresenter>(),
    JewelryReturnsGoodsDetailsContract.View {

    override fun isJewelry(): Boolean {
        return true
    }

    private var checkAdapter1: CheckAdapter2<JewelryItemEntity>? = null
    override fun initAdapter() {
        checkAdapter1 = CheckAdapter2(true)
        checkAdapter1!!.setShowInfo(true)
    }

    override fun getAdapter(): CheckAdapter2<*> {
        // The non-null assertion means initAdapter must run before this is called.
        return checkAdapter1!!
    }

    override fun getImgsFromAdapter(): List<String>? {
        return checkAdapter1?.getObject()?.picList

    }

    override fun setAdapterData(item: JewelryItemEntity?, position: Int) {
        // The title rows are applied first, so a null item still leaves a header-only list rather
        // than stale data.
        checkAdapter1?.setNewData(BaseObjects.TITLE_ARRAYS)
        item?.let {
            checkAdapter1?.setData(item, position)
        }

        initImgPager()
        initTvCount()
    }
}
