/*
 * Binds each record-type entry into a list row showing its name, a daily count line and a right
 * arrow tinted with the default colorPrimary. The two extension functions tint either an
 * ImageView's current image or a drawable resource; convert uses the resource version.
 */
package com.elmeren.jqz.ui.memberManagement.recordList

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elmeren.jqz.R
import com.fenvinix.store.memberManagement.recordTypeList.RecordTypeListDataBean

class RecordTypeAdapter : BaseQuickAdapter<RecordTypeListDataBean.Bean, BaseViewHolder>(R.layout.item_list_record_type) {

    override fun convert(helper: BaseViewHolder, item: RecordTypeListDataBean.Bean) {
        helper.setText(R.id.tv_name, item.name)

        // A null count shows as 0, and flag "1" adds a unit suffix, so a count of 5 reads "今日：5 人"
        // while any other flag reads "今日：5".
        val num = item.count ?: 0
        if (item.flag == "1")
            helper.setText(R.id.tv_content, "今日：$num 人")
        else
            helper.setText(R.id.tv_content, "今日：$num")

        val context = helper.itemView.context
        // A new wrapped and tinted arrow drawable is built on every bind.
        R.drawable.icon_arrow_right.changeTint(context).apply {
            helper.getView<ImageView>(R.id.iv_arrow).setImageDrawable(this)
        }
    }
}

fun ImageView.changeTint(colorId: Int) {
    val color = resources.getColor(colorId)
    this.setColorFilter(color, PorterDuff.Mode.MULTIPLY)
}

fun Int.changeTint(context: Context, colorId: Int = R.color.colorPrimary): Drawable {
    val resId = this
    // The !! throws if the resource id cannot be loaded as a drawable.
    val fis: Drawable = AppCompatResources.getDrawable(context, resId)!!
    val wrapDrawable = DrawableCompat.wrap(fis)
    DrawableCompat.setTint(wrapDrawable, context.resources.getColor(colorId))
    return wrapDrawable
}
