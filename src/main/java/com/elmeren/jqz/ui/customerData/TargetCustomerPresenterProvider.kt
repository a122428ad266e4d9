/*
 * Wraps the lookup of a TargetCustomerContract.Presenter in a function object. Each invoke asks
 * the Koin instance reachable from the given ComponentCallbacks for the presenter, passing the
 * optional qualifier and parameters through unchanged. Whether a call returns a new or a shared
 * presenter depends on how the presenter is declared in Koin.
 */
package com.elmeren.jqz.ui.customerData

import android.content.ComponentCallbacks
import com.fenvinix.store.targetCustomer.TargetCustomerContract
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

 class TargetCustomerPresenterProvider(private val thisInject: ComponentCallbacks,
                                              private val qualifier: Qualifier?,
                                              private val parameters: ParametersDefinition?
) : () -> TargetCustomerContract.Presenter{
    // Resolves the presenter from Koin's root scope, as the inlined inject() delegate does
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    override fun invoke(): TargetCustomerContract.Presenter = thisInject.getKoin().get(TargetCustomerContract.Presenter::class,qualifier, parameters)

}
