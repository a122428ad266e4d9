/*
 * Goods-list fragment that reports type 2 and overrides the layout with
 * fragment_exhibition_goods_list; newInstance stores the order id in its arguments under
 * "orderId".
 */
package com.elmeren.jqz.ui.cloudExhibition.exhibitionGoodsList

import android.os.Bundle

import com.elmeren.jqz.R

class ExhibitionInStockFragment : BaseExhibitionGoodsListFragment() {
    override fun getType() = 2

    companion object {
        fun newInstance(orderId: String) = ExhibitionInStockFragment().apply {
            val args = Bundle()
            args.putString("orderId", orderId)
            this.arguments = args
        }
    }

    override fun getLayoutId(): Int =R.layout.fragment_exhibition_goods_list
}
