/*
 * Registers a model and a presenter for each of seven home screens as Koin factories, so every
 * lookup runs its definition function again with the resolving scope and the caller's parameters.
 * Presenter definitions such as newsFragmentPresenterDefinition read their View from those
 * parameters and get their Model from the same scope, so each presenter needs its screen's Model
 * binding registered here.
 */
package com.fenvinix.store

import com.fenvinix.store.home.guide.GuideContract
import com.fenvinix.store.home.homeFragment.HomeFragmentContract
import com.fenvinix.store.home.main.MainContract
import com.fenvinix.store.home.mine.MineContract
import com.fenvinix.store.home.news.NewsFragmentContract
import com.fenvinix.store.home.platform.PlatformContract
import com.fenvinix.store.home.settings.SettingsContract
import org.koin.core.module.Module

/**
 * A Module receiver lambda, so the factory calls register into whichever module it is applied to.
 */
internal val mainModuleDefinitions: Module.() -> Unit = {

    factory<MainContract.Model> { RepositoryProvider(this, it) }
    factory<MainContract.Presenter> { MainPresenterProvider(this, it) }

    factory<HomeFragmentContract.Model> { RepositoryProvider2(this, it) }
    factory<HomeFragmentContract.Presenter> { HomeFragmentPresenterProvider(this, it) }

    factory<NewsFragmentContract.Model> { NewsFragmentModelProvider(this, it) }
    factory<NewsFragmentContract.Presenter> { newsFragmentPresenterDefinition(this, it) }

    factory<PlatformContract.Model> { repositoryDefinition(this, it) }
    factory<PlatformContract.Presenter> { platformPresenterDefinition(this, it) }

    factory<MineContract.Model> { repositoryDefinitionB(this, it) }
    factory<MineContract.Presenter> { MinePresenterProvider(this, it) }

    factory<SettingsContract.Model> { RepositoryProvider3(this, it) }
    factory<SettingsContract.Presenter> { SettingsPresenterProvider(this, it) }

    factory<GuideContract.Model> { GuideModelProvider(this, it) }
    factory<GuideContract.Presenter> { GuidePresenterProvider(this, it) }
}
