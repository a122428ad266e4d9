/*
 * Adapts the shared fan list contract to the store fan screen. The only addition is an abstract
 * handler for the button on each list item, which the concrete presenter must implement.
 */
package com.fenvinix.store.memberManagement.fans.storeFans

import com.fenvinix.store.memberManagement.fans.baseFanList.BaseFanListContract
import com.fenvinix.store.memberManagement.fans.baseFanList.BaseFanListPresenter
import com.fenvinix.store.memberManagement.fans.baseFanList.FanListPageBean

interface StoreFansContract {
    interface Model : BaseFanListContract.Model
    interface View : BaseFanListContract.View
    abstract class Presenter(view: View, model: Model) :
        BaseFanListPresenter<View, Model>(view, model) {
        abstract fun onBtnClicked(item: FanListPageBean.Bean)
    }
}
