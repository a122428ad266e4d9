/*
 * Koin definition lambda that builds a LoginModel from one dependency resolved by the container.
 */
package com.fenvinix.store

import com.fenvinix.store.login.LoginModel
import org.koin.core.definition.Definition

val LoginModelDefinition: Definition<LoginModel> = { LoginModel(get()) }
