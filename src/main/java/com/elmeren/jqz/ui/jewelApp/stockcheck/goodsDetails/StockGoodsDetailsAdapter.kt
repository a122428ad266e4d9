/*
 * Lists the fields of one goods item, one row per key. Each row's label is looked up in fields and
 * its value is read from map. BigDecimal values are truncated, salePrice goes through the price
 * formatter, and any other value prints as text. A value that is missing or prints as an empty
 * string shows "---".
 */
package com.elmeren.jqz.ui.jewelApp.stockcheck.goodsDetails

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elmeren.jqz.R
import com.fenvinix.base.tools.formattedPrice
import com.fenvinix.store.data.model.stockCheck.StockJewelryDetailsFieldDataBean
import java.math.BigDecimal

/**
 * @param fields 字段名与中文名称的对应
 */
class StockGoodsDetailsAdapter(
    private val map: Map<String, Any>,
    keys: List<String>,
    private val fields: List<StockJewelryDetailsFieldDataBean.Bean>,
) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_stock_goods_details_field, keys) {

    override fun convert(helper: BaseViewHolder, fieldName: String) {
        val field = getFieldNameCN(fieldName)
        // When no field matches, tv_title is not set, so a recycled holder keeps the label from
        // its previous binding.
        if (field != null) {
            helper.setText(R.id.tv_title, field)
        }
        val value = map[fieldName]
        if (value != null) {
            // The BigDecimal test comes before the salePrice test, so a BigDecimal salePrice is
            // truncated rather than price-formatted. For example, 12.345678 shows as 12.3456.
            if (value is BigDecimal) {
                val content = value.roundDown()?.toString()
                if (content != null) {
                    helper.setText(R.id.tv_content, content)
                }
            } else if (fieldName == "salePrice") {
                initTvPrice(helper, value)
            } else {
                if (value.toString().isNotEmpty()) {
                    helper.setText(R.id.tv_content, value.toString())
                } else {
                    helper.setText(R.id.tv_content, "---")
                }
            }
        } else {
            helper.setText(R.id.tv_content, "---")
        }
    }

    private fun initTvPrice(helper: BaseViewHolder, value: Any) {
        if (value.toString().isNotEmpty()) {
            helper.setText(R.id.tv_content, formattedPrice(value.toString()))
        } else {
            helper.setText(R.id.tv_content, "---")
        }
    }

    private fun getFieldNameCN(fieldName: String): String? {
        for (field in fields) {
            // The lookup is a linear scan, and the first matching entry wins if names repeat.
            if (field.fieldName.equals(fieldName)) {
                return field.fieldCN
            }
        }
        return null
    }
}
