/*
 * Shows the stores being served. The Koin-injected presenter is built with this activity as its
 * parameter and reports back through updateStoreCount and updateList, which fill a count label and
 * the list adapter. updateList relies on initView having run first, because only initView creates
 * the lateinit adapter.
 */
package com.elmeren.jqz.ui.serviceStore

import com.elmeren.jqz.R
import com.fenvinix.base.activitiy.BaseDIActivity
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.store.serviceStore.ServiceStoreListContract

import kotlinx.android.synthetic.main.activity_service_store_list.*

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class ServiceStoreListActivity : BaseDIActivity(),
    ServiceStoreListContract.View {
    override fun getLayoutId() = R.layout.activity_service_store_list

    val presenter: ServiceStoreListContract.Presenter by inject { parametersOf(this) }

    override fun getPresenter(): BaseDIPresenter<*, *> = presenter

    private lateinit var adapter:ServiceStoreAdapter

    override fun initView() {
        asTitle("服务门店")
        initRvStore()
    }

    private fun initRvStore() {
        adapter = ServiceStoreAdapter()
        rvStore.adapter = adapter
    }

    override fun updateStoreCount(storeCount: Int?) {
        // A null count is displayed as 0.
        tvStoreCount.text = "当前服务门店数量：${storeCount?:0}"
    }

    override fun updateList(storeList: List<String>?) {
        // A null list is passed straight to setNewData.
        adapter.setNewData(storeList)
    }
}
