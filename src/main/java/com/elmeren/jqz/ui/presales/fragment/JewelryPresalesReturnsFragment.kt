/*
 * Defines the returns table for a presales order: eleven column titles, how each
 * CabinetOrderDetailBean becomes a cell, and a footer total for the refund price. Column 0, whose
 * title is an empty string, holds an image cell. Money columns are formatted with the item's
 * saleModel, while the refund total uses the first row's refundModel. The other footer columns
 * come from BasePresalesGoodsFragment.
 */
package com.elmeren.jqz.ui.presales.fragment

import com.tordatro.table.entity.ItemObject
import com.fenvinix.base.entity.desksale.CabinetOrderDetailBean
import com.fenvinix.base.tools.StringUtils
import com.fenvinix.base.tools.fullImgUrl
import com.fenvinix.base.tools.getDiscount

class JewelryPresalesReturnsFragment :  BasePresalesGoodsFragment() {

    /**
     *  table 头部key
     */
    private val mTitles = arrayListOf(
        "",
        "条码号",
        "首饰名称",
        "首饰小类",
        "净金重(g)",
        "主石(ct)",
        "金价",
        "销退工费",
        "售价",
        "折旧率",
        "销退价"
    )

    /**
     * The parent class reads this list, and its order decides column order.
     */
    override fun getMTitles(): ArrayList<String> {
        return mTitles
    }

    override fun getCell(title: String, item: CabinetOrderDetailBean): ItemObject {
        // Each title is unique, so branch order does not matter; a title not in the list yields an
        // empty cell.
        return when (title) {

            mTitles[0] -> {
                getImgCell(item)
            }
            mTitles[4] -> {
                val itemObject = ItemObject()
                itemObject.value = getGoldWeight(item)
                itemObject
            }
            mTitles[6] -> {
                val itemObject = ItemObject()
                itemObject.value = StringUtils.getFormattedPrice(item.realGoldPrice, item.saleModel)
                itemObject
            }
            mTitles[7] -> {
                val itemObject = ItemObject()
                itemObject.value = StringUtils.getFormattedPrice(item.handwork, item.saleModel)
                itemObject
            }
            mTitles[8] -> {
                val itemObject = ItemObject()
                itemObject.value = StringUtils.getFormattedPrice(item.jewelSalePrice, item.saleModel)
                itemObject
            }
            mTitles[9] -> {
                val itemObject = ItemObject()
                // The deduction is turned into text and then formatted with getDiscount(false).
                itemObject.value = item.deduction.toString().getDiscount(false)
                itemObject
            }
            mTitles[10] -> {
                val itemObject = ItemObject()
                itemObject.value = StringUtils.getFormattedPrice(item.refundPrice, item.saleModel)
                itemObject
            }
            mTitles[5] -> {
                val itemObject = ItemObject()
                itemObject.value = StringUtils.getMainStoneContent(item)
                itemObject
            }
            mTitles[3] -> {
                val itemObject = ItemObject()
                itemObject.value = item.jewelrySmallCategory
                itemObject
            }
            mTitles[2] -> {
                val itemObject = ItemObject()
                itemObject.value = item.proName
                itemObject
            }
            mTitles[1] -> {
                val itemObject = ItemObject()
                itemObject.value = item.proCode
                itemObject
            }
            else -> {
                val itemObject = ItemObject()
                itemObject.value = ""
                itemObject
            }

        }

    }

    override fun getCountCell(
        title: String,
        data: ArrayList<CabinetOrderDetailBean>
    ): ItemObject {

        // Only the refund price column is totalled here; every other title falls back to the
        // parent's footer logic.
        return if (title == mTitles[10]) {  // 销退价
            val itemObject = ItemObject()
            itemObject.value = getSalesPriceCount(data)
            itemObject
        } else {
            super.getCountCell(title, data)
        }
    }


    /**
     * 销退价合计
     */
    private fun getSalesPriceCount(data: java.util.ArrayList<CabinetOrderDetailBean>): String {
        // Sums the non-null refund prices as doubles, so 100.0, null and 50.5 give 150.5, then
        // formats the sum with the first row's refundModel. The list must hold at least one row
        // because of data[0].
        val detailBean = CabinetOrderDetailBean()
        var salesPriceCount = 0.00
        for (bean: CabinetOrderDetailBean in data) {
            if (null != bean.refundPrice) {
                salesPriceCount += bean.refundPrice!!
            }
        }

        detailBean.refundPrice = salesPriceCount
        detailBean.refundModel = data[0].refundModel


        return StringUtils.getFormattedPrice(detailBean.refundPrice, detailBean.refundModel)
    }

    private fun getImgCell(item: CabinetOrderDetailBean): ItemObject.ImageUrl {
        val imageUrl = ItemObject.ImageUrl()
        // The cell gets the full URL of the main picture, and the whole picture list and product
        // name travel with it.
        imageUrl.url = fullImgUrl(item.pic_url, true)
        imageUrl.picList = item.picList
        imageUrl.proName = item.proName
        return imageUrl
    }

    override fun getSowingType(): Int {
        // Type number given to the parent class; the coupon table returns 2.
        return 1
    }
}
