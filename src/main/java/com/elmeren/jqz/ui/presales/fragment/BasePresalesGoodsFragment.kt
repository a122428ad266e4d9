/*
 * Shows order-line goods for a presales screen as a table with an image column and ten text
 * columns, plus a totals row. setList stores the rows and rebuilds the adapter, hiding the table
 * when there are no rows. getColumns builds one cell array per title in getMTitles, filling it
 * through getCell, and getBottomRecord builds one total per title through getCountCell. getTitles
 * pairs the same titles with field keys by position. searchCode collects the indices of rows whose
 * proCode equals the entered text and passes them to search.
 */
package com.elmeren.jqz.ui.presales.fragment

import android.text.TextUtils
import android.view.View

import com.tordatro.table.entity.ItemObject
import com.tordatro.table.listener.TableAdapter
import com.tordatro.table.widget.TableLayout
import com.elmeren.jqz.R
import com.fenvinix.base.entity.desksale.CabinetOrderDetailBean
import com.fenvinix.base.entity.sale.SaleKeysEntity
import com.fenvinix.base.tools.StringUtils
import com.fenvinix.base.tools.getDiscount
import com.fenvinix.store.take.utils.JewelryTableEntityUtils

import java.math.BigDecimal

abstract class BasePresalesGoodsFragment : BasePresalesSalesFragment() {
    /**
     * Null until setList runs; searchCode dereferences it with !!, so a search before setList
     * throws.
     */
    private var list: ArrayList<CabinetOrderDetailBean>? = null
    /**
     * The empty first title marks the image column; getCell and getCountCell match these exact
     * strings, so renaming a title means changing their when branches too.
     */
    private val mTitles = arrayListOf(
        "",
        "条码号",
        "首饰名称",
        "首饰小类",
        "净金重(g)",
        "主石(ct)",
        "销售金价",
        "销售工费",
        "售价",
        "折扣率",
        "实售价"
    )


    /**
     * Overrides must keep titles in the order of the keys in getTitles, which pairs them by index;
     * more than eleven titles makes keys[index] throw.
     */
    open fun getMTitles(): ArrayList<String> {
        return mTitles
    }

    fun setList(data: ArrayList<CabinetOrderDetailBean>) {
        this.list = data
        // Passing null makes getTableLayout fall back to the fragment's own view, so setList must
        // run after the view exists or this.view!! throws.
        updateTableLayoutAdapter(null)
    }

    /**
     * Hiding the table for a null or empty list also keeps the totals methods, which read
     * list[0].saleModel, from running on an empty list.
     */
    override fun updateTableLayoutAdapter(view: View?) {
        list?.let {
            if (it.size > 0) {
                setTableLayoutVisibility(View.VISIBLE)
                getTableLayout(view)?.adapter = getTableAdapter(it)
            } else {
                setTableLayoutVisibility(View.GONE)
            }
        } ?: run {
            setTableLayoutVisibility(View.GONE)
        }
    }

    private fun getTableLayout(view: View?): TableLayout? {
        return if (view != null)
            view.findViewById(R.id.table_layout)
        else
            this.view!!.findViewById(R.id.table_layout)
    }

    override fun getTitles(): ArrayList<SaleKeysEntity.ShowFiledEntity> {
        // Field keys in the same order as mTitles; for example index 4 pairs "净金重(g)" with
        // "netGoldWeight".
        val keys =
            arrayListOf(
                "img",
                "code",
                "jewelryName",
                "smallCategory",
                "netGoldWeight",
                "mainStone",
                "salesGoldPrice",
                "salesHandwork",
                "price",
                "discount",
                "finalPrice",
            )
        val entities = arrayListOf<SaleKeysEntity.ShowFiledEntity>()
        getMTitles().forEachIndexed { index, title ->
            val entity = SaleKeysEntity.ShowFiledEntity()
            entity.name = title
            // Every column is marked checked; no title is filtered out here.
            entity.check = "1"
            entity.filed = keys[index]
            entities.add(entity)
        }
        return entities
    }

    override fun searchCode(trim: String) {
        val positions: ArrayList<Int> = arrayListOf()
        // Matching is exact equality with the trimmed input, not a substring test; rows with a
        // null or empty proCode are skipped, and duplicate codes yield several indices.
        list!!.let {
            for (index in it.indices) {
                val item = it[index]
                if (!TextUtils.isEmpty(item.proCode)) {
                    if (item.proCode == trim) {
                        positions.add(index)
                    }
                }
            }
        }
        search(positions, true)
        hideEditPopup()
    }

    private fun getTableAdapter(list: ArrayList<CabinetOrderDetailBean>): TableAdapter {
        val columns = getColumns(list)
        val bottomRecord = getBottomRecord(list)
        // titleItemObjects is inherited and is not derived from mTitles here, so both must
        // describe the same columns.
        return JewelryTableEntityUtils.MyTableAdapter(
            titleItemObjects,
            columns,
            bottomRecord
        )
    }

    /**
     * The table is column-major: with 11 titles and 3 rows this returns 11 arrays of 3 cells each.
     */
    private fun getColumns(list: ArrayList<CabinetOrderDetailBean>): ArrayList<Array<ItemObject>> {
        val columns: ArrayList<Array<ItemObject>> = arrayListOf()
        getMTitles().forEach { title ->
            val column = Array(list.size) { i ->
                getCell(title, list[i])
            }
            columns.add(column)
        }
        return columns
    }

    /**
     * One total cell per title; columns with no meaningful total, such as codes, names or
     * discount, get a blank value.
     */
    private fun getBottomRecord(list: ArrayList<CabinetOrderDetailBean>): ArrayList<ItemObject> {
        val bottomRecord: ArrayList<ItemObject> = arrayListOf()
        getMTitles().forEach { title ->
            bottomRecord.add(getCountCell(title, list))
        }
        return bottomRecord
    }

    open fun getCountCell(title: String, data: ArrayList<CabinetOrderDetailBean>): ItemObject {
        val cell = ItemObject()
        val value = when (title) {
            "条码号" -> {
                ""
            }
            "首饰名称" -> {
                ""
            }
            "首饰小类" -> {
                ""
            }
            "净金重(g)" -> {
                getGoldWeightCount(data)
            }
            "主石(ct)" -> {
                ""
            }
            "销售金价" -> {
                getSalesGoldPriceCount(data)
            }
            "销售工费" -> {
                getHandworkCount(data)
            }
            "售价" -> {
                getFlagPriceCount(data)
            }
            "折扣率" -> {
                ""
            }
            "实售价" -> {
                getSalesPriceCount(data)
            }
            else -> {
                ""
            }
        }
        cell.setValue(value)
        return cell
    }

    /**
     * A null weight shows blank. Otherwise the double goes through toString into BigDecimal, which
     * keeps its short decimal form rather than the exact binary expansion.
     */
    fun getGoldWeight(item: CabinetOrderDetailBean): String {
        return if (item.goldWeight == null) {
            ""
        } else {
            StringUtils.getFormattedWeight(
                item.goldWeight?.let { BigDecimal(it.toString()) },
                item.saleModel
            )
        }
    }

    open fun getCell(title: String, item: CabinetOrderDetailBean): ItemObject {
        // Only the image column gets an ImageUrl cell; every other title gets a plain text cell.
        if (title == "") {
            return ItemObject.ImageUrl().apply {
                setUrl(com.elmeren.jqz.tools.StringUtils.getImageUrl(item.pic_url, true))
                setPicList(item.picList)
                setProName(item.proName)
            }
        } else {
            return ItemObject().apply {
                setValue(
                    when (title) {
                        "条码号" -> {
                            item.proCode
                        }
                        "首饰名称" -> {
                            item.proName
                        }
                        "首饰小类" -> {
                            item.jewelrySmallCategory
                        }
                        "净金重(g)" -> {
                            getGoldWeight(item)
                        }
                        "主石(ct)" -> {
                            StringUtils.getMainStoneContent(item)
                        }
                        "销售金价" -> {
                            StringUtils.getFormattedPrice(
                                item.realGoldPrice?.let { BigDecimal(it.toString()) },
                                item.saleModel
                            )
                        }
                        "销售工费" -> {
                            StringUtils.getFormattedPrice(
                                item.handwork?.let { BigDecimal(it.toString()) },
                                item.saleModel
                            )
                        }
                        "售价" -> {
                            StringUtils.getFormattedPrice(item.flagPrice, item.saleModel)
                        }
                        "折扣率" -> {
                            // A null defaultDiscount turns into the string "null" before
                            // getDiscount parses it.
                            item.defaultDiscount.toString().getDiscount(false)
                        }
                        "实售价" -> {
                            StringUtils.getFormattedPrice(item.salePrice, item.saleModel)
                        }
                        else -> {
                            ""
                        }
                    }
                )
            }
        }
    }

    /**
     * Sums with BigDecimal built from each value's string form, so 0.1 + 0.2 totals 0.3 before
     * converting back to Double; null salePrice rows add nothing.
     */
    private fun getSalesPriceCount(list: ArrayList<CabinetOrderDetailBean>): String {
        // A throwaway bean only carries the total and the first row's saleModel into the shared
        // formatter.
        val orderDetailEntity = CabinetOrderDetailBean()
        var price = BigDecimal(0)
        list.forEach {
            it.salePrice?.let {
                val price1: BigDecimal = BigDecimal((it).toString())
                price = price.add(price1)
            }
        }
        val doubleValue = price.toDouble()
        orderDetailEntity.salePrice = doubleValue
        orderDetailEntity.saleModel = list[0].saleModel
        return StringUtils.getFormattedPrice(
            orderDetailEntity.salePrice,
            orderDetailEntity.saleModel
        )
    }

    /**
     * Unlike getSalesPriceCount, this adds raw doubles, so long lists can pick up binary rounding
     * drift before formatting.
     */
    private fun getFlagPriceCount(list: ArrayList<CabinetOrderDetailBean>): String {
        val orderDetailEntity = CabinetOrderDetailBean()
        var price: Double = 0.0
        list.forEach {
            it.flagPrice?.let {
                price += it
            }
        }
        orderDetailEntity.flagPrice = price
        orderDetailEntity.saleModel = list[0].saleModel
        return StringUtils.getFormattedPrice(
            orderDetailEntity.flagPrice,
            orderDetailEntity.saleModel
        )
    }

    /**
     * Same pattern as getFlagPriceCount: null handwork rows are skipped and the first row's
     * saleModel picks the format.
     */
    private fun getHandworkCount(list: ArrayList<CabinetOrderDetailBean>): String {
        val orderDetailEntity = CabinetOrderDetailBean()
        var price: Double = 0.0
        list.forEach {
            it.handwork?.let {
                price += it
            }
        }
        orderDetailEntity.handwork = price
        orderDetailEntity.saleModel = list[0].saleModel
        return StringUtils.getFormattedPrice(
            orderDetailEntity.handwork,
            orderDetailEntity.saleModel
        )
    }

    /**
     * Open so subclasses can change how the gold-price total is computed; by default it is a plain
     * double sum of realGoldPrice.
     */
    open fun getSalesGoldPriceCount(data: ArrayList<CabinetOrderDetailBean>): String {
        val orderDetailEntity = CabinetOrderDetailBean()
        var price: Double = 0.0
        data.forEach {
            it.realGoldPrice?.let {
                price += it
            }
        }
        orderDetailEntity.realGoldPrice = price
        orderDetailEntity.saleModel = data[0].saleModel
        return StringUtils.getFormattedPrice(
            orderDetailEntity.realGoldPrice,
            orderDetailEntity.saleModel
        )
    }

    /**
     * The accumulator named price holds grams here.
     */
    private fun getGoldWeightCount(list: ArrayList<CabinetOrderDetailBean>): String {
        val orderDetailEntity = CabinetOrderDetailBean()
        var price: Double = 0.0
        list.forEach {
            it.goldWeight?.let {
                price += it
            }
        }
        // Setting a non-null total means getGoldWeight formats 0.0 even when every row's weight is
        // null, instead of showing a blank.
        orderDetailEntity.goldWeight = price
        orderDetailEntity.saleModel = list[0].saleModel
        return getGoldWeight(orderDetailEntity)
    }
}
