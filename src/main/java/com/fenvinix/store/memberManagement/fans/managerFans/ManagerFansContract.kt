/*
 * Manager fans contract: the view adds a way to hide the batch allocate button, while the model
 * and presenter reuse the base fans types.
 */
package com.fenvinix.store.memberManagement.fans.managerFans

import com.fenvinix.store.memberManagement.fans.baseFans.BaseFansContract
import com.fenvinix.store.memberManagement.fans.baseFans.BaseFansPresenter

interface ManagerFansContract {

    interface View : BaseFansContract.View {
        fun hideBtnBatchAllocate()
    }

    interface Model : BaseFansContract.Model

    abstract class Presenter(
        view: View,
        model: Model
    ) : BaseFansPresenter<View, Model>(view, model)
}
