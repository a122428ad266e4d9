/*
 * Function0 that resolves the sea presenter from the Koin instance reached through the given
 * ComponentCallbacks, so it can back a lazy delegate.
 */
package com.elmeren.jqz.ui.customerData

import android.content.ComponentCallbacks

import com.fenvinix.store.customerDataSea.CustomerDataSeaContract

import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * 从 Koin 根作用域获取公海 Presenter
 */
class CustomerDataSeaInject(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : Function0<CustomerDataSeaContract.Presenter> {
    /**
     * Each call asks Koin again, passing the stored qualifier and parameters.
     */
    override fun invoke(): CustomerDataSeaContract.Presenter {
        return callbacks.getKoin().get(CustomerDataSeaContract.Presenter::class, qualifier, parameters)
    }
}
