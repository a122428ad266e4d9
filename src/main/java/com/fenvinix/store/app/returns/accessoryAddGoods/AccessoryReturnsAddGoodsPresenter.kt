/*
 * Drives the accessory return add-goods screen over one mutable list of detail rows and an
 * inherited current index. onIniList loads the list, storage location and sale org from the
 * intent, and onStart shows the starting row. Scans fill or replace rows through queryByProCode.
 * Field edits either change the current row locally or ask the server to recalculate it. save
 * hands back every row that has a product code. A row with an empty product code acts as a blank
 * placeholder at the end of the list.
 */
package com.fenvinix.store.app.returns.accessoryAddGoods

import android.text.TextUtils

import com.elmeren.engine.data.model.BaseEntity
import com.fenvinix.base.entity.JewelryByCode
import com.fenvinix.base.entity.refund.DetailEntity
import com.fenvinix.base.tools.fullImgUrl

class AccessoryReturnsAddGoodsPresenter : AccessoryReturnsAddGoodsContract.Presenter<AccessoryReturnsAddGoodsModel>() {
    private var data: ArrayList<DetailEntity.RefundDetailsBean.ListBean>? = null
    private var saleOrg: String? = ""
    override fun onStart() {
        super.onStart()
        // Without an "index" extra the view is told -1. This local variable shadows the inherited
        // index field.
        var index = -1
        val bundle = intent?.extras
        if (bundle != null && bundle.containsKey("index")) {
            index = bundle.getInt("index")
        }
        view!!.showIndex(index, data)
    }

    override fun onIniList() {
        val bundle = intent?.extras
        if (bundle != null) {
            storageLocation = bundle.getString("storageLocation")
            data = bundle.getParcelableArrayList("data")
            saleOrg = bundle.getString("saleOrg")
        }
        // A missing list becomes empty, so the non-null assertions below do not hit null.
        if (data == null) {
            data = ArrayList()
        }
        // With no incoming index, a blank row is appended and index is left at data.size, one past
        // that row. setAdapterData and the smallRemark branch pull it back to the last element.
        if (index == -1) {
            data!!.add(DetailEntity.RefundDetailsBean.ListBean())
            index = data!!.size
        }
    }

    override fun queryByProCode(barcode: String, isRemove: Boolean) {
        JewelryByCode().let {
            it.code = barcode
            it.rejectGroup = rejectGroup
            it.shopName = shopName
            it.storageLocation = storageLocation

        }
        // A successful reply with a null data payload is treated as an unknown product. The view
        // is resumed on both success and failure.
        mySubscribe(model.queryByProCode(barcode, shopName, saleOrg), onSuccess = {
            view!!.resume()
            if (it.data != null) {
                setAdapterData(it, isRemove)
            } else {
                view!!.onError("无此商品")
            }
        }, onRequestFailed = {
            view!!.resume()
        })
    }

    override fun save() {
        val list = ArrayList<DetailEntity.RefundDetailsBean.ListBean>()
        data?.let {
            for (bean in it) {
                // Blank placeholder rows are dropped, so a list [A, blank] is returned as [A].
                if (bean.proCode != null && bean.proCode.orEmpty().isNotEmpty()) {
                    list.add(bean)
                }
            }
        }
        view!!.setResult(list)
        view!!.finish()
    }

    override fun isGoodsExists(text: String): Boolean {
        if (data != null && !TextUtils.isEmpty(text)) {
            for (i in 0 until data!!.size) {
                val orderBean = data!![i]
                val code = orderBean.proCode
                // Matching ignores case, so scanning "ab1" finds a row whose proCode is "AB1".
                if (!TextUtils.isEmpty(code) && code!!.equals(text, ignoreCase = true))
                    return true
            }
        }
        return false
    }

    override fun showItem(index: Int) {
        view!!.showIndex(index, data)
    }

    override fun checkIndex(): Int {
        return if (data != null) data!!.size else 0
    }

    /**
     * Replace overwrites the current row. Otherwise a blank last row is filled, or else the bean
     * is appended. With [A, blank] the bean lands at 1, and with [A, B] it becomes row 2.
     */
    private fun setAdapterData(entity: BaseEntity<DetailEntity.RefundDetailsBean.ListBean>, isReplace: Boolean) {
        var index=0
        if (isReplace) {
            if (this.index >= data!!.size) {
                this.index = data!!.size - 1
            }
            index = this.index
            data!![index] = entity.data!!
        } else {
            if (TextUtils.isEmpty(data!![data!!.size - 1].proCode)) {
                 index = data!!.size - 1
                data!![index] = entity.data!!
            } else {
                entity.data?.let {
                    data!!.add(it)
                }
                     index = data!!.size - 1
            }
        }
        this.index = index
        val listBean = data!![index]
        view!!.setAdapterData(listBean, index)
        val imgUrl = listBean.pic_url.fullImgUrl()
        view!!.setTextNumberAndLoadImg(index, data!!.size, imgUrl)
    }

    override fun setTextData(text: String, type: String, proCode: String) {
        // proCode edits go back through barcode checking with replace set. smallRemark is stored
        // locally without a request. Every other type, such as number or weight, triggers a server
        // recalculation.
        when (type) {
            "proCode" -> onCheckBarcode(text, true)
            "smallRemark" -> {
                if (index >= data!!.size) {
                    index = data!!.size - 1
                }
                data!![index].smallRemark = text
                setAdapterDataAndItemImage()
            }
            else -> requestAmountCount(type, text, proCode)
        }
    }

    /**
     * Clamps index into range, then moves it to the last row whose proCode equals the code. For
     * example, index 3 in a 3-row list becomes 2, and if rows 0 and 2 both match, index ends at 2.
     */
    private fun adjustIndex(proCode: String) {
        if (index == data!!.size) {
            index--
        }
        if (index == -1) {
            index = 0
        }
        data?.let {
            for (i in it.indices) {
                if (it[i].proCode == proCode) {
                    index = i
                }
            }
        }
    }

    private fun requestAmountCount(dataType: String, input: String, proCode: String) {
        adjustIndex(proCode)
        val bean = data!![index]
        // Copies the current row's pricing fields into a fresh object. Only number or weight is
        // then replaced by the typed input.
        val detailVo = DetailEntity.DetailVo().let {
            it.costway = bean.costWay
            it.number = bean.number
            it.placeSale = bean.placeSale
            it.placeWages = bean.placeWages
            it.proCode = bean.proCode
            it.saleOrg = bean.saleOrg
            it.salesMethod = bean.salesMethod
            it.weight = bean.weight
            it
        }
        when (dataType) {
            "number" -> detailVo.number = input
            "weight" -> detailVo.weight = input
        }
        amountCount(detailVo)
    }

    private fun amountCount(bean: DetailEntity.DetailVo) {
        val request = DetailEntity.DetailVoRequest(shopName, bean)
        mySubscribe(model.amountCount(request), {
            view!!.resume()
            if (it.data != null) {
                // An empty smallRemark from the server is stored as a single space.
                if (TextUtils.isEmpty(it.data?.smallRemark))
                    it.data?.smallRemark = " "
                // The returned bean replaces the row at index as it stands when the response
                // arrives.
                it.data?.let { it1 ->
                    data!![index] = it1
                }
                setAdapterDataAndItemImage()
            } else {
                view!!.onError("计算错误！")
            }
        })
    }

    private fun setAdapterDataAndItemImage() {
        view!!.setAdapterData(data!![index], index)//刷新列表
        view!!.setTextNumberAndLoadImg(index, data!!.size, getImgUrl(index))//刷新商品图片
    }

    override fun onAddClicked() {
        data?.let {
            // Adding is refused while the last row has no product code, so this path never leaves
            // two blank rows at the end.
            if (TextUtils.isEmpty(it[it.size - 1].proCode)) {
                showToast("请扫码添加饰品后再新增")
                return
            }
            it.add(DetailEntity.RefundDetailsBean.ListBean())
            val pos = it.size - 1
            index = pos
            view!!.setAdapterData(it[pos], pos)//刷新列表
            view!!.setTextNumberAndLoadImg(pos, it.size, getImgUrl(pos))//刷新商品图片
        }
    }

    private fun getImgUrl(index: Int): String {
        return data!![index].pic_url.fullImgUrl()
    }
}
