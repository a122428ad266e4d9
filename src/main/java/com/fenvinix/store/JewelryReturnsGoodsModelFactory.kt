/*
 * Koin definition that builds the returns-goods model around an ApiService resolved from the
 * scope; parameters are ignored, so an ApiService binding must exist.
 */
package com.fenvinix.store

import com.fenvinix.store.app.returns.jewelryReturnsGoods.JewelryReturnsGoodsModel
import com.fenvinix.store.data.remote.ApiService

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object JewelryReturnsGoodsModelFactory : (Scope, DefinitionParameters) -> JewelryReturnsGoodsModel{
    override fun invoke(scope: Scope, it: DefinitionParameters): JewelryReturnsGoodsModel  = JewelryReturnsGoodsModel(scope.get<ApiService>())
}
