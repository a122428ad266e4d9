/*
 * Works as a function object that looks up the ornament sale query presenter in Koin each time it
 * is invoked, passing the given qualifier and parameters through; the ComponentCallbacks supply
 * the Koin instance.
 */
package com.elmeren.jqz.ui.ornamentQuery.salequery

import android.content.ComponentCallbacks
import com.fenvinix.store.query.accessorySalesQuery.OrnamentSaleQueryContract
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * 从Koin根作用域获取饰品销售查询的presenter
 */
class CusOrnamentSaleQueryPresenterProvider(
        private val callbacks: ComponentCallbacks,
        private val qualifier: Qualifier?,
        private val parameters: ParametersDefinition?) : () -> OrnamentSaleQueryContract.Presenter {

    override fun invoke(): OrnamentSaleQueryContract.Presenter =
            callbacks.getKoin().get(OrnamentSaleQueryContract.Presenter::class, qualifier, parameters)
}
