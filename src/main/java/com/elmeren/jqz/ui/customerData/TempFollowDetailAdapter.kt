/*
 * Binds one FollowDetailBean to each row of a BaseQuickAdapter list. For every visible item the
 * adapter calls convert, which writes the clue name and way, number, state, content, source, times
 * and optional person into fixed views of the row layout. Timestamps go through
 * DateUtils.stampToDate only when the checked field is non-empty, with a pattern chosen per view.
 */
package com.elmeren.jqz.ui.customerData

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elmeren.jqz.R
import com.elmeren.jqz.tools.StringUtils
import com.fenvinix.base.tools.DateUtils
import com.fenvinix.store.data.model.customerData.FollowDetailBean

 class TempFollowDetailAdapter(private val tempList: List<FollowDetailBean>, layoutResId: Int, data: List<FollowDetailBean>)
    : BaseQuickAdapter<FollowDetailBean,BaseViewHolder>(layoutResId, data){

    override fun convert(helper: BaseViewHolder, item: FollowDetailBean) {
        // An empty clueName contributes nothing, and way is prefixed with ">" only when present.
        // For example, "A" and "Phone" give "A>Phone", an empty name with "Phone" gives ">Phone",
        // and "A" with an empty way gives "A".
        helper.setText(R.id.tv_item_activity_customer_line_list_detail_status_date_name,
                (if (StringUtils.isEmpty(item.clueName)) "" else item.clueName)
                        + if ( StringUtils.isEmpty(item.way)) "" else ">" + item.way)
            helper.setText(R.id.tv_item_activity_customer_line_list_detail_status_date_no,  item.clueNum)
            helper.setText(R.id.tv_item_activity_customer_line_list_detail_status_date_time,
                    if (StringUtils.isEmpty(item.followTime))
                    ""
                    else
                    DateUtils.stampToDate(item.creatTime, "HH:mm"))
            helper.setText(R.id.tv_item_activity_customer_line_list_detail_status_date_status,
                     item.clueState)
            helper.setText(R.id.tv_item_activity_customer_line_list_detail_status_date_content,
                     item.content)
            // Shows the full follow-up date and minute, or blank text when followTime is empty.
            helper.setText(R.id.tv_item_activity_customer_line_list_detail_status_date_follow,
                   if ( StringUtils.isEmpty(item.followTime))
                    ""
                    else
                    DateUtils.stampToDate(item.followTime, "yyyy-MM-dd HH:mm"))
            // Shows the creation time in the same pattern, and is blank when creatTime is empty.
            helper.setText(R.id.tv_item_activity_customer_line_list_detail_status_date_create,
                 if (!StringUtils.isEmpty(item.creatTime))
                    DateUtils.stampToDate(item.creatTime, "yyyy-MM-dd HH:mm")
                    else
                    "" )
            // Both branches set visibility explicitly because rows are reused. A row that hid the
            // person views for one item must show them again for the next item that has a person.
            if ( StringUtils.isEmpty(item.person)){
                helper.setVisible(R.id.tv_item_activity_customer_line_list_detail_status_date_msg,false)
                helper.setVisible(R.id.tv_item_activity_customer_line_list_detail_status_date_msg_title,false)
            }else{
                helper.setVisible(R.id.tv_item_activity_customer_line_list_detail_status_date_msg,true)
                helper.setVisible(R.id.tv_item_activity_customer_line_list_detail_status_date_msg_title,true)
                helper.setText(R.id.tv_item_activity_customer_line_list_detail_status_date_msg,
                         item.person)
            }
            helper.setText(R.id.tv_item_activity_customer_line_list_detail_status_date_source,
                     item.source)

    }
}
