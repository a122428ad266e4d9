/*
 * Assembles a SalesmanStatisticsRecordPresenter for Koin from a View passed at injection time and
 * the SalesmanStatisticsRecordContract.Model registered in the scope.
 */
package com.fenvinix.store

import com.fenvinix.store.memberManagement.salesmanStatisticsRecord.SalesmanStatisticsRecordContract
import com.fenvinix.store.memberManagement.salesmanStatisticsRecord.SalesmanStatisticsRecordPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SalesmanStatisticsRecordPresenterFactory :
    Function2<Scope, DefinitionParameters, SalesmanStatisticsRecordPresenter> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters):SalesmanStatisticsRecordPresenter {
        // The View must be the first definition parameter, and the Model is looked up by its
        // contract type, so whichever definition binds that type is used.
        return SalesmanStatisticsRecordPresenter (
            parameters.component1<SalesmanStatisticsRecordContract.View>(),
            scope.get <SalesmanStatisticsRecordContract.Model> ()
        )
    }
}
