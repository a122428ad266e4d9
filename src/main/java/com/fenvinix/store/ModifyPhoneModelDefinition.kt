/*
 * Koin definition lambda that builds a ModifyPhoneModel from one dependency resolved by the
 * container.
 */
package com.fenvinix.store

import com.fenvinix.store.modifyPhone.ModifyPhoneModel
import org.koin.core.definition.Definition

val ModifyPhoneModelDefinition: Definition<ModifyPhoneModel> = { ModifyPhoneModel(get()) }
