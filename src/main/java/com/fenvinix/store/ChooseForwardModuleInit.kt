/*
 * Registers the forward-chooser view model and its repository in a Koin module.
 */
package com.fenvinix.store

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

class ChooseForwardModuleInit : Function1<Module, Unit> {

    override fun invoke(module: Module) {
        module.viewModel { ChooseForwardViewModelFactory()(this, it) }
        // Built once, on first request; override = false rejects a duplicate definition of this
        // type.
        module.single(createdAtStart = false, override = false) { ChooseForwardRepositoryFactory()(this, it) }
    }
}
