package com.fenvinix.store

import com.fenvinix.store.system.keyAuth.details.KeyAuthDetailsContract
import com.fenvinix.store.system.keyAuth.details.KeyAuthDetailsModel
import com.fenvinix.store.system.keyAuth.details.KeyAuthDetailsPresenter
import com.fenvinix.store.system.keyAuth.edit.EditKeyAuthContract
import com.fenvinix.store.system.keyAuth.list.KeyManagementContract

import org.koin.core.module.Module

// Factory definitions for the key management, editing and details screens.
val keyAuthModuleDefinition: Module.() -> Unit = {

    factory<KeyManagementContract.Model>(definition = KeyAuthListModelFactory)

    factory<KeyManagementContract.Presenter>(definition = KeyAuthListPresenterFactory)

    factory<EditKeyAuthContract.Model>(definition = EditKeyAuthModelFactory)

    factory<EditKeyAuthContract.Presenter>(definition = EditKeyAuthPresenterFactory)

    factory<KeyAuthDetailsContract.Model> { KeyAuthDetailsModel(get()) }

    factory<KeyAuthDetailsContract.Presenter> { (view: KeyAuthDetailsContract.View) ->
        KeyAuthDetailsPresenter(view, get())
    }

}
