/*
 * Model for the range picker that sends the presenter's data requests to ApiService and returns
 * them as Observables.
 */
package com.fenvinix.store.stockCheck.chooseRange

import com.fenvinix.base.Single
import com.fenvinix.base.entity.CommonCategoryDataBean
import com.fenvinix.base.entity.desksale.StringListDataBean
import com.fenvinix.base.tools.switchThread
import com.fenvinix.base.tools.toJsonBody
import com.fenvinix.store.data.remote.ApiService
import com.fenvinix.store.query.salesQuery.ModelUtils

import io.reactivex.Observable

class ChooseStockRangeModel constructor(phoneApi: ApiService) :
		ChooseStockRangeContract.Model {
	private val phoneApi: ApiService = phoneApi

	/**
	 * 根据type返回商品目录数据
	 * @param type 种类
	 * @param jewelryBroad 商品大类
	 */
	override fun requestCategory(
			type: String, jewelryBroad: String?
	): Observable<CommonCategoryDataBean> {
		// Category lookup is delegated to ModelUtils.requestCategoryByType, with this model's
		// ApiService.
		return ModelUtils.requestCategoryByType(type, jewelryBroad, phoneApi)
	}

	/**
	 * The body is a JSON map of the store as shopName and the login name from Single.get(), and
	 * the cabinetGroup call is wrapped by switchThread.
	 */
	override fun requestGroups(store: String): Observable<StringListDataBean> =
			hashMapOf(
					"shopName" to store, "jopLoginName" to Single.get().jopLoginName
			).run {
				switchThread(phoneApi.cabinetGroup(toJsonBody(this)))
			}
}
