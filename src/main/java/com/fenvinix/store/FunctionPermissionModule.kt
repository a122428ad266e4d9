/*
 * Koin module registering three singletons, each produced by a newly constructed factory passed in
 * as its definition.
 */
package com.fenvinix.store

import org.koin.dsl.module

val functionPermissionModule = module {
    single(definition = JqzMainViewModelFactory())
    single(definition = JqzPermissionsRepositoryFactory())
    single(definition = JqzPermissionsApiFactory())
}
