/*
 * Koin definition for WechatMessagePreviewPresenter that pairs the view from the first definition
 * parameter with the WechatMessagePreviewContract.Model resolved from the scope.
 */
package com.fenvinix.store

import com.fenvinix.store.memberManagement.wechatMessagePreview.WechatMessagePreviewContract
import com.fenvinix.store.memberManagement.wechatMessagePreview.WechatMessagePreviewPresenter

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * The destructured view must be supplied by the requester, and each call of this lambda builds a
 * new presenter.
 */
val wechatMessagePreviewPresenterFactory: Scope.(DefinitionParameters) -> WechatMessagePreviewPresenter =
    { (view: WechatMessagePreviewContract.View) ->
        WechatMessagePreviewPresenter(view, get<WechatMessagePreviewContract.Model>())
    }
