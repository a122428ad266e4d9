/*
 * Koin definition that builds a LoginPresenter from a view passed by the caller and a model
 * resolved from the scope.
 */
package com.fenvinix.store

import com.fenvinix.store.login.LoginContract
import com.fenvinix.store.login.LoginPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object LoginPresenterDefinition: Function2<Scope, DefinitionParameters, LoginPresenter> {
    override operator fun invoke(scope: Scope, parameters: DefinitionParameters):LoginPresenter{
        // The explicit contract type makes component1 cast the first parameter to
        // LoginContract.View.
        val view : LoginContract.View = parameters.component1()
        // The lookup uses the interface type, so the scope needs a definition bound to
        // LoginContract.Model.
        val model: LoginContract.Model = scope.get()
        return LoginPresenter(view,model)
    }


}
