package com.fenvinix.store

import com.elmeren.engine.util.JqzContextUtils
import com.fenvinix.base.BaseApplication
import com.fenvinix.store.data.remote.Network
import com.fenvinix.store.data.repo.LocalRepository
import com.fenvinix.store.data.repo.RemoteRepository
import com.fenvinix.store.data.repo.Repository
import com.fenvinix.store.mipush.JqzPermissionsRepository

import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.KoinApplication
import org.koin.core.logger.Level
import org.koin.core.context.startKoin

abstract class BasePhoneApplication : BaseApplication() {

    override fun onCreate() {
        // The context is set before super.onCreate so that base initialisation can already reach
        // it.
        JqzContextUtils.setContext(this)
        super.onCreate()
        // Repositories are set up before Koin starts.
        initRepositories()
        startKoin()
    }

    // start Koin!
    private fun startKoin(): KoinApplication {
        // startKoin may only run once per process, which onCreate guarantees.
        return startKoin {
            // Koin 2.2.3 times its work at INFO and below with a kotlin.time API that the Kotlin
            // standard library since 1.5 no longer has, so it logs errors only.
            androidLogger(Level.ERROR)
            // Android context
            androidContext(this@BasePhoneApplication)
            // modules
            modules(appModule)
        }
    }

    private fun initRepositories() {
        JqzPermissionsRepository.init(Network.jqzPermissionsApi)
        // RemoteRepository must be initialised before Repository.init, because Repository.init
        // reads RemoteRepository.instance.
        RemoteRepository.init(
            Network.phoneApi,
            Network.memberManagementApi,
            Network.fansApi
        )
        Repository.init(
            RemoteRepository.instance,
            LocalRepository.instance
        )
    }
}
