/*
 * Return-details screen for accessories, showing the returned items in a TableLayout built from
 * field keys and list beans. Row taps either open a read-only goods detail screen, in confirm
 * mode, or ask the presenter to open the add-goods screen. A long press offers to remove the row.
 * The add-goods screen is started with request code 132 for adding and 353 for editing. Editing
 * the header also uses 353, so results from both arrive under that code.
 */
package com.elmeren.jqz.ui.store.returns

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.tordatro.table.entity.ItemObject
import com.tordatro.table.listener.MyOnItemClickListener
import com.tordatro.table.widget.TableLayout
import com.elmeren.jqz.R
import com.elmeren.jqz.widgets.dialog.BigImageDialog
import com.elmeren.jqz.widgets.dialog.MessageDialog
import com.fenvinix.base.entity.refund.DetailEntity
import com.fenvinix.base.entity.refund.RefundEntity
import com.fenvinix.base.entity.sale.SaleKeysEntity
import com.fenvinix.base.tools.StringUtils
import com.fenvinix.store.app.returns.accessoryDetails.AccessoryReturnsDetailsContract
import com.fenvinix.store.app.returns.accessoryDetails.AccessoryReturnsDetailsPresenter
import com.fenvinix.store.refund.util.TableObjects
import java.io.Serializable

/** 配饰：退单明细*/
class AccessoryReturnsDetailsActivity :
    BaseReturnsDetailsActivity<AccessoryReturnsDetailsPresenter>(),
    View.OnClickListener, AccessoryReturnsDetailsContract.View {

    override fun initTableLayoutItemClickListener(
        confirm: Boolean,
        data: ArrayList<DetailEntity.RefundDetailsBean.ListBean>?
    ) {
        findViewById<TableLayout>(R.id.tableLayout2).setMyOnItemClickListener(object : MyOnItemClickListener {
            override fun onItemIvClick(group: ViewGroup, position: Int, item: ItemObject) {
                showImage(item)
            }

            override fun onItemTvClick(view: ViewGroup, position: Int) {
                // The text-cell tap is forwarded with the row's child view.
                // mMyItemViewClickListener must already be set, or !! throws.
                mMyItemViewClickListener!!.onItemClick(view.getChildAt(position), position)
            }

            override fun onItemClick(group: ViewGroup, position: Int) {
                if (confirm) {
                    // In confirm mode an empty list opens nothing.
                    if (data!!.size > 0) {
                        showReturnsGoodsDetails(data, position)
                    }
                } else {
                    // Outside confirm mode the presenter receives the row position and false, and
                    // decides what to open.
                    presenter.showReturnsAddGoodsActivity(position, false)
                }
            }

            override fun onItemLongClick(group: ViewGroup, position: Int) {
                showRemoveItemConfirmDialog(position, data)
            }

        })
    }

    /**显示图片*/
    private fun showImage(item: ItemObject) {
        // Items that are not ItemObject.ImageUrl are ignored.
        if (item is ItemObject.ImageUrl) {
            val picList = item.picList
            // A null picture list counts as size 0 and produces the "no picture" toast.
            if (picList?.size ?: 0 > 0) {
                val objects = ArrayList<String>()
                for (i in picList!!.indices) {
                    // Each stored picture is converted with StringUtils.getImageUrl before being
                    // shown in the dialog.
                    objects.add(StringUtils.getImageUrl(picList[i], false))
                }
                BigImageDialog
                    .create(objects.toTypedArray(), item.proName)
                    .show(supportFragmentManager, "null")
            } else {
                showToast("暂无图片！")
            }
        }
    }

    /**显示移除饰品弹窗*/
    private fun showRemoveItemConfirmDialog(
        position: Int,
        data: ArrayList<DetailEntity.RefundDetailsBean.ListBean>?
    ) {
        if (data != null) {
            val messageDialog = MessageDialog.newInstance()
            // The prompt names the barcode from data at position, so position must index the same
            // list the table shows.
            val format = String.format("确定移除条码[%s]的饰品？", data[position].proCode)
            messageDialog.setTitle(format)
            messageDialog.cancelText = "否"
            messageDialog.confirmText = "移除"
            messageDialog.setMyOnDismissListener(object : MessageDialog.MyListener() {
                override fun onConfirm() {
                    // The list entry and the table row are removed at the same index, which keeps
                    // the two aligned for later clicks. Removing the last item hides the view
                    // through setVisibility.
                    data.removeAt(position)
                    findViewById<TableLayout>(R.id.tableLayout2).removeItemView(position)
                    if (data.size <= 0) setVisibility(View.INVISIBLE)
                }
            })
            messageDialog.show(supportFragmentManager, "nukk")
        }
    }

    /**查看退货饰品明细*/
    fun showReturnsGoodsDetails(
        data: ArrayList<DetailEntity.RefundDetailsBean.ListBean>,
        position: Int
    ) {
        val intent = Intent(this, AccessoryReturnsGoodsDetailsActivity::class.java)
        // The whole list and the tapped position are passed, so the detail screen can locate the
        // entry.
        intent.putParcelableArrayListExtra("data", data)
        intent.putExtra("position", position)
        startActivity(intent)
    }

    /**展示增加退货饰品界面*/
    override fun showReturnsAddGoodsActivity(
        data: ArrayList<DetailEntity.RefundDetailsBean.ListBean>?,
        shopName: String,
        index: Int,
        saleOrg: String?,
        orderNo: String?,
        location: String?,
        isAdd: Boolean
    ) {
        val intent = Intent(this, AccessoryReturnsAddGoodsActivity::class.java)
        val bundle = Bundle()
        bundle.putString("orderNo", orderNo)
        bundle.putParcelableArrayList("data", data)
        bundle.putString("storageLocation", location)
        bundle.putString("shopName", shopName)
        bundle.putInt("index", index)
        bundle.putString("saleOrg", saleOrg)
        bundle.putString("rejectGroup", saleOrg)
        intent.putExtras(bundle)
        // The request code tells the result handler whether the entry was new, 132, or an edit,
        // 353. For example, isAdd false sends 353.
        startActivityForResult(
            intent,
            if (isAdd) 132
            else 353
        )
    }

    override fun setTableLayoutAdapter(
        data: List<SaleKeysEntity.ShowFiledEntity>?,
        listBeans: List<DetailEntity.RefundDetailsBean.ListBean>
    ) {
        // Column keys come from the field list, and the rows are then bound to those keys.
        findViewById<TableLayout>(R.id.tableLayout2).adapter = TableObjects.initData(TableObjects.initKey(data), listBeans)
    }

    override fun startUpdate(mHeadRequest: RefundEntity.CreateHeadRequest, update: Boolean) {
        val intent = Intent(
            this,
            AccessoryCreateReturnsActivity::class.java
        )
        // The header goes under "mItemEntity" with the isUpdate flag, and the result returns under
        // 353.
        intent.putExtra("mItemEntity", mHeadRequest as Serializable)
        intent.putExtra("isUpdate", update)
        startActivityForResult(intent, 353)
    }
}
