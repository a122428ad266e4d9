/*
 * A Koin definition function that builds a new WeChat message presenter per call. Injection must
 * use parametersOf(view); component1 casts the first parameter to the view type, and the model is
 * looked up through its contract interface, which must be registered.
 */
package com.fenvinix.store

import com.fenvinix.store.memberManagement.fans.sendWechatMessage.FanSendWechatMessageContract
import com.fenvinix.store.memberManagement.fans.sendWechatMessage.FanSendWechatMessagePresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FanSendWechatMessagePresenterDefinition :
    Function2<Scope, DefinitionParameters, FanSendWechatMessagePresenter> {
    override fun invoke(
        parent: Scope,
        defParameters: DefinitionParameters
    ): FanSendWechatMessagePresenter {
        // Resolving this presenter requires the caller to supply the view as the first parameter;
        // the model comes from the scope.
        var view: FanSendWechatMessageContract.View = defParameters.component1()
        var model: FanSendWechatMessageContract.Model = parent.get()
        return FanSendWechatMessagePresenter(
            view,
            model
        )
    }


}
