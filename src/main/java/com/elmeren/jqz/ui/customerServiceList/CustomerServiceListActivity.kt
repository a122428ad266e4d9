/*
 * Shows the customer-service staff of one store. initView injects storeName from the route extras,
 * sets the title and the store header, and then builds the list asynchronously. An IO coroutine
 * loads the circular default avatar with a blocking call. A Main coroutine then creates the
 * adapter, attaches it, and calls the presenter's onAdapterInitialized. updateList writes to the
 * adapter, which exists only after that Main coroutine has run.
 */
package com.elmeren.jqz.ui.customerServiceList

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.elmeren.jqz.R
import com.fenvinix.base.activitiy.BaseDIActivity
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.store.chatSettings.CustomerServiceListBean
import com.fenvinix.store.customerServiceList.CustomerServiceListContract

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * Loads the circular default avatar synchronously; must not be called on the main thread.
 */
fun Context.getCircleDefaultAvatar(): Drawable {
    // submit().get() blocks the calling thread until Glide has decoded and cropped the drawable,
    // which is why callers must be off the main thread.
    return Glide.with(this)
        .load(R.drawable.ic_default_avatar)
        .circleCrop()
        .submit()
        .get()
}

class CustomerServiceListActivity : BaseDIActivity(), CustomerServiceListContract.View {

    /**
     * JvmField exposes a plain field, so the injector can assign storeName directly.
     */
    @JvmField
    var storeName: String? = null

    private lateinit var getCircleAvatarJob: Job
    private lateinit var initAdapterJob: Job
    private lateinit var adapter: CustomerServiceAdapter
    /**
     * Koin resolves the presenter on first access and passes this activity as its parameter.
     */
    val presenterContract: CustomerServiceListContract.Presenter by inject { parametersOf(this) }

    override fun getPresenter(): BaseDIPresenter<*, *> {
        return presenterContract
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_customer_service_list
    }

    override fun initView() {
        // Injection must run before storeName is read for the header and for onAdapterInitialized.
        ARouter.getInstance().inject(this)
        asTitle("门店客服")
        initRvCustomerService()
        findViewById<TextView>(R.id.tvStoreName).text = "门店：${storeName}"
    }

    private fun initRvCustomerService() {
        getCircleAvatarJob = GlobalScope.launch(Dispatchers.IO) {
            val circleDefaultAvatar = this@CustomerServiceListActivity.getCircleDefaultAvatar()
            // A GlobalScope launch is not a child of the outer job, so cancelling
            // getCircleAvatarJob does not stop it; onDestroy cancels both jobs.
            initAdapterJob = GlobalScope.launch(Dispatchers.Main) {
                adapter = CustomerServiceAdapter(circleDefaultAvatar)
                findViewById<RecyclerView>(R.id.rvCustomerService).adapter = adapter
                // When no store name was passed, orEmpty sends "" instead of null.
                presenterContract.onAdapterInitialized(storeName.orEmpty())
            }
        }
    }

    override fun updateList(storeList: List<CustomerServiceListBean.DataBean>) {
        // setNewData replaces every row with the new list.
        adapter.setNewData(storeList)
    }


    override fun onDestroy() {
        super.onDestroy()
        // initAdapterJob is assigned only after the avatar load finishes, so it may still be
        // uninitialized here.
        if (::initAdapterJob.isInitialized) {
            initAdapterJob.cancel()
        }
        getCircleAvatarJob.cancel()
    }

}
