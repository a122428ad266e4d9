/*
 * Drives a screen that either cancels an order or confirms it with a chosen distributor, depending
 * on the status in the intent. onStart must run first, because it reads the order id and target
 * status that onConfirm later branches on. Choosing a distributor takes two steps:
 * onSelectDistributor fetches and filters the list and gives display names to the view, then
 * onDistributorSelected maps the picked index back to a distributor. Requests run in io blocks,
 * and the final refresh and finish run through main.
 */
package com.fenvinix.store.selectDistributor

import com.fenvinix.store.exhibitionGoodsList.ExhibitionDistributor
import com.fenvinix.store.exhibitionGoodsList.ExhibitionDistributorListBean

class ChangeOrderPresenter(view: ChangeOrderStatusContract.View, model: ChangeOrderStatusContract.Model) :
        ChangeOrderStatusContract.Presenter(view, model) {

    private var targetStatus: Int? = null
    private var orderId: String? = null
    /**
     * Kept after the first non-null fetch, so later list requests skip the network; a null fetch
     * leaves it null and the next request tries again.
     */
    private var distributors: List<ExhibitionDistributor>? = null
    /**
     * Stays parallel to the names last passed to showDistributorList, so a picked index selects
     * the same entry here.
     */
    private var shownDistributors: List<ExhibitionDistributor>? = null
    private var selectedDistributorName: String? = null

    override fun onStart() {
        orderId = getIntent()?.getStringExtra("order")
        targetStatus = getIntent()?.getIntExtra("orderStatus", -1)
        // An order status of -2 means the order is being cancelled
        if (targetStatus == -2) {
            getView()?.hideBtnDistributor()
            getView()?.enableBtnConfirm()
            getView()?.hideExplain()
            getView()?.updateTitle("取消订单")
            getView()?.updateBtnConfirm("取消订单")
        } else {
            getView()?.updateTitle("确认配货")
        }
    }

    override fun onDistributorSelected(distributorName: String, index: Int) {
        shownDistributors?.let {
            // Stores the distributor's name even when the view showed its nickname, because
            // requestConfirmOrder receives this name; nothing happens if no list has been shown
            // yet.
            selectedDistributorName = it[index].name
            getView()?.updateDistributor(distributorName)
            getView()?.enableBtnConfirm()
        }
    }

    private fun cancelOrder(remark: String) {
        io {
            val bean = orderId?.let {
                model.requestCancelOrder(it, remark)
            } ?: return@io
            getData(bean)
            showToast("订单已取消")
            main {
                getView()!!.postRefreshEvent()
                getView()?.finish()
            }
        }
    }

    override fun onConfirm(remark: String) {
        if (targetStatus == -2) {
            cancelOrder(remark)
        } else {
            changeStatusToAssorting(remark)
        }
    }

    private fun changeStatusToAssorting(remark: String) {
        val orderId = orderId ?: return
        val selectedDistributorName = selectedDistributorName
        if (selectedDistributorName != null && selectedDistributorName.isNotEmpty()) {
            // A 51-character remark stops here with a toast, before any request is made.
            if (remark.length > 50) {
                showToast("备注最多只能输入 50 个字")
                return
            }
            io {
                val bean = model.requestConfirmOrder(orderId, remark, selectedDistributorName)
                getData(bean)
                showToast("订单已确认")
                main {
                    getView()!!.postRefreshEvent()
                    getView()?.finish()
                }
            }
        } else {
            showToast("请选择配货分销商")
        }
    }

    override fun onSelectDistributor() {
        io {
            if (distributors == null) {
                val distributorBean: ExhibitionDistributorListBean.DataBean? =
                        getData(model.requestDistributorList())
                distributors = distributorBean?.list
            }
            val distributors = distributors
            if (distributors == null || distributors.isEmpty()) {
                showToast("无分销商可选择")
            } else {
                val distributorNames = ArrayList<String>()
                val shown = ArrayList<ExhibitionDistributor>()
                for (distributor in distributors) {
                    var name: String? = distributor.nickname
                    // Falls back to name when nickname is null or empty, and a distributor with
                    // neither is left out of both lists; for example, nicknames ["x", "", null]
                    // with names ["a", "b", null] give names ["x", "b"] and two shown entries.
                    if (name == null || name.isEmpty()) name = distributor.name
                    name?.let {
                        distributorNames.add(it)
                        shown.add(distributor)
                    }
                }
                shownDistributors = shown
                main { getView()?.showDistributorList(distributorNames) }
            }
        }
    }
}
