/*
 * Shows each category as a row with its name, the number of goods followed by "款", and a nested
 * vertical list of its goods. convert runs on every bind and fills all three parts.
 */
package com.elmeren.jqz.ui.cloudExhibition.exhibitionGoodsList

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elmeren.jqz.R
import com.elmeren.jqz.ui.cloudExhibition.ExhibitionGoodsAdapter
import com.fenvinix.store.exhibitionOrders.ExhibitionCategoryGoodsBean

class ExhibitionCategoryAdapter : BaseQuickAdapter<ExhibitionCategoryGoodsBean, BaseViewHolder>(R.layout.item_list_exhibition_category) {
    override fun convert(helper: BaseViewHolder, item: ExhibitionCategoryGoodsBean) {
        helper.setText(R.id.tvCategory, item.category)
        initGoodsCount(helper, item)
        initGoodsList(helper, item)
    }

    private fun initGoodsCount(helper: BaseViewHolder, item: ExhibitionCategoryGoodsBean) {
        // For example, a goodsCount of 12 is shown as "12款".
        helper.setText(R.id.tvGoodsCount, "${item.goodsCount}款")
    }

    private fun initGoodsList(
        helper: BaseViewHolder,
        item: ExhibitionCategoryGoodsBean
    ) {
        // Each bind creates a new adapter and layout manager, so a recycled row never keeps the
        // previous category's goods.
        val rvGoods = helper.getView<RecyclerView>(R.id.rvItemExhibitionGoods)
        val adapter = ExhibitionGoodsAdapter()
        rvGoods.adapter = adapter
        rvGoods.layoutManager = LinearLayoutManager(helper.itemView.context)
        adapter.setNewData(item.goodsList)
    }
}
