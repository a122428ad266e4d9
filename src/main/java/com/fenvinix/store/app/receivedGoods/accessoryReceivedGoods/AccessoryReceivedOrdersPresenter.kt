/*
 * Keeps one mutable Jewelry.Request that the base presenter's filter hooks fill in field by field,
 * and sends it in requestOrders. Results for page 1 replace the adapter rows and later pages are
 * appended. The response's total, page number and page size decide whether more pages remain.
 */
package com.fenvinix.store.app.receivedGoods.accessoryReceivedGoods

import com.fenvinix.base.entity.store.Jewelry
import com.fenvinix.store.app.receivedGoods.STATUS_FLAG_NEW

class AccessoryReceivedOrdersPresenter(view: AccessoryReceivedGoodsContract.View, model: AccessoryReceivedGoodsContract.Model) :
    AccessoryReceivedGoodsContract.Presenter(view, model) {
    internal var request = Jewelry.Request()

    override fun initRequestParams() {
        // A new object drops every earlier filter; the status starts as NEW, matching the base
        // presenter's default status option.
        request = Jewelry.Request()
        request.invoicesStatus = STATUS_FLAG_NEW
        request.setNormalTime()
    }

    override fun setRequestConfirmDate(startDate: String?, endDate: String?) {
        request.confirmorBeginTime = startDate
        request.confirmorEndTime = endDate
    }

    override fun setRequestCreateDate(startDate: String?, endDate: String?) {
        request.creatorBeginTime = startDate
        request.creatorEndTime = endDate
    }

    override fun setRequestReceivedDate(startDate: String, endDate: String) {
        request.stockBeginTime = startDate
        request.stockEndTime = endDate
    }

    override fun setRequestConfirmer(confirmor: String) {
        request.confirmor = confirmor
    }

    override fun setRequestCreator(maker: String) {
        request.creator = maker
    }

    override fun setRequestConfirmStatus(status: String) {
        request.invoicesStatus = status
    }

    override fun setPageNumToFirst() {
        request.pageNum = 1
    }

    override fun increasePageNum() {
        request.pageNum++
    }

    override fun setRequestStore(shopName: String) {
        request.shopName = shopName
    }

    override fun resetRequestPageNum(orderNo: String) {
        request.invoicesNo = orderNo
        request.pageNum = 1
    }

    override fun setRequestGroup(groupName: String) {
        // The all-groups entry is sent as an empty saleOrg.
        request.saleOrg = if (groupName == mAllGroupName) "" else groupName

    }

    override fun requestOrders() {
        // A failure only reports the load as incomplete to the view.
        model.findList(request)
            .mySubscribe(
                onRequestFailed = {
                    view!!.onLoadComplete(false)
                },
                onSuccess = {
                    it.data?.accessoryInvoicesList?.list?.let {
                        // Page 1 (or lower) replaces the rows and later pages append; a null list
                        // leaves the rows unchanged, but totals and paging state are still
                        // updated.
                        if (request.pageNum <= 1) {
                            view!!.setAdapterNewData(it)
                        } else {
                            view!!.addDataToAdapter(it)
                        }
                    }
                    view!!.showWeightAndCount(it.data?.sumTotalNumber, it.data?.sumTotalWeight)
                    if (it.data?.accessoryInvoicesList.noMore()) {
                        view!!.noMoreData()
                    } else {
                        view!!.onLoadComplete(true)
                    }
                }
            )
    }

    /**
     * True when the list info is missing or any of total, pageNum and pageSize is null, otherwise
     * when total <= pageNum * pageSize. For example, total 45 with size 20 on page 2 gives 45 >
     * 40, so more remain; on page 3, 45 <= 60, so none remain.
     */
    private fun Jewelry.AccessoryInvoicesList?.noMore(): Boolean =
        if (this == null) {
            true
        } else {
            total?.let { total ->
                pageNum?.let { pageNum ->
                    pageSize?.let { pageSize ->
                        total <= pageNum * pageSize
                    }
                }
            } ?: true
        }
}
