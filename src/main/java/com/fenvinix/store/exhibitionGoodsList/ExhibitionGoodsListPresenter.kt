/*
 * Loads pages of exhibition goods for one order and shows them either grouped by category or as a
 * flat list, depending on the list type given to onViewCreated. Each request uses the stored order
 * id, the stock filter implied by that type and the current sort. On page 1 the results replace
 * what is shown, and later pages add to it.
 */
package com.fenvinix.store.exhibitionGoodsList

import com.fenvinix.base.entity.BasePageDataBean
import com.fenvinix.store.exhibitionOrders.ExhibitionCategoryGoodsBean
import com.fenvinix.store.exhibitionOrders.ExhibitionGoodsBean

class ExhibitionGoodsListPresenter(view: ExhibitionGoodsListContract.View, model: ExhibitionGoodsListContract.Model) :
    ExhibitionGoodsListContract.Presenter(view, model) {

    /**
     * Set only by onViewCreated; while it is null, requestListBean makes no call and returns null.
     */
    private var orderNo: String? = null

    /**
     * Holds the category groups built from loaded goods; it stays null until the first page-1
     * category result and is rebuilt on every page 1.
     */
    private var categoryList: MutableList<ExhibitionCategoryGoodsBean>? = null

    private var sortType = EXHIBITION_PRICE_SORT_TYPE_NONE

    /**
     * onViewCreated overwrites this, possibly with null; a null or unknown type initializes the
     * goods list but ignores every loaded page.
     */
    private var showType: Int? = EXHIBITION_GOODS_LIST_TYPE_CATEGORY

    override fun onViewCreated(goodsListType: Int?, orderId: String?) {
        super.onStart()
        this.orderNo = orderId
        this.showType = goodsListType
        requestList()
        initList()
    }

    override suspend fun requestListBean(): ExhibitionGoodsListBean? {
        return orderNo?.let {
            model.requestGoodsList(
                it,
                stockStatus = getStockStatus(),
                mPageNum,
                mPageSize,
                getSortType()
            )
        }
    }

    override fun requestList() {
        handleRequestResult { requestBean ->
            requestBean?.run {
                when (showType) {
                    EXHIBITION_GOODS_LIST_TYPE_CATEGORY -> {
                        showCategoryList(requestBean)
                    }

                    EXHIBITION_GOODS_LIST_TYPE_IN_STOCK, EXHIBITION_GOODS_LIST_TYPE_PRICE -> {
                        updateGoodsList(requestBean)
                    }

                    else -> return@handleRequestResult
                }
            }
        }
    }

    /**
     * The sort is stored and the page reset to 1 before the view check, so a later request still
     * uses the new sort.
     */
    override fun onUpdateSortType(sortType: Int) {
        mPageNum = 1
        this.sortType = sortType
        if (!viewInitialized) {
            return
        }
        // This reload replaces the flat goods list directly, whatever showType is.
        handleRequestResult { requestBean ->
            view!!.updateList(requestBean?.list)
            view!!.scrollToTop()
        }
    }

    private fun initList() {
        when (showType) {
            EXHIBITION_GOODS_LIST_TYPE_CATEGORY -> {
                view!!.initRvCategory()
            }

            else -> {
                view!!.initRvGoods()
            }
        }
    }

    private fun updateGoodsList(requestBean: BasePageDataBean.Bean<ExhibitionGoodsBean>) {
        // Page 1 replaces the list and scrolls it to the top; later pages append to it.
        if (mPageNum == 1) {
            view!!.updateList(requestBean.list)
            view!!.scrollToTop()
        } else {
            view!!.addDataToList(requestBean.list)
        }
    }

    /**
     * For example, DESCENDING (1) sends "Y", ASCENDING (2) sends "N", and NONE or any other value
     * omits the sort.
     */
    private fun getSortType(): String? {
        return when (sortType) {
            EXHIBITION_PRICE_SORT_TYPE_DESCENDING -> "Y"
            EXHIBITION_PRICE_SORT_TYPE_ASCENDING -> "N"
            else -> null
        }
    }

    /**
     * Only the in-stock type filters; the category and price types send null.
     */
    private fun getStockStatus(): String? {
        return when (showType) {
            EXHIBITION_GOODS_LIST_TYPE_IN_STOCK -> {
                "Y"
            }

            else -> {
                null
            }
        }
    }

    private fun showCategoryList(requestBean: BasePageDataBean.Bean<ExhibitionGoodsBean>) {
        if (mPageNum == 1) {
            updateCategoryList(requestBean.list)
        } else {
            // Later pages merge into the existing groups; if no page 1 has built categoryList yet,
            // they are dropped.
            requestBean.list?.let { addCategoryList(it) }
        }
    }

    private fun addCategoryList(goodsList: List<ExhibitionGoodsBean>) {
        addCategories(goodsList)
        categoryList?.let { view!!.updateCategoryList(it) }
    }

    private fun updateCategoryList(goodsList: List<ExhibitionGoodsBean>?) {
        categoryList = mutableListOf()
        addCategories(goodsList)
        categoryList?.let { view!!.updateCategoryList(it) }
    }

    /**
     * Groups goods by equal category, keeping groups in first-seen order. For example, categories
     * A, B, A give group A with two goods and group B with one. Goods whose category is null and
     * has no matching group are skipped.
     */
    private fun addCategories(goodsList: List<ExhibitionGoodsBean>?) {
        categoryList?.let { categoryList ->
            goodsList?.let { goodsList ->
                goodsList.forEach { goods ->
                    var categoryGoods: ExhibitionCategoryGoodsBean? = null
                    var index = -1
                    categoryList.forEachIndexed { i, it ->
                        if (it.category == goods.category) {
                            index = i
                            categoryGoods = it
                        }
                    }
                    if (categoryGoods != null) {
                        categoryList[index].goodsList.add(goods)
                        // An existing group's count grows only when the goods has a non-null
                        // count, while a new group starts at 1.
                        goods.count?.let {
                            categoryList[index].goodsCount++
                        }
                    } else if (goods.category != null) {
                        val categoryBean = ExhibitionCategoryGoodsBean()
                        categoryBean.category = goods.category
                        categoryBean.goodsList?.add(goods)
                        categoryBean.goodsCount = 1
                        categoryList.add(categoryBean)
                    }
                }
            }
        }
    }
}
