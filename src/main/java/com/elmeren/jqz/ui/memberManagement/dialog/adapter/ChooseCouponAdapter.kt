/*
 * Renders each selectable coupon row from a CouponListBean. convert fills in the type label,
 * amount, unit, currency symbol, details text, validity range and selection radio. Each helper
 * switches on couponType, matching it against the four code constants below. Selection only
 * mirrors item.isSelect, so changing it means updating the bean and refreshing the row.
 */
package com.elmeren.jqz.ui.memberManagement.dialog.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elmeren.jqz.R
import com.elmeren.jqz.tools.StringUtils
import com.fenvinix.base.tools.DateUtils
import com.fenvinix.store.memberManagement.coupon.bean.CouponListBean

/**
 * 优惠券类型：现金券、折扣券、礼品券、随机券
 */
const val COUPON_CASH = "YHQ" //现金券
/**
 * couponType values are compared to these codes by exact string equality.
 */
const val COUPON_DISCOUNT = "ZKQ" //折扣券
const val COUPON_GIFT = "LPQ" //礼品券
const val COUPON_RANDOM = "SJQ" //随机券

/**
 * 选择优惠券界面 - Adapter
 */
class ChooseCouponAdapter :
    BaseQuickAdapter<CouponListBean, BaseViewHolder>(R.layout.item_dialog_choose_coupon) {

    override fun convert(helper: BaseViewHolder, item: CouponListBean) {

        //优惠券类型
        initType(helper, item)

        //优惠券价格
        initAmount(helper, item)

        //优惠券单位
        initUnit(helper, item)

        //优惠券数值符号
        initSymbol(helper, item)

        //数值内容
        helper.setText(R.id.tv_item_dialog_choose_coupon_content, item.details)

        //可用时间
        initUseTime(helper, item)

        //选择状态
        initSelectStatus(helper, item)

    }

    private fun initTitle(helper: BaseViewHolder, item: CouponListBean) {
        helper.setText(R.id.tv_item_dialog_choose_coupon_title, item.name)
    }

    private fun initSelectStatus(helper: BaseViewHolder, item: CouponListBean) {
        // The image shows blue when isSelect is true and gray otherwise.
        helper.setImageResource(
            R.id.iv_item_dialog_choose_coupon_check,
            if (item.isSelect) R.mipmap.btn_radio_blue else R.mipmap.btn_radio_gray
        )
    }

    private fun initUseTime(helper: BaseViewHolder, item: CouponListBean) {
        // Both timestamps are formatted with the same pattern and joined by a hyphen into
        // "start-end".
        val time = "${DateUtils.stampToDate(item.useStartTime, "yyyy年MM月dd日")}-${
            DateUtils.stampToDate(
                item.useEndTime,
                "yyyy年MM月dd日"
            )
        }"
        helper.setText(R.id.tv_item_dialog_choose_coupon_time, time)
    }


    private fun initSymbol(helper: BaseViewHolder, item: CouponListBean) {
        // Random and cash coupons get a yuan sign before the amount, while discount, gift and
        // unknown types get an empty text.
        val symbol = when (item.couponType) {
            COUPON_RANDOM -> "￥"
            COUPON_CASH -> "￥"
            else -> ""
        }
        helper.setText(R.id.tv_item_dialog_choose_coupon_money, symbol)
    }

    private fun initUnit(helper: BaseViewHolder, item: CouponListBean) {
        // Discount coupons show a 折 unit and gift coupons a 件 unit after the amount, and the other
        // types get none.
        val unit = when (item.couponType) {
            COUPON_DISCOUNT -> "折"
            COUPON_GIFT -> "件"
            else -> ""
        }
        helper.setText(R.id.tv_item_dialog_choose_coupon_unit, unit)
    }

    private fun initAmount(helper: BaseViewHolder, item: CouponListBean) {
        //优惠券类型
        val amount = when (item.couponType) {
            // Shows a range of the truncated minimum and maximum values.
            COUPON_RANDOM -> "${item.randMin?.toInt()}-${item.randMax?.toInt()}"
            COUPON_DISCOUNT -> {

                // value is multiplied by 10 and requires a non-null value. If the formatted text
                // ends with "0", the truncated integer is shown instead: value 0.8 gives 8.0 and
                // shows "8".
                val temp = StringUtils.formatDiscount(item.value!! * 10, false)
                if (temp.endsWith("0")) {
                    (item.value!! * 10).toInt().toString()
                } else temp

            }
            // toInt truncates, so 9.9 shows "9".
            COUPON_CASH -> item.value?.toInt().toString()
            COUPON_GIFT -> item.value?.toInt().toString()
            else -> ""
        }

        helper.setText(R.id.tv_item_dialog_choose_coupon_amount, amount)

    }

    private fun initType(helper: BaseViewHolder, item: CouponListBean) {

        //优惠券类型
        var type = item.category ?: ""

        // category is cut to its first four characters, so a six-character category shows only the
        // first four.
        if (type.length > 4) {

            type = type.substring(0, 4)

        }

        // An empty or null category falls back to a name derived from couponType, and an unknown
        // code leaves the label blank.
        if (type.isEmpty()) {

            type = when (item.couponType) {

                COUPON_RANDOM -> "随机券"
                COUPON_DISCOUNT -> "折扣券"
                COUPON_GIFT -> "礼品券"
                COUPON_CASH -> "现金券"
                else -> ""

            }

        }

        helper.setText(R.id.tv_item_dialog_choose_coupon_type, type)

    }

}
