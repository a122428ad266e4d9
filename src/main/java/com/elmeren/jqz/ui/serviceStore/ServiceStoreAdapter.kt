/*
 * Binds each store-name string to the tvStoreName text of one item_list_service_store row.
 */
package com.elmeren.jqz.ui.serviceStore

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elmeren.jqz.R

class ServiceStoreAdapter: BaseQuickAdapter<String,BaseViewHolder>(R.layout.item_list_service_store){
    override fun convert(helper: BaseViewHolder, item: String?) {
        helper.setText(R.id.tvStoreName,item)
    }

}
