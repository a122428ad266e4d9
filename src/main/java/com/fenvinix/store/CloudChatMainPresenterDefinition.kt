/*
 * Koin definition function that builds a CloudChatMainPresenter from a View the caller supplies
 * and a Model resolved from the scope.
 */
package com.fenvinix.store

import com.fenvinix.store.cloudChatMain.CloudChatMainContract
import com.fenvinix.store.cloudChatMain.CloudChatMainPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object CloudChatMainPresenterDefinition  : Function2<Scope, DefinitionParameters, CloudChatMainPresenter> {
    override fun invoke(scope: Scope, it: DefinitionParameters): CloudChatMainPresenter {
        // The View must be the first injection parameter; the Model is looked up in the scope.
        return CloudChatMainPresenter(it.component1<CloudChatMainContract.View>(),scope.get<CloudChatMainContract.Model>())
    }
}
