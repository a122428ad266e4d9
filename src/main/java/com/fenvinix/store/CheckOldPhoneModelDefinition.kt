/*
 * Koin definition lambda that builds a CheckOldPhonePhoneModel from one dependency resolved by the
 * container.
 */
package com.fenvinix.store

import com.fenvinix.store.checkOldPhone.CheckOldPhonePhoneModel
import org.koin.core.definition.Definition

val CheckOldPhoneModelDefinition: Definition<CheckOldPhonePhoneModel> = { CheckOldPhonePhoneModel(get()) }
