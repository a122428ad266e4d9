/*
 * Resolves the stock-query Presenter lazily from the Koin container reached through the given
 * callbacks, passing the optional qualifier and parameter supplier unchanged; each invoke performs
 * a new lookup.
 */
package com.elmeren.jqz.ui.jewelQuery.stockquery

import android.content.ComponentCallbacks
import com.fenvinix.store.query.stockQuery.StockQueryContract
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class StockQueryPresenterProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier? = null, private val function: (() -> DefinitionParameters)? = null) : Function0<StockQueryContract.Presenter> {
    override fun invoke(): StockQueryContract.Presenter =
            callbacks.getKoin().get(StockQueryContract.Presenter::class, qualifier, function)
}
