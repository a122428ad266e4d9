/*
 * Drives paging of the stock-check order list. Each request reloads the stores first, then fetches
 * the current page of orders filtered by those store names. Page 1 replaces the adapter contents
 * and later pages append to it. After that, the view's refresh state is closed with or without the
 * no-more flag.
 */
package com.fenvinix.store.stockCheck.list

import com.fenvinix.base.entity.salequery.StoreDataBean
import com.fenvinix.store.data.model.stockCheck.StockCheckDataBean

class StockCheckOrdersPresenter(view: StockCheckOrdersContract.View, model: StockCheckOrdersContract.Model) :
    StockCheckOrdersContract.Presenter(view, model) {

    private var pageNum = 1
    private var pageSize = 20

    override fun onStart() {
        requestOrders()
    }

    override fun requestOrders() {
        mySubscribe(model.requestStores()) {
            requestOrders(it)
        }
    }

    private fun requestOrders(storeData: StoreDataBean) {
        if (storeData.data != null && storeData.data!!.size >= 0) {
            mySubscribe(
                model.requestStockCheckingOrders(pageNum, pageSize, getStores(storeData))
            ) {
                if (pageNum == 1) {
                    view!!.setAdapterNewData(it.data?.list)
                } else {
                    view!!.addAdapterData(it.data?.list)
                }
                finishRefresh(it)
            }
        } else {
            showToast("无门店数据")
        }
    }

    private fun finishRefresh(data: StockCheckDataBean) {
        if (data.data != null && data.data!!.total != null) {
            if (noMore(data)) {
                view!!.finishRefreshWithNoMore()
            } else {
                view!!.finishRefresh()
            }
        } else {
            // Missing data or a missing total is treated as the end of the list.
            view!!.finishRefreshWithNoMore()
        }
    }

    private fun noMore(stockCheck: StockCheckDataBean?): Boolean {
        // With total 45 and pageSize 20, page 2 still has more (45 < 40 is false) and page 3 has
        // no more (45 < 60). A null total gives false.
        return stockCheck?.data?.total?.let { it < pageSize * pageNum } ?: false
    }

    override fun onRefresh() {
        pageNum = 1
        requestOrders()
    }

    override fun onLoadMore() {
        pageNum++
        requestOrders()
    }

    private fun getStores(data: StoreDataBean): List<String> {
        val list = arrayListOf<String>()

        data.data?.forEach {
            it.name?.let { it1 -> list.add(it1) }
        }
        return list
    }
}
