/*
 * Binds each DefaultPickBean row into the picture child layout, title into the title view and name
 * into the content view; the stock-query activity creates one per picture card with the rows from
 * getChildItemList.
 */
package com.elmeren.jqz.ui.ornamentQuery

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elmeren.jqz.R
import com.fenvinix.base.entity.DefaultPickBean

/**
 *
 * 图片列表中子项的适配器，显示标题和名称
 */

class OrnamentStockQueryPicChildAdapter1(private val childList: List<*>, layoutResId: Int, data: List<DefaultPickBean>?) :
        BaseQuickAdapter<DefaultPickBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: DefaultPickBean) {
        helper.setText(R.id.tv_item_sale_query_pic_child_title, item.title)
        helper.setText(R.id.tv_item_sale_query_pic_child_content, item.name)
    }
}
