/*
 * Shared presenter for creating and editing return orders. initData fetches the store list and the
 * stock locations together and puts "全部" at the head of the stock list. When editing an existing
 * order, it selects the entity's current store and location. The selections then go to the view
 * and to the subclass setters. Changes are only allowed while isUpdate is true and there is no
 * invoice number. Subclasses write the chosen values into their own order entity.
 */
package com.fenvinix.store.app.returns.baseCreateReturns

import android.text.TextUtils
import com.elmeren.engine.data.model.BaseEntity
import com.fenvinix.base.entity.SuccessCommonBean
import com.fenvinix.base.entity.desksale.StringListDataBean
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

abstract class BaseCreateReturnsPresenter<M : BaseCreateReturnsContract.Model, V : BaseCreateReturnsContract.View>
    : BaseCreateReturnsContract.Presenter<M, V>() {

    /**
     * 第二次创建进入查询是否已经提交
     */
    var isUpdate: Boolean = true
    /**
     * Once this is non-empty, modifiable() rejects every change.
     */
    var invoicesNo: String? = null
    /**
     * Stays null until both requests in initData have returned; after that its stock list starts
     * with "全部".
     */
    var entity: Entity? = null

    var groupName: String? = ""

    /**
     * The view is updated first, then the subclass copies the group into its entity.
     */
    override fun setRejectGroup(groupName: String?) {
        view!!.setGroup(groupName)
        setEntityGroup(groupName)
    }

    abstract fun setEntityGroup(group: String?)

    override fun modifiable(): Boolean {
        // Editing is allowed only when isUpdate is true and invoicesNo is null or empty; otherwise
        // the view shows an error.
        return if (isUpdate && TextUtils.isEmpty(invoicesNo)) {
            true
        } else {
            view!!.onError("已有成单号或已编辑的单无法修改")
            false
        }
    }

    override fun setCreateTime(date: String) {
        super.setCreateTime(date)
        // The reject date is written to the entity only for new orders.
        if (isNewCreate) {
            setEntityRejectDate(date)
        }
    }

    abstract fun setEntityRejectDate(date: String)

    override fun setRefundTime(date: String) {
        view!!.setRefundDate(date)
    }

    /**
     * 取消按钮的操作
     */
    override fun onCancel() {
        // A new order resets the shop and stock selections to index 0, which for stock is "全部"; an
        // existing order simply closes the screen.
        if (isNewCreate) {
            view!!.setStockGroupAndShopNameWindowSelection(0)
            setShopName(0)
            setStockName(0)
        } else {
            view!!.finish()
        }
    }

    /**
     * 设置仓库选择
     */
    override fun setStockName(position: Int) {
        // Position indexes the stock list that has "全部" prepended, so it must be within that
        // list's bounds.
        if (entity?.stocks?.data?.isNotEmpty() == true) {
            entity?.stocks?.data?.get(position)?.let {
                // "全部" is passed on as an empty string to both the view and the storage location.
                val name = if (it=="全部") {
                    ""
                } else {
                    it
                }
                view!!.setStockName(name)
                setStorageLocation(name)
            }
        }
    }

    /**
     * 替换库存地点数据
     */
    abstract fun setStorageLocation(stockName: String)

    abstract fun getEntityStorageLocation(): String?

    override fun initData() {
        // zip emits one Entity only after both the store request and the stock-location request
        // have emitted, and it fails if either one fails.
        val subscribe = Observable.zip(model.store(), model.getStockLocation(),
                BiFunction<StringListDataBean, BaseEntity<List<String>>, Entity> { shopNames, stocks ->
                    return@BiFunction Entity(shopNames, stocks)
                })
        mySubscribe(subscribe) {
            this.entity = it
            it?.stocks?.data?.let { data ->
                val list = data.toMutableList()
                // Inserting at 0 shifts every location by one, so ["A","B"] becomes ["全部","A","B"]
                // and "B" is then at index 2.
                list.add(0, "全部")
                entity?.stocks?.data = list
            }
            onInitDataSuccess(it)
        }

    }

    private fun onInitDataSuccess(entity: Entity) {
        var shopIndex = 0
        var stockIndex = 0
        // New orders keep index 0 for both the shop and the stock selection.
        if (!isNewCreate) {
            // 找出当前门店和库存地点在列表中的位置，找不到时选第一个
            entity.shopNames.data?.let { data ->
                for (i in data.indices) {
                    if (data[i] == getEntityStore()) {
                        shopIndex = i
                        break
                    }
                }
            }
            // An empty stored location skips the search, which leaves "全部" selected.
            if (!TextUtils.isEmpty(getEntityStorageLocation())) {
                entity.stocks.data?.let { data ->
                    for (i in data.indices) {
                        if (getEntityStorageLocation() == data[i]) {
                            stockIndex = i
                            break
                        }
                    }
                }
            }
        }
        // The lists go to the view first, and the setters then write the selected values to the
        // view and the entity.
        view!!.setShopWindowData(entity.shopNames.data, shopIndex)
        view!!.setStockWindowData(entity.stocks.data, stockIndex)
        setShopName(shopIndex)
        setStockName(stockIndex)
    }

    override fun next() {
        // onNext runs before the screen closes.
        onNext()
        view!!.finish()
    }

    abstract fun onNext()

    abstract fun getEntityStore(): String?

    class Entity(var shopNames: StringListDataBean, var stocks: BaseEntity<List<String>>) : SuccessCommonBean()

}
