/*
 * Singleton function object matching Koin's definition signature; a module invokes it with the
 * scope and injection parameters to obtain a Repository.
 */
package com.fenvinix.store

import com.fenvinix.store.data.repo.Repository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RecordTypeListModelDefinition :
    Function2<Scope, DefinitionParameters, Repository> {
    override fun invoke(
        parent: Scope,
        defParameters: DefinitionParameters
    ): Repository {
        // Neither argument is used; every call returns Repository.getInstance() instead of a new
        // object.
        return Repository.getInstance()
    }

}
