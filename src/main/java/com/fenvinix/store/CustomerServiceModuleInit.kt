/*
 * Registers the two statistics view models in a Koin module, along with a StatisticsRepository
 * that is created once, on first request.
 */
package com.fenvinix.store

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

class CustomerServiceModuleInit : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        module.viewModel{ StatisticsViewModelFactory()(this, it) }
        module.viewModel{ StatisticsDetailViewModelFactory()(this, it) }
        module.single(createdAtStart = false, override = false) { StatisticsRepositoryFactory()(this, it) }
    }

}
