/*
 * Shows the detail screen for one received jewelry order. initView fills the header text and
 * status from the list entry. initTable wires the filter popup, and setTableLayoutAdapter fills
 * the item table. Picking a filter option turns the chosen check status or checker into a list of
 * row indices in originalList, which is passed to search. startCheckActivity hands the item list,
 * the order number and a position to JewelryCheckCodeActivity.
 */
package com.elmeren.jqz.ui.store.received.details

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.tordatro.table.widget.TableLayout
import com.elmeren.jqz.R
import com.elmeren.jqz.adapter.MenuAdapter
import com.elmeren.jqz.ui.store.received.checkCode.JewelryCheckCodeActivity
import com.fenvinix.base.entity.ItemEntity
import com.fenvinix.base.entity.JewelryListEntity
import com.fenvinix.base.entity.jewelry.JewelryItemEntity
import com.fenvinix.base.entity.sale.SaleKeysEntity
import com.fenvinix.store.app.receivedDetails.jewelryReceivedDetails.JewelryReceivedDetailsContract
import com.fenvinix.store.app.receivedDetails.jewelryReceivedDetails.JewelryReceivedDetailsPresenter
import com.fenvinix.store.take.utils.JewelryTableEntityUtils

/**
 * 首饰已收货明细
 */
class JewelryReceivedDetailsActivity :
    BaseReceivedDetailsActivity<JewelryReceivedDetailsPresenter>(), View.OnClickListener,
    JewelryReceivedDetailsContract.View {

    override fun initView(item: JewelryListEntity?) {
        // A null entry leaves the screen untouched. The header text, the status and the table row
        // click listener are all skipped.
        if (item == null) {
            return
        }
        initText(
            item.shopName,
            item.num,
            item.cabGroup,
            item.netGoldWeight,
            item.maker,
            item.confirmer,
            item.makeDate,
            item.confirmDate
        )
        initStatus(item.confirmStatu, item.purchaseDate, item.orderNo)
        initTableLayoutItemClickListener()
    }

    /**
     * The adapter's first options come from checkList. The click handler keeps one selected index
     * per mode: selected_index1 when type is 0, selected_index2 otherwise. It clears the old
     * highlight before marking the new one. originalList must be non-null whenever a non-empty
     * option is picked, because it is dereferenced with !!.
     */
    override fun initTable(
        originalList: List<JewelryItemEntity>?,
        checkList: ArrayList<ItemEntity>?,
        noCheckList: List<ItemEntity>?
    ) {
        /**
         * 加载弹框数据
         */
        onClickListener = MyOnItemClickListener(checkList, noCheckList)
        // This outer list holds the option data for the adapter. The list declared inside the
        // click handler is a separate index list that shadows it.
        val list: List<ItemEntity>? = checkList
        menuAdapter = MenuAdapter()
        menuAdapter?.setOnItemClickListener { _, view, position ->
            if (type == 0) {
                menuAdapter?.data?.get(selected_index1)?.isSelect = false
                selected_index1 = position
            } else {
                menuAdapter?.data?.get(selected_index2)?.isSelect = false
                selected_index2 = position
            }
            menuAdapter?.data?.get(position)?.isSelect = true
            val list = ArrayList<Int>()
            if (type == 0) {
                val id = menuAdapter?.data?.get(position)?.id
                // An empty id calls search with an empty list and false instead of a filtered
                // index list. The same applies to an empty name in the other mode.
                if (TextUtils.isEmpty(id)) {
                    search(list, false)
                } else {
                    // An id of "H" keeps rows whose checkStatu equals "H". Any other non-empty id
                    // keeps all remaining rows, including rows with an empty checkStatu. For
                    // statuses ["H", null, "X"], "H" gives [0] and any other id gives [1, 2].
                    if ("H" == id) {
                        for ((index, item) in originalList!!.withIndex()) {
                            if (id == item.checkStatu) {
                                list.add(index)
                            }
                        }
                    } else {
                        for ((index, item) in originalList!!.withIndex()) {
                            val checkStatu = item.checkStatu
                            if (TextUtils.isEmpty(checkStatu) || "H" != checkStatu) {
                                list.add(index)
                            }
                        }
                    }
                    search(list, true)
                }
            } else {
                // In this mode the option's name is compared with each row's checker, and a row
                // with an empty checker never matches.
                val check = menuAdapter!!.data[position].name
                if (TextUtils.isEmpty(check)) {
                    search(list, false)
                } else {
                    for ((index, item) in originalList!!.withIndex()) {
                        if (!TextUtils.isEmpty(item.checker) && item.checker == check
                        ) {
                            list.add(index)
                        }
                    }
                    search(list, true)
                }
            }
            // The popup closes after every pick, whether or not a filter was applied.
            myPopupWindow2?.dismiss()
        }
        menuAdapter?.setNewData(list)
        initBtnListPopupView()
    }

    override fun isJewelry() = true //表示是首饰

    override fun setTableLayoutAdapter(
        tableInfo: List<SaleKeysEntity.ShowFiledEntity>?,
        originalData: List<JewelryItemEntity>?
    ) {
        val tableLayout2 = findViewById<TableLayout>(R.id.tableLayout2)
        tableLayout2.adapter = JewelryTableEntityUtils.initData(tableInfo, originalData)
    }

    override fun startCheckActivity(
        arrayList: ArrayList<JewelryItemEntity>,
        orderNo: String,
        index: Int
    ) {
        // Inside Bundle().apply, putExtras resolves to the enclosing Intent. The bundle with the
        // keys invoicesNo, data and index is therefore copied into the intent before the activity
        // starts.
        startActivity(Intent(this, JewelryCheckCodeActivity::class.java).apply {
            Bundle().apply {
                putString("invoicesNo", orderNo)
                putParcelableArrayList("data", arrayList)
                putInt("index", index)
                putExtras(this)
            }
        })
    }
}
