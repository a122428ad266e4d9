/*
 * Koin definition for ModifyPhonePresenter. Callers must pass the View as a parameter, and the
 * container supplies the rest.
 */
package com.fenvinix.store

import com.fenvinix.store.modifyPhone.ModifyPhoneContract
import com.fenvinix.store.modifyPhone.ModifyPhonePresenter
import org.koin.core.definition.Definition

val ModifyPhonePresenterDefinition: Definition<ModifyPhonePresenter> = { (view: ModifyPhoneContract.View) -> ModifyPhonePresenter(view, get()) }
