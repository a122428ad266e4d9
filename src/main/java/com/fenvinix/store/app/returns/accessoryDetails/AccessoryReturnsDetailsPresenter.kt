package com.fenvinix.store.app.returns.accessoryDetails

import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.elmeren.engine.data.model.BaseEntity
import com.fenvinix.base.RxBus
import com.fenvinix.base.entity.refund.DetailEntity
import com.fenvinix.base.entity.refund.RefundEntity
import com.fenvinix.base.entity.sale.SaleKeysEntity
import com.fenvinix.base.entity.store.Jewelry
import com.fenvinix.store.refund.util.TableObjects

class AccessoryReturnsDetailsPresenter : AccessoryReturnsDetailsContract.Presenter<AccessoryReturnsDetailsModel>() {
    private var data: ArrayList<DetailEntity.RefundDetailsBean.ListBean>? = null
    private var mHeadRequest: RefundEntity.CreateHeadRequest? = null

    override fun initIntent(intent: Intent) {
        val request = intent.getSerializableExtra("HeadRequest") as RefundEntity.CreateHeadRequest?
        if (request != null) {
            mHeadRequest = request
        }

        if (mHeadRequest is Jewelry.ListItemEntity) {
            val listItemEntity = mHeadRequest as Jewelry.ListItemEntity

            isConfirm = listItemEntity.invoicesStatus == "CFD"
        }

        initTable()

        initTableLayoutItemClickListener()
    }

    override fun requestTableHeaders() {
        mySubscribe(model.showFiled()) {
            showFiled = it
            showFiled?.let { it1 ->
                TableObjects.initKey(it1.data)
            }
            if (!TextUtils.isEmpty(invoicesNo)) {
                initTabData()
            }
        }
    }

    private val invoicesNo: String?
        get() {
            if (mHeadRequest is Jewelry.ListItemEntity) {
                val listItemEntity = mHeadRequest as Jewelry.ListItemEntity
                return listItemEntity.invoicesNo
            }

            return ""
        }

    override fun initTabData() {
        invoicesNo?.let {
            mySubscribe(model.queryRefundDetail(it)) {
                it.data?.refundDetails?.list?.let { it1 ->
                    data = ArrayList()
                    data?.let { it2 ->
                        run {
                            it2.addAll(it1)
                            if (it2.size > 0) {
                                view?.setVisibility(View.VISIBLE)

                                initTableLayoutItemClickListener()

                                view?.setTableLayoutAdapter(showFiled?.data, it1)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun isUpdate(): Boolean {
        return data == null || data!!.size == 0
    }

    override fun searchCode(barcode: String) {
        val mLit: ArrayList<Int> = ArrayList()
        data?.let {

            it.forEachIndexed { index, bean ->
                if (!TextUtils.isEmpty(bean.proCode) &&
                    bean.proCode == barcode){
                    mLit.add(index)
                }
            }
        }
        view!!.searchCode(mLit)
    }

    override fun showReturnsAddGoodsActivity(position: Int, isAdd: Boolean) {
        val data = this.data
        val request = mHeadRequest!!
        val shopName = request.shopName!!
        val orgCode = request.saleOrg

        val orderNo = orderNo
        val storageLocation = storageLocation


        view!!.showReturnsAddGoodsActivity(data, shopName, position, orgCode, orderNo, storageLocation, isAdd)
    }

    override fun showReturnsAddGoodsActivity() {
        showReturnsAddGoodsActivity(-1, true)
    }

    override fun insertRefundOrder() {
        if (data == null) {
            data = ArrayList()
        }
        val requestDetail = DetailEntity.RequestDetail(mHeadRequest, data)
        mySubscribe(model.insertRefundOrder(requestDetail)) {
            showToast(it.msg)

            RxBus.`$`().post("refresh_data_refund", "0")
            view!!.finish()
        }
    }

    override fun setResult(data: Intent) {
        val data1 = data.getParcelableArrayListExtra<DetailEntity.RefundDetailsBean.ListBean>("data")
        this.data = data1
        initTableLayoutItemClickListener()

        data1?.let {
            showFiled?.data?.let {
                view!!.setVisibility(View.VISIBLE)
                view!!.setTableLayoutAdapter(it, data1)
            }
        }
    }

    private fun initTableLayoutItemClickListener() {
        view!!.initTableLayoutItemClickListener(isConfirm, data)
    }

    override fun startUpdate() {
        mHeadRequest?.let {
            view!!.startUpdate(it, isUpdate())
        }
    }

    override fun initTable() {
        mHeadRequest?.let {
            view!!.initText(it.refundTime, it.shopName, it.saleOrg, it.storageLocation, it.creator, it.creatorTime, "", "")
        }

        if (mHeadRequest is Jewelry.ListItemEntity) {
            val listItemEntity = mHeadRequest as Jewelry.ListItemEntity
            view!!.initStatus(listItemEntity.invoicesStatus, "", listItemEntity.invoicesNo)
        } else {
            view!!.initStatus("NEW", "", "")
        }
    }
}
