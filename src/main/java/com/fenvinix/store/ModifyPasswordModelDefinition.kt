/*
 * Koin definition lambda that builds a ModifyPasswordModel from one dependency resolved by the
 * container.
 */
package com.fenvinix.store

import com.fenvinix.store.modifyPassword.ModifyPasswordModel
import org.koin.core.definition.Definition

val ModifyPasswordModelDefinition: Definition<ModifyPasswordModel> = { ModifyPasswordModel(get()) }
