/*
 * Binds each condition's name and registers its name, edit and delete views for child clicks. Only
 * registered views reach the listener in MemberSavedConditionsActivity, which switches on their
 * ids to show, rename or delete the condition.
 */
package com.elmeren.jqz.ui.memberManagement.savedConditions

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elmeren.jqz.R
import com.fenvinix.store.memberManagement.memberList.bean.MemberAdvancedSearchEntity

class SavedConditionsAdapter : BaseQuickAdapter<MemberAdvancedSearchEntity, BaseViewHolder>(R.layout.item_list_saved_condtion) {
    override fun convert(helper: BaseViewHolder, item: MemberAdvancedSearchEntity) {
        helper.setText(R.id.tv_condition,item.conditionName)
        helper.addOnClickListener(R.id.btn_delete)
        helper.addOnClickListener(R.id.btn_edit)
        helper.addOnClickListener(R.id.tv_condition)
    }
}
