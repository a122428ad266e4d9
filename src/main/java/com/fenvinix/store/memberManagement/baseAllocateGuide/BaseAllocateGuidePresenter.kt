/*
 * Base presenter that requests the guide list as soon as it starts; subclasses supply
 * requestGuideList.
 */
package com.fenvinix.store.memberManagement.baseAllocateGuide

import com.fenvinix.base.tools.MyLogger

abstract class BaseAllocateGuidePresenter<V : BaseAllocateGuideContract.View, M : BaseAllocateGuideContract.Model>(view: V, model: M) :
    BaseAllocateGuideContract.Presenter<V, M>(view, model) {
    /**
     * Sort state kept for subclasses; it starts at 0 and nothing here changes it.
     */
    var currentSortOrder = 0

    override fun onStart() {
        MyLogger.e("GuideListPresenter---onStart")
        requestGuideList()
    }

    abstract fun requestGuideList()
}
