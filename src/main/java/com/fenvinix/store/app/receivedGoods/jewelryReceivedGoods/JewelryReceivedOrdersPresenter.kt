/*
 * Builds the query for the jewelry received-orders list and loads each page together with its
 * summary totals. The setters all change one shared params object and one page object, both of
 * which initRequestParams attaches to the request, so a filter change takes effect on the next
 * requestOrders call. requestOrders zips the list call and the total call into one result, sends
 * the rows to the view as a new list or an appended page, shows the totals and checks the paging
 * fields to see whether more pages remain.
 */
package com.fenvinix.store.app.receivedGoods.jewelryReceivedGoods

import com.elmeren.engine.data.model.BaseEntity
import com.elmeren.engine.data.model.CommonBean
import com.fenvinix.base.entity.JewelryEntity
import com.fenvinix.base.entity.jewelry.store.JewelryTotalEntity
import com.fenvinix.base.tools.MyLogger
import com.fenvinix.store.data.model.JewelryRequestEntity

import io.reactivex.Observable
import io.reactivex.functions.BiFunction

class JewelryReceivedOrdersPresenter(
    view: JewelryReceivedOrdersContract.View,
    model: JewelryReceivedOrdersContract.Model
) : JewelryReceivedOrdersContract.Presenter(view, model) {
    /**
     * Shared with request.page, so setPageNumToFirst and increasePageNum change the page sent on
     * the next load.
     */
    private var pageRequest: JewelryRequestEntity.PageBean = JewelryRequestEntity.PageBean()
    var request: JewelryRequestEntity.DataBean = JewelryRequestEntity.DataBean()
    private var params = JewelryRequestEntity.ParamsBean()

    /**
     * Replaces params with a new object whose confirm status starts as NEW, so earlier filters are
     * dropped; request then points at this object.
     */
    override fun initRequestParams() {
        //请求参数
        params = JewelryRequestEntity.ParamsBean()
        params.confirmStatu = "NEW"
        request.setNormalTime()
        request.page = pageRequest
        request.params = params
    }

    /**
     * Sets the purchase range from the model's current date to 2100-01-01 on whatever params the
     * request holds at that moment; if params is null, nothing is set.
     */
    private fun JewelryRequestEntity.DataBean.setNormalTime(): String {
        val date = model.getTodayDate()
        this.params?.purchaseDateStart = date
        this.params?.purchaseDateEnd = "2100-01-01"
        return ""
    }

    override fun setRequestConfirmDate(start: String?, end: String?) {
        params.confimDateStart = start
        params.confimDateEnd = end
    }

    override fun setRequestCreateDate(start: String?, end: String?) {
        params.makeDateStart = start
        params.makeDateStartEnd = end
    }

    override fun setRequestReceivedDate(start: String, end: String) {
        params.purchaseDateStart = start
        params.purchaseDateEnd = end
    }

    override fun setRequestConfirmer(confirmor: String) {
        params.confirmer = confirmor
    }

    override fun setRequestCreator(maker: String) {
        params.maker = maker
    }

    override fun setRequestConfirmStatus(status: String) {
        params.confirmStatu = status
    }

    override fun resetRequestPageNum(orderNo: String) {
        params.orderNo = orderNo
        pageRequest.pageNum = 1
    }

    override fun setRequestStore(shopName: String) {
        params.shopName = shopName
        // A store change also puts the purchase date range back to its default.
        request.setNormalTime()
    }

    override fun setRequestGroup(groupName: String) {
        MyLogger.e("setRequestGroup: $groupName")
        // The all-groups label from the base presenter is sent as an empty group value.
        val cabFGroup = if (groupName == mAllGroupName) "" else groupName
        params.cabFGroup = cabFGroup
    }

    override fun setPageNumToFirst() {
        pageRequest.pageNum = 1
    }

    override fun increasePageNum() {
        pageRequest.pageNum++
    }



    override fun requestOrders() {
        // Nothing is sent until initRequestParams has attached params.
        if (request.params == null) return
        MyLogger.e("requestOrders: ${request.params?.shopName}")
        MyLogger.e("requestOrders: ${request.params?.cabFGroup}")

        // zip emits only after both calls have emitted, and the combined bean takes its code and
        // message from the order list response.
        val liveData: Observable<OrderListAndCountBean> = Observable.zip(
            model.getPurchaseOrderList(request),
            model.storeRecive(params),
            BiFunction { orders: BaseEntity<JewelryEntity>, stat: BaseEntity<JewelryTotalEntity> ->
                OrderListAndCountBean(orders, stat).apply {
                    code = orders.code
                    msg = orders.msg
                    MyLogger.e("requestOrders: ${stat.data}")
                    MyLogger.e("requestOrders: ${orders.data}")
                }
            })

        liveData.mySubscribe {
            it.orders.data?.list?.let { list ->
                if ((it.orders.data?.pageNum ?: 0) > 1) {
                    view!!.addAdapterData(list.toMutableList())
                } else {
                    view!!.setAdapterNewData(list.toMutableList())

                }
            }

            it.stat.data?.let { stat ->
                view!!.showWeightAndCount(
                    stat.count.toString(),
                    stat.netGoldWeight.toString()
                )
            }

            if (isNoMore(it.orders)){
                view!!.noMoreData()
            }else{
                view!!.onLoadComplete(true)
            }
        }
    }

    class OrderListAndCountBean(
        var orders: BaseEntity<JewelryEntity>,
        var stat: BaseEntity<JewelryTotalEntity>
    ) : CommonBean()


    /**
     * Reports no more pages once the total fits within the pages loaded so far: total 45, page 3,
     * size 20 gives 45 <= 60, so true; page 2 gives 45 <= 40, so false. Missing data counts as no
     * more, and any null paging field counts as more.
     */
    private fun isNoMore(entity: BaseEntity<JewelryEntity>?): Boolean{
        return if (entity != null) {
            entity.data?.run {
                val total = this.total
                val pageNum = this.pageNum
                val pageSize = this.pageSize
                if (total==null || pageNum ==null || pageSize ==null){
                    false
                }
                else{
                    total <= (pageNum * pageSize)
                }
            } ?: true
        } else true
    }
}
