/*
 * Shows each stock-check goods row with its bar code, its name ("---" when null or empty) and
 * three status texts coloured by their value. Only the row whose layout position equals selection
 * is expanded, showing the item's details in a two-column nested grid, and every other row hides
 * that grid. The grid lists only the detail keys whose field has isDisplay equal to 1, in the
 * order of fields. Changing selection does not redraw anything, so rows must be rebound to expand
 * or collapse.
 */
package com.elmeren.jqz.ui.jewelApp.stockcheck.goodsDetails

import android.content.res.Resources
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elmeren.jqz.R
import com.fenvinix.store.data.model.stockCheck.StockCheckGoodsListDataBean
import com.fenvinix.store.data.model.stockCheck.StockJewelryDetailsFieldDataBean

/**
 * 盘点商品列表适配器
 * */
class StockCheckGoodsAdapter(
    data: List<StockCheckGoodsListDataBean.Bean>,
    private val fields: List<StockJewelryDetailsFieldDataBean.Bean>
) : BaseQuickAdapter<StockCheckGoodsListDataBean.Bean, BaseViewHolder>(R.layout.item_stock_goods_details_group, data) {

    private var res: Resources? = null
    override fun convert(helper: BaseViewHolder, item: StockCheckGoodsListDataBean.Bean) {
        // The adapter has no context of its own, so resources come from the first bound view; both
        // colour helpers use res with !! and so depend on this step running first.
        if (res == null) {
            res = helper.itemView.context.resources
        }

        helper.setText(R.id.tv_bar_code, item.barCode)
        // 商品名
        var pdtName = item.proName
        pdtName = if (pdtName == null || pdtName.isEmpty()) {
            "---"
        } else {
            pdtName
        }

        helper.setText(R.id.tv_pdt_name, pdtName)

        // 当前状态改色
        helper.setTextColor(R.id.tv_current_status, getDeliveringColor(item.currentState))
        helper.setText(R.id.tv_current_status, item.currentState)
        // 盘点状态改色
        helper.setTextColor(R.id.tv_checking_status, getDeliveringColor(item.stockCheckJewelryStatus))
        helper.setText(R.id.tv_checking_status, item.stockCheckJewelryStatus)
        // 盈亏状态改色
        helper.setTextColor(R.id.tv_profit_status, getProfitColor(item.stockCheckStatus))
        helper.setText(R.id.tv_profit_status, item.stockCheckStatus)

        // While selection is NONE no position matches, so every row binds collapsed.
        if (selection == helper.layoutPosition)
            initRvChild(item.details, helper)
        else
            hideRvChild(helper)

    }

    /**
     * 同步盘点状态颜色
     * */
    private fun getProfitColor(content: String?): Int {

        // Only the exact text "盘盈" gets the primary colour, and any other value, null included,
        // gets the medium font colour.
        val colorInt = when (content) {
            "盘盈" -> {
                R.color.colorPrimary
            }
            else -> {
                R.color.color_font_medium
            }
        }
        return res!!.getColor(colorInt)
    }

    /**
     * 同步发货状态颜色
     * */
    private fun getDeliveringColor(content: String?): Int {
        // Only the exact text "已发货" gets the dark-light colour, and every other value, null
        // included, falls back to medium.
        val colorInt = when (content) {
            "已发货" -> {
                R.color.font_dark_light
            }
            else -> {
                R.color.color_font_medium
            }
        }
        return res!!.getColor(colorInt)
    }

    private fun hideRvChild(helper: BaseViewHolder) {
        // The flag is visibility, so false removes the grid from layout, and the true in
        // initRvChild shows it.
        helper.setGone(R.id.rv_child, false)
        helper.setImageResource(R.id.iv_arrow, R.drawable.icon_arrow_down_stroke_light_gray)
    }

    /**
     * 初始化子 recycler
     *
     * 这里第一参数代表bean里面的details对象，就是一个珠宝的各条信息，子列表展示的就是这些条目。
     * */
    private fun initRvChild(details: Map<String, Any>?, helper: BaseViewHolder) {
        helper.setImageResource(R.id.iv_arrow, R.drawable.icon_arrow_up_normal)
        // With null details only the arrow flips and no grid adapter is attached.
        details?.apply {
            val rv = helper.getView<RecyclerView>(R.id.rv_child)
            val keys = getKeys(this)
            val jewelDetailsAdapter =
                StockGoodsDetailsAdapter(this, keys, fields)
            // A new adapter and layout manager are created every time the expanded row is bound.
            rv.adapter = jewelDetailsAdapter
            rv.layoutManager = GridLayoutManager(helper.itemView.context, 2)// 两列
            helper.setGone(R.id.rv_child, true)
        }
    }

    /**
     * 按 fields 的顺序取出需要展示的key
     *
     * @param map 可确定显示内容的
     */
    private fun getKeys(map: Map<String, Any>): List<String> {
        val results = mutableListOf<String>()
        // Example: fields a(1), b(0), c(1) with detail keys {c, a, b} yields [a, c]; a shown field
        // listed twice in fields would add its key twice.
        fields.forEach { field->
            if (field.isDisplay == 1) {
                for (entry in map.entries.iterator()) {
                    if (entry.key == field.fieldName) {
                        results.add(entry.key)
                    }
                }
            }
        }
        return results
    }

    /**
     * Holds the layout position of the expanded row, compared in convert.
     */
    var selection = NONE// 这里要置-1，因为适配器中0的时候代表已经展示了rv.


}
