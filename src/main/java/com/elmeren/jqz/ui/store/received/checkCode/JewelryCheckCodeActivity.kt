/*
 * Displays one jewelry item's check-code details as rows in a RecyclerView, backed by a
 * CheckAdapter whose rows are the shared BaseObject.titleArray columns. The base activity obtains
 * the current item's pictures, name and picture URL through the overridden getters and pushes new
 * item data in through setAdapterData. initRvMain must run before any getter or setAdapterData,
 * since these dereference the adapter with !! and throw a NullPointerException while it is still
 * null.
 */
package com.elmeren.jqz.ui.store.received.checkCode

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garderix.suit.ui.ISendTextListener
import com.tordatro.table.entity.ItemObject
import com.elmeren.jqz.R
import com.elmeren.jqz.ui.store.CheckAdapter
import com.fenvinix.base.entity.jewelry.JewelryItemEntity
import com.fenvinix.store.app.checkCode.jewelryCheckCode.JewelryCheckCodeContract
import com.fenvinix.store.app.checkCode.jewelryCheckCode.JewelryCheckCodePresenter
import com.fenvinix.store.take.utils.BaseObject

class JewelryCheckCodeActivity : BaseCheckCodeActivity<JewelryCheckCodePresenter>(),
        JewelryCheckCodeContract.View, View.OnClickListener, ISendTextListener {

    private var adapter: CheckAdapter<JewelryItemEntity>? = null

    /**
     * An empty list stands in when the adapter holds no item object yet.
     */
    override val picList: List<String>? get() {
        return if (adapter!!.`object` == null) ArrayList() else adapter!!.`object`.picList
    }

    override fun setAdapterData(data: JewelryItemEntity, index: Int) {
        adapter!!.setData(data, index)
    }

    override val jewelryName: String get() {
        return if (adapter!!.`object` == null) "" else adapter!!.`object`.jewelryName ?: ""
    }

    override val picUrl: String get() {
        // Yields an empty string both when there is no item and when its pic_url is null.
        return if (adapter!!.`object` == null || adapter!!.`object`.pic_url == null) "" else adapter!!.`object`.pic_url ?: ""
    }

    override fun initRvMain() {
        initAdapter()
        val recyclerView = findViewById<RecyclerView>(R.id.rv)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
    }

    private fun initAdapter() {
        adapter = CheckAdapter()
        // The "checker" column at index 1 is not shown on this screen
        if (BaseObject.titleArray != null && BaseObject.titleArray.size > 1) {
            // Only index 1 is ever inspected, so removing inside the loop cannot shift an
            // unvisited match. BaseObject.titleArray is edited in place, so other users of that
            // shared list also lose the column.
            for (i in 0 until BaseObject.titleArray.size) {
                if (i == 1) {
                    val `object` = BaseObject.titleArray[i]
                    if (`object` is ItemObject.SubKey) {
                        val key = `object`.key
                        if (key == "checker") {
                            BaseObject.titleArray.removeAt(i)
                        }
                    }
                }
            }
        }

        adapter!!.setNewData(BaseObject.titleArray)
    }

    override fun isJewelry(): Boolean {
        return true
    }

}
