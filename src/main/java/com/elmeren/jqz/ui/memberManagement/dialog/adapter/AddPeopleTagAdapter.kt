/*
 * Binds LabelIdBean tags into list rows in one of two looks, chosen once by the constructor's
 * style. With PEOPLE_TAG_ADD a row gets blue text, a blue outline, a visible delete icon and extra
 * margins. Any other style value gets gray text, a gray outline and a hidden delete icon. In both
 * looks, clicks on the delete view are registered as child clicks for the host's child click
 * listener.
 */
package com.elmeren.jqz.ui.memberManagement.dialog.adapter

import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elmeren.jqz.R
import com.elmeren.jqz.tools.ScreenUtils
import com.fenvinix.store.memberManagement.addTag.bean.LabelIdBean

/**
 * Style for editing, where each tag can be removed.
 */
const val PEOPLE_TAG_ADD = 0 //添加样式标签
/**
 * Style for read-only display; any value other than PEOPLE_TAG_ADD behaves the same way.
 */
const val PEOPLE_TAG_LIST = 1 //标签展示样式

/**
 * style is fixed for the adapter's lifetime, so every row in one adapter uses the same look.
 */
class AddPeopleTagAdapter(val style: Int) : BaseQuickAdapter<LabelIdBean, BaseViewHolder>(R.layout.item_add_people_tag) {

    override fun convert(helper: BaseViewHolder, item: LabelIdBean) {

        //标签名称
        helper.setText(R.id.item_add_people_tag_text, item.labelName)
        //删除点击
        helper.addOnClickListener(R.id.item_add_people_tag_delete)

        //标签样式添加不同的样式
        if (style == PEOPLE_TAG_ADD) {

            //蓝色
            helper.setTextColor(R.id.item_add_people_tag_text, ContextCompat.getColor(mContext, R.color.colorPrimary))
            // setGone with true makes the delete view visible, and false hides it.
            helper.setBackgroundRes(R.id.item_add_people_tag_text, R.drawable.shape_stroke_blue_25dp)
            //显示删除
            helper.setGone(R.id.item_add_people_tag_delete, true)
            //顶部间隔
            val tempTextParams = helper.getView<TextView>(R.id.item_add_people_tag_text).layoutParams as LinearLayout.LayoutParams
            // A top margin of 10 goes through ScreenUtils.dipToPx before being stored as a pixel
            // value.
            val textTopMargin = ScreenUtils.dipToPx(mContext, 10)
            tempTextParams.topMargin = textTopMargin
            // Reassigning layoutParams makes the view apply the changed margin. The cast above
            // requires the text's parent in item_add_people_tag to be a LinearLayout.
            helper.getView<TextView>(R.id.item_add_people_tag_text).layoutParams = tempTextParams

            //底部间隔
            val tempLinearParams = helper.getView<LinearLayout>(R.id.ll_item_add_people_tag).layoutParams as LinearLayout.LayoutParams
            val linearBottomMargin = ScreenUtils.dipToPx(mContext, 3)
            tempLinearParams.bottomMargin = linearBottomMargin
            // Same pattern for a bottom margin of 3 on the row container.
            helper.getView<LinearLayout>(R.id.ll_item_add_people_tag).layoutParams = tempLinearParams

        } else {

            //灰色
            helper.setTextColor(R.id.item_add_people_tag_text, ContextCompat.getColor(mContext, R.color.color_font_medium))
            // The list style changes only colors and visibility and leaves margins at their layout
            // values.
            helper.setBackgroundRes(R.id.item_add_people_tag_text, R.drawable.shape_stroke_gray_25dp)
            //隐藏删除
            helper.setGone(R.id.item_add_people_tag_delete, false)
        }
    }

}
