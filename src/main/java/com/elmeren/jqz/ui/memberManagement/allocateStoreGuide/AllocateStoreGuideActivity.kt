/*
 * Screen for picking a store guide that reuses the shared fans-guide screen. It only supplies its
 * own contract's presenter.
 */
package com.elmeren.jqz.ui.memberManagement.allocateStoreGuide

import com.elmeren.jqz.ui.memberManagement.baseAllocateFansGuide.BaseAllocateFansGuideActivity
import com.fenvinix.store.memberManagement.allocateStoreGuide.AllocateStoreGuideContract
import com.fenvinix.store.memberManagement.baseAllocateFansGuide.BaseAllocateFansGuidePresenter
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class AllocateStoreGuideActivity : BaseAllocateFansGuideActivity(), AllocateStoreGuideContract.View {
    /**
     * Lazily injected with this activity as the view. The base class reaches it through
     * getAllocateFansGuidePresenter.
     */
    private val presenter: AllocateStoreGuideContract.Presenter by inject { parametersOf(this) }
    override fun getAllocateFansGuidePresenter(): BaseAllocateFansGuidePresenter<*,*> = presenter

}
