/*
 * Koin definition for ModifyPasswordPresenter, which takes its View from the request parameters
 * and its second argument from the container.
 */
package com.fenvinix.store

import com.fenvinix.store.modifyPassword.ModifyPasswordContract
import com.fenvinix.store.modifyPassword.ModifyPasswordPresenter
import org.koin.core.definition.Definition

val ModifyPasswordPresenterDefinition: Definition<ModifyPasswordPresenter> = { (view: ModifyPasswordContract.View) -> ModifyPasswordPresenter(view, get()) }
