/*
 * Binds each sale-authorization detail row: barcode, name, category, tag price and a round
 * thumbnail, plus either an approve/reject switch when queryType is "0" or a read-only status
 * label otherwise. The row's figures are collected as label/value/color triples and handed to a
 * new nested grid adapter, three columns for non-LAB items and two for LAB ones. Prices and
 * weights go through shared formatters that show null or zero as "- -" and truncate by default.
 * The switch writes the new status into the bound item itself, so decisions live in the adapter's
 * data list.
 */
package com.elmeren.jqz.ui.jewelApp.saleauthorize

import android.graphics.Color
import android.text.TextUtils
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elmeren.jqz.R
import com.elmeren.jqz.tools.StringUtils
import com.fenvinix.base.tools.MyLogger
import com.fenvinix.store.data.model.salesAuthorize.SaleAuthorizeDetailDataBean.DataBean.ListBean
import com.kyleduo.switchbutton.SwitchButton

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * queryType "0" selects the editable mode, and any other value, null included, shows the read-only
 * status.
 */
class SaleAuthDetailsAdapter(private val queryType: String?) :
        BaseQuickAdapter<ListBean, BaseViewHolder>(R.layout.item_activity_sale_authorize_detail) {

    override fun convert(helper: BaseViewHolder, item: ListBean) {

        helper.setText(R.id.tv_activity_sale_authorize_detail_item_no, item.barCode)
        if (queryType == "0") {
            initSwitchButton(helper, item)
        } else {
            initStatus(helper, item)
        }

        helper.setText(R.id.tv_activity_sale_authorize_detail_item_title, item.name)
        initType(helper, item)

        // The tag-price line is left blank when the price is null or zero.
        val flagPriceString = formatPrice(item.accessoryPrice)
        helper.setText(
                R.id.tv_activity_sale_authorize_detail_item_flag_price,
                if ("- -" == flagPriceString) ""
                else "标签价：$flagPriceString"
        )

        loadImage(helper, item)

        val mData = ArrayList<Triple<String, String, Int>>()

        mData.add(Triple("金重：", formatWeight4(item.goldWeight, false, "g"), TYPE_COLOR_BLACK))
        if (SALE_TYPE != item.saleType) {
            // An empty gold price is written back into the item as "0.00", which then formats as
            // "- -".
            if (TextUtils.isEmpty(item.goldPrice)) {
                item.goldPrice = "0.00";
            }
            val goldPriceString = formatPrice(item.goldPrice?.toDouble())
            mData.add(Triple("原售金价：", goldPriceString,TYPE_COLOR_BLACK))
        }

        val flagPrice = formatPrice(item.flagPrice)
        mData.add(Triple("原  售  价：", flagPrice, TYPE_COLOR_BLACK))

        val mainStoneWeightString = formatWeight4(item.mainStoneWeight)
        mData.add(Triple("石重：", mainStoneWeightString, TYPE_COLOR_BLACK))

        if (SALE_TYPE != item.saleType) {
            // A null range counts as zero, so it also displays as "- -".
            val goldRangeString = formatPrice(item.goldRange ?: 0.0)
            mData.add(Triple("申请额度：", goldRangeString, TYPE_COLOR_RED))
        }

        val discountString = initDiscount(item.discount)
        mData.add(Triple("申请折扣：", discountString, TYPE_COLOR_RED))


        var labFeeString = formatPrice(item.salesWages)
        // A unit is appended only to a real value: "按件" means per piece, and any other method is
        // shown per gram.
        if ("- -" != labFeeString && item.salesMethod != null) {
            labFeeString += if ("按件" == item.salesMethod) "元/件" else "元/g"
        }

        mData.add(Triple("工费：", labFeeString, TYPE_COLOR_BLACK))
        if (SALE_TYPE != item.saleType) {
            // Actual gold price is the sum of goldPrice and goldRange, computed with BigDecimal,
            // e.g. "350.00" + 12.5 = 362.5, shown as "362.50". It becomes "- -" if either value is
            // null.
            val goldPriceString2 = formatPrice(
                    item.goldPrice?.let {
                        item.goldRange?.let { it1 ->
                            BigDecimal(it)
                                    .add(BigDecimal(it1))
                                    .toDouble()
                        }
                    }
            )
            mData.add(Triple("实售金价：", goldPriceString2, TYPE_COLOR_BLACK))
        }

        val orderRealPriceString: String?
        var isHave = true
        var orderRealPrice = item.realPrice
        // In editable mode the actual price is recomputed only for LAB items as flagPrice ×
        // discount, e.g. 1000 × 0.85 shows "850.00". Otherwise that row is hidden. Other modes
        // show realPrice.
        if (queryType == "0") {
            if (item.flagPrice != null && item.discount != null && SALE_TYPE == item.saleType) {
                orderRealPrice = BigDecimal(item.flagPrice!!).multiply(BigDecimal(item.discount!!)).toDouble()
            } else {
                isHave = false
            }
        }
        if (isHave) {
            orderRealPriceString = formatPrice(orderRealPrice)
            mData.add(Triple("实  售  价：", orderRealPriceString, TYPE_COLOR_BLACK_BOLD))
        }

        val rv = helper.getView<RecyclerView>(R.id.rv_activity_sale_authorize_detail_item)
        // A new inner adapter is created on every bind, so no grid state carries over between
        // recycled rows.
        val mAdapter = SaleAuthDetailGridAdapter()
        rv.run {
            layoutManager = GridLayoutManager(mContext, if (SALE_TYPE != item.saleType) 3 else 2)
            adapter = mAdapter
        }
        mAdapter.setNewData(mData)

    }

    /**
     * Null or zero gives "- -". Otherwise the value is cut to four decimals (floored unless
     * isDevide), and a Double round trip drops trailing zeros, e.g. 1.23456 becomes "1.2345ct" and
     * 1.5 becomes "1.5ct".
     */
    private fun formatWeight4(
            weightd: Double?,
            isDevide: Boolean = false,
            unit: String = "ct"
    ): String {
        weightd?.let {
            if (BigDecimal(it).compareTo(BigDecimal.ZERO) == 0) {
                return "- -"
            }
            val dfweight = DecimalFormat("########0.0000")
            dfweight.maximumFractionDigits = 4
            dfweight.roundingMode = if (isDevide) RoundingMode.HALF_UP else RoundingMode.FLOOR
            return dfweight.format(weightd).toDouble().toString() + unit
        } ?: return "- -"
    }

    /**
     * Null or zero gives "- -". Otherwise the value gets thousands separators and two decimals,
     * floored by default, e.g. 1234.567 becomes "1,234.56".
     */
    private fun formatPrice(
            pricePrice: Double?,
            isDevide: Boolean = false
    ): String {
        pricePrice?.let {
            if (BigDecimal(it).compareTo(BigDecimal.ZERO) == 0) {
                return "- -"
            }
            val dfprice = DecimalFormat("###,###,###,##0.00")
            dfprice.maximumFractionDigits = 2
            dfprice.roundingMode = if (isDevide) RoundingMode.HALF_UP else RoundingMode.FLOOR
            return dfprice.format(pricePrice)
        } ?: return "- -"
    }

    /**
     * Turns a fraction into a percentage rounded half-up to two places, dropping ".00", e.g. 0.85
     * gives "85%" and 0.855 gives "85.50%". Null, zero or negative values give "- -".
     */
    private fun initDiscount(discount: Double?): String {
        discount?.let {
            if (it == 1.0) return "100%"
            if (it > 0) {
                var bn = BigDecimal(it).multiply(BigDecimal("100"))
                bn = bn.setScale(2, BigDecimal.ROUND_HALF_UP)
                var sbn = bn.toString()
                if (sbn.endsWith(".00")) {
                    sbn = "" + bn.toInt()
                }
                return "$sbn%"
            }
        }
        return "- -"
    }

    /**
     * A missing small category is shown as "无".
     */
    private fun initType(helper: BaseViewHolder,item: ListBean) {
        helper.setText(
            R.id.tv_activity_sale_authorize_detail_item_type,
            if (StringUtils.isEmpty(item.jewelrySmallCategory)) "无" else item.jewelrySmallCategory
        )
    }

    /**
     * The status label shows "未通过" in grey only for "R". Every other status, null included, shows
     * "已通过" in blue.
     */
    private fun initStatus(helper: BaseViewHolder, item: ListBean) {
        helper.setGone(R.id.sbv_activity_sale_authorize_detail_item_check, false)
        helper.setVisible(R.id.iv_activity_sale_authorize_detail_item_status, true)
        if ("R" == item.applyStatus) {
            helper.setText(R.id.iv_activity_sale_authorize_detail_item_status, "未通过")
            helper.setTextColor(R.id.iv_activity_sale_authorize_detail_item_status, Color.parseColor("#999999"))
        } else {
            helper.setText(R.id.iv_activity_sale_authorize_detail_item_status, "已通过")
            helper.setTextColor(R.id.iv_activity_sale_authorize_detail_item_status, Color.parseColor("#125FFA"))
        }
    }

    private fun initSwitchButton(helper: BaseViewHolder, item: ListBean) {
        helper.addOnClickListener(R.id.sbv_activity_sale_authorize_detail_item_check)
        helper.setVisible(R.id.sbv_activity_sale_authorize_detail_item_check, true)
        helper.setGone(R.id.iv_activity_sale_authorize_detail_item_status, false)
        val btnCheck = helper.getView<SwitchButton>(R.id.sbv_activity_sale_authorize_detail_item_check)
        // The switch is on for any status other than "R", including null.
        btnCheck.isChecked =
            "R" != item.applyStatus
        // Toggle the item's apply status between rejected ("R") and approved ("Y")
        btnCheck.setOnClickListener {
            // Any status other than "R", null included, flips to "R", so repeated taps alternate
            // between "R" and "Y".
            if ("R" == item.applyStatus) {
                item.applyStatus = "Y"
            } else {
                item.applyStatus = "R"
            }
        }
    }

    private fun loadImage(helper: BaseViewHolder, item: ListBean) {
        MyLogger.e("pic_url: ${item.pic_url}")

        val imgUrl = StringUtils.getImageUrl(
                helper.itemView.context,
                item.pic_url,
                true
        )

        // The placeholder drawable is shown while loading, and the loaded image is cropped to a
        // circle.
        val options = RequestOptions.placeholderOf(R.drawable.actionsheet_bottom_pressed).circleCrop()
        val imageView = helper.getView<ImageView>(R.id.iv_activity_sale_authorize_detail_item_img)
        if (imageView != null) {
            Glide.with(helper.itemView).load(imgUrl).apply(options).into(imageView)
        }
    }
}
