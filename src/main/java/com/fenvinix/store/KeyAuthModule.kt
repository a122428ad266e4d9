package com.fenvinix.store

import com.fenvinix.store.system.keyAuth.details.KeyAuthDetailsContract
import com.fenvinix.store.system.keyAuth.details.KeyAuthDetailsModel
import com.fenvinix.store.system.keyAuth.details.KeyAuthDetailsPresenter
import com.fenvinix.store.system.keyAuth.edit.EditKeyAuthContract
import com.fenvinix.store.system.keyAuth.edit.EditKeyAuthModel
import com.fenvinix.store.system.keyAuth.edit.EditKeyAuthPresenter
import com.fenvinix.store.system.keyAuth.list.KeyManagementContract
import com.fenvinix.store.system.keyAuth.list.KeyManagementModel
import com.fenvinix.store.system.keyAuth.list.KeyManagementPresenter

import org.koin.core.module.Module

// Factory definitions for the key management, editing and details screens.
val keyAuthModule: Module.() -> Unit = {

    factory<KeyManagementContract.Model> { KeyManagementModel(get()) }

    factory<KeyManagementContract.Presenter> { (view: KeyManagementContract.View) ->
        KeyManagementPresenter(view, get())
    }

    factory<EditKeyAuthContract.Model> { EditKeyAuthModel(get()) }

    factory<EditKeyAuthContract.Presenter> { (view: EditKeyAuthContract.View) ->
        EditKeyAuthPresenter(view, get())
    }

    factory<KeyAuthDetailsContract.Model> { KeyAuthDetailsModel(get()) }

    factory<KeyAuthDetailsContract.Presenter> { (view: KeyAuthDetailsContract.View) ->
        KeyAuthDetailsPresenter(view, get())
    }

}
