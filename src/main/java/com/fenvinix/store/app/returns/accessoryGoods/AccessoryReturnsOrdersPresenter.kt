/*
 * Drives the accessory return-order list. Filter setters write into one shared Jewelry.Request,
 * requestOrders sends it through the model, and the response is split into list rows, weight and
 * count totals, and a paging decision for the view. initRequestParams must run before the other
 * request methods, because request starts null. Filter options come from four zipped lookups. Type
 * 7, the stock place filter, is handled here, and every other type falls through to the base
 * presenter.
 */
package com.fenvinix.store.app.returns.accessoryGoods

import com.elmeren.engine.data.model.BaseEntity
import com.elmeren.engine.data.model.CommonBean
import com.fenvinix.base.entity.ItemEntity
import com.fenvinix.base.entity.jewelry.refund.RefundRequest
import com.fenvinix.base.entity.store.Jewelry
import com.fenvinix.store.app.receivedGoods.createItems

import io.reactivex.Observable
import io.reactivex.functions.Function4

class AccessoryReturnsOrdersPresenter(view: AccessoryReturnsGoodsContract.View, model: AccessoryReturnsGoodsContract.Model) : AccessoryReturnsGoodsContract.Presenter(view, model) {

    internal var request: Jewelry.Request? = null
    private var page: RefundRequest.Page? = null
    /**
     * Stock place options, filled by the zipped lookup. Until that finishes the list is empty, so
     * type 7 offers no choices.
     */
    private var stocks: MutableList<ItemEntity>? = mutableListOf()
    /**
     * Index of the chosen stock place. It is reported through getTypeIndex(7) and reset to 0 by
     * initRequestParams.
     */
    private var stock_position = 0

    override fun initRequestParams() {
        request = Jewelry.Request().apply {
            setNormalTime()
        }
        stock_position = 0
    }

    override fun increasePageNum() {
        request?.pageNum = request?.pageNum!! + 1
    }

    override fun setRequestStore(shopName: String) {
        request?.shopName = shopName
    }

    override fun resetRequestPageNum(orderNo: String) {
        request?.invoicesNo = orderNo
        request?.pageNum = 1
    }

    override fun delRejectedOrder(position: Int, orderNo: String) {
        mySubscribe(model.delRejectedOrder(orderNo)) {
            // The row is removed only on success, using the position captured when the call was
            // made.
            view!!.removeItem(position)
        }
    }

    override fun getFilterDateList(type: Int): List<ItemEntity> {
        return when (type) {
            7 -> stocks!!
            else -> super.getFilterDateList(type)
        }
    }

    override fun requestOrders() {
        mySubscribe(model.findList(request), onRequestFailed = {
            view!!.onLoadComplete(false)
        }) { list ->
            addAdapterData(list)
            setWeightAndCount(list)
            when {
                // A null list also counts as no more data; see isNoMore.
                isNoMore(list.data?.accessoryInvoicesList) -> view!!.noMoreData()
                else -> view!!.onLoadComplete(true)
            }
        }
    }

    private fun isNoMore(list: Jewelry.AccessoryInvoicesList?): Boolean {
        if (list == null) return true
        val total = list.total ?: return true
        val pageNum = list.pageNum ?: return true
        val pageSize = list.pageSize ?: return true
        // Any missing field ends paging. For example, with total 25 and pageSize 10, pageNum 2
        // gives 25 <= 20, which is false, so more pages follow; pageNum 3 gives 25 <= 30, which is
        // true, so this is the last page.
        return total <= pageNum * pageSize
    }

    private fun setWeightAndCount(data: BaseEntity<Jewelry.ListEntity>) {
        data.data?.let {
            view!!.setWeightAndCount(it.sumTotalNumber, it.sumTotalWeight)
        }
    }

    private fun addAdapterData(data: BaseEntity<Jewelry.ListEntity>) {
        data.data?.accessoryInvoicesList?.list?.let {
            // Page 1 or lower replaces the rows, and later pages append. If request is null, the
            // rows are appended.
            if (request != null && request!!.pageNum <= 1)
                view!!.setAdapterNewData(it)
            else
                view!!.addAdapterData(it)
        }
    }

    override fun requestCreatorListAndConfirmorListAndGroupList(shopName: String) {
        // zip waits for one emission from each of the four lookups, so the filters are filled only
        // when all four succeed.
        mySubscribe(
            Observable.zip(
                model.listCabinetGroup(shopName),
                model.getStockLocation(),
                model.creatorList(shopName),
                model.confirmorList(shopName),
                Function4<BaseEntity<List<String>>, BaseEntity<List<String>>,
                        BaseEntity<List<String>>, BaseEntity<List<String>>, Entity> { groups, stocks, creators, confirmors ->
                    Entity().apply {
                        // The status code and message come from the group response only; the other
                        // three are carried as whole BaseEntity objects.
                        code = groups.code
                        msg = groups.msg
                        this.groups = groups
                        this.stocks = stocks
                        this.creators = creators
                        this.confirmors = confirmors
                    }
                }), {
            makers = it.creators?.data.createItems()
            confirmers = it.confirmors?.data.createItems()
            stocks = it.stocks?.data.createItems()
            initGroup(it.groups?.data)
        })
    }

    override fun getTypeIndex(type: Int): Int {
        return when (type) {
            7 -> stock_position
            else -> super.getTypeIndex(type)
        }
    }

    override fun onFilterItemClicked(type: Int, name: String, position: Int) {
        // The 全部 entry is replaced by an empty string before it is stored and shown.
        val value = if (name == "全部") "" else name
        when (type) {
            7 -> {
                request?.storageLocation = value
                // A new stock place restarts at page 1, so addAdapterData replaces the list
                // instead of appending to it.
                request?.pageNum = 1
                stock_position = position
                view?.setTvStockPlace(value)
                requestOrders()
            }
            else -> super.onFilterItemClicked(type, name, position)
        }
    }

    override fun setPageNumToFirst() {
        page?.pageNum = 1
        request?.pageNum = 1
    }

    override fun setRequestConfirmer(confirmor: String) {
        request?.confirmor = confirmor
    }

    override fun setRequestCreator(maker: String) {
        request?.creator = maker
    }

    override fun setRequestConfirmStatus(status: String) {
        request?.invoicesStatus = status
    }

    override fun setRequestReceivedDate(start: String, end: String) {
        request?.stockBeginTime = start
        request?.stockEndTime = end
    }

    override fun setRequestCreateDate(start: String?, end: String?) {
        request?.creatorBeginTime = start
        request?.creatorEndTime = end
    }

    override fun setRequestConfirmDate(start: String?, end: String?) {
        request?.confirmorBeginTime = start
        request?.confirmorEndTime = end
    }

    override fun setRequestGroup(groupName: String) {
        // As with 全部 above, the all-groups name is stored as an empty string.
        request?.saleOrg = if (groupName == mAllGroupName) "" else groupName
    }

    /**
     * Holds the four lookup responses from the zip until the success callback unpacks them.
     */
    inner class Entity : CommonBean() {
        var creators: BaseEntity<List<String>>? = null
        var confirmors: BaseEntity<List<String>>? = null
        var groups: BaseEntity<List<String>>? = null
        var stocks: BaseEntity<List<String>>? = null
    }
}
