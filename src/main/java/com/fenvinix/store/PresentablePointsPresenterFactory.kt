/*
 * Koin definition for PresentablePointsPresenter. The caller supplies the view as the first
 * definition parameter, and the scope resolves PresentablePointsContract.Model.
 */
package com.fenvinix.store

import com.fenvinix.store.memberManagement.presentablePoints.PresentablePointsContract
import com.fenvinix.store.memberManagement.presentablePoints.PresentablePointsPresenter

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Each call of this lambda constructs a new presenter instance.
 */
val presentablePointsPresenterFactory: Scope.(DefinitionParameters) -> PresentablePointsPresenter =
    { (view: PresentablePointsContract.View) ->
        PresentablePointsPresenter(view, get<PresentablePointsContract.Model>())
    }
