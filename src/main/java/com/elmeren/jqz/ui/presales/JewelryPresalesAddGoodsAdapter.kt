package com.elmeren.jqz.ui.presales

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elmeren.jqz.R
import com.fenvinix.base.entity.desksale.CabinetOrderDetailBean

/**
 * 添加的商品条目adapter
 */
class JewelryPresalesAddGoodsAdapter : BaseQuickAdapter<CabinetOrderDetailBean, BaseViewHolder>(R.layout.activity_jewelry_presales_add_goods_details) {

    /**
     * Every field is shown as text, and numbers go through toString().
     */
    override fun convert(helper: BaseViewHolder, item: CabinetOrderDetailBean) {
        helper.setText(R.id.tv_add_goods_goods_code, item.proCode)//商品码
        helper.setText(R.id.tv_add_goods_goods_name, item.proName)//商品名称
        helper.setText(R.id.tv_add_goods_shape_code, item.jewelrySmallCategory)//款式
        // A null field skips setText, so that view's text is left unchanged.
        item.goldWeight?.let { helper.setText(R.id.tv_add_goods_gold_weight, it.toString()) }//金重
        item.mainStoneWeight?.let { helper.setText(R.id.tv_add_goods_gold_price, it.toString()) }//主石重
        item.realGoldPrice?.let { helper.setText(2131298850, it.toString()) }//折实克价
        item.handwork?.let { helper.setText(R.id.tv_add_goods_handwork_price, it.toString()) }//手工费
        item.handwork?.let { helper.setText(R.id.tv_add_goods_favourable_handwork_price, it.toString()) }//优惠手工费
        item.salePrice?.let { helper.setText(R.id.tv_add_goods_retail_price, it.toString()) }//零售价
    }


}
