/*
 * A Koin definition function that builds a new WeChat message preview presenter per call, joining
 * the view the caller passes through parametersOf with a model taken from the scope. The module
 * must also register the preview model contract for the lookup to succeed.
 */
package com.fenvinix.store

import com.fenvinix.store.memberManagement.fans.fanWechatMessagePreview.FanWechatMessagePreviewContract
import com.fenvinix.store.memberManagement.fans.fanWechatMessagePreview.FanWechatMessagePreviewPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FanWechatMessagePreviewPresenterDefinition :
    Function2<Scope, DefinitionParameters, FanWechatMessagePreviewPresenter> {
    override fun invoke(
        parent: Scope,
        defParameters: DefinitionParameters
    ): FanWechatMessagePreviewPresenter {
        // The first caller parameter becomes the view; a missing or wrongly typed parameter makes
        // this definition fail.
        var view: FanWechatMessagePreviewContract.View = defParameters.component1()
        // The model is taken from the scope by type.
        var model: FanWechatMessagePreviewContract.Model = parent.get()
        return FanWechatMessagePreviewPresenter(
            view,
            model
        )
    }


}
