/*
 * Binds each bound-account row: it fills the id and nickname fields, switches the default marker
 * and the JMP binding state, and registers the three child views whose clicks
 * AccountManagementActivity handles by view id.
 */
package com.elmeren.jqz.ui.account

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elmeren.jqz.R
import com.fenvinix.base.entity.BindJmpIdDataBean

class AccountManagementAdapter(mData: ArrayList<BindJmpIdDataBean.BindJmpIdBean>)
    : BaseQuickAdapter<BindJmpIdDataBean.BindJmpIdBean, BaseViewHolder>(R.layout.item_activity_jmp_bind_manage, mData) {

    override fun convert(helper: BaseViewHolder, item: BindJmpIdDataBean.BindJmpIdBean) {

        helper.setText(R.id.tv_activity_jmp_bind_manage_item_company_id, item.companyKey)
        helper.setText(R.id.tv_activity_jmp_bind_manage_item_jop_id, item.jopLoginName)
        helper.setText(R.id.tv_activity_jmp_bind_manage_item_nickname, item.nickName)

        helper.setText(R.id.tv_activity_jmp_bind_manage_item_jmp_id, item.jmpId)
        helper.setText(R.id.tv_activity_jmp_bind_manage_item_jmp_nickname, item.jmpNickName)

        /**
         * 是否包含默认账号
         */
        when {
            // A value of 1 (ACCOUNT_TYPE_DEFAULT) hides the set-default view and shows the default
            // label, and any other value does the reverse. setGone keeps a view visible when
            // passed true and removes it from the layout when passed false.
            item.isDefault == ACCOUNT_TYPE_DEFAULT -> {
                helper.setGone(R.id.tv_activity_jmp_bind_manage_item_set_default, false)
                helper.setGone(R.id.tv_activity_jmp_bind_manage_item_default, true)
            }
            else -> {
                helper.setGone(R.id.tv_activity_jmp_bind_manage_item_default, false)
                helper.setGone(R.id.tv_activity_jmp_bind_manage_item_set_default, true)
            }
        }
        /**
         * 是否绑定JMP账号
         */
        when {
            // Both branches set every view they touch, so a recycled holder never keeps the
            // previous row's state. setVisible(false) hides the jmp id but keeps its space.
            item.isBindJmp == ACCOUNT_STATUS_BOUND_JMP -> {
                helper.setVisible(R.id.tv_activity_jmp_bind_manage_item_jmp_id, true)
                helper.setText(R.id.tv_activity_jmp_bind_manage_item_unbind, "解绑JMP")
            }
            else -> {
                helper.setVisible(R.id.tv_activity_jmp_bind_manage_item_jmp_id, false)
                // Must run after the nickname is bound above, because it overwrites that text for
                // unbound rows.
                helper.setText(R.id.tv_activity_jmp_bind_manage_item_jmp_nickname, "未绑定")
                helper.setText(R.id.tv_activity_jmp_bind_manage_item_unbind, "JMP绑定")
            }
        }
        helper.addOnClickListener(R.id.ll_activity_jmp_bind_manage_item_default)
        helper.addOnClickListener(R.id.tv_activity_jmp_bind_manage_item_unbind)
        helper.addOnClickListener(R.id.iv_activity_jmp_bind_manage_item_unbind)
    }
}
