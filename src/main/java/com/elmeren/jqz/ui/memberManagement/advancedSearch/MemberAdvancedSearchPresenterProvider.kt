/*
 * Wraps a Koin lookup in a no-argument function that returns the member advanced-search presenter,
 * resolving it on each call through the container reached from the given Android component.
 */
package com.elmeren.jqz.ui.memberManagement.advancedSearch

import android.content.ComponentCallbacks
import com.fenvinix.store.memberManagement.memberAdvancedSearch.MemberAdvancedSearchContract
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class MemberAdvancedSearchPresenterProvider(private val callbacks: ComponentCallbacks,
                                            private val qualifier: Qualifier?,
                                            private val parameters: (() -> DefinitionParameters)?) :
        Function0<MemberAdvancedSearchContract.Presenter> {
    override fun invoke(): MemberAdvancedSearchContract.Presenter {
        // The qualifier and parameter factory go straight to Koin, so a null qualifier selects the
        // unqualified presenter definition and a null factory supplies no parameters.
        return callbacks.getKoin().get<MemberAdvancedSearchContract.Presenter>(MemberAdvancedSearchContract.Presenter::class, qualifier, parameters)
    }
}
