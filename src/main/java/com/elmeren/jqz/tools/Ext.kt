/*
 * Kotlin extensions that shorten common Android UI wiring: a TabLayout selection callback,
 * inflating a layout id without a parent, typed item and item-child click callbacks for
 * BaseQuickAdapter, and resolving a color resource id through the application context. Two helpers
 * launch a block in GlobalScope on the IO or Main dispatcher.
 */
package com.elmeren.jqz.tools

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayout.Tab
import com.fenvinix.base.tools.app.AppContextUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Only selection is forwarded; reselecting the current tab or unselecting one calls nothing.
 */
fun TabLayout.onTabSelected(action:((tab:Tab)->Unit)) {
    addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: Tab) {}
        override fun onTabUnselected(tab: Tab) {}
        override fun onTabSelected(tab: Tab) {
            action(tab)
        }
    } )
}

/**
 * The receiver is a layout resource id; with a null root, the layout_ attributes of the XML root
 * view are not applied.
 */
fun Int.inflate(context:Context)= LayoutInflater.from(context).inflate(this,null)


fun<T> BaseQuickAdapter<T, BaseViewHolder>.onItemClicked(action:((bean:T)->Unit)) {
    setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            // getItem returns the item at the clicked position, cast to the adapter's item type T.
            action(adapter.getItem(position) as T)
        }
    })
}

fun<T> BaseQuickAdapter<T, BaseViewHolder>.onItemChildClicked(action:((bean:T,view:View)->Unit)) {
    setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
        override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            action(adapter.getItem(position) as T,view)
        }
    })
}



public fun io(action:(suspend CoroutineScope.()->Unit)) {
    // GlobalScope ties the coroutine to no lifecycle, so it runs until its block finishes; the Job
    // returned by launch is dropped.
    GlobalScope.launch(Dispatchers.IO,block = action)
}

public fun main(block:(suspend CoroutineScope.()->Unit)) {
    GlobalScope.launch(Dispatchers.Main,block = block)
}
/**
 * The receiver is a color resource id, resolved against the application context rather than an
 * Activity's theme.
 */
public fun Int.getColor() = ContextCompat.getColor(AppContextUtils.getContext(),this)
