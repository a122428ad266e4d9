/*
 * Works as a function object that looks up the ornament stock query presenter in Koin each time it
 * is invoked, passing the given qualifier and parameters through; the ComponentCallbacks supply
 * the Koin instance.
 */
package com.elmeren.jqz.ui.ornamentQuery

import android.content.ComponentCallbacks
import com.fenvinix.store.query.accessoryStockQuery.OrnamentStockQueryContract
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * 从Koin根作用域获取饰品库存查询的presenter
 */
class OrnamentStockQueryPresenterProvider(
        private val callbacks: ComponentCallbacks,
        private val qualifier: Qualifier?,
        private val parameters: ParametersDefinition?) : () -> OrnamentStockQueryContract.Presenter {

    override fun invoke(): OrnamentStockQueryContract.Presenter =
            callbacks.getKoin().get(OrnamentStockQueryContract.Presenter::class, qualifier, parameters)
}
