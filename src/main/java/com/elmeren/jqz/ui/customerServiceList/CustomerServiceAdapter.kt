/*
 * Binds each customer-service record into a list row: a circular avatar, the nickname, the
 * employee number, the online status and the creation date. BaseQuickAdapter calls convert once
 * per row, and convert hands each field to a private helper that sets one view. Every helper
 * writes a value in both branches, so a recycled row never keeps text or state from the item it
 * showed before. The drawable passed to the constructor is used as both the placeholder and the
 * error image for avatars.
 */
package com.elmeren.jqz.ui.customerServiceList

import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elmeren.jqz.R
import com.fenvinix.store.chatSettings.CustomerServiceListBean

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Only this exact string counts as online; any other value, null included, shows the row as
 * offline.
 */
const val ONLINE_STATUS_ONLINE = "0"

/**
 * 客服列表适配器
 */
class CustomerServiceAdapter(private val defaultAvatar: Drawable) :
    BaseQuickAdapter<CustomerServiceListBean.DataBean, BaseViewHolder>(R.layout.item_list_customer_service) {
    /**
     * One formatter is reused for every row; DateFormat.format treats a Long as epoch
     * milliseconds.
     */
    private val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)

    override fun convert(helper: BaseViewHolder, item: CustomerServiceListBean.DataBean) {
        initAvatar(helper, item.avatar)
        helper.setText(R.id.tvStoreName, item.nickname)
        initEmployeeNumber(helper, item.workNumber)
        initOnlineStatus(helper, item)
        initCreateTime(helper, item.createTime)
    }

    private fun initCreateTime(helper: BaseViewHolder, createTime: Long?) {
        // Because apply returns its non-null receiver, the elvis branch runs only when createTime
        // is null, and it clears the text.
        createTime?.apply {
            helper.setText(R.id.tvCreateTime, "创建时间：${formatter.format(this)}")
        } ?: apply {
            helper.setText(R.id.tvCreateTime, "")
        }
    }

    private fun initEmployeeNumber(helper: BaseViewHolder, workNumber: String?) {
        // Both null and "" show the "--" placeholder instead of an empty number.
        if (workNumber != null && workNumber.isNotEmpty()) {
            helper.setText(R.id.tvEmployeeNumber, "工号：${workNumber}")
        } else {
            helper.setText(R.id.tvEmployeeNumber, "工号：--")
        }

    }

    private fun initOnlineStatus(helper: BaseViewHolder, item: CustomerServiceListBean.DataBean) {
        if (item.isOnline == ONLINE_STATUS_ONLINE) {
            // The selected flag is set in both branches so a recycled row cannot keep the previous
            // item's state.
            helper.getView<TextView>(R.id.tvOnlineStatus).isSelected = true
            helper.setText(R.id.tvOnlineStatus, "在线")
        } else {
            helper.getView<TextView>(R.id.tvOnlineStatus).isSelected = false
            helper.setText(R.id.tvOnlineStatus, "离线")
        }
    }

    private fun initAvatar(helper: BaseViewHolder, avatar: String?) {
        val storeAvatarView = helper.getView<ImageView>(R.id.ivStoreAvatar)
        // When the URL is null or fails to load, the row shows defaultAvatar.
        Glide.with(storeAvatarView).load(avatar).apply(
            RequestOptions.placeholderOf(defaultAvatar)
                .error(defaultAvatar)
        ).circleCrop()
            .into(storeAvatarView)
    }
}
