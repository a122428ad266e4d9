/*
 * Koin definition that builds the sale query presenter from a view passed as the first definition
 * parameter and a second dependency resolved from the scope.
 */
package com.fenvinix.store

import com.fenvinix.store.query.salesQuery.SaleQueryContract
import com.fenvinix.store.query.salesQuery.SaleQueryPresenter

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SaleQueryPresenterFactory : (Scope, DefinitionParameters) -> SaleQueryPresenter {
    override fun invoke(scope: Scope, params: DefinitionParameters) : SaleQueryPresenter {
        val menu = params.component1<SaleQueryContract.View>()
        return SaleQueryPresenter(menu, scope.get())
    }
}
