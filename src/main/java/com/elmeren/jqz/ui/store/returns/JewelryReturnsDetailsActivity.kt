/*
 * Lists the jewelry items of a return order in a TableLayout and routes row actions. In confirm
 * mode a tap opens item details; otherwise it opens the add-goods screen for a result. A long
 * press removes a row after confirmation, and image cells open an enlarged view.
 * setTableLayoutAdapter fills the table and stores the items in its list, which every click
 * handler reads back as an ArrayList of JewelryItemEntity. startUpdate opens the create-returns
 * screen for a result.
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
import com.fenvinix.base.entity.jewelry.JewelryItemEntity
import com.fenvinix.base.entity.jewelry.refund.RefundRequest
import com.fenvinix.base.entity.sale.SaleKeysEntity
import com.fenvinix.base.tools.StringUtils
import com.fenvinix.store.app.returns.jewelryDetails.JewelryReturnsDetailsContract
import com.fenvinix.store.app.returns.jewelryDetails.JewelryReturnsDetailsPresenter
import com.fenvinix.store.refund.util.TableObjects2

class JewelryReturnsDetailsActivity : BaseReturnsDetailsActivity<JewelryReturnsDetailsPresenter>(),
    View.OnClickListener, JewelryReturnsDetailsContract.View {


    override fun setTableLayoutAdapter(
        data: List<SaleKeysEntity.ShowFiledEntity>?,
        listBeans: List<JewelryItemEntity>
    ) {
        //列表表格布局
        val keys = TableObjects2.initKey(data)

        val datas = TableObjects2.initData(keys, listBeans)
        findViewById<TableLayout>(R.id.tableLayout2).setAdapter(datas)
        // The click handlers cast this list to ArrayList, so the list passed in must be one.
        findViewById<TableLayout>(R.id.tableLayout2).list = listBeans
    }

    override fun showReturnsAddGoodsActivity(
        data: ArrayList<JewelryItemEntity>?,
        shopName: String?,
        i: Int,
        storageLocation: String?,
        rejectGroup: String?,
        orderNo: String?

    ) {
        // The result comes back under request code 132.
        startActivityForResult(Intent(this, JewelryReturnsAddGoodsActivity::class.java).putExtras(Bundle().apply {
            putString("orderNo", orderNo)
            putParcelableArrayList("data",data)
            putString("storageLocation",storageLocation)
            putString("shopName",shopName)
            putInt("index",i)
            putString("rejectGroup",rejectGroup)
        }), 132)
    }

    override fun initTableLayoutItemClickListener(confirm: Boolean,
                                                  data: ArrayList<JewelryItemEntity>?,
                                                  shopName: String?,
                                                  storageLocation: String?,
                                                  rejectGroup: String?,
                                                  orderNo: String?) {

        findViewById<TableLayout>(R.id.tableLayout2).setMyOnItemClickListener(object : MyOnItemClickListener {
            override fun onItemClick(group: ViewGroup, position: Int) {
                // In confirm mode a tap opens details for that position, but only when the table
                // has items. Otherwise add-goods is opened with position+1, so row 0 is sent as
                // index 1.
                if (confirm){
                    if (findViewById<TableLayout>(R.id.tableLayout2).list!!.size>0){
                        showReturnsGoodsDetails(findViewById<TableLayout>(R.id.tableLayout2).list as ArrayList<JewelryItemEntity>,position)
                    }
                }else{
                    showReturnsAddGoodsActivity(findViewById<TableLayout>(R.id.tableLayout2).list as ArrayList<JewelryItemEntity>,shopName,position+1,storageLocation,rejectGroup,orderNo)
                }
            }

            override fun onItemTvClick(view: ViewGroup, position: Int) {
                // Forwards the tapped child view to the inherited mMyItemViewClickListener, which
                // must be set or the !! throws.
                mMyItemViewClickListener!!.onItemClick(view.getChildAt(position),position)
            }

            override fun onItemLongClick(group: ViewGroup, position: Int) {
                // The table list must be non-null here, and the dialog then works on that same
                // list.
                showRemoveItemConfirmDialog(position,(findViewById<TableLayout>(R.id.tableLayout2).list as ArrayList<JewelryItemEntity>?)!!)
            }

            override fun onItemIvClick(group: ViewGroup, position: Int, item: ItemObject) {
                // Only image cells react. Each picture path becomes a full jewelry image URL
                // before the dialog opens; an empty or missing list shows a toast instead.
                if (item is ItemObject.ImageUrl){
                    val picList = item.picList
                    if (picList!=null && picList.size>0){
                        val mylist = ArrayList<String>()
                        for (i in picList.indices){
                            mylist.add(StringUtils.getImageUrl(picList[i], true))
                        }

                        BigImageDialog.create(mylist.toTypedArray(),item.proName).show(supportFragmentManager,"null")
                    }else{
                        showToast("暂无图片！")
                    }

                }
            }
        })
    }

    private fun showRemoveItemConfirmDialog(position: Int, data: ArrayList<JewelryItemEntity>?) {
        // Nothing happens when data is null. The title includes the code of data[position]. On
        // confirm the presenter refreshes that position, and the table is made invisible if data
        // has no items left.
        if (data!=null){
            val dialog = MessageDialog.newInstance()
            dialog.setTitle(String.format("确定移除条码[%s]的饰品？",data[position].code))
            dialog.setCancelText("否")
            dialog.setConfirmText("移除")
            dialog.setMyOnDismissListener(object : MessageDialog.MyListener() {
                override fun onConfirm() {
                    presenter.refresh(position)
                    if (data.size<=0){
                        setVisibility(View.INVISIBLE)
                    }

                }
            })
            dialog.show(supportFragmentManager,"nukk")
        }

    }

    override fun startUpdate(myEntity: RefundRequest.MyEntity?, update: Boolean) {
        // Passes the entity under "mItemEntity" and the flag under "isUpdate", and expects a
        // result under request code 353.
        startActivityForResult(Intent(this,JewelryCreateReturnsActivity::class.java).putExtra("mItemEntity",myEntity).putExtra("isUpdate",update),353)
    }


    fun showReturnsGoodsDetails(data: ArrayList<JewelryItemEntity>, position: Int) {
        // Hands over the whole list under "data" and the tapped position under "position".
        startActivity(Intent(this,JewelryReturnsGoodsDetailsActivity::class.java).putParcelableArrayListExtra("data",data).putExtra("position",position))
    }

}
