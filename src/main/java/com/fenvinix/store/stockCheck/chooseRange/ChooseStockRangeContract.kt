/*
 * Sets out the contract for a stock-range picker: the view shows a left list of headings and a
 * right list of pickable names and takes the final range, the model fetches category data by type
 * and cabinet groups by store, and the presenter reacts to heading clicks, name toggles and
 * confirm.
 */
package com.fenvinix.store.stockCheck.chooseRange

import com.fenvinix.base.entity.CommonCategoryDataBean
import com.fenvinix.base.entity.DefaultPickBean
import com.fenvinix.base.entity.desksale.StringListDataBean
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.mvp.IModel
import com.fenvinix.base.mvp.IView

import io.reactivex.Observable

import java.util.ArrayList

interface ChooseStockRangeContract {
	interface View : IView {
		//初始化左侧条目
		fun initRvBig(bigCategoryList: MutableList<DefaultPickBean>)

		fun updateRvBig(mainTypes: MutableList<DefaultPickBean>)

		fun updateRvSmall(data: MutableList<DefaultPickBean>)

		fun setResult(rangeList: ArrayList<StockRangeListEntity>?)

	}

	interface Model : IModel {
		/**
		 * jewelryBroad defaults to null, so callers may pass only the type.
		 */
		fun requestCategory(
				type: String, jewelryBroad: String? = null
		): Observable<CommonCategoryDataBean>

		fun requestGroups(store: String): Observable<StringListDataBean>
	}

	abstract class Presenter(view: View, model: Model) : BaseDIPresenter<View, Model>(view, model) {
		abstract fun onBigCategoryClicked(mainTypePosition: Int)

		abstract fun onSmallCategoryClicked(position: Int, isSelect: Boolean, name: String?)

		abstract fun onConfirm()

	}
}
