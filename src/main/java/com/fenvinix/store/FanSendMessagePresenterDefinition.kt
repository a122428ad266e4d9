/*
 * A Koin definition function producing a new send-message presenter per call; the view must arrive
 * through parametersOf(view) at injection, and a definition for the send-message model contract
 * must be registered.
 */
package com.fenvinix.store

import com.fenvinix.store.memberManagement.fans.sendSms.FanSendMessageContract
import com.fenvinix.store.memberManagement.fans.sendSms.FanSendMessagePresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FanSendMessagePresenterDefinition :
    Function2<Scope, DefinitionParameters, FanSendMessagePresenter> {
    override fun invoke(
        parent: Scope,
        defParameters: DefinitionParameters
    ): FanSendMessagePresenter {
        // The view is supplied by the caller as the first parameter; the model is resolved from
        // the scope.
        var view: FanSendMessageContract.View = defParameters.component1()
        var model: FanSendMessageContract.Model = parent.get()
        return FanSendMessagePresenter(
            view,
            model
        )
    }


}
