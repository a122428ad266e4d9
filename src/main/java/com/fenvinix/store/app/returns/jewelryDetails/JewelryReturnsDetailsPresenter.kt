package com.fenvinix.store.app.returns.jewelryDetails

import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.fenvinix.base.RxBus
import com.fenvinix.base.entity.JewelryListEntity
import com.fenvinix.base.entity.jewelry.JewelryItemEntity
import com.fenvinix.base.entity.jewelry.refund.RefundRequest
import com.fenvinix.store.refund.util.TableObjects2

class JewelryReturnsDetailsPresenter : JewelryReturnsDetailsContract.Presenter<JewelryReturnsDetailsModel>() {
    private var beanObject: JewelryListEntity? = null
    private var entity: RefundRequest.MyEntity? = null
    private var data: ArrayList<JewelryItemEntity>? = ArrayList()
    private var isLoadingSuccess: Boolean = false
    private var allowClickSave: Int = 0

    override fun initIntent(intent: Intent) {
        val matchEntity = intent.getSerializableExtra("MyEntity") as RefundRequest.MyEntity?
        if (matchEntity is JewelryListEntity) {
            beanObject = matchEntity
            matchEntity.orderNo?.let {
                this.orderNo = it
            }
            this.shopName = beanObject!!.shopName
            this.storageLocation= beanObject!!.storeLocation
            this.rejectGroup = beanObject!!.rejectGroup
            this.isConfirm = beanObject!!.confirmStatu == "CFD"
        } else {
            this.entity = matchEntity
            this.shopName = entity!!.shopName
            this.storageLocation = entity!!.storageLocation
            this.rejectGroup = entity!!.rejectGroup
        }
        initTable()
        initTableLayoutItemClickListener()
    }

    override fun requestTableHeaders() {
        mySubscribe(model.getRejectedColumn(), {
            isLoadingSuccess = true
            showFiled = it
            TableObjects2.initKey(showFiled!!.data)
            if (!TextUtils.isEmpty(this.orderNo)){
                initTabData()
            }else {
                allowClickSave = 1
            }
        })
    }

    override fun insertRefundOrder() {
        if (isLoadingSuccess && allowClickSave == 1) {
            val request = RefundRequest.DetailConfirmRequest()
            if (data == null) {
                data = ArrayList()
            }
            request.run {
                detail = data!!
                if (beanObject == null) {
                    entity?.let {
                        copy(it)
                    }
                } else {
                    // 抽取相同的数据

                    beanObject?.let {
                        makeDate = it.makeDate
                        maker = it.maker
                        rejectedDate = it.rejectedDate
                        rejectedId = it.orderNo
                        rejectGroup = it.rejectGroup
                        shopName = it.shopName
                        storageLocation = it.storeLocation
                    }
                }
            }
            mySubscribe(model.buildRejectedOrder(request), {
                showToast(it.msg)
                RxBus.`$`().post("refresh_data_refund_v2", "0")
                view!!.finish()
            })
        }
    }

    override fun isUpdate(): Boolean {
        return if (data != null && data!!.isNotEmpty()) {
            false
        } else {
            true
        }
    }

    override fun searchCode(trim: String) {
        val list = ArrayList<Int>()
        for (i in data!!.indices) {
            if (!TextUtils.isEmpty(data!![i].code)) {
                if (data!![i].code == trim) {
                    list.add(i)
                }
            }
        }
        view!!.searchCode(list)
    }

    override fun showReturnsAddGoodsActivity() {
        view!!.showReturnsAddGoodsActivity(data, shopName, -1, storageLocation, rejectGroup, orderNo)
    }

    override fun setResult(data: Intent) {
        this.data = data.getParcelableArrayListExtra("data")
        if (this.data != null && this.data!!.size > 0 && showFiled != null) {
            view!!.setVisibility(View.VISIBLE)
            view!!.setTableLayoutAdapter(showFiled!!.data, this.data!!)
        }
    }

    override fun refresh(position: Int) {
        data!!.removeAt(position)
        view!!.setTableLayoutAdapter(showFiled!!.data, this.data!!)
    }

    override fun initTabData() {
        mySubscribe(model.purchaseOrderDetail(orderNo), {
            val list = it.data?.list
            list?.let {
                data = ArrayList()
                data!!.addAll(list)
                if (data!!.size > 0) {
                    view!!.setVisibility(View.VISIBLE)
                    initTableLayoutItemClickListener()
                    this.view!!.setTableLayoutAdapter(showFiled!!.data, list)
                }
            }
            allowClickSave = 1
        })
    }

    override fun startUpdate() {
        if (entity == null) {
            view!!.startUpdate(beanObject, isUpdate())
        } else {
            view!!.startUpdate(entity!!, isUpdate())
        }
    }

    private fun initTableLayoutItemClickListener() {
        view!!.initTableLayoutItemClickListener(isConfirm, data, shopName, storageLocation, rejectGroup, orderNo)
    }

    override fun initTable() {
        if (beanObject != null) {
            beanObject?.let {
                view!!.initText(it.rejectedDate, it.shopName, it.rejectGroup, it.storeLocation, it.maker, it.makeDate, "", "")
                view!!.initStatus(it.confirmStatu, it.rejectedDate, it.orderNo)
            }
        } else {
            entity?.run {
                view!!.initText(this.rejectedDate, this.shopName, this.rejectGroup, this.storageLocation, this.maker, this.makeDate, "", "")
            }
            view!!.initStatus("NEW", "", "")
        }
    }
}
