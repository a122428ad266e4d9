/*
 * Binds one salesperson row: the name, the member count with a unit suffix, and a rounded avatar
 * loaded through Glide. It also toggles the row's divider so that only the final row goes without
 * one.
 */
package com.elmeren.jqz.ui.memberManagement.salesmanStatisticsRecord

import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elmeren.jqz.R
import com.fenvinix.base.tools.conner.GlideRoundTransform
import com.fenvinix.store.memberManagement.salesmanStatisticsRecord.bean.SalesmanStatisticsRecordBean

class SalesmanStatisticsRecordAdapter : BaseQuickAdapter<SalesmanStatisticsRecordBean, BaseViewHolder>(R.layout.item_activity_salesman_statistics_record) {
  override fun convert(helper: BaseViewHolder, item: SalesmanStatisticsRecordBean) {
    helper.setText(R.id.tv_item_activity_salesman_statistics_record_name,item.name)
    // The count is suffixed, so a sum of 12 displays as "12名".
    helper.setText(R.id.tv_item_activity_salesman_statistics_record_count,"${item.sum}名")

    // The default avatar is shown while the image loads and again if loading fails, so the image
    // slot is never left empty.
    Glide.with(mContext)
      .load(item.avatar)
      .apply(RequestOptions.placeholderOf(R.drawable.ic_default_avatar).error(R.drawable.ic_default_avatar).transform(GlideRoundTransform(mContext,5)))
      .into(helper.getView<View>(R.id.iv_item_activity_salesman_statistics_record_photo) as ImageView)


    // The divider line is hidden for the last item
    if (helper.adapterPosition == mData.size-1){
      helper.setVisible(R.id.line_item_activity_salesman_statistics_record,false)
    }else{
      // Set explicitly because view holders are recycled, and a holder that was last bound to the
      // final row would otherwise keep its divider hidden.
      helper.setVisible(R.id.line_item_activity_salesman_statistics_record,true)
    }
  }
}
