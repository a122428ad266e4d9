/*
 * Drives the presale add-goods form, which steps through a list of order detail entries one at a
 * time. onIniList takes the list and the order type from the launching intent, and index,
 * inherited from the base presenter, marks the entry on screen. A barcode scan fetches an entry,
 * which then replaces the current one, fills the trailing blank entry or is appended. Edits to
 * gold price, handwork, final price or discount send the entry's fields to the model, copy the
 * recalculated values back into the same object and refill the view. save drops unused entries and
 * hands the list back.
 */
package com.fenvinix.store.app.presales.addGoods

import android.text.TextUtils
import com.elmeren.engine.view.runCatch
import com.fenvinix.base.entity.desksale.CabinetOrderDetailBean
import com.fenvinix.base.entity.desksale.CabinetOrderDetailDataBean
import com.fenvinix.base.tools.StringUtils
import com.fenvinix.base.tools.URegex
import com.fenvinix.base.tools.fullImgUrl
import java.math.BigDecimal

/**
 * Order type 0 selects sale fields such as salePrice and saleModel; any other value selects the
 * refund fields.
 */
const val ORDER_TYPE_SALES = 0
const val ORDER_TYPE_RETURNS = 1

class JewelryPresalesAddGoodsPresenter :
    JewelryPresalesAddGoodsContract.Presenter<JewelryPresalesAddGoodsModel>() {
    /**
     * Holds the entries being edited. It stays null until onIniList runs, which replaces it with
     * an empty list when the intent brought none.
     */
    private var data: java.util.ArrayList<CabinetOrderDetailBean>? = null
    private var orderType = 0
    /**
     * Member card number from the intent, sent with scans and sent as an empty string in handwork
     * updates when blank.
     */
    private var vipCard: String? = ""
    override fun onStart() {
        super.onStart()
        getMiniDeductionPerList()
    }

    private fun getMiniDeductionPerList() {
        model!!.getJopAccount()
    }

    /**
     * Reads vipCard, orderType and the list from the intent, then picks the entry to show. An
     * index extra of -1 means a new entry: a blank bean is appended and selected, so 2 entries
     * passed in become 3 with index 2. Any other index extra selects that position. When no list
     * arrives, an empty one is created and the form is blanked.
     */
    override fun onIniList() {
        val intent = intent
        if (intent != null) {
            vipCard = intent.getStringExtra("vipCard")
            orderType = intent.getIntExtra("orderType", 0)
            data = intent.getParcelableArrayListExtra<CabinetOrderDetailBean>("data")
        }
        view!!.initOrderType(orderType)
        val position = position
        if (data != null && data!!.size != 0) {
            // integer is null only when there is no intent, and that case is handled like a normal
            // position.
            val integer = if (intent != null) intent.getIntExtra("index", 0) else null
            if (integer == null || integer != -1) {
                index = position
                view!!.fillDetails(data!![index])
            } else {
                data!!.add(CabinetOrderDetailBean())
                index = data!!.size - 1
            }
            view!!.setTextNumberAndLoadImg(index, data!!.size, imgUrl(index))
        } else {
            data = ArrayList()
            view!!.fillWithEmptyData()
        }
        // If index is still -1 here, a blank entry is appended so the form has an item to edit,
        // and index moves to position.
        if (index == -1) {
            if (data != null) {
                data!!.add(CabinetOrderDetailBean())
            }
            index = position
        }
    }

    /**
     * Returns the intent's index extra, or 0 when there is no intent or the extra is -1 or absent.
     */
    private val position: Int
        private get() {
            var position = 0
            val intent = intent
            if (intent != null) {
                val integer = if (intent != null) intent.getIntExtra("index", 0) else null
                if (integer != null && integer != -1) {
                    position = integer
                }
            }
            return position
        }

    /**
     * A null list closes the screen without a result, and an empty list only shows a toast.
     */
    override fun save() {
        if (data == null) {
            view!!.finish()
            return
        }
        if (data!!.isEmpty()) {
            showToast("未添加数据！")
            return
        }
        // Iterates from the end so that removing an entry doesn't shift the positions still to be
        // checked; with entries 1 and 3 flagged in a size-4 list, entries 0 and 2 remain.
        for (i in data!!.size - 1 downTo 0) {
            val detailBean = data!![i]
            if (detailBean.isUnUse) {
                data!!.removeAt(i)
            }
        }
        view!!.setResult(data!!)
    }

    override fun onFinalPriceClicked() {
        val item = item
        if (item != null) {
            // The value goes through BigDecimal and toString; when the price is null, the dialog
            // receives the text "null".
            view!!.showFinalPriceDialog(
                (if (orderType == 0) (if (item.salePrice != null) BigDecimal(item.salePrice.toString()) else null)
                else (if (item.refundPrice != null) BigDecimal(item.refundPrice.toString()) else null)).toString()
            )
        }
    }

    /**
     * Returns the list size, or 0 while the list is null.
     */
    override fun checkIndex(): Int {
        return if (data != null) data!!.size else 0
    }

    override fun showItem(index1: Int) {
        index = index1
        val imgUrl = imgUrl(index1)
        view!!.showIndex(index1, data, imgUrl)
    }

    /**
     * Linear scan over the proCode values; an empty barcode or a null list always gives false.
     */
    override fun isGoodsExists(barcode: String): Boolean {
        if (data != null && !TextUtils.isEmpty(barcode)) {
            val size = data!!.size
            for (i in 0 until size) {
                val proCode = data!![i].proCode
                if (!TextUtils.isEmpty(proCode) && proCode == barcode) {
                    return true
                }
            }
        }
        return false
    }

    override fun onDelete(index: Int) {
        if (data == null) return
        if (data!!.size == 0) return
        // The entry at index is removed. The entry that moves into its place is shown next, or the
        // one before it when index is the last position, e.g. size 4 and index 3 shows entry 2.
        val clearIndex = if (index < data!!.size - 1) index else index - 1
        data!!.removeAt(index)
        // Deleting the only entry gives clearIndex -1 and an empty list. In that case the form is
        // cleared, the counter shows position 0 of 1, and a blank bean is added so the list never
        // stays empty.
        if (clearIndex >= 0 && data!!.size > 0) {
            this.index = clearIndex
            view!!.fillDetails(data!![clearIndex])
            view!!.setTextNumberAndLoadImg(clearIndex, data!!.size, imgUrl(clearIndex))
        } else {
            this.index = 0
            view!!.fillWithEmptyData()
            view!!.setTextNumberAndLoadImg(0, 1, "")
            data!!.add(CabinetOrderDetailBean())
        }
    }

    override fun queryByProCode(barcode: String, isRemove: Boolean) {
        // Returns without a request when the base presenter has no shop name.
        val shopName = shopName ?: return
        // rejectGroup is sent as the cabinet group and the order type goes as text. isRemove true
        // makes the result replace the current entry instead of being added.
        val addGoodsDetail = model!!.getSaleDetailByScan(
            shopName,
            barcode,
            rejectGroup,
            vipCard,
            orderType.toString()
        )
        // The view is resumed on both failure and success, before the result is examined.
        addGoodsDetail.mySubscribe(onRequestFailed = {
            view!!.resume()
        }) { entity: CabinetOrderDetailDataBean ->
            view!!.resume()
            if (entity.data != null) {
                setAdapterData(entity.data, isRemove)
            } else {
                view!!.onError("无此商品")
            }
        }
    }

    /**
     * Builds the full image URL from the entry's pic_url; position must lie within the list.
     */
    private fun imgUrl(position: Int): String {
        val pic = if (data != null && data!![position] != null) data!![position].pic_url else null
        return fullImgUrl(pic, true)
    }

    override fun onShowImg() {
        // Reads the pictures of the entry at index; a null or empty list shows a toast instead of
        // the dialog.
        val imgs = if (data != null && data!![index] != null) data!![index].picList else null
        if (imgs == null || imgs.isEmpty()) {
            showToast("暂无图片")
            return
        }
        val title = if (data != null && data!![index] != null) data!![index].proName else null
        view!!.showImageDialog(imgs, title)
    }

    override fun onBarcodeClicked() {
        view!!.showBarcodeDialog(item?.proCode)
    }

    /**
     * Null while the list is empty or its first entry has no proCode, so the click handlers open
     * no dialog before a first scan. Otherwise it returns the entry at index, whatever that
     * entry's own proCode is.
     */
    private val item: CabinetOrderDetailBean?
        private get() = if (data == null || data!!.size == 0 || data!![0].proCode == null) {
            null
        } else data!![index]

    /**
     * Treats the input as the new real gold price and reuses the stored gold price, handwork and
     * discounts. If any of those fields, proCode or vipCard is null, the call ends silently.
     * goodsType 0 lets the response overwrite both gold price fields.
     */
    override fun onGoldPriceChanged(realGoldPrice: String) {
        if (data == null) {
            return
        }
        val item = data!![index] ?: return
        val proCode = item.proCode
        val handwork = item.handwork
        if (proCode == null || handwork == null || vipCard == null ||
            item.defaultDiscount == null || item.memberDiscount == null || item.goldPrice == null
        ) {
            return
        }
        val doubleRealGoldPrice = URegex.convertDouble(realGoldPrice)
        val modelType = if (orderType == 0) item.saleModel else item.refundModel
        updateCGDHandwork(
            proCode, orderType, handwork, item.goldPrice!!, doubleRealGoldPrice,
            modelType.orEmpty(), (item.defaultDiscount!!),
            (item.memberDiscount!!), if (StringUtils.isEmpty(vipCard)) "" else vipCard.toString(),
            item.memberGoldPrice.toString(), 0
        )
    }

    /**
     * Treats the input as the new handwork and reuses the stored gold prices. The call ends
     * silently on an empty input or a missing proCode, gold price, discount or model name for the
     * current order type. goodsType 1 keeps the stored gold prices when the response arrives.
     */
    override fun onHandworkChanged(handwork: String) {
        if (data == null) {
            return
        }
        val item = data!![index] ?: return
        val proCode = item.proCode
        val goldPrice = item.goldPrice
        val realGoldPrice = item.realGoldPrice
        if (proCode == null) {
            return
        }
        if (handwork.isEmpty()) {
            return
        }
        if (goldPrice == null || realGoldPrice == null) {
            return
        }
        var saleModelName = ""
        var refundModelName = ""
        if (orderType == 0) {
            saleModelName = item.saleModel ?: return
        } else {
            refundModelName = item.refundModel ?: return
        }
        if (item.defaultDiscount == null ||
            item.memberDiscount == null || vipCard == null
        ) {
            return
        }
        updateCGDHandwork(
            proCode, orderType, URegex.convertDouble(handwork), goldPrice,
            realGoldPrice,
            if (orderType == 0) saleModelName else refundModelName,
            item.defaultDiscount!!, (item.memberDiscount!!),
            if (StringUtils.isEmpty(vipCard)) "" else vipCard.toString(),
            item.memberGoldPrice.toString(), 1
        )
    }

    /**
     * Sends the handwork update and merges the result into the entry; goodsType only decides
     * whether the gold price fields are copied from the response.
     */
    private fun updateCGDHandwork(
        proCode: String,
        type: Int,
        handwork: Double,
        goldPrice: Double,
        realGoldPrice: Double,
        saleModel: String,
        defaultDiscount: Double,
        memberDiscount: Double,
        vipCard: String,
        memberGoldPrice: String,
        goodsType: Int
    ) {
        val updateCGDHandwork = model!!.updateCGDHandwork(
            proCode, type, handwork,
            goldPrice, realGoldPrice, saleModel, defaultDiscount, memberDiscount,
            vipCard, memberGoldPrice
        )
        // The response goes into data[index] as it stood when the request was sent, and that
        // entry is then marked as edited.
        val item = data!![index]
        mySubscribe(updateCGDHandwork) { entity: CabinetOrderDetailDataBean ->
            if (entity.data == null) return@mySubscribe
            item.proCode = entity.data.proCode
            item.handworkDiscount = entity.data.handworkDiscount
            item.flagPrice = entity.data.flagPrice
            // orderType is read when the response arrives and decides whether salePrice or
            // refundPrice is updated.
            if (orderType == 0) {
                item.salePrice = entity.data.salePrice
            } else {
                item.refundPrice = entity.data.refundPrice
            }
            item.memberGoldPrice = entity.data.memberGoldPrice
            item.saleGoldConsumption = entity.data.saleGoldConsumption
            item.viceStoneCost = entity.data.viceStoneCost
            item.qualityHandwork = entity.data.qualityHandwork
            item.handwork = entity.data.handwork
            // Gold price fields are only refreshed when the gold price was edited
            if (goodsType == 0) {
                item.goldPrice = entity.data.goldPrice
                item.realGoldPrice = entity.data.realGoldPrice
            }
            item.isEdit = true
            view!!.fillDetails(item)
        }
    }

    /**
     * Needs proCode, flagPrice and memberDiscount on the current entry, otherwise nothing is sent.
     * Sales send flagPrice as the flag price, and returns send the entry's jewelSalePrice. The
     * response sets deduction, defaultDiscount and the sale or refund price, and marks the entry
     * as edited.
     */
    override fun onFinalPriceChanged(salePrice: String) {
        runCatch {
            val item = if (data != null) data!![index] else null
            val proCode = item?.proCode ?: return@runCatch
            val jewelSalePrice = item.flagPrice ?: return@runCatch
            val memberDiscount = item.memberDiscount ?: return@runCatch
            val finalPrice = URegex.convertDouble(salePrice)
            mySubscribe(
                model!!.updateSalePrice(
                    proCode, orderType, finalPrice,
                    if (orderType == 0) item.saleModel else item.refundModel,
                    if (orderType == 0) jewelSalePrice else item.jewelSalePrice,
                    memberDiscount
                )
            ) { entity: CabinetOrderDetailDataBean ->
                item.deduction = entity.data.deduction
                item.defaultDiscount = entity.data.defaultDiscount
                if (orderType == 0) {
                    item.salePrice = entity.data.salePrice
                } else {
                    item.refundPrice = entity.data.refundPrice
                }
                item.isEdit = true
                view!!.fillDetails(item)
            }
        }
    }

    /**
     * Sales orders prefill the dialog with defaultDiscount and returns with deduction; the order
     * type is passed on with the value.
     */
    override fun onDiscountClicked() {
        val item = item
        if (item != null) {
            if (orderType == 0) {
                view!!.showDiscountDialog(
                    (if (item.defaultDiscount != null) BigDecimal(item.defaultDiscount.toString()) else null).toString(),
                    orderType
                )
            } else {
                view!!.showDiscountDialog(
                    (if (item.deduction != null) BigDecimal(item.deduction.toString()) else null).toString(),
                    orderType
                )
            }
        }
    }

    override fun onHandworkClicked() {
        val item = item
        if (item != null) {
            view!!.showHandworkDialog((if (item.handwork != null) BigDecimal(item.handwork.toString()) else null).toString())
        }
    }

    /**
     * Opens nothing when no entry is available.
     */
    override fun onGoldPriceClicked() {
        val item = item
        item?.let {
            view!!.showGoldPriceDialog((if (it.goldPrice != null) BigDecimal(item.goldPrice.toString()) else null).toString())
        }
    }

    /**
     * The local data shadows the field, and the index check stops a stale index from reading past
     * the end. saleModel is required even for returns, where refundModel, possibly null, is sent
     * instead.
     */
    override fun onDiscountChanged(discount: String) {
        runCatch {
            val data = data ?: return@runCatch
            if (index >= data.size) return@runCatch
            val itemData = data[index]
            val proCode = itemData.proCode ?: return@runCatch
            val saleModel = itemData.saleModel ?: return@runCatch
            val refundModel = itemData.refundModel
            val jewelSalePrice = itemData.flagPrice ?: return@runCatch
            val memberDiscount = itemData.memberDiscount ?: return@runCatch
            val salePrice = itemData.salePrice ?: return@runCatch
            val saleDiscount = URegex.convertDouble(discount)
            mySubscribe(model!!.updateSaleDiscount(
                proCode, orderType, saleDiscount,
                if (orderType == 0) saleModel else refundModel,
                jewelSalePrice, memberDiscount, salePrice
            ),
                { entity: CabinetOrderDetailDataBean ->
                    itemData.deduction = entity.data.deduction
                    itemData.defaultDiscount = entity.data.defaultDiscount
                    if (orderType == 0) {
                        itemData.salePrice = entity.data.salePrice
                    } else {
                        itemData.refundPrice = entity.data.refundPrice
                    }
                    itemData.isEdit = true
                    view!!.fillDetails(itemData)
                })
        }
    }

    override fun onChangeBarcode(barcode: String) {
        // A barcode already in the list opens the duplicate dialog. Otherwise the lookup result
        // fills the blank last entry or is appended, and the current entry is not replaced.
        if (isGoodsExists(barcode)) {
            view!!.openRepeatDialog()
        } else {
            queryByProCode(barcode, false)
        }
    }

    /**
     * With isChangeBarcode true, the entry at index is replaced. Otherwise a trailing blank entry
     * is filled: in a size-3 list whose entry 2 has no proCode, the result goes to position 2. If
     * the last entry has a proCode, the result is appended at position 3 and the size becomes 4.
     * index follows the written position.
     */
    private fun setAdapterData(entity: CabinetOrderDetailBean, isChangeBarcode: Boolean) {
        val clearIndex: Int
        if (data != null) {
            if (isChangeBarcode) {
                clearIndex = index
                data!![index] = entity
            } else {
                if (isEmptyBean) {
                    clearIndex = data!!.size - 1
                    index = clearIndex
                    data!![clearIndex] = entity
                } else {
                    clearIndex = data!!.size
                    index = clearIndex
                    data!!.add(entity)
                }
            }
            view!!.fillDetails(data!![clearIndex])
            view!!.setTextNumberAndLoadImg(clearIndex, data!!.size, imgUrl(clearIndex))
        }
    }

    /**
     * True when the list is null or empty or its last entry has no proCode, meaning there is a
     * blank slot to reuse.
     */
    private val isEmptyBean: Boolean
        private get() {
            return if (data != null) {
                if (data!!.size == 0) {
                    return true
                }
                val argument = data!![data!!.size - 1]
                TextUtils.isEmpty(argument.proCode)
            } else {
                true
            }
        }
}
