package com.fenvinix.store

import com.fenvinix.store.mipush.JqzMainViewModel
import com.fenvinix.store.mipush.JqzPermissionsApi
import com.fenvinix.store.mipush.JqzPermissionsRepository
import org.koin.dsl.module

/**
 * Each entry is a Koin single, so one instance is created and then shared.
 */
val functionPermissionModule = module {
    single {
        JqzMainViewModel()
    }
    single {
        JqzPermissionsRepository()
    }
    single {
        JqzPermissionsApi()
    }
}
