/*
 * Fetches the service store list when started and passes it to the view.
 */
package com.fenvinix.store.serviceStore

class ServiceStoreListPresenter(view: ServiceStoreListContract.View,
                                model: ServiceStoreListContract.Model) : ServiceStoreListContract.Presenter(view, model) {
    override fun onStart() {
        requestServiceStoreList()
    }

    // 请求售后店铺列表
    private fun requestServiceStoreList() {
        // A null getData() shows nothing; otherwise the count is set before the list, on main.
        io { model.requestServiceStoreList().getData()?.let { data -> main { view?.updateStoreCount(data.storeCount); view?.updateList(data.storeList) } } }
    }


}
