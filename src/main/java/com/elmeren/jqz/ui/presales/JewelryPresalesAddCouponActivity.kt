package com.elmeren.jqz.ui.presales

import android.content.Context
import com.elmeren.pop.PopupUtils

/**
 * 优惠券的PopupWindow
 *
 * @param onItemClick 条目点击回调
 */
fun Context.getPop(onItemClick: ((Int) -> Unit)): PopupUtils {
    // Only the clicked index reaches onItemClick; the item text and dismiss are ignored.
    return PopupUtils(this, object : PopupUtils.OnPopupListener{
        override fun onItemClickListener(pos: Int, item: String) {
            onItemClick(pos)
        }

        override fun onDismissListener() {
        }
    })
}
