/*
 * Screen for picking a guide that reuses the shared fans-guide screen. Its only job is to give the
 * base class this screen's own injected presenter.
 */
package com.elmeren.jqz.ui.memberManagement.allocatePublicGuide

import com.elmeren.jqz.ui.memberManagement.baseAllocateFansGuide.BaseAllocateFansGuideActivity
import com.fenvinix.store.memberManagement.allocatePublicGuide.AllocatePublicGuideContract
import com.fenvinix.store.memberManagement.baseAllocateFansGuide.BaseAllocateFansGuidePresenter
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * 分配公海客战的指导员
 */
class AllocatePublicGuideActivity : BaseAllocateFansGuideActivity(), AllocatePublicGuideContract.View {
    /**
     * Lazily injected with this activity as the view, then returned to the base class below.
     */
    private val presenter: AllocatePublicGuideContract.Presenter by inject { parametersOf(this) }
    override fun getAllocateFansGuidePresenter(): BaseAllocateFansGuidePresenter<*,*> = presenter
}
