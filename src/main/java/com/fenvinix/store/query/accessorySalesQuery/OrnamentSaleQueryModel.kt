/*
 * Builds the network requests for the accessory sales query and returns each one as an Observable.
 * The store and settings lookups send a JSON body holding the current token and jopLoginName. The
 * two statistics calls serialize the caller's AccessorySalesRequestEntity after writing the token
 * onto it. Each API Observable goes through switchThread before it is returned. Category lookups
 * are handed to ModelUtils.requestCategoryByType without any extra step here.
 */
package com.fenvinix.store.query.accessorySalesQuery

import com.fenvinix.base.Single
import com.fenvinix.base.entity.CommonCategoryDataBean
import com.fenvinix.base.entity.desksale.StringListDataBean
import com.fenvinix.base.tools.JsonUtils
import com.fenvinix.base.tools.switchThread
import com.fenvinix.base.tools.toJsonBody
import com.fenvinix.store.data.model.stockQuery.OrnamentSettingDataBean
import com.fenvinix.store.data.remote.ApiService
import com.fenvinix.store.query.salesQuery.ModelUtils
import com.fenvinix.store.query.salesQuery.bean.OrnamentImageDataBean
import com.fenvinix.store.query.salesQuery.bean.SaleQueryDataBean

import io.reactivex.Observable

import java.util.HashMap

/**
 * @Description: 配件销售查询
 */
class OrnamentSaleQueryModel(private val api: ApiService) : OrnamentSaleQueryContract.Model {
	override fun accessoryOrderStore(): Observable<StringListDataBean> {
		// Reads the login name before building the map, so the body holds the value current at
		// call time, not at subscription.
		val loginName = Single.get().getJopLoginName()
		val map = HashMap<String, String>()
		map["token"] = JsonUtils.getToken()
		map["jopLoginName"] = loginName
		return api.accessoryOrderStore(map.toJsonBody()).switchThread()
	}

	override fun accessoryOrderQuerySetting(): Observable<OrnamentSettingDataBean> {
		val map = HashMap<String, String>()
		map["token"] = JsonUtils.getToken()
		map["jopLoginName"] = Single.get().getJopLoginName()
		return api.accessoryOrderQuerySetting(map.toJsonBody()).switchThread()
	}

	override fun commonCategory(type: String): Observable<CommonCategoryDataBean> {
		return ModelUtils.requestCategoryByType(type)
	}

	override fun accessoryStatisticsSales(
			entity: AccessorySalesRequestEntity): Observable<SaleQueryDataBean> {
		// Writes onto the caller's own entity, so the entity still carries this token after the
		// call. It must be set here because the JSON body is built from the entity's fields on the
		// next line.
		entity.token = JsonUtils.getToken()
		return api.accessoryStatisticsSales(JsonUtils.getJsonRequestBody(entity)).switchThread()
	}

	override fun accessoryStatisticsSalesImage(
			entity: AccessorySalesRequestEntity): Observable<OrnamentImageDataBean> {
		// Like the sales request, this mutates the passed entity, so one entity reused for both
		// calls gets the same fresh token each time.
		entity.token = JsonUtils.getToken()
		return api.accessoryStatisticsSalesImage(JsonUtils.getJsonRequestBody(entity))
				.switchThread()
	}

}
