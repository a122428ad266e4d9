/*
 * Binds each key record to a swipeable list row showing its code, an optional remark, the online
 * status in colour and an enable switch. Taps on the edit button and on the content are registered
 * as child clicks for the adapter's owner to handle. A switch toggle is passed to the presenter
 * with the row position and a callback that finishes the toggle.
 */
package com.elmeren.jqz.ui.system

import android.content.res.Resources
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elmeren.jqz.R
import com.elmeren.pop.SwitchButton
import com.fenvinix.store.data.model.keyAuthorize.KeyAuthorizeDataBean
import com.fenvinix.store.system.keyAuth.list.KeyManagementContract
import com.mcxtzhang.swipemenulib.SwipeMenuLayout

class KeyAuthAdapter(
        list: ArrayList<KeyAuthorizeDataBean.DataBean.DataListBean>,
        private val presenter : KeyManagementContract.Presenter
) : BaseQuickAdapter<KeyAuthorizeDataBean.DataBean.DataListBean, BaseViewHolder>(R.layout.item_activity_key_authorize, list) {

    /**
     * Taken from the first bound row's view and used for colours in initTvStatus; convert sets it
     * before that call, which the !! relies on.
     */
    private var res : Resources? = null

    override fun convert(helper: BaseViewHolder, item : KeyAuthorizeDataBean.DataBean.DataListBean) {
        if (null == res) {
            res = helper.itemView.resources
        }
        //设置ios阻塞式效果
        val layout =
                helper.getView<View>(R.id.swipe) as SwipeMenuLayout
        layout.setIos(true).setLeftSwipe(true)

        helper.setText(R.id.tv_code, item.keyNum)
        // 备注内容
        if (item.remark.isEmpty()) helper.setGone(R.id.tv_remark, false)
        else {
            helper.setGone(R.id.tv_remark, true)
            helper.setText(R.id.tv_remark, item.remark)
        }
        // 是否在线
        initTvStatus(helper, item.online == 1)
        // 是否有效
        initSwitchButton(item, helper)
        // These clicks go to the adapter's child-click listener rather than being handled here.
        helper.addOnClickListener(R.id.btn_edit)
        helper.addOnClickListener(R.id.content)
    }

    /**
     * 设置状态
     */
    private fun initTvStatus(helper: BaseViewHolder, online : Boolean) {
        // online == 1 means online; any other value is shown as offline in the hint colour.
        if (online) {
            helper.setText(R.id.tv_status,"在线")
            helper.setTextColor(R.id.tv_status, res!!.getColor(R.color.colorPrimary))
        }
        else {
            helper.setText(R.id.tv_status,"离线")
            helper.setTextColor(R.id.tv_status, res!!.getColor(R.color.font_hint))
        }
    }

    /**
     * 密钥权限开关
     */
    private fun initSwitchButton(
            item : KeyAuthorizeDataBean.DataBean.DataListBean,
            holder: BaseViewHolder
    ) {
        val switchButton: SwitchButton = holder.getView(R.id.btn_switch)
        // Only "1" counts as enabled.
        val enable = item.enable == "1"
        switchButton.isChecked = enable
        // The listener is set again on every bind, so it captures this holder. The presenter
        // decides when to run the callback that calls completeToggle.
        switchButton.setOnCheckedChangeListener { _, isChecked ->
            presenter.onSwitch(holder.layoutPosition, isChecked) {
                switchButton.completeToggle()
            }
        }
        // Taps anywhere in the surrounding area are forwarded to the switch, so the whole area
        // toggles it.
        holder.getView<View>(R.id.rl_switch).setOnClickListener {
            holder.getView<View>(R.id.btn_switch).performClick()
        }
    }
}
