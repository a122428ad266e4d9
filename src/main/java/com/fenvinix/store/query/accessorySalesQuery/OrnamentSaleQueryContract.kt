/*
 * Defines the MVP contract for the accessory sales query screen. The Presenter takes a request
 * entity or a category call and asks the Model, which answers with RxJava Observables. The
 * Presenter then hands the finished beans to the View.
 */
package com.fenvinix.store.query.accessorySalesQuery

import com.fenvinix.base.entity.CommonCategoryDataBean
import com.fenvinix.base.entity.desksale.StringListDataBean
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.mvp.IModel
import com.fenvinix.base.mvp.IView
import com.fenvinix.store.data.model.stockQuery.CommonCategoryOrnamentStockZipBean
import com.fenvinix.store.data.model.stockQuery.OrnamentSettingDataBean
import com.fenvinix.store.query.salesQuery.bean.OrnamentImageDataBean
import com.fenvinix.store.query.salesQuery.bean.SaleQueryDataBean

import io.reactivex.Observable

/**
 * @Description: 配件销售查询
 */
interface OrnamentSaleQueryContract {
	abstract class Presenter(view: View, model: Model) : BaseDIPresenter<View, Model>(view, model) {
		abstract fun accessoryStatisticsSales(entity: AccessorySalesRequestEntity)
		/**
		 * Unlike Model.commonCategory, this takes no type, so the Presenter must choose the type
		 * string itself.
		 */
		abstract fun commonCategory()
		abstract fun accessoryStatisticsSalesImage(
				entity: AccessorySalesRequestEntity)
	}

	interface View : IView {
		/**
		 * Receives a different bean type than Model.commonCategory emits, so the Presenter must
		 * convert or combine results before calling it.
		 */
		fun showCommonCategory(bean: CommonCategoryOrnamentStockZipBean)
		fun showOrnamentQuerySales(bean: SaleQueryDataBean)
		fun showOrnamentQuerySalesImage(bean: OrnamentImageDataBean)
	}

	interface Model : IModel {
		fun commonCategory(type: String): Observable<CommonCategoryDataBean>
		fun accessoryOrderStore(): Observable<StringListDataBean>
		fun accessoryOrderQuerySetting(): Observable<OrnamentSettingDataBean>
		fun accessoryStatisticsSales(
				entity: AccessorySalesRequestEntity): Observable<SaleQueryDataBean>

		fun accessoryStatisticsSalesImage(
				entity: AccessorySalesRequestEntity): Observable<OrnamentImageDataBean>
	}
}
