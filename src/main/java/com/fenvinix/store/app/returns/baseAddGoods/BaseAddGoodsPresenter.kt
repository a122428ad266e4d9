/*
 * Base presenter for adding goods. On start it reads the order number, shop, reject group and
 * start index from the intent extras, then lets the subclass load and compare its data. Next and
 * previous navigation is clamped to the range 0 to checkIndex() minus 1. A scanned barcode either
 * opens the repeat dialog or starts a product query.
 */
package com.fenvinix.store.app.returns.baseAddGoods

abstract class BaseAddGoodsPresenter<M : BaseAddGoodsContract.Model, V : BaseAddGoodsContract.View>
    : BaseAddGoodsContract.Presenter<M, V>() {

    /**
     * These fields are filled from the intent bundle in initList; they keep their defaults when
     * there are no extras.
     */
    var orderNo: String? = null
    var shopName: String? = ""
    var rejectGroup: String? = null
    internal var index: Int = 0

    override fun onStart() {
        // initList runs first, so index and the subclass data are set before the view reads them.
        initList()
        view!!.setTvUncheckedCount(index)
        view!!.setTvCreateClickListener(index, checkIndex())
    }

    /**
     * 子类实现选中了某个索引的View，包括是编辑还是添加相关
     */
    abstract fun showItem(index: Int)

    /**
     * 子类实现初始化数据，以及查询比对数据
     */
    abstract fun onIniList()

    /**
     * 查询当前校验索引
     */
    abstract fun checkIndex():Int

    private fun initList() {
        val bundle = intent?.extras
        if (bundle != null) {
            orderNo = bundle.getString("orderNo")
            shopName = bundle.getString("shopName")
            rejectGroup = bundle.getString("rejectGroup")
            // A missing "index" extra falls back to 0.
            index = bundle.getInt("index", 0)
            onIniList()
        }
    }

    /**
     * 点击下一个
     */
    override fun onNextClicked(index:Int) {
        // Moving past the last checked item pins the view to checkIndex() minus 1; for example,
        // with checkIndex 5 and index 5 the view is set to index 4.
        if (index >= checkIndex()) {
            val index = checkIndex() - 1
            view!!.setIndex(index)
        } else {
            showItem(index)
        }
    }

    override fun onUpwardClicked(index: Int) {
        // Moving before the first item pins the view at index 0 and does not show an item.
        if (index < 0) {
            view!!.setIndex(0)
        } else {
            showItem(index)
        }
    }

    //-1 代表退货单中已经存在商品 -2 首次添加商品
    override fun onCheckBarcode(barcode: String, remove:Boolean): Int {
        // A duplicate opens the dialog and never queries the product.
        return if (isGoodsExists(barcode)) {
            view!!.openRepeatDialog()
            -1
        } else {
            queryByProCode(barcode, remove)
            -2
        }
    }

    /**
     * 判断当前退货单中是否已经添加了商品
     */
    abstract fun isGoodsExists(text: String): Boolean

    /**
     * Queries the product code with isRemove set to false.
     */
    private fun queryBarcode(proCode:String) {
        queryByProCode(proCode,false)
    }

    abstract fun queryByProCode(barcode: String, isRemove: Boolean)

}
