/*
 * Koin definition for SetPasswordPresenter. Callers must pass the View as a parameter, and the
 * container supplies the rest.
 */
package com.fenvinix.store

import com.fenvinix.store.setPassword.SetPasswordContract
import com.fenvinix.store.setPassword.SetPasswordPresenter
import org.koin.core.definition.Definition

val SetPasswordPresenterDefinition: Definition<SetPasswordPresenter> = { (view: SetPasswordContract.View) -> SetPasswordPresenter(view, get()) }
