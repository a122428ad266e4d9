/*
 * Koin definition lambda that builds a SetPasswordModel from one dependency resolved by the
 * container.
 */
package com.fenvinix.store

import com.fenvinix.store.setPassword.SetPasswordModel
import org.koin.core.definition.Definition

val SetPasswordModelDefinition: Definition<SetPasswordModel> = { SetPasswordModel(get()) }
