/*
 * Shows a sale's coupons as a six-column table with a totals row, and lets the user find a coupon
 * by its code. setCouponList stores the data and refreshes through updateTableLayoutAdapter, which
 * hides the table when there is nothing to show. The adapter combines the base class's header
 * cells, per-title column arrays filled by getCell, and a footer from getCountCell. Both methods
 * pick cells by comparing the title text with fixed mTitles indices, so mTitles and the keys in
 * getTitles must keep the same length and order.
 */
package com.elmeren.jqz.ui.presales.fragment

import android.text.TextUtils
import android.view.View
import com.tordatro.table.entity.ItemObject
import com.tordatro.table.listener.TableAdapter
import com.tordatro.table.widget.TableLayout
import com.elmeren.jqz.R
import com.fenvinix.base.entity.desksale.CouponDetailBean
import com.fenvinix.base.entity.sale.SaleKeysEntity
import com.fenvinix.base.tools.formattedPrice
import com.fenvinix.store.take.utils.JewelryTableEntityUtils
import java.math.BigDecimal

class JewelryPresalesCouponFragment : BasePresalesSalesFragment() {

    /**
     * Stays null until setCouponList; searchCode reads it without a null fallback.
     */
    private var list: ArrayList<CouponDetailBean>? = null // 优惠券集合

    /**
     * 表头标题
     */
    private val mTitles = arrayListOf(
        "优惠项目名称",
        "礼券编号",
        "优惠券名称",
        "券值",
        "优惠金额",
        "优惠券详情"
    )

    /**
     * Call this only once the view exists, since the refresh passes null and then falls back to
     * requireView.
     */
    fun setCouponList(data: ArrayList<CouponDetailBean>) {
        list = data
        updateTableLayoutAdapter(null)
    }

    override fun updateTableLayoutAdapter(rootView: View?) {
        // Null or empty data hides the table and shows the empty view without touching the
        // adapter.
        if (list == null || list!!.size <= 0) {
            setTableLayoutVisibility(View.GONE)
            return
        }
        setTableLayoutVisibility(View.VISIBLE)
        // In initView the root is passed in directly; later refreshes look the table up from the
        // fragment's view.
        if (rootView != null) {
            val tableLayout = rootView.findViewById<TableLayout>(R.id.table_layout)
            tableLayout.adapter = getTableAdapter(list!!)
            return
        }

        val tableLayout = requireView().findViewById<TableLayout>(R.id.table_layout)
        if (tableLayout != null) tableLayout.adapter = getTableAdapter(list!!)
    }



    override fun getSowingType(): Int {
        // Type number the base class sends with long-press deletions to the host activity.
        return 2
    }

    override fun getTitles(): List<SaleKeysEntity.ShowFiledEntity> {
        val keys = arrayListOf(
            "projectName",
            "code",
            "couponName",
            "couponValue",
            "discountAmount",
            "couponDetails"
        )
        val data = ArrayList<SaleKeysEntity.ShowFiledEntity>()
        // Index i pairs mTitles[i] with keys[i] as name and filed; check is always "1".
        var index = 0
        for (mTitle in mTitles) {
            val entity = SaleKeysEntity.ShowFiledEntity()
            entity.name = mTitle
            entity.check = "1"
            entity.filed = keys[index]
            data.add(entity)
            index += 1
        }
        return data
    }



    private fun getTableAdapter(data: ArrayList<CouponDetailBean>): TableAdapter {
        return JewelryTableEntityUtils.MyTableAdapter(
            titleItemObjects,
            getColumns(data),
            getBottomRecord(data)
        )
    }

    /**
     * Built column by column: one array per title holding that field for every coupon, so three
     * coupons give six arrays of three cells.
     */
    private fun getColumns(data: ArrayList<CouponDetailBean>): ArrayList<Array<ItemObject?>> {
        val list = ArrayList<Array<ItemObject?>>()
        for (mTitle in mTitles) {
            val title = arrayOfNulls<ItemObject>(data.size)
            var index = 0
            for (item in data) {
                title[index] = getCell(mTitle, item)
                index += 1
            }
            list.add(title)
        }
        return list
    }

    private fun getCell(title: String, item: CouponDetailBean): ItemObject {
        val itemObject = ItemObject()
        var value = ""
        when (title) {
            mTitles[0] -> {
                value = item.name
            }
            mTitles[1] -> {
                value = item.couponCode
            }
            mTitles[2] -> {
                value = item.couponName
            }
            mTitles[3] -> {
                // A null or zero coupon value leaves the cell blank; any other value, such as
                // 12.5, is shown through formattedPrice.
                if (item.couponVal != null && item.couponVal.compareTo(BigDecimal.ZERO) != 0) {
                    value = formattedPrice(item.couponVal)
                }
            }
            mTitles[4] -> {
                value = formattedPrice(item.amount)
            }
            mTitles[5] -> {
                value = item.couponRemark
            }
        }
        itemObject.value = value
        return itemObject
    }

    private fun getBottomRecord(data: ArrayList<CouponDetailBean>): ArrayList<ItemObject> {
        val list = ArrayList<ItemObject>()
        for (mTitle in mTitles) {
            val title = getCountCell(mTitle, data)
            list.add(title)
        }
        return list
    }

    /**
     * Footer totals exist only for coupon value and discount amount; every other column, including
     * details, stays blank.
     */
    private fun getCountCell(title: String, data: ArrayList<CouponDetailBean>): ItemObject {
        val itemObject = ItemObject()
        var value = ""
        when (title) {
            mTitles[0], mTitles[1], mTitles[2] -> {
            }
            mTitles[3] -> {
                value = getCouponValueCount(data)
            }
            mTitles[4] -> {
                value = getDiscountAmount(data)
            }
        }
        itemObject.value = value
        return itemObject
    }

    private fun getCouponValueCount(data: ArrayList<CouponDetailBean>): String {
        // Null values are skipped, so values 10, null and 5.5 total 15.5 before formatting.
        var couponValueTotal: BigDecimal = BigDecimal(0)
        for (couponDetailBean: CouponDetailBean in data) {
            if (couponDetailBean.couponVal != null) {
                couponValueTotal = couponValueTotal.add(couponDetailBean.couponVal)
            }
        }
        return formattedPrice(couponValueTotal)
    }

    private fun getDiscountAmount(data: ArrayList<CouponDetailBean>): String {
        var discountAmountTotal: BigDecimal  = BigDecimal(0)
        for (couponDetailBean: CouponDetailBean in data) {
            if (couponDetailBean.amount != null) {
                discountAmountTotal = discountAmountTotal.add(couponDetailBean.amount)
            }
        }
        return formattedPrice(discountAmountTotal)
    }

    override fun searchCode(trim: String) {
        val results = ArrayList<Int>()
        // An exact, case-sensitive match on the coupon code. Rows with an empty code never match,
        // and every matching index is collected.
        for (i in 0 until list!!.size) {
            val couponDetailBean = list!![i]
            if (!TextUtils.isEmpty(couponDetailBean.couponCode) && list!![i].couponCode == trim)
                results.add(i)
        }

        // Passing true makes an empty result show the not-found toast before the popup is hidden.
        search(results, true)
        hideEditPopup()
    }
}
