/*
 * Holds one category's goods list and a count that nothing here keeps in sync with it.
 */
package com.fenvinix.store.exhibitionOrders

class ExhibitionCategoryGoodsBean {
    /**品类*/
    var category: String? = null
    /**品类数量*/
    var goodsCount: Int = 0
    /**一个品类下的商品数据集合*/
    var goodsList: MutableList<ExhibitionGoodsBean> = ArrayList()
}
