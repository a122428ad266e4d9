/*
 * Accessory version of the check-code screen: it fills the base activity's hooks with a
 * CheckAdapter of Jewelry.CheckList rows and passes weight and number checks on to the presenter.
 * The current item's name, picture list and picture URL come from the adapter's `object`, with
 * empty fallbacks when no item is set. initRvMain must run before any of these getters, because
 * they dereference adapter with `!!`. isJewelry returns false, and the base passes that flag on to
 * StringUtils.getImageUrl.
 */
package com.elmeren.jqz.ui.store.received.checkCode

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garderix.suit.ui.ISendTextListener
import com.tordatro.table.entity.ItemObject
import com.elmeren.jqz.R
import com.elmeren.jqz.ui.store.CheckAdapter
import com.fenvinix.base.entity.store.Jewelry
import com.fenvinix.store.app.checkCode.accessoryCheckCode.AccessoryCheckCodeContract
import com.fenvinix.store.app.checkCode.accessoryCheckCode.AccessoryCheckCodePresenter
import com.fenvinix.store.take.CheckEntity
import com.fenvinix.store.take.utils.BaseObject

class AccessoryCheckCodeActivity :
    BaseCheckCodeActivity<AccessoryCheckCodePresenter>(),
    AccessoryCheckCodeContract.View,
    View.OnClickListener,
    ISendTextListener {

    private var adapter: CheckAdapter<Jewelry.CheckList>? = null

    /**
     * Delegates straight to the presenter; the number check below works the same way.
     */
    override fun setCheckWeight(entity: CheckEntity) {
        presenter.setCheckWeight(entity)
    }

    override fun setCheckNumber(entity: CheckEntity) {
        presenter.setCheckNumber(entity)
    }

    /**
     * Called last from the base initView, so the fragments and listeners already exist when the
     * adapter is built and bound to the rv list with a vertical LinearLayoutManager.
     */
    override fun initRvMain() {
        adapter = CheckAdapter()
        // Accessories have no "checker" column, drop it from the shared title row
        if (BaseObject.titleArray != null && BaseObject.titleArray.size > 1) {
            val `object` = BaseObject.titleArray[1]
            if (`object` is ItemObject.SubKey) {
                if (`object`.key.equals("checker")) {
                    // The shared BaseObject.titleArray list is changed in place, so the removal
                    // stays for every later reader. For example, [a, SubKey("checker"), b] becomes
                    // [a, b]. A second call removes an entry again only if the new element at
                    // index 1 is also a "checker" SubKey.
                    BaseObject.titleArray.removeAt(1)
                }
            }
        }
        adapter!!.setNewData(BaseObject.titleArray)
        val recyclerView = findViewById<View>(R.id.rv) as RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
    }

    override fun isJewelry(): Boolean = false
    /**
     * Yields an empty string both when no item is set and when the item's name is null.
     */
    override val jewelryName: String
        get() = if (adapter!!.`object` == null) "" else adapter!!.`object`.name ?: ""
    /**
     * With no item set, this gives an empty list, so the base showImg shows a toast instead of the
     * image dialog.
     */
    override val picList: List<String?>?
        get() = if (adapter!!.`object` == null) {
            ArrayList()
        } else {
            adapter!!.`object`.picList
        }
    /**
     * Read by the base setTextNumber to build the header image URL.
     */
    override val picUrl: String?
        get() = if (adapter!!.`object` == null) {
            ""
        } else {
            adapter!!.`object`.pic_url
        }

    /**
     * Does nothing if initRvMain has not yet created the adapter.
     */
    override fun setAdapterData(data: Jewelry.CheckList, index: Int) {
        adapter?.setData(data, index)
    }
}
