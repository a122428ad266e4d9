/*
 * Declares the contract for assigning fans to a guide, built on the base allocate-fans-guide
 * contract, with an extra model request for the manager's own fan count.
 */
package com.fenvinix.store.memberManagement.allocateStoreGuide

import com.fenvinix.store.memberManagement.baseAllocateFansGuide.BaseAllocateFansGuideContract
import com.fenvinix.store.memberManagement.baseAllocateFansGuide.BaseAllocateFansGuidePresenter

import io.reactivex.Observable

interface AllocateStoreGuideContract {
    interface View : BaseAllocateFansGuideContract.View{

    }

    interface Model : BaseAllocateFansGuideContract.Model{
            fun requestManagerFansCount(): Observable<FansGuideBean>
    }

    abstract class Presenter(view: View,model: Model) : BaseAllocateFansGuidePresenter<View,Model>(view, model) {

    }
}
