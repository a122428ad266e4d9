package com.fenvinix.store

import com.fenvinix.store.app.receivedGoods.accessoryReceivedGoods.AccessoryReceivedGoodsContract
import com.fenvinix.store.app.receivedGoods.accessoryReceivedGoods.AccessoryReceivedGoodsModel
import com.fenvinix.store.app.receivedGoods.accessoryReceivedGoods.AccessoryReceivedOrdersPresenter
import com.fenvinix.store.app.returns.accessoryGoods.AccessoryReturnsGoodsContract
import com.fenvinix.store.app.returns.accessoryGoods.AccessoryReturnsGoodsModel
import com.fenvinix.store.app.returns.accessoryGoods.AccessoryReturnsOrdersPresenter
import com.fenvinix.store.data.remote.ApiService
import com.fenvinix.store.query.accessorySalesQuery.OrnamentSaleQueryContract
import com.fenvinix.store.query.accessorySalesQuery.OrnamentSaleQueryModel
import com.fenvinix.store.query.accessorySalesQuery.OrnamentSaleQueryPresenter
import com.fenvinix.store.query.accessoryStockQuery.OrnamentStockQueryContract
import com.fenvinix.store.query.accessoryStockQuery.OrnamentStockQueryModel
import com.fenvinix.store.query.accessoryStockQuery.OrnamentStockQueryPresenter
import org.koin.core.module.Module
import org.koin.dsl.module

val onlineOrderManagementModule: Module = module(moduleDeclaration = onlineOrderManagementModuleDefinition)

/**
 * Every definition here is a factory, so each lookup builds a new object, and each presenter gets
 * its own model instead of sharing one.
 */
val accessorySystemAppModule: Module = module(
    moduleDeclaration = {
        factory<AccessoryReceivedGoodsContract.Model> {
            // ApiService is not defined in this module, so it must come from another module in
            // appModule. If it is missing, this lookup fails when the model is first requested,
            // not at startup.
            AccessoryReceivedGoodsModel(get<ApiService>())
        }
        // The view is passed in as the first definition parameter
        factory<AccessoryReceivedGoodsContract.Presenter> { (view: AccessoryReceivedGoodsContract.View) ->
            AccessoryReceivedOrdersPresenter(view, get<AccessoryReceivedGoodsContract.Model>())
        }
        factory<AccessoryReturnsGoodsContract.Model> {
            AccessoryReturnsGoodsModel(get<ApiService>())
        }
        factory<AccessoryReturnsGoodsContract.Presenter> { (view: AccessoryReturnsGoodsContract.View) ->
            AccessoryReturnsOrdersPresenter(view, get<AccessoryReturnsGoodsContract.Model>())
        }
        factory<OrnamentStockQueryContract.Model> {
            OrnamentStockQueryModel(get<ApiService>())
        }
        factory<OrnamentStockQueryContract.Presenter> { (view: OrnamentStockQueryContract.View) ->
            OrnamentStockQueryPresenter(view, get<OrnamentStockQueryContract.Model>())
        }
    }
)

val jewelryDataQueryModule: Module = module(moduleDeclaration = jewelryDataQueryModuleDefinition)

/**
 * As above, the presenter needs its view passed as a definition parameter with parametersOf. A
 * lookup without it fails when the parameters are destructured.
 */
val accessoryDataQueryModule: Module = module(
    moduleDeclaration = {
        factory<OrnamentSaleQueryContract.Model> {
            OrnamentSaleQueryModel(get<ApiService>())
        }
        factory<OrnamentSaleQueryContract.Presenter> { (view: OrnamentSaleQueryContract.View) ->
            OrnamentSaleQueryPresenter(view, get<OrnamentSaleQueryContract.Model>())
        }
    }
)

val jewelrySystemAppModule: Module = module(moduleDeclaration = jewelrySystemAppModuleDefinition)

val systemAppModule: Module = module(moduleDeclaration = systemAppModuleDefinition)

val keyAuthModule: Module = module(moduleDeclaration = keyAuthModuleDefinition)

val stockCheckModule: Module = module(moduleDeclaration = stockCheckModuleDefinition)

val memberManagementModule: Module = module(moduleDeclaration = memberManagementModuleDefinition)

val mainModule: Module = module(moduleDeclaration = mainModuleDefinition)

val accountModule: Module = module(moduleDeclaration = accountModuleDefinition)

val chatModule: Module = module(moduleDeclaration = chatModuleDefinition)

val globalModule: Module = module(moduleDeclaration = globalModuleDefinition)

val chooseForwardModule: Module = module(moduleDeclaration = chooseForwardModuleDefinition)

val customerServiceModule: Module = module(moduleDeclaration = customerServiceModuleDefinition)

val functionPermissionModule: Module = module(moduleDeclaration = functionPermissionModuleDefinition)

/**
 * Top-level vals are initialized in file order, so this list must stay below every module it
 * names. If it were moved above them, it would hold nulls. A module left out of the list is never
 * loaded, and its types cannot be resolved.
 */
val appModule: List<Module> = listOf(
    globalModule,
    mainModule, systemAppModule,
    stockCheckModule, memberManagementModule,
    accountModule, chatModule,
    accessorySystemAppModule, keyAuthModule,
    jewelrySystemAppModule, jewelryDataQueryModule,
    accessoryDataQueryModule, onlineOrderManagementModule,
    chooseForwardModule, functionPermissionModule,
    customerServiceModule
)
