/*
 * Koin definition that builds a CheckOldPhonePresenter from a View passed in by the caller plus
 * one dependency resolved by the container.
 */
package com.fenvinix.store

import com.fenvinix.store.checkOldPhone.CheckOldPhoneContract
import com.fenvinix.store.checkOldPhone.CheckOldPhonePresenter
import org.koin.core.definition.Definition

val CheckOldPhonePresenterDefinition: Definition<CheckOldPhonePresenter> = { (view: CheckOldPhoneContract.View) -> CheckOldPhonePresenter(view, get()) }
