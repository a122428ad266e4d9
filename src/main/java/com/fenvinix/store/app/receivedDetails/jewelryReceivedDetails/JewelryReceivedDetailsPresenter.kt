package com.fenvinix.store.app.receivedDetails.jewelryReceivedDetails

import android.text.TextUtils
import android.view.View
import com.elmeren.engine.data.model.BaseEntity
import com.elmeren.engine.data.model.CommonBean
import com.fenvinix.base.RxBus
import com.fenvinix.base.entity.JewelryListEntity
import com.fenvinix.base.entity.jewelry.JewelryItemEntity
import com.fenvinix.base.entity.jewelry.store.JewelryMainEntity
import com.fenvinix.base.entity.sale.SaleKeysEntity
import com.fenvinix.store.app.receivedGoods.createItems
import io.reactivex.Observable

class JewelryReceivedDetailsPresenter :
    JewelryReceivedDetailsContract.Presenter<JewelryReceivedDetailsModel>() {
    private var list: List<JewelryItemEntity>? = null
    private var item: JewelryListEntity? = null
    override fun initItem() {
        item = intent?.getSerializableExtra("item") as JewelryListEntity?
        view!!.initView(item)
    }

    override fun confirmChecked() {
        item?.orderNo?.let {
            mySubscribe(model.purchaseVer(it)) { entity ->
                view!!.onError(entity.msg)
                RxBus.`$`().post("refresh_data_refund_v2", "0")
                view!!.finish()
            }
        }
    }

    override fun onConfirm() {
        item?.let {
            view!!.showConfirmDialog(it.orderNo, isAllChecked())
        }
    }

    private fun isAllChecked(): Boolean {
        if (list == null) return false

        return if (getCheckedList().size == list!!.size) {
            true
        } else {
            false
        }
    }


    private fun getCheckedList(): ArrayList<JewelryItemEntity> {
        val list = ArrayList<JewelryItemEntity>()

        for (i in 0 until this.list!!.size) {
            if (this.list!![i].checkStatu.equals("H", true)) list.add(this.list!![i])
        }

        return list
    }

    override fun startCheckActivity() {
        item?.orderNo?.let {
            view!!.startCheckActivity(getCheckedList(), it, index)
        }
    }


    override fun requestDetails() {
        val orderNo = item?.orderNo
        if (orderNo == null) {
            showToast("缺少订单信息，请稍后再试")
            return
        }
        val observable = Observable.zip(
            model.getPurchaseColumn(),
            model.purchaseOrderDetail(orderNo),
            model.checkCreatorList(orderNo)
        ) { purchaseColumn, orderDetail, checkers ->
            Entity(purchaseColumn, orderDetail, checkers)

        }

        mySubscribe(observable) {
            if (it != null) {
                val details = it.orderDetail?.data?.list
                if (details != null) {
                    list = details
                    if (list!!.size > 0) {
                        view!!.setVisibility(View.VISIBLE)
                        if (it.purchaseColumn != null) {
                            view!!.setTableLayoutAdapter(it.purchaseColumn.data, list!!)
                        }
                    }
                    index = details.size
                    checkers = createItems(it.checkers?.data)
                    view!!.initTable(list!!, statusEntities, checkers)
                }
            }
        }
    }

    class Entity(
        val purchaseColumn: BaseEntity<List<SaleKeysEntity.ShowFiledEntity>>?,
        val orderDetail: BaseEntity<JewelryMainEntity>?,
        val checkers: BaseEntity<List<String>>?
    ) : CommonBean() {
        init {
            if (orderDetail != null) {
                code = orderDetail.code
                msg = orderDetail.msg
            }
        }
    }

    override fun searchCode(trim: String) {
        val positions = ArrayList<Int>()
        for (i in 0 until list!!.size) {
            if (!TextUtils.isEmpty(list!![i].code) && list!![i].code == trim) {
                positions.add(i)
            }
        }
        view!!.search(positions, true)
        view!!.closePop()
    }
}
