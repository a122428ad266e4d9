/*
 * Binds the menu items of one section as grid tiles: label, icon, MainActivity status, count
 * badge, and in edit mode a bordered background with an edit icon. The root View's tag holds the
 * function name, which PlatformAdapter reads on tap. adapterPosition is the parent section index:
 * section 0 shows delete icons, and other sections show the add or added icon depending on
 * isSelect.
 */
package com.elmeren.jqz.ui.home.adapter

import android.widget.LinearLayout
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elmeren.jqz.R
import com.elmeren.jqz.ui.home.MainActivity
import com.elmeren.jqz.ui.home.setMenuContent
import com.fenvinix.store.data.model.home.PlatformMenuChildBean

class PlatformChildAdapter(
    childList: List<PlatformMenuChildBean>,
    private val activity: MainActivity,
    var isEdit: Boolean,
    var adapterPosition: Int
) : BaseItemDraggableAdapter<PlatformMenuChildBean, BaseViewHolder>(
    R.layout.item_fragment_platform_child, childList
) {
    var orderCount:Int?=null
    var unreadCount:Int?=null
    override fun convert(helper: BaseViewHolder, item: PlatformMenuChildBean) {
        val tv_title = helper.getView<TextView>(R.id.tv_item_fragment_platform_child)
        val iv_icon = helper.getView<ImageView>(R.id.iv_item_fragment_platform_child)
        // functionName drives the label and icon through the same helper HomeIconAdapter uses.
        tv_title.setMenuContent(iv_icon, item.functionName)
        showAddBtn(helper, item)
        val llRoot = helper.getView<LinearLayout>(R.id.ll_item_fragment_platform_child)
        activity.changeMenuStatus(llRoot, item.functionName)
        // Without this tag, PlatformAdapter's click handler shows an error toast instead of
        // acting.
        helper.itemView.tag = item.functionName
        initCount(helper,item.functionName,orderCount,unreadCount)
    }

    private fun showAddBtn(helper: BaseViewHolder, item: PlatformMenuChildBean) {
        // Both branches set the root background, so a recycled tile does not keep the other mode's
        // look.
        if (isEdit) {
            helper.setBackgroundRes(
                R.id.item_fragment_platform_child_root, R.drawable.shape_strock_gray_p20
            )
            if (adapterPosition == 0) {
                helper.setImageResource(
                    R.id.iv_item_fragment_platform_child_edit, R.mipmap.ic_platform_delete
                )
            } else {
                val res: Int = if (item.isSelect) {
                    R.mipmap.ic_platform_added
                } else{
                    R.mipmap.ic_platform_add
                }
                helper.setImageResource(R.id.iv_item_fragment_platform_child_edit, res)
            }
        } else {
            helper.setBackgroundColor(
                R.id.item_fragment_platform_child_root, mContext.resources.getColor(R.color.white)
            )
        }
    }
}
