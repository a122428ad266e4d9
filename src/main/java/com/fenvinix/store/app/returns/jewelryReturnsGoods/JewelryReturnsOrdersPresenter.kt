/*
 * Drives the jewelry store return-order list. Filter setters write into shared page and params
 * objects. requestOrders fetches one list page together with its count and net gold weight totals,
 * and requestCreatorListAndConfirmorListAndGroupList loads the options behind the filter menus.
 * initRequestParams must run before the setters, because it replaces params with a fresh object.
 * Storage-location filtering, filter type 7, is handled here; every other filter type goes to the
 * parent presenter.
 */
package com.fenvinix.store.app.returns.jewelryReturnsGoods

import com.elmeren.engine.data.model.BaseEntity
import com.elmeren.engine.data.model.CommonBean
import com.fenvinix.base.entity.ItemEntity
import com.fenvinix.base.entity.JewelryEntity
import com.fenvinix.base.entity.jewelry.refund.RefundRequest
import com.fenvinix.base.entity.jewelry.refund.TotalEntity
import com.fenvinix.store.app.receivedGoods.createItems

import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function4

/**
 * 金饰门店退货单列表：按状态、分销商、柜组、库位和日期查询退货单，统计数量与净金重，删除新建的退货单
 */
class JewelryReturnsOrdersPresenter(view: JewelryReturnsGoodsContract.View, model: JewelryReturnsGoodsContract.Model) : JewelryReturnsGoodsContract.Presenter(view, model) {

    /**
     * request holds references to page and params, so each setter's change is exactly what the
     * next requestOrders sends.
     */
    private val page = RefundRequest.Page()
    private var params = RefundRequest.Params()
    private val request = RefundRequest.HomeRequest()
    private var stocks: MutableList<ItemEntity> = mutableListOf()
    private var stock_position = 0

    /**
     * Starts over with a new params filtered to status NEW, page 1 and the first storage location;
     * filters set earlier on the old params are dropped.
     */
    override fun initRequestParams() {
        params = RefundRequest.Params().apply {
            confirmStatu = "NEW"
            setNormalTime()
        }
        page.pageNum = 1
        request.page = page
        // Must be reassigned here, or request would keep pointing at the old params and ignore
        // later setters.
        request.params = params
        stock_position = 0
    }

    override fun increasePageNum() {
        // A null pageNum counts as 1, so the first call moves to page 2.
        page.pageNum = (page.pageNum ?: 1) + 1
    }

    override fun setPageNumToFirst() {
        page.pageNum = 1
    }

    override fun setRequestStore(shopName: String) {
        params.shopName = shopName
    }

    override fun resetRequestPageNum(orderNo: String) {
        params.orderNo = orderNo
        page.pageNum = 1
    }

    override fun setRequestGroup(groupName: String) {
        // The all-groups entry is sent as an empty rejectGroup instead of its display name.
        params.rejectGroup = if (groupName == mAllGroupName) "" else groupName
    }

    override fun setRequestCreator(maker: String) {
        params.maker = maker
    }

    override fun setRequestConfirmer(confirmor: String) {
        params.confirmer = confirmor
    }

    override fun setRequestConfirmStatus(status: String) {
        params.confirmStatu = status
    }

    override fun setRequestReceivedDate(start: String, end: String) {
        params.setRejectedDateStart(start)
        params.setRejectedDateEnd(end)
    }

    override fun setRequestCreateDate(start: String?, end: String?) {
        params.setMakeDateStart(start)
        params.setMakeDateStartEnd(end)
    }

    override fun setRequestConfirmDate(start: String?, end: String?) {
        params.setConfimDateStart(start)
        params.setConfimDateEnd(end)
    }

    override fun delRejectedOrder(position: Int, orderNo: String) {
        // The row at position is removed only after the delete succeeds, so position must still
        // match the adapter when the answer arrives.
        mySubscribe(model.delRejectedOrder(orderNo)) {
            view!!.removeItem(position)
        }
    }

    override fun getFilterDateList(type: Int): List<ItemEntity> {
        return when (type) {
            7 -> stocks
            else -> super.getFilterDateList(type)
        }
    }

    override fun getTypeIndex(type: Int): Int {
        return when (type) {
            7 -> stock_position
            else -> super.getTypeIndex(type)
        }
    }

    override fun onFilterItemClicked(type: Int, name: String, position: Int) {
        // Choosing 全部 sends an empty storageLocation and shows an empty label.
        val value = if (name == "全部") "" else name
        when (type) {
            7 -> {
                params.storageLocation = value
                // Remembered so getTypeIndex(7) reopens the menu on this choice; the page goes
                // back to 1 so the reload replaces the list instead of appending to it.
                stock_position = position
                view?.setTvStockPlace(value)
                page.pageNum = 1
                requestOrders()
            }
            else -> super.onFilterItemClicked(type, name, position)
        }
    }

    override fun requestOrders() {
        // zip waits for both calls and fails if either one fails, which lands in onRequestFailed;
        // the combined bean takes the list call's code and msg.
        mySubscribe(Observable.zip(
            model.getRejecedOrderList(request),
            model.storeRejected(params),
            BiFunction { orders: BaseEntity<JewelryEntity>, stat: BaseEntity<TotalEntity> ->
                OrderListAndCountBean(orders, stat).apply {
                    code = orders.code
                    msg = orders.msg
                }
            }), onRequestFailed = {
            view!!.onLoadComplete(false)
        }) {
            // Page 1 replaces the adapter data and later pages append: after increasePageNum moves
            // to 2, the new rows join the end.
            it.orders.data?.list?.let { list ->
                if ((page.pageNum ?: 1) > 1) view!!.addAdapterData(list) else view!!.setAdapterNewData(list)
            }
            it.stat.data?.let { stat ->
                view!!.setWeightAndCount(stat.count.toString(), stat.netGoldWeight.toString())
            }
            if (isNoMore(it.orders.data)) view!!.noMoreData() else view!!.onLoadComplete(true)
        }
    }

    /**
     * Stops paging when any page figure is missing. With total 45 and pageSize 20, page 2 gives 45
     * <= 40, which is false, so more rows remain; page 3 gives 45 <= 60, which is true, so paging
     * ends.
     */
    private fun isNoMore(data: JewelryEntity?): Boolean {
        if (data == null) return true
        val total = data.total ?: return true
        val pageNum = data.pageNum ?: return true
        val pageSize = data.pageSize ?: return true
        return total <= pageNum * pageSize
    }

    override fun requestCreatorListAndConfirmorListAndGroupList(shopName: String) {
        // The four option lists load together, and one failure fails them all; the combined bean
        // reports the cabinet-group call's code and msg.
        mySubscribe(
            Observable.zip(
                model.listCabinetGroup(shopName),
                model.getStockLocation(),
                model.creatorList(shopName),
                model.confirmorList(shopName),
                Function4<BaseEntity<List<String>>, BaseEntity<List<String>>,
                        BaseEntity<List<String>>, BaseEntity<List<String>>, Entity> { groups, stocks, creators, confirmors ->
                    Entity().apply {
                        code = groups.code
                        msg = groups.msg
                        this.groups = groups
                        this.stocks = stocks
                        this.creators = creators
                        this.confirmors = confirmors
                    }
                })) {
            makers = it.creators?.data.createItems()
            confirmers = it.confirmors?.data.createItems()
            // Replaces the storage-location options while stock_position keeps its old index.
            stocks = it.stocks?.data.createItems()
            initGroup(it.groups?.data)
        }
    }

    class OrderListAndCountBean(
        var orders: BaseEntity<JewelryEntity>,
        var stat: BaseEntity<TotalEntity>
    ) : CommonBean()

    inner class Entity : CommonBean() {
        var creators: BaseEntity<List<String>>? = null
        var confirmors: BaseEntity<List<String>>? = null
        var groups: BaseEntity<List<String>>? = null
        var stocks: BaseEntity<List<String>>? = null
    }
}
