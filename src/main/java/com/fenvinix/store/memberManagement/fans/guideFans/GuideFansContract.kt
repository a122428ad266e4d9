/*
 * Declares the guide fans contract: its view and model add nothing to the base fans ones, and its
 * presenter reuses BaseFansPresenter unchanged.
 */
package com.fenvinix.store.memberManagement.fans.guideFans

import com.fenvinix.store.memberManagement.fans.baseFans.BaseFansContract
import com.fenvinix.store.memberManagement.fans.baseFans.BaseFansPresenter

interface GuideFansContract {

    interface View : BaseFansContract.View

    interface Model : BaseFansContract.Model

    abstract class Presenter(
        view: View,
        model: Model
    ) : BaseFansPresenter<View, Model>(view, model) {
    }
}
