/*
 * Loads the customer service list only after the adapter reports it is ready. onAdapterInitialized
 * passes the store name into an io block, which calls the model and extracts the data list. If the
 * list is present, it is sent to the view inside a main block.
 */
package com.fenvinix.store.customerServiceList

import com.fenvinix.store.chatSettings.CustomerServiceListBean

class CustomerServiceListPresenter(view: CustomerServiceListContract.View,model: CustomerServiceListContract.Model) :
    CustomerServiceListContract.Presenter(view, model) {
    /**
     * 适配器加载完成
     */
    override fun onAdapterInitialized(storeName: String) {

        requestServiceStoreList(storeName)

    }

    //加载客服列表
    private fun requestServiceStoreList(storeName: String) {
        io {

            val customerServiceListBean = model.requestCustomerServiceList(storeName)

            // If getData yields null, the view is never updated, so an empty response leaves the
            // list unchanged.
            val dataBean = getData(customerServiceListBean) as List<CustomerServiceListBean.DataBean>?

            dataBean?.let {

                main {

                    //显示客服列表
                    view?.updateList(it)

                }

            }

        }

    }

    /**
     * Nothing is loaded here; loading depends only on onAdapterInitialized.
     */
    override fun onStart() {

    }

}
