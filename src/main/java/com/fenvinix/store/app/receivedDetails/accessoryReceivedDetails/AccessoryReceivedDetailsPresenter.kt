package com.fenvinix.store.app.receivedDetails.accessoryReceivedDetails

import android.view.View

import com.elmeren.engine.data.model.BaseEntity
import com.elmeren.engine.data.model.CommonBean
import com.fenvinix.base.RxBus
import com.fenvinix.base.entity.ItemEntity
import com.fenvinix.base.entity.sale.SaleKeysEntity
import com.fenvinix.base.entity.store.Jewelry
import com.fenvinix.store.app.receivedGoods.createItems

import io.reactivex.Observable
import io.reactivex.functions.Function3

class AccessoryReceivedDetailsPresenter :
    AccessoryReceivedDetailsContract.Presenter<AccessoryReceivedDetailsModel>() {
    internal var item: Jewelry.ListItemEntity? = null
    internal var list: MutableList<Jewelry.CheckList>? = null

    override fun initItem() {
        item = intent?.getSerializableExtra("item") as Jewelry.ListItemEntity?
        view!!.initView(item)
    }

    override fun searchCode(trim: String) {
        val searchArrayList = ArrayList<Int>()
        list!!.forEachIndexed { index, checkList ->
            val proCode = checkList.proCode
            if (!proCode.isNullOrEmpty() && proCode == trim) {
                searchArrayList.add(index)
            }
        }
        view!!.search(searchArrayList, true)
        view!!.closePop()
    }

    override fun initStatusEntities() {
        val ee = ItemEntity.create(true)
        val is_del_e = ItemEntity("已核对", CHECK_STATUS_CHECKED)
        val is_del_false_e = ItemEntity("未核对", "3")
        statusEntities = ArrayList()
        statusEntities!!.add(ee)
        statusEntities!!.add(is_del_e)
        statusEntities!!.add(is_del_false_e)
    }

    override fun onConfirm() {
        item.let { view!!.showConfirmDialog(it!!.invoicesNo, isAllChecked()) }
    }

    private fun isAllChecked(): Boolean {
        return if (list == null) {
            false
        } else {
            val checkedList = getCheckedList()
            val mList = list!!
            checkedList.size == mList.size
        }
    }

    override fun confirmChecked() {
        item?.let { item ->
            val invoice = item.invoicesNo
            if (invoice != null) {
                mySubscribe(model.updateStatus(invoice)) {
                    view!!.onError(it.msg)
                    RxBus.`$`().post("refresh_data_refund_v2", "0")
                    view!!.finish()
                }
            }

        }

    }

    override fun startCheckActivity() {
        if (item != null) {
            val data = getCheckedList()
            view!!.startAccessoryCheckActivity(data, item!!.invoicesNo, index)
        }
    }

    private fun getCheckedList(): ArrayList<Jewelry.CheckList> {
        val checkedList = ArrayList<Jewelry.CheckList>()
        list?.forEach {
            val status = it.checkStatus
            if (!status.isNullOrEmpty() && (status == CHECK_STATUS_CHECKED || status == CHECK_STATUS_UNCHECKED))
                checkedList.add(it)
        }
        return checkedList
    }

    override fun requestDetails() {
        item?.let {
            val invoice = it.invoicesNo
            if (invoice != null) {
                val fid = invoice
                if (fid == null) {
                    showToast("单号不能为空")
                    return
                }
                val list1 = model.showFiled()
                val list2 = model.orderDetailPage(fid)
                val list3 = model.checkCreatorList(fid, it.shopName.orEmpty())
                val zip =
                    Observable.zip(list1, list2, list3,
                        Function3<BaseEntity<List<SaleKeysEntity.ShowFiledEntity>>, BaseEntity<Jewelry.DetailData>, BaseEntity<List<String>>, Entity> { t1, t2, t3 ->
                            val entity = Entity()
                            entity.code = t1.code
                            entity.msg = t1.msg
                            entity.entity1 = t1
                            entity.entity2 = t2
                            entity.checkers = t3
                            entity
                        })
                mySubscribe(zip) {
                    this.list =
                        (it.entity2!!.data?.gatherDetails?.list?.toMutableList())
                    if (this.list == null) {
                        this.list =
                            ArrayList()
                    }
                    if (!this.list!!.isEmpty()) {
                        view!!.setVisibility(View.VISIBLE)
                        view!!.setTableLayoutAdapter(
                            it.entity1!!.data,
                            this.list!!
                        )
                    }
                    it.entity2?.data?.gatherDetails?.apply {
                        index = total
                    }

                    checkers = createItems(it.checkers!!.data)

                    view!!.initTable(
                        list!!,
                        statusEntities!!,
                        checkers!!.toMutableList()
                    )
                }
            }
        }
    }

    class Entity : CommonBean() {
        var entity1: BaseEntity<List<SaleKeysEntity.ShowFiledEntity>>? = null
        var entity2: BaseEntity<Jewelry.DetailData>? = null
        var checkers: BaseEntity<List<String>>? = null
    }
}
