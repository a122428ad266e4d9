/*
 * Koin definition for MemberTagPresenter. The view comes from the first definition parameter, and
 * the model comes from the scope's binding of MemberTagContract.Model.
 */
package com.fenvinix.store

import com.fenvinix.store.memberManagement.addTag.MemberTagContract
import com.fenvinix.store.memberManagement.addTag.MemberTagPresenter

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val memberTagPresenterFactory: Scope.(DefinitionParameters) -> MemberTagPresenter =
    { (view: MemberTagContract.View) ->
        MemberTagPresenter(view, get<MemberTagContract.Model>())
    }
