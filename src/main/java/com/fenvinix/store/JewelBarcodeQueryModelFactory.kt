/*
 * Koin definition for the barcode query model that ignores its scope and parameters and returns
 * Repository.getInstance().
 */
package com.fenvinix.store

import com.fenvinix.store.data.repo.Repository

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object JewelBarcodeQueryModelFactory : (Scope, DefinitionParameters) -> Repository{
    override fun invoke(scope: Scope, it: DefinitionParameters): Repository  = Repository.getInstance()
}
