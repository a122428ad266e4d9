/*
 * Shows or hides the count badge on a function tile: only "memberManagement" with its permission
 * uses unreadCount, only "csrOrder" with its permission uses orderCount, and every other case
 * hides the badge.
 */
@file:JvmName("HomeIconAdapterKt")

package com.elmeren.jqz.ui.home.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.elmeren.jqz.R
import com.fenvinix.base.tools.MyLogger
import com.fenvinix.store.data.model.home.FunctionPermissionHelper

fun initCount(
    helper: BaseViewHolder,
    functionName: String?,
    orderCount: Int?,
    unreadCount: Int?
) {
    when (functionName) {
        "memberManagement" -> { //会员管理
            if (FunctionPermissionHelper.isMemberManagement) {
                // setGone shows the badge only for a positive count; zero or null hides it.
                helper.setGone(R.id.tv_order_count, unreadCount != null && unreadCount > 0)
                if (unreadCount != null) {
                    // Counts above 99 are capped for display, e.g. 150 shows "99+" and 42 shows
                    // "42".
                    helper.setText(
                        R.id.tv_order_count, if (unreadCount <= 99) unreadCount.toString() else "99+"
                    )
                }
            } else{
                helper.setGone(R.id.tv_order_count, false)
            }
        }

        "csrOrder" -> {
            // The permission is read on each bind, so a change only shows after the next redraw.
            val hasPermission =  FunctionPermissionHelper.canCheckExhibitionOrders
            MyLogger.e("hasPermission:  ${hasPermission}")
            if (hasPermission) {
                helper.setGone(R.id.tv_order_count, orderCount != null && orderCount > 0)
                if (orderCount != null) {
                    helper.setText(
                        R.id.tv_order_count, if (orderCount <= 99) orderCount.toString() else "99+"
                    )
                }
            } else{
                helper.setGone(R.id.tv_order_count, false)

            }
        }

        else -> {
            helper.setGone(R.id.tv_order_count, false)
        }
    }
}
