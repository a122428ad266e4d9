/*
 * Drives a paged list of presale jewelry orders for one shop: a mutable PresalesRequestEntity
 * holds every filter, and each filter setter edits it before requestOrders fetches sales
 * statistics and one orders page together. initRequestParams must run first, since requestEntity
 * is lateinit and most methods read or write it; clearRequestEntityAndHeaders also needs a live
 * view. The salesman filter (type 8) is handled here with a locally built salesMen list, while
 * other filter types fall through to the superclass. Paging state lives only in
 * requestEntity.pageNum, which requestOrders reads to choose between replacing and appending rows.
 */
package com.fenvinix.store.app.presales.orders

import com.elmeren.engine.data.model.BaseEntity
import com.elmeren.engine.data.model.CommonBean
import com.fenvinix.base.entity.DefaultPickBean
import com.fenvinix.base.entity.ItemEntity
import com.fenvinix.base.entity.desksale.CabinetOrderListDataBean
import com.fenvinix.base.entity.desksale.JewelrySaleStatisticsDataBean
import com.fenvinix.base.tools.DateUtils
import com.fenvinix.store.app.receivedGoods.BaseReceivedGoodsPresenter
import com.fenvinix.store.app.receivedGoods.createItems

import io.reactivex.Observable
import io.reactivex.functions.BiFunction

class JewelryPresalesOrdersPresenter : JewelryPresalesOrdersContract.Presenter {
    constructor(
        view: JewelryPresalesOrdersContract.View,
        model: JewelryPresalesOrdersContract.Model
    ) : super(view, model)

    private lateinit var requestEntity: PresalesRequestEntity
    /**
     * Options for the type 8 pop-up, filled by setSalesMen with a selected leading entry at index
     * 0 followed by one entry per employee.
     */
    private val salesMen = arrayListOf<ItemEntity>()
    /**
     * Position last chosen in salesMen, returned by getTypeIndex for type 8; starts at 0, the
     * leading entry.
     */
    private var selectedSalesManIndex = 0

    override fun initRequestParams() {
        // Creates the request object that every other method reads or writes.
        requestEntity = PresalesRequestEntity()
        setQueryTimeWithMonth()
    }

    override fun getDefaultTime(): Pair<String, String> {
        val start = DateUtils.getMinMonthDate("yyyy-MM-dd")
        val end = DateUtils.getMaxMonthDate("yyyy-MM-dd")
        return Pair(start, end)
    }

    private fun requestSalesMen() {
        mySubscribe(model.listEmployee(requestEntity.shopName), {
            setSalesMen(it.data)
        })
    }

    /**
     * Rebuilds salesMen: clears it, adds one selected entry with the fixed label that
     * onFilterItemClicked maps to an empty filter, then one unselected entry per employee; a null
     * list leaves only that leading entry.
     */
    private fun setSalesMen(data: List<DefaultPickBean>?) {
        salesMen.clear()
        val all = ItemEntity()
        all.name = "\u5168\u90e8"
        all.isSelect = true
        salesMen.add(all)
        data?.forEach {
            salesMen.add(ItemEntity.create(it.name, false))
        }
    }

    // type 8 is the salesman filter
    override fun onFilterItemClicked(type: Int, name: String, position: Int) {
        // The leading entry's label becomes an empty string, so the request carries no salesman
        // restriction.
        val newName = if (name == "\u5168\u90e8") {
            ""
        } else {
            name
        }
        if (type == 8) {
            view!!.setTvSalesMan(newName)

            selectedSalesManIndex = position

            requestEntity.salesMan = newName

            // The page goes back to 1 so requestOrders replaces the list instead of appending to
            // it.
            setPageNumToFirst()

            requestOrders()
        } else {
            super.onFilterItemClicked(type, name, position)
        }
    }

    override fun getTypeIndex(type: Int): Int {
        return if (type == 8) {
            selectedSalesManIndex
        } else {
            super.getTypeIndex(type)
        }
    }

    override fun onShowPop(type: Int) {
        if (type != 8) {
            super.onShowPop(type)
        } else {
            view!!.showOptionPop(salesMen, type)
        }
    }

    override fun requestOrders() {
        // zip pairs one statistics result with one orders result and emits a ZipBean only when
        // both have arrived; an error in either call ends the combined stream.
        val se = Observable.zip(model.jewelrySaleStatistics(requestEntity), model.requestPreSalesOrders(requestEntity), BiFunction<JewelrySaleStatisticsDataBean, CabinetOrderListDataBean, ZipBean> { t1, t2 ->
            ZipBean(t1, t2)
        })

        mySubscribe(se, onSuccess = {
            showWeightAndCount(it.stat.data)

            if (requestEntity.pageNum <= 1) {
                // Page 1 or lower replaces the adapter contents, later pages are appended, and a
                // null list leaves the adapter unchanged.
                it.orders.data?.list?.let {
                    view!!.setAdapterNewData(it)
                }
            } else {
                it.orders.data?.list?.let {
                    view!!.addDataToAdapter(it)
                }
            }

            if (noData(it)) {
                // 没有数据了
                view!!.showNoData()
            } else if (noMore(it.orders.data)) {
                view!!.noMoreData()
            } else {
                view!!.onLoadComplete(true)
            }
        }, onRequestFailed = {
            view!!.onLoadComplete(false)
        })
    }

    /**
     * Counts are shown only when the statistics block is present; a null block leaves the previous
     * values on screen.
     */
    private fun showWeightAndCount(data: JewelrySaleStatisticsDataBean.DataBean?) {
        if (data != null) {
            view!!.showWeightAndCount(data.orderCount.toString(), data.productCount.toString())
        }
    }

    private fun setQueryTimeWithMonth() {
        clearRequestEntityAndHeaders()

        val time = getDefaultTime()
        requestEntity.startTime = time.first
        requestEntity.endTime = time.second
    }

    /**
     * The search by customer name first puts order number, vip card, salesman, page and dates back
     * to their defaults.
     */
    override fun requestOrdersByCustomerName(customerName: String) {
        clearRequestEntityAndHeaders()
        requestEntity.customerName = customerName
        requestOrders()
    }

    override fun setRequestCreateDate(start: String?, end: String?) {
    }

    override fun onItemClicked(item: CabinetOrderListDataBean.DataBean.ListBean) {
        view!!.showDetails(item, shopName)
    }

    override fun requestOrdersByVipCard(vipCard: String) {
        clearRequestEntityAndHeaders()
        requestEntity.vipCard = vipCard
        requestOrders()
    }

    override fun setRequestConfirmDate(start: String?, end: String?) {
    }

    override fun setRequestConfirmer(confirmor: String) {
    }

    /**
     * Sets the order number after the reset; no request is sent here.
     */
    override fun resetRequestPageNum(orderNo: String) {
        clearRequestEntityAndHeaders()
        requestEntity.orderNo = orderNo
    }

    override fun setRequestConfirmStatus(status: String) {
        clearRequestEntityAndHeaders()
        requestEntity.orderStatus = status
        requestOrders()
    }

    /**
     * Dates are applied after the reset, so they override the default range; no request is sent
     * here.
     */
    override fun setRequestReceivedDate(start: String, end: String) {
        clearRequestEntityAndHeaders()
        requestEntity.startTime = start
        requestEntity.endTime = end
    }

    override fun setRequestGroup(groupName: String) {
        // One fixed label maps to an empty group, meaning no group filter; the value is sent with
        // the next request.
        val newGroup = if (groupName == "\u5168\u90e8\u67dc\u7ec4") {
            ""
        } else {
            groupName
        }
        requestEntity.cabinetGroup = newGroup
    }

    override fun setRequestCreator(maker: String) {
    }

    override fun setRequestStore(shopName: String) {
        requestEntity.shopName = shopName
        // Salesmen are fetched only while the list is empty; setSalesMen always leaves at least
        // one entry, so after the first successful load a store change does not fetch them again.
        if (salesMen.size == 0) {
            requestSalesMen()
        }
    }

    /**
     * Resets the search fields, page and dates but leaves cabinetGroup, orderStatus and shopName
     * as they were, so those filters carry over into a new search.
     */
    private fun clearRequestEntityAndHeaders() {
        requestEntity.orderNo = ""
        requestEntity.customerName = ""
        requestEntity.vipCard = ""
        requestEntity.salesMan = ""
        requestEntity.pageNum = 1
        val time = getDefaultTime()
        requestEntity.startTime = time.first
        requestEntity.endTime = time.second
        view!!.clearHeader()
    }

    override fun requestCreatorListAndConfirmorListAndGroupList(shopName: String) {

        mySubscribe(model.listCabinetGroup(shopName), {
            initGroup(it.data)
        })

        // creators comes from the first stream, while code and msg are copied from the group
        // response.
        val se = Observable.zip(model.creatorList(shopName), model.listCabinetGroup(shopName), BiFunction<BaseEntity<List<String>>, BaseEntity<List<String>>, BaseReceivedGoodsPresenter.Entity> { t1, t2 ->
            BaseReceivedGoodsPresenter.Entity().apply {
                code = t2.code
                msg = t2.msg
                creators = t1
                groups = t2
            }
        })

        mySubscribe(se, onSuccess = {
            makers = it.creators?.data.createItems()
            confirmers = it.confirmors?.data.createItems()
        })
    }

    /**
     * Reports the empty state only on page 1 with an empty list; an empty later page or a null
     * list returns false and falls through to noMore.
     */
    private fun noData(entity: JewelryPresalesOrdersPresenter.ZipBean?): Boolean {
        entity?.orders?.data?.list?.let {
            if (it.isEmpty() && requestEntity.pageNum == 1) {
                return true
            }
        }
        return false
    }

    /**
     * Reports the last page when total is below pageNum times pageSize: total 45, pageNum 3,
     * pageSize 20 gives 45 < 60, true; at pageNum 2 it gives 45 < 40, false, so loading continues.
     * A null page is never treated as the end.
     */
    private fun noMore(data: CabinetOrderListDataBean.DataBean?): Boolean {
        if (data != null) {
            if (data.total < data.pageNum * data.pageSize) {
                return true
            }
        }
        return false
    }

    /**
     * Pairs the two responses; code and msg are copied from the orders response, so the combined
     * bean reports the orders call's status.
     */
    class ZipBean : CommonBean {
        val stat: JewelrySaleStatisticsDataBean
        val orders: CabinetOrderListDataBean

        constructor(stat: JewelrySaleStatisticsDataBean, orders: CabinetOrderListDataBean) : super() {
            this.stat = stat
            this.orders = orders
            code = this.orders.code
            msg = this.orders.msg
        }
    }

    /**
     * Only moves the page counter; the next requestOrders call loads that page and appends it.
     */
    override fun increasePageNum() {
        requestEntity.pageNum++
    }

    override fun setPageNumToFirst() {
        requestEntity.pageNum = 1
    }

    /**
     * On success the view is given the list position to remove; a detached view is skipped by the
     * safe call.
     */
    override fun deleteCabinetOrder(orderNo: String,position : Int) {
        mySubscribe(model.deleteCabinetOrder(orderNo),{
            view?.showDeleteCabinetOrder(position)
        })
    }
}
