/*
 * Goods-list fragment for price sorting that reports type 3; newInstance stores the order id under
 * "orderId", and the activity passes it the sort direction.
 */
package com.elmeren.jqz.ui.cloudExhibition.exhibitionGoodsList

import android.os.Bundle

/**
 * 陈列清单 价格排序
 */

class ExhibitionPriceFragment : BaseExhibitionGoodsListFragment() {
    override fun getType() = 3

    companion object {
        fun newInstance(orderId: String) = ExhibitionPriceFragment().apply {
            val args = Bundle()
            args.putString("orderId", orderId)
            this.arguments = args
        }
    }
}
