/*
 * Koin definition for PresentPointsPresenter, combining the view passed as the first definition
 * parameter with whatever PresentPointsContract.Model the scope resolves.
 */
package com.fenvinix.store

import com.fenvinix.store.memberManagement.presentPoints.PresentPointsContract
import com.fenvinix.store.memberManagement.presentPoints.PresentPointsPresenter

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val presentPointsPresenterFactory: Scope.(DefinitionParameters) -> PresentPointsPresenter =
    { (view: PresentPointsContract.View) ->
        PresentPointsPresenter(view, get<PresentPointsContract.Model>())
    }
