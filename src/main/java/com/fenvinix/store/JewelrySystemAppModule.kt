/*
 * Registers Koin factory definitions for four screens: received goods, returns, presales orders
 * and sale list confirmation. Each contract's Model interface is bound to a concrete model built
 * with an ApiService from get(). Each Presenter interface is bound to a presenter built from a
 * view parameter and the Model resolved by get(). Because every definition is a factory, each
 * request yields a new instance. Because resolution happens when an instance is requested, the
 * order of definitions inside the block does not matter.
 */
package com.fenvinix.store

import com.fenvinix.store.app.presales.orders.JewelryPresalesOrdersContract
import com.fenvinix.store.app.presales.orders.JewelryPresalesOrdersModel
import com.fenvinix.store.app.presales.orders.JewelryPresalesOrdersPresenter
import com.fenvinix.store.app.receivedGoods.jewelryReceivedGoods.JewelryReceivedOrdersContract
import com.fenvinix.store.app.receivedGoods.jewelryReceivedGoods.JewelryReceivedGoodsModel
import com.fenvinix.store.app.receivedGoods.jewelryReceivedGoods.JewelryReceivedOrdersPresenter
import com.fenvinix.store.app.returns.jewelryReturnsGoods.JewelryReturnsGoodsContract
import com.fenvinix.store.app.returns.jewelryReturnsGoods.JewelryReturnsGoodsModel
import com.fenvinix.store.app.returns.jewelryReturnsGoods.JewelryReturnsOrdersPresenter
import com.fenvinix.store.salesListConfirm.SaleListConfirmContract
import com.fenvinix.store.salesListConfirm.SaleListConfirmModel
import com.fenvinix.store.salesListConfirm.SaleListConfirmPresenter
import org.koin.core.module.Module

/**
 * This is a lambda with a Module receiver, so its definitions are added only when it is applied to
 * a Module. In each presenter definition, the destructured (view: ...) takes the first parameter
 * supplied at resolution time. Callers must therefore pass a view of that screen's View type. The
 * model = get() call resolves the Model binding of the same contract declared just above it.
 */
val jewelrySystemAppModule: Module.() -> Unit = {

    factory<JewelryReceivedOrdersContract.Model> { JewelryReceivedGoodsModel(
        api = get()
    ) }

    factory<JewelryReceivedOrdersContract.Presenter> { (view: JewelryReceivedOrdersContract.View) ->
        JewelryReceivedOrdersPresenter(
            view = view,
            model = get()
        )
    }

    factory<JewelryReturnsGoodsContract.Model> { JewelryReturnsGoodsModel(
        api = get()
    ) }

    factory<JewelryReturnsGoodsContract.Presenter> { (view: JewelryReturnsGoodsContract.View) ->
        JewelryReturnsOrdersPresenter(
            view = view,
            model = get()
        )
    }


    factory<JewelryPresalesOrdersContract.Model> { JewelryPresalesOrdersModel(
        api = get()
    ) }

    factory<JewelryPresalesOrdersContract.Presenter> { (view: JewelryPresalesOrdersContract.View) ->
        JewelryPresalesOrdersPresenter(
            view = view,
            model = get()
        )
    }

    factory<SaleListConfirmContract.Model> { SaleListConfirmModel(
        api = get()
    ) }

    factory<SaleListConfirmContract.Presenter> { (view: SaleListConfirmContract.View) ->
        SaleListConfirmPresenter(
            view = view,
            model = get()
        )
    }

}
