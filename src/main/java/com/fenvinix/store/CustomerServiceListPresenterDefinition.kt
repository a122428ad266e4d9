/*
 * Koin definition that builds a CustomerServiceListPresenter, taking its view from the caller's
 * parameters and resolving its model from the scope.
 */
package com.fenvinix.store

import com.fenvinix.store.customerServiceList.CustomerServiceListContract
import com.fenvinix.store.customerServiceList.CustomerServiceListPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * The caller must pass the View as the first definition parameter.
 */
internal val customerServiceListPresenterDefinition: (Scope, DefinitionParameters) -> CustomerServiceListPresenter = { scope: Scope, parametersHolder: DefinitionParameters ->
    CustomerServiceListPresenter(parametersHolder.component1<CustomerServiceListContract.View>(), scope.get<CustomerServiceListContract.Model>())
}
