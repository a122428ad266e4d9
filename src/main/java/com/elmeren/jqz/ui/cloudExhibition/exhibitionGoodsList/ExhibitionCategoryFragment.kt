/*
 * Goods-list fragment that reports type 1 to its base class; newInstance stores the given order id
 * in its arguments under "orderId".
 */
package com.elmeren.jqz.ui.cloudExhibition.exhibitionGoodsList

import android.os.Bundle

class ExhibitionCategoryFragment : BaseExhibitionGoodsListFragment() {
    override fun getType() = 1

    companion object {
        fun newInstance(orderId: String) = ExhibitionCategoryFragment().apply {
            this.arguments=Bundle().apply {
                putString("orderId", orderId)
            }
        }
    }
}
