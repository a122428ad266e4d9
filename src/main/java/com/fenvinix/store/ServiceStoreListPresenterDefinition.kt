/*
 * Builds a ServiceStoreListPresenter in the Koin definition shape, with the view supplied by the
 * caller as a parameter and the model taken from the scope.
 */
package com.fenvinix.store

import com.fenvinix.store.serviceStore.ServiceStoreListContract
import com.fenvinix.store.serviceStore.ServiceStoreListPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

//服务商门店列表界面Presenter
@Suppress("ClassName")
object ServiceStoreListPresenterDefinition : Function2<Scope, DefinitionParameters, ServiceStoreListPresenter> {
    override fun invoke(scope: Scope, it: DefinitionParameters): ServiceStoreListPresenter {
        // The first parameter must be the ServiceStoreListContract.View.
        val view = it.component1<ServiceStoreListContract.View>()
        val model = scope.get<ServiceStoreListContract.Model>()
        return ServiceStoreListPresenter(view, model)
    }
}
