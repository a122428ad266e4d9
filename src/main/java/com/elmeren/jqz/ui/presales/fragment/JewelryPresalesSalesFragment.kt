/*
 * Supplies the cell contents for the goods-detail table of jewelry items in the sale state,
 * building on BasePresalesGoodsFragment. getCell takes a column title and a CabinetOrderDetailBean
 * and returns an ItemObject. The empty title gives an image cell, each listed title reads one
 * field of the bean, and any other title gives an empty value. getSalesGoldPriceCount formats one
 * total of the gold prices over all rows.
 */
package com.elmeren.jqz.ui.presales.fragment

import com.tordatro.table.entity.ItemObject
import com.fenvinix.base.entity.desksale.CabinetOrderDetailBean
import com.fenvinix.base.tools.StringUtils
import com.fenvinix.base.tools.getDiscount

import java.math.BigDecimal

/**
 *
 * 首饰类商品在售卖的情况下的货品详情
 *
 */
class JewelryPresalesSalesFragment : BasePresalesGoodsFragment() {
    override fun getCell(title: String, item: CabinetOrderDetailBean): ItemObject {
        with(item) {
            // Titles are matched as exact strings. A column whose title differs in any character
            // falls to the else branch and shows an empty cell.
            when (title) {
                "" -> return ItemObject.ImageUrl().also {
                    it.url = com.elmeren.jqz.tools.StringUtils.getImageUrl(pic_url, true)
                    it.picList = picList
                    it.proName = proName
                }
                "首饰名称" -> return ItemObject().also {
                    it.value = proName
                }
                "条码号" -> return ItemObject().also {
                    it.value = proCode
                }
                "首饰小类" -> return ItemObject().also {
                    it.value = jewelrySmallCategory
                }
                "折扣率" -> return ItemObject().also {
                    it.value = defaultDiscount.toString().getDiscount(false)
                }
                "售价" -> return ItemObject().also {
                    it.value = StringUtils.getFormattedPrice(flagPrice, saleModel)
                }

                "实售价" -> return ItemObject().also {
                    it.value = StringUtils.getFormattedPrice(salePrice, saleModel)
                }
                "主石(ct)" -> return ItemObject().also {
                    it.value = StringUtils.getMainStoneContent(item)
                }
                "净金重(g)" -> return ItemObject().also {
                    it.value = getGoldWeight(item)
                }
                "销售工费" -> return ItemObject().also {
                    // handwork is converted to BigDecimal through its string form. A null handwork
                    // stays null and is handed to the formatter as null.
                    it.value = StringUtils.getFormattedPrice(handwork?.let { BigDecimal(it.toString()) }, saleModel)
                }
                "销售金价" -> return ItemObject().also {
                    // goldPrice is converted the same way as handwork, so null reaches
                    // getFormattedPrice unchanged.
                    it.value = StringUtils.getFormattedPrice(goldPrice?.let { BigDecimal(it.toString()) }, saleModel)
                }
                else -> return ItemObject().also {
                    it.value = ""
                }
            }
        }
    }

    override fun getSalesGoldPriceCount(data: ArrayList<CabinetOrderDetailBean>): String {
        return CabinetOrderDetailBean().apply {
            // Null gold prices count as 0, so rows with 300 and null sum to 300.0.
            realGoldPrice = data.sumByDouble {
                (it.goldPrice ?: 0).toDouble()
            }
            // The sale model comes from the first row only, so data must hold at least one
            // element.
            saleModel = data[0].saleModel
        }.let {
            StringUtils.getFormattedPrice(it.realGoldPrice, it.saleModel)
        }
    }

    override fun getSowingType(): Int {
        return 0
    }
}
