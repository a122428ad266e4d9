/*
 * Koin module registering the three API services and three repositories as singletons, so each
 * definition runs on first lookup and later lookups reuse its result.
 */
package com.fenvinix.store

import org.koin.dsl.module

val globalModule = module {
    single(definition = ApiServiceDefinition)
    single(definition = MemberManagementApiServiceDefinition)
    single(definition = FansApiServiceDefinition)
    single(definition = RepositoryDefinition)
    single(definition = RemoteRepositoryDefinition)
    single(definition = LocalRepositoryDefinition)
}
