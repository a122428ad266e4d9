/*
 * Assembles Koin dependency-injection modules for the store's feature areas and collects them in
 * appModule. Most modules wrap a declaration block defined elsewhere. accessoryDataQueryModule
 * declares its model and presenter inline, and the presenter resolves its model from the same
 * container.
 */
package com.fenvinix.store

import com.fenvinix.store.data.remote.ApiService
import com.fenvinix.store.query.accessorySalesQuery.OrnamentSaleQueryContract
import com.fenvinix.store.query.accessorySalesQuery.OrnamentSaleQueryModel
import com.fenvinix.store.query.accessorySalesQuery.OrnamentSaleQueryPresenter
import org.koin.core.module.Module
import org.koin.dsl.module

val onlineOrderManagementModule: Module = module(moduleDeclaration = onlineOrderManagementModuleDefinition)

val jewelryDataQueryModule: Module = module(moduleDeclaration = JewelryDataQueryModuleBlock)

/**
 * The presenter needs its view passed as a definition parameter with parametersOf. A
 * lookup without it fails when the parameters are destructured.
 */
val accessoryDataQueryModule: Module = module(
    moduleDeclaration = {
        factory<OrnamentSaleQueryContract.Model> {
            // A new model is built on each request, and get fails at resolution time unless some
            // loaded module declares ApiService.
            OrnamentSaleQueryModel(get<ApiService>())
        }
        factory<OrnamentSaleQueryContract.Presenter> { (view: OrnamentSaleQueryContract.View) ->
            OrnamentSaleQueryPresenter(view, get<OrnamentSaleQueryContract.Model>())
        }
    }
)

val memberManagementModule: Module = module(moduleDeclaration = memberManagementModuleDefinition)

val keyAuthModule: Module = module(moduleDeclaration = keyAuthModuleDefinition)

val mainModule: Module = module(moduleDeclaration = mainModuleDefinitions)

/**
 * ChatModuleInit() runs once, when this top-level property initializes, and its result serves as
 * the declaration block; the two modules below follow the same pattern.
 */
val chatModule: Module = module(moduleDeclaration = ChatModuleInit())

val chooseForwardModule: Module = module(moduleDeclaration = ChooseForwardModuleInit())

val customerServiceModule: Module = module(moduleDeclaration = CustomerServiceModuleInit())

/**
 * jewelrySystemAppModule is a declaration block rather than a Module, so it is wrapped with module
 * here instead of through a named property.
 */
val appModule: List<Module> = listOf(
    globalModule,
    mainModule, systemAppModule,
    stockCheckModule, memberManagementModule,
    accountModule, chatModule,
    accessorySystemAppModule, keyAuthModule,
    module(moduleDeclaration = jewelrySystemAppModule), jewelryDataQueryModule,
    accessoryDataQueryModule, onlineOrderManagementModule,
    chooseForwardModule, functionPermissionModule,
    customerServiceModule
)
