/*
 * Reads the order number from the launch intent and, if present, sets the title and starts
 * loading. Every load, whether first, refresh or next page, fetches the field definitions and then
 * one page of goods. The rows are cached across pages so that a tapped position maps back to a
 * barcode for the details request.
 */
package com.fenvinix.store.stockCheck.goodsDetails

import com.fenvinix.store.data.model.stockCheck.StockCheckGoodsListDataBean
import com.fenvinix.store.data.model.stockCheck.StockJewelryDetailsFieldDataBean

const val DISPLAY_FIELD = 1

class StockCheckGoodsDetailsPresenter(
    view: StockCheckGoodsDetailsContract.View,
    model: StockCheckGoodsDetailsContract.Model
) :
    StockCheckGoodsDetailsContract.Presenter(view, model) {

    /**
     * Holds every row loaded so far in adapter order. requestDetails indexes it by position, so it
     * must stay aligned with what the view shows.
     */
    private var list: MutableList<StockCheckGoodsListDataBean.Bean>? = null

    private var orderNo: String? = null
    private var pageNum = 1
    private var pageSize = 20

    override fun onStart() {
        orderNo = intent?.getStringExtra("orderNo")
        // A local copy allows a smart cast and a non-null call to updateTvTitle.
        val orderNo = this.orderNo
        if (orderNo != null) {
            getView()!!.updateTvTitle(orderNo)
            requestFields()
        }

    }

    private fun requestFields() {

        if (orderNo == null) return

        // Fields are fetched again before each page and passed on unchanged with that page.
        mySubscribe(getModel().requestJewelryDetailsFields()) { 
            requestGoodsList(it.data)
        }

    }

    private fun requestGoodsList(fields: List<StockJewelryDetailsFieldDataBean.Bean>?) {
        if (orderNo == null) return
        mySubscribe(
            getModel().requestGoodsList(
                orderNo!!,
                pageNum,
                pageSize
            )
        ) {
            // Page 1 replaces the cache and the list shown, while later pages append to both.
            if (pageNum == 1) {
                //第一页
                list = it.data?.list?.toMutableList()
                getView()!!.showGoodsList(it.data, fields)
            } else {
                it.data?.list?.let { newList -> list?.addAll(newList) }
                getView()!!.addAdapterData(it.data, fields)
            }
            if (noMore(it)) {
                getView()!!.finishLoadMoreWithNoMore()
            } else {
                getView()!!.finishLoadMore()
            }
        }
    }

    /**
     * True when total is below the rows requested so far. For example, total 45 with pageNum 3 and
     * pageSize 20 gives 45 < 60, which is true. A null total never ends paging.
     */
    private fun noMore(it: StockCheckGoodsListDataBean): Boolean {
        val total = it.data?.total
        if (total != null && total < pageNum * pageSize) {
            return true
        }
        return false
    }

    override fun requestDetails(position: Int) {
        if (list == null) return
        if (orderNo == null) return
        // Out-of-range positions, such as a stale tap after a refresh, are ignored.
        if (invalid(position)) return
        val barCode = list!![position].barCode
        if (barCode == null) return
        mySubscribe(getModel().requestJewelryDetails(barCode, orderNo!!)) {
            if (it.data != null) {
                getView()!!.showDetails(position, it.data!!)
            } else {
                showToast("查询详情失败")
            }
        }
    }

    private fun invalid(position: Int): Boolean {
        return position < 0 || position >= list!!.size
    }

    override fun onRefresh() {
        pageNum = 1
        requestFields()
    }

    override fun onLoadMore() {
        // The page number is advanced before the request, and requestGoodsList reads it.
        pageNum += 1
        requestFields()
    }
}
