/*
 * Koin definition for SendEvaluatePresenter. The view arrives as the first definition parameter,
 * and the model comes from the scope's SendEvaluateContract.Model binding.
 */
package com.fenvinix.store

import com.fenvinix.store.memberManagement.sendEvaluate.SendEvaluateContract
import com.fenvinix.store.memberManagement.sendEvaluate.SendEvaluatePresenter

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val sendEvaluatePresenterFactory: Scope.(DefinitionParameters) -> SendEvaluatePresenter =
    { (view: SendEvaluateContract.View) ->
        SendEvaluatePresenter(view, get<SendEvaluateContract.Model>())
    }
