/*
 * A Koin definition function that builds a new record type list presenter per call. Injection must
 * use parametersOf(view), and the module must register RecordTypeListContract.Model, which is
 * resolved by that interface type.
 */
package com.fenvinix.store

import com.fenvinix.store.memberManagement.recordTypeList.RecordTypeListContract
import com.fenvinix.store.memberManagement.recordTypeList.RecordTypeListPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RecordTypeListPresenterDefinition :
    Function2<Scope, DefinitionParameters, RecordTypeListPresenter> {
    override fun invoke(
        parent: Scope,
        defParameters: DefinitionParameters
    ): RecordTypeListPresenter {
        // Callers must pass the view as the first parameter; only the model is resolved from the
        // scope by type.
        var view: RecordTypeListContract.View = defParameters.component1()
        var model: RecordTypeListContract.Model = parent.get()
        return RecordTypeListPresenter(
            view,
            model
        )
    }


}
