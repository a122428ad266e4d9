/*
 * Registers Koin factories that bind the Model and Presenter contract interfaces of three screens
 * to their implementations, so callers depend only on the contract types. Each Presenter must be
 * given its View as a parameter when it is requested. Each Model takes only dependencies that the
 * container resolves.
 */
package com.fenvinix.store

import com.fenvinix.store.app.receivedGoods.accessoryReceivedGoods.AccessoryReceivedGoodsContract
import com.fenvinix.store.app.receivedGoods.accessoryReceivedGoods.AccessoryReceivedGoodsModel
import com.fenvinix.store.app.receivedGoods.accessoryReceivedGoods.AccessoryReceivedOrdersPresenter
import com.fenvinix.store.app.returns.accessoryGoods.AccessoryReturnsGoodsContract
import com.fenvinix.store.app.returns.accessoryGoods.AccessoryReturnsGoodsModel
import com.fenvinix.store.app.returns.accessoryGoods.AccessoryReturnsOrdersPresenter
import com.fenvinix.store.query.accessoryStockQuery.OrnamentStockQueryContract
import com.fenvinix.store.query.accessoryStockQuery.OrnamentStockQueryModel
import com.fenvinix.store.query.accessoryStockQuery.OrnamentStockQueryPresenter
import org.koin.dsl.module

/**
 * A factory builds a new instance on every request, so no Model or Presenter here is shared
 * between callers.
 */
val accessorySystemAppModule = module {
    factory<AccessoryReceivedGoodsContract.Model> { AccessoryReceivedGoodsModel(get()) }
    // The destructured view comes from the caller's parametersOf, and requesting the Presenter
    // without it fails. The get() call fills the second constructor argument from the container.
    factory<AccessoryReceivedGoodsContract.Presenter> { (view: AccessoryReceivedGoodsContract.View) -> AccessoryReceivedOrdersPresenter(view, get()) }

    factory<AccessoryReturnsGoodsContract.Model> { AccessoryReturnsGoodsModel(get()) }
    factory<AccessoryReturnsGoodsContract.Presenter> { (view: AccessoryReturnsGoodsContract.View) -> AccessoryReturnsOrdersPresenter(view, get()) }

    factory<OrnamentStockQueryContract.Model> { OrnamentStockQueryModel(get()) }
    factory<OrnamentStockQueryContract.Presenter> { (view: OrnamentStockQueryContract.View) -> OrnamentStockQueryPresenter(view, get()) }

}
