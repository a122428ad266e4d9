/*
 * Shows one exhibition order's details. onStart reads the list item passed in the intent, shows
 * its status at once, then loads the full details by order number. A successful load is stored in
 * mDetails and applied to the view field by field on main. The confirm, cancel and show-more
 * actions read mDetails, so they do nothing until a load succeeds; onOrderStatusChanged reloads by
 * the stored number.
 */
package com.fenvinix.store.exhibitionOrderDetails

import com.fenvinix.base.tools.StringUtils
import com.fenvinix.store.exhibitionOrders.ExhibitionGoodsBean
import com.fenvinix.store.exhibitionOrders.ExhibitionOrderListBean

class ExhibitionOrderDetailsPresenter(view: ExhibitionOrderDetailsContract.View, model: ExhibitionOrderDetailsContract.Model) : ExhibitionOrderDetailsContract.Presenter(view, model) {

	private var mDetails: ExhibitionOrderDetailsBean.Bean? = null

	override fun onStart() {
		val temp: ExhibitionOrderListBean.Bean? = getIntent()?.getParcelableExtra("key")
		// The list item's status is shown before the request returns; the loaded details later
		// apply their own status.
		initStatus(temp?.status)
		requestDetails(temp?.orderNo)
	}

	override fun onOrderStatusChanged() {
		requestDetails(mDetails?.orderNo)
	}

	override fun onConfirm() {
		mDetails?.let {
			// Confirm and cancel only ask the view to change the status, passing 2 or -2; the
			// presenter sends nothing to the model here.
			view?.changeStatus(it.orderNo, 2)
		}
	}

	override fun onCancel() {
		mDetails?.let {
			view?.changeStatus(it.orderNo, -2)
		}
	}

	override fun onShowMore() {
		mDetails?.let {
			view!!.showMore(it.orderNo)
		}
	}

	private fun requestDetails(id: String?) {
		io {
			// With no order number nothing is requested and the view keeps its current state.
			if (id == null) return@io
			val entity = model.requestExhibitionOrderDetails(id)
			entity.getData<ExhibitionOrderDetailsBean.Bean>()?.let {
				main {
					// Stored before the view calls so later actions act on this order.
					mDetails = it
					initStatus(it.status)
					updateManager(it.manager)
					view!!.updatePhone(it.phone)
					view!!.initBtnContact(it.phone)
					view!!.updateCustomerName(it.customerName)
					updateRvGoods(it.goodsList)
					updateGoodsCount(it.count)
					view!!.updateAmount(it.amount)
					view!!.updateOrderNo(it.orderNo)
					updateOrderTime(it.orderTime)
					view!!.updateRemark(it.remark)
					updateAudit(it.audit, it.status)
					updateCancelReason(it.status, it.businessCancelReason, it.customerCancelReason)
					showCancelAndConfirmButton(it.status)
				}
			}
		}
	}

	private fun updateGoodsCount(count: Int?) {
		// With count 3 the text becomes "共3件商品  合计: "; a null count leaves only the total label.
		val goodsCount = if (count == null) {
			"合计: "
		} else {
			"共${count}件商品  合计: "
		}
		view!!.updateGoodsCount(goodsCount)
	}

	private fun updateManager(manager: String?) {
		// Null or empty hides the manager, but updateManager is still called either way.
		if (manager?.isEmpty() != false) view?.hideManager()
		view!!.updateManager(manager)
	}

	private fun showCancelAndConfirmButton(status: Int?) {
		// Only status 0 offers cancel and confirm; null and all other values hide them.
		if (status != 0) {
			view!!.hideCancelAndConfirmButton()
		} else {
			view!!.showCancelAndConfirmButton()
		}
	}

	private fun updateCancelReason(status: Int?, businessCancelReason: String?, customerCancelReason: String?) {
		val isCanceled = isCanceled(status)
		if (isCanceled) {
			// The business reason wins; the customer's reason is shown only when the business one
			// is empty.
			if (StringUtils.isEmpty(businessCancelReason)) {
				view!!.updateCanceledReason(customerCancelReason)
			} else {
				view!!.updateCanceledReason(businessCancelReason)
			}
		}
	}

	private fun isCanceled(isCanceled: Int?): Boolean {
		return isCanceled == -1 || isCanceled == -2
	}

	private fun updateAudit(audit: String?, status: Int?) {
		if (status == 1 || status == 2 || status == 3) {
			view!!.updateAudit(audit)
		}
	}

	private fun updateRvGoods(goodsList: List<ExhibitionGoodsBean>?) {
		goodsList?.let {
			// Lists longer than the limit are cut; with 13 goods the view gets the first 10.
			if (it.size <= DEFAULT_PRESENT_COUNT) {
				view!!.updateRvGoods(it)
			} else {
				var count = 0
				val data = mutableListOf<ExhibitionGoodsBean>()
				goodsList.forEach {
					count++
					if (count <= DEFAULT_PRESENT_COUNT) {
						data.add(it)
					}
				}
				view!!.updateRvGoods(data)
			}
		}
	}

	private fun updateOrderTime(orderTime: String?) {
		view!!.updateOrderTime(orderTime)
	}


	private fun initStatus(status: Int?) {
		// Status values outside 0 to 3, -1 and -2, including null, leave the current status
		// display unchanged.
		when (status) {
			0 -> {
				view!!.updateStatus("待确认")
				view!!.updateStatusMessage("客户已提交订单，请及时审核")
				view!!.showUnconfimedStatusImage()
			}
			1 -> {
				view!!.updateStatus("已确认")
				view!!.updateStatusMessage("客户订单已确认，请及时安排配货")
				view!!.showConfirmedStatusImage()
			}
			2 -> {
				view!!.updateStatus("配货中")
				view!!.updateStatusMessage("客户订单正在配货中，请耐心等待～")
				view!!.showAssortingImage()
			}
			3 -> {
				view!!.updateStatus("已完成")
				view!!.updateStatusMessage("客户订单已完成")
				view!!.showCompletedStatusImage()
			}
			-1, -2 -> {
				view!!.updateStatus("已取消")
				view!!.updateStatusMessage("客户订单已取消")
				view!!.showCancelStatusImage()
			}
		}
	}

}
