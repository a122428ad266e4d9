/*
 * Acts as a function that resolves a SaleQueryContract.Presenter from Koin through the given
 * component. Each call passes the optional qualifier and parameter factory. Whether it returns a
 * shared or new instance depends on the Koin definition.
 */
package com.elmeren.jqz.ui.jewelQuery.salequery

import android.content.ComponentCallbacks

import com.fenvinix.store.query.salesQuery.SaleQueryContract

import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class SaleQueryPresenterProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier? = null,
    private val function: (() -> DefinitionParameters)? = null
) : (() -> SaleQueryContract.Presenter) by {
    callbacks.getKoin().get<SaleQueryContract.Presenter>(
        qualifier,
        function
    )
}
