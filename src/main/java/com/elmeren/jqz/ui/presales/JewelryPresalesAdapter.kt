/*
 * Binds each presale order into one list row: a zebra background, a 1-based index, the order
 * number, item count, customer, formatted creation time, salesperson, card and a colored status. A
 * tap hands the order to the owning activity's showDetails. A long press hands the order and its
 * row position to deleteOrder.
 */
package com.elmeren.jqz.ui.presales

import android.content.res.Resources
import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elmeren.jqz.R
import com.fenvinix.base.entity.desksale.CabinetOrderListDataBean
import com.fenvinix.base.tools.DateUtils
import com.fenvinix.base.tools.StringUtils

/**
 * 预售对应的Adapter
 */
class JewelryPresalesAdapter(private val activity: JewelryPresalesOrdersActivity) : BaseQuickAdapter<CabinetOrderListDataBean.DataBean.ListBean, BaseViewHolder>(R.layout.item_jewelry_pre_sales) {

    private var res: Resources? = null

    override fun convert(helper: BaseViewHolder, item: CabinetOrderListDataBean.DataBean.ListBean) {
        if (res == null) {
            res = mContext.resources
        }
        //斑马条纹
        if (helper.position % 2 == 0) {
            helper.itemView.setBackgroundColor(Color.WHITE)
        } else {
            helper.itemView.setBackgroundColor(Color.parseColor("#F4F9FF"))
        }
        // The index shown is the position plus one, so the first row reads 1.
        helper.setText(R.id.tv_index, (helper.position + 1).toString() + "")
        helper.setText(R.id.tv_order_in_presales, item.orderNo + "")
        //总件数
        helper.setText(R.id.tvTotalNumber, if (StringUtils.isEmpty(item.productCount)) "0件" else item.productCount + "件")
        helper.setText(R.id.tv_customer_name, if (StringUtils.isEmpty(item.customerName)) "" else item.customerName)
        // createTime is turned into text and formatted by DateUtils as year-month-day
        // hours:minutes.
        helper.setText(R.id.tv_create_time, DateUtils.stampToDate(item.createTime.toString() + "", "yyyy-MM-dd HH:mm"))
        //开单人
        helper.setText(R.id.tv_sales_man, if (StringUtils.isEmpty(item.salesMan)) "" else item.salesMan)
        helper.setText(R.id.tv_vip_card, if (!StringUtils.isEmpty(item.vipCard)) item.vipCard else "")
        initOrderStatus(helper, item.orderStatus)
        helper.itemView.setOnClickListener {
            activity.showDetails(item)
        }
        // The position passed to deleteOrder is the one captured when the row was bound.
        helper.itemView.setOnLongClickListener {
            activity.deleteOrder(item, helper.position)
            false
        }
    }

    override fun getItemCount(): Int {
        return super.getItemCount()
    }

    /**
     * A null status leaves both the text and the color as they were. "新建" is drawn blue and any
     * other non-null status is drawn red.
     */
    private fun initOrderStatus(helper: BaseViewHolder, orderStatus: String?) {
        if (orderStatus != null) {
            helper.setText(R.id.tv_order_status_in_presales, orderStatus)
            if ("新建" == orderStatus) {
                helper.setTextColor(R.id.tv_order_status_in_presales, Color.parseColor("#01a4ff"))
            } else {
                helper.setTextColor(R.id.tv_order_status_in_presales, Color.parseColor("#fc4d4d"))
            }
        }
    }
}
