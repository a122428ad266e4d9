/*
 * Binds each goods detail of a presale order into one row. Product code, name and style are set as
 * text. Weights, prices and handwork fees are nullable numbers converted to text. This adapter
 * attaches no click handling.
 */
package com.elmeren.jqz.ui.presales

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elmeren.jqz.R
import com.fenvinix.base.entity.desksale.CabinetOrderDetailBean

/**
 * 添加的商品条目adapter
 */
class JewelryPresalesAddGoodsAdapter : BaseQuickAdapter<CabinetOrderDetailBean, BaseViewHolder>(R.layout.activity_jewelry_presales_add_goods_details) {

    override fun convert(helper: BaseViewHolder, item: CabinetOrderDetailBean) {
        helper.setText(R.id.tv_add_goods_goods_code, item.proCode)//商品码
        helper.setText(R.id.tv_add_goods_goods_name, item.proName)//商品名称
        helper.setText(R.id.tv_add_goods_shape_code, item.jewelrySmallCategory)//款式
        // A null field sets empty text, so a recycled view shows nothing stale.
        helper.setText(R.id.tv_add_goods_gold_weight, item.goldWeight?.toString())//金重
        helper.setText(R.id.tv_add_goods_gold_price, item.mainStoneWeight?.toString())//主石重
        // The view is set only when a real gold price exists; when it is null, the view is not
        // touched.
        item.realGoldPrice?.let { helper.setText(2131298850, it.toString()) }//折实克价
        helper.setText(R.id.tv_add_goods_handwork_price, item.handwork?.toString())//手工费
        helper.setText(R.id.tv_add_goods_favourable_handwork_price, item.handwork?.toString())//优惠手工费
        helper.setText(R.id.tv_add_goods_retail_price, item.salePrice?.toString())//零售价
    }


}
