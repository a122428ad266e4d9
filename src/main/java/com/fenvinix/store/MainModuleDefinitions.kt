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
 * Every binding is a factory, so each lookup reruns its definition. Presenters read their View
 * from the first definition parameter, so callers must pass it when resolving. Platform and Mine
 * models both come from Repository.getInstance(), so Repository must implement both Model
 * contracts.
 */
internal val mainModuleDefinitions: Module.() -> Unit = {

    factory<MainContract.Model> { mainContractModelDefinition(this, it) }
    factory<MainContract.Presenter> { mainContractPresenterDefinition(this, it) }

    factory<HomeFragmentContract.Model> { homeFragmentModelDefinition(this, it) }
    factory<HomeFragmentContract.Presenter> { homeFragmentPresenterDefinition(this, it) }

    factory<NewsFragmentContract.Model> { newsFragmentModelDefinition(this, it) }
    factory<NewsFragmentContract.Presenter> { newsFragmentPresenterDefinition(this, it) }

    factory<PlatformContract.Model> { repositoryDefinition(this, it) }
    factory<PlatformContract.Presenter> { platformPresenterDefinition(this, it) }

    factory<MineContract.Model> { repositoryDefinitionB(this, it) }
    factory<MineContract.Presenter> { minePresenterDefinition(this, it) }

    factory<SettingsContract.Model> { settingsModelDefinition(this, it) }
    factory<SettingsContract.Presenter> { settingsPresenterDefinition(this, it) }

    factory<GuideContract.Model> { guideModelDefinition(this, it) }
    factory<GuideContract.Presenter> { guidePresenterDefinition(this, it) }
}
