/*
 * Keeps an editable list of jewelry items for a return that is filled by scanning codes. onIniList
 * loads the list and, when no index is set, appends a blank entry. queryByProCode fetches an item,
 * and setAdapterData places it in the list. save returns only the entries that have a code. The
 * inherited index marks the entry on screen.
 */
package com.fenvinix.store.app.returns.jewelryReturnsAddGoods

import com.elmeren.engine.data.model.BaseEntity
import com.fenvinix.base.entity.JewelryByCode
import com.fenvinix.base.entity.jewelry.JewelryItemEntity
import com.fenvinix.base.tools.fullImgUrl

class JewelryReturnsAddGoodsPresenter : JewelryReturnsAddGoodsContract.Presenter<JewelryReturnsAddGoodsModel>() {

    private var data: ArrayList<JewelryItemEntity>? = null

    override fun onStart() {
        super.onStart()
        view!!.showIndex(-1, data)
    }

    override fun onIniList() {
        super.onIniList()
        val bundle = intent?.extras
        if (bundle != null) {
            data = bundle.getParcelableArrayList("data") ?: ArrayList()
            // For example, three incoming items get a blank at position 3, and index becomes 3.
            if (index == -1) {
                // Blank entry that receives the next scanned item
                data!!.add(JewelryItemEntity())
                index = data!!.size - 1
            }
        }
    }

    /**
     * Entries without a code, such as a trailing blank, are left out of the result.
     */
    override fun save() {
        val dataTemp = ArrayList<JewelryItemEntity>()
        (0 until data!!.size).forEach {
            if (!data!![it].code.isNullOrEmpty()) dataTemp.add(data!![it])
        }
        view!!.setResult(dataTemp)
        view!!.finish()
    }

    override fun isGoodsExists(text: String): Boolean {
        if (data != null && text.isNotEmpty()) {
            (0 until data!!.size).forEach {
                val codeTemp = data!![it].code
                // The match ignores case, entries without a code never match, and empty text or a
                // null list returns false.
                if (!codeTemp.isNullOrEmpty() && codeTemp.equals(text, true)) return true
            }
        }
        return false
    }

    override fun showItem(index: Int) {
        view!!.showIndex(index, data)
    }

    /**
     * The count includes a blank placeholder.
     */
    override fun checkIndex(): Int = data?.size ?: 0

    private fun setAdapterData(entity: BaseEntity<JewelryItemEntity>, isRemove: Boolean) {
        val position: Int
        // isRemove overwrites the current entry. Otherwise a trailing blank is filled, so [A,
        // blank] stays at size 2 with the item at 1, while [A, B] grows to size 3 with the item at
        // 2.
        if (isRemove) {
            position = index
            data!![position] = entity.data!!
        } else if (data!![data!!.size - 1].code.isNullOrEmpty()) {
            position = data!!.size - 1
            data!![position] = entity.data!!
        } else {
            entity.data?.let { data?.add(it) }
            position = data!!.size - 1
        }
        index = position
        val jewelryItemEntity = data!![position]
        view!!.setAdapterData(jewelryItemEntity, position)
        val urlImage = fullImgUrl(jewelryItemEntity.pic_url, true)
        view!!.setTextNumberAndLoadImg(position, data!!.size, urlImage)
    }

    override fun queryByProCode(barcode: String, isRemove: Boolean) {
        val code = JewelryByCode()
        code.code = barcode
        code.rejectGroup = rejectGroup
        code.shopName = shopName
        code.storageLocation = storageLocation
        val observable = model.queryByProCode(code)
        // The view is resumed on both failure and success, and a response without data shows an
        // error and leaves the list unchanged.
        observable.mySubscribe(onRequestFailed = { view!!.resume() }, onSuccess = {
            view!!.resume()
            if (it.data != null) {
                setAdapterData(it, isRemove)
            } else {
                view!!.onError("无此商品")
            }
        }
        )
    }

    override fun setTextData(text: String, type: String, proCode: String) {
        // smallRemark edits the current entry in place, while code passes the text to
        // onCheckBarcode with true.
        if (type == "smallRemark") {
            if (this.data == null) {
                return
            }
            this.data!![index].smallRemark = text
            val jewelryItemEntity = data!![index]
            view!!.setAdapterData(jewelryItemEntity, index)
            view!!.setTextNumberAndLoadImg(index, data!!.size, getImgUrl(index))
        } else if (type == "code") {
            onCheckBarcode(text, true)
        }
    }

    override fun onAddClicked() {
        // Adding is refused while the last entry is still blank, so this path never adds a second
        // blank.
        if (data!![data!!.size - 1].code.isNullOrEmpty()) {
            showToast("请扫码添加首饰后再新增")
            return
        }
        data!!.add(JewelryItemEntity())
        val position = data!!.size - 1
        index = position
        view!!.setAdapterData(data!![position], position)
        view!!.setTextNumberAndLoadImg(position, data!!.size, getImgUrl(position))
    }

    private fun getImgUrl(index: Int) = fullImgUrl(data!![index].pic_url, true)
}
