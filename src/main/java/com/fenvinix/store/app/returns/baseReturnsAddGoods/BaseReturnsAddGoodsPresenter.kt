/*
 * Base returns add-goods presenter that reads the storageLocation extra from the launch intent
 * when its list is initialized.
 */
package com.fenvinix.store.app.returns.baseReturnsAddGoods

abstract class BaseReturnsAddGoodsPresenter<M : BaseReturnsAddGoodsContract.Model, V : BaseReturnsAddGoodsContract.View> : BaseReturnsAddGoodsContract.Presenter<M, V>() {
    var storageLocation: String? = null
    override fun onIniList() {
        intent?.extras?.let {
            storageLocation = it.getString("storageLocation")
        }
    }

}
