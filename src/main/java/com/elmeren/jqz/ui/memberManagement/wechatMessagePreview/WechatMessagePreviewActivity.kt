/*
 * Concrete preview screen whose only job is to supply its own presenter, injected by Koin with
 * this activity as its view.
 */
package com.elmeren.jqz.ui.memberManagement.wechatMessagePreview

import com.fenvinix.store.memberManagement.baseWechatPreview.BaseWechatMessagePreviewPresenter
import com.fenvinix.store.memberManagement.wechatMessagePreview.WechatMessagePreviewContract
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class WechatMessagePreviewActivity : BaseWechatMessagePreviewActivity(), WechatMessagePreviewContract.View {

    /**
     * Lazy injection returns one cached instance, so every call from the base class reaches the
     * same presenter.
     */
    private val presenter: WechatMessagePreviewContract.Presenter by inject { parametersOf(this) }
    override fun getBaseWechatMessagePreviewPresenter(): BaseWechatMessagePreviewPresenter<*, *> =
        presenter

}
