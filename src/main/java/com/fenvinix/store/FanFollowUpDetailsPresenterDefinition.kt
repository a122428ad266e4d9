/*
 * A Koin definition function that pairs a caller-supplied view with a scope-resolved model to
 * build a new follow-up details presenter on each call. component1 reads parameter index 0 and
 * casts it to the view type, so injection must use parametersOf(view).
 */
package com.fenvinix.store

import com.fenvinix.store.memberManagement.fans.followUpDetails.FanFollowUpDetailsContract
import com.fenvinix.store.memberManagement.fans.followUpDetails.FanFollowUpDetailsPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FanFollowUpDetailsPresenterDefinition :
    Function2<Scope, DefinitionParameters, FanFollowUpDetailsPresenter> {
    override fun invoke(
        parent: Scope,
        defParameters: DefinitionParameters
    ): FanFollowUpDetailsPresenter {
        // The view comes from the caller as the first parameter, while the model is looked up by
        // its contract type in the scope.
        var view: FanFollowUpDetailsContract.View = defParameters.component1()
        var model: FanFollowUpDetailsContract.Model = parent.get()
        return FanFollowUpDetailsPresenter(
            view,
            model
        )
    }


}
