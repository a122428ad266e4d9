/*
 * Declares the three roles of the fan filter screen on top of the shared advanced-search contract.
 * The view reports source and phone choices to the presenter. The model loads source options and
 * stores the search parameters. The view then shows the guide button, the source dialog, the
 * restored conditions and the search result.
 */
package com.fenvinix.store.memberManagement.fans.sift

import com.fenvinix.base.entity.desksale.StringListDataBean
import com.fenvinix.store.memberManagement.baseAdvancedSearch.BaseAdvancedSearchContract
import com.fenvinix.store.memberManagement.baseAdvancedSearch.BaseAdvancedSearchPresenter
import com.fenvinix.store.memberManagement.fans.baseFanList.FansListRequestEntity

import io.reactivex.Observable

interface FansSiftContract {

    abstract class Presenter(view: View, model: Model) : BaseAdvancedSearchPresenter<View, Model>(view, model) {

        abstract fun onSourceSelected(source: String)

        /**
         * hasPhone picks which flag the choice stands for, and selected tells whether that option
         * was turned on or off.
         */
        abstract fun onHasPhoneSelected(hasPhone: Boolean, selected: Boolean)
    }

    interface Model : BaseAdvancedSearchContract.Model {

        fun requestSourceList(): Observable<StringListDataBean>

        /**
         * Accepts null; FansSiftPresenter passes null when the conditions are cleared.
         */
        fun saveSearchParams(searchParams: FansListRequestEntity?)

        /**
         * Returns the stored parameters as a raw string, or null when nothing is stored.
         */
        fun getSearchParams(): String?
    }

    interface View : BaseAdvancedSearchContract.View {

        fun hideBtnGuide()

        fun showBtnGuide()

        fun initSourceListDialog(data: List<String>?)

        fun showSearchResult(queryParams: FansListRequestEntity)

        fun fillConditions(searchParams: FansListRequestEntity)

        fun updateTvGuide(name: String?)
    }
}
