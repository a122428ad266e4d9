/*
 * Shows a received accessory invoice: header text, status, and a table of check rows, plus a popup
 * menu that filters those rows by check status or by check creator. initTable installs the row
 * click listener and builds the menu adapter. Each menu tap moves the selection mark, collects the
 * indices of matching rows in checkList and passes them to search. Opening a row's check-code
 * screen sends the whole list, the invoice number and the row index in a Bundle.
 */
package com.elmeren.jqz.ui.store.received.details

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.tordatro.table.widget.TableLayout
import com.elmeren.jqz.R
import com.elmeren.jqz.adapter.MenuAdapter
import com.elmeren.jqz.ui.store.received.checkCode.AccessoryCheckCodeActivity
import com.fenvinix.base.entity.ItemEntity
import com.fenvinix.base.entity.sale.SaleKeysEntity
import com.fenvinix.base.entity.store.Jewelry
import com.fenvinix.base.tools.DateUtils
import com.fenvinix.store.app.receivedDetails.accessoryReceivedDetails.AccessoryReceivedDetailsContract
import com.fenvinix.store.app.receivedDetails.accessoryReceivedDetails.AccessoryReceivedDetailsPresenter
import com.fenvinix.store.take.utils.TableEntityUtils

// Check status ids that count as checked
const val CHECK_STATUS_CHECKED = "1"
/**
 * Status "2" is grouped with "1" in every filter here, so rows with either id appear under the
 * checked filter and neither counts as unchecked.
 */
const val CHECK_STATUS_CHECKING = "2"

// Filter type for the check status menu; any other type filters by check creator
const val FILTER_TYPE_CHECK_STATUS = 0

class AccessoryReceivedDetailsActivity : BaseReceivedDetailsActivity<AccessoryReceivedDetailsPresenter>(), AccessoryReceivedDetailsContract.View {

    override fun isJewelry(): Boolean {
        return false
    }

    /**
     * statusEntities fill the popup menu, while checkers reach only the click listener.
     */
    override fun initTable(list: MutableList<Jewelry.CheckList>, statusEntities: MutableList<ItemEntity>, checkers: MutableList<ItemEntity>) {
        val myOnItemClickListener = MyOnItemClickListener(statusEntities, checkers)
        onClickListener = myOnItemClickListener

        initAdapter(list, statusEntities)
        initBtnListPopupView()
    }

    private fun initAdapter(checkList: MutableList<Jewelry.CheckList>, entities: MutableList<ItemEntity>) {
        menuAdapter = MenuAdapter()
        // Each filter type keeps its own selected index. The old entry is cleared before the new
        // one is marked, so each menu remembers its choice separately.
        menuAdapter!!.setOnItemClickListener { _, _, position ->
            if (type == FILTER_TYPE_CHECK_STATUS) {
                menuAdapter!!.getData()[selected_index1].isSelect = false
                selected_index1 = position
            } else {
                menuAdapter!!.getData()[selected_index2].isSelect = false
                selected_index2 = position
            }

            menuAdapter!!.getData()[position].isSelect = true
            val indexs = ArrayList<Int>()
            if (type == FILTER_TYPE_CHECK_STATUS) {
                // An empty status id or creator name calls search with an empty list and false.
                // Actual matches are passed with true, even when none were found.
                searchByCheckStatus(menuAdapter?.getData()?.get(position), checkList, indexs)
            } else {
                val checkCreator = menuAdapter!!.getData()[position].name
                if (TextUtils.isEmpty(checkCreator)) {
                    search(indexs, false)

                } else {
                    // For example, creators ["A", "", "A"] with "A" selected give indices [0, 2].
                    var i = 0
                    val size = checkList.size
                    while (i < size) {
                        if (!TextUtils.isEmpty(checkList[i].checkCreator) && checkList[i].checkCreator == checkCreator) {
                            indexs.add(i)
                        }
                        i++
                    }
                    search(indexs, true)
                }
            }
            // The popup closes after every selection, whichever filter ran.
            myPopupWindow2!!.dismiss()
        }
        menuAdapter!!.setNewData(entities)
    }

    private fun searchByCheckStatus(itemEntity: ItemEntity?, checkList: MutableList<Jewelry.CheckList>, indexs: ArrayList<Int>) {
        // The !! throws if the tapped position has no menu entry.
        val id = itemEntity!!.id
        if (TextUtils.isEmpty(id)) {
            search(indexs, false)
        } else {
            // Any other non-empty id, such as "0", selects the unchecked rows.
            if (id == CHECK_STATUS_CHECKED || id == CHECK_STATUS_CHECKING) {
                searchChecked(checkList)
            } else {
                searchUnchecked(checkList)
            }
        }

    }

    private fun searchUnchecked(checkList: MutableList<Jewelry.CheckList>) {
        val indexs = ArrayList<Int>()
        for (i in checkList.indices) {
            if (unchecked(checkList[i].checkStatus)) {
                indexs.add(i)
            }
        }
        search(indexs, true)
    }

    private fun searchChecked(checkList: MutableList<Jewelry.CheckList>) {
        val indexs = ArrayList<Int>()
        for (i in checkList.indices) {
            if (!TextUtils.isEmpty(checkList[i].checkStatus) && (checkList[i].checkStatus == CHECK_STATUS_CHECKED || checkList[i].checkStatus == CHECK_STATUS_CHECKING)) {
                indexs.add(i)
            }
        }
        search(indexs, true)
    }

    private fun unchecked(checkStatus: String?): Boolean {
        // Because && binds tighter than ||, this reads as empty OR (not "1" and not "2"). So null
        // and "0" give true, while "1" and "2" give false.
        return TextUtils.isEmpty(checkStatus) || checkStatus != CHECK_STATUS_CHECKED && checkStatus != CHECK_STATUS_CHECKING
    }

    override fun initView(item: Jewelry.ListItemEntity?) {
        if (item != null) {
            initText(item.shopName, item.totalNumber, item.saleOrg,
                    item.totalWeight, item.creator, item.confirmor,
                    item.creatorTime, item.confirmorTime)
            initStatus(item.invoicesStatus, DateUtils.getDayOfYear(item.stockTime), item.invoicesNo)
        }
        initTableLayoutItemClickListener()
    }

    override fun setTableLayoutAdapter(data: List<SaleKeysEntity.ShowFiledEntity>?, list: List<Jewelry.CheckList>) {
        val tableLayout = findViewById<TableLayout>(R.id.tableLayout2)
        // TableEntityUtils builds the table adapter from the field definitions and the check rows
        // together.
        tableLayout.setAdapter(TableEntityUtils.initData(data, list))
    }

    /**
     * Sends the full check list plus the tapped row's index rather than only the single row, so
     * the receiving screen gets the row together with its siblings.
     */
    override fun startAccessoryCheckActivity(arrayList: ArrayList<Jewelry.CheckList>, orderNo: String?, index: Int) {
        val intent = Intent(this, AccessoryCheckCodeActivity::class.java)
        val bundle = Bundle()
        bundle.putString("invoicesNo", orderNo)
        bundle.putParcelableArrayList("data", arrayList)
        bundle.putInt("index", index)
        intent.putExtras(bundle)
        startActivity(intent)
    }
}
