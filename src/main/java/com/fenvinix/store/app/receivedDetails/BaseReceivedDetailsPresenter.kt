/*
 * Supplies the shared start-up for detail presenters. onStart runs the subclass's initItem first
 * and then fills statusEntities with the status filter list. requestDetails is left for subclasses
 * to implement.
 */
package com.fenvinix.store.app.receivedDetails

import com.fenvinix.base.entity.ItemEntity
import com.fenvinix.store.app.receivedDetails.BaseReceivedDetailsContract.Model
import com.fenvinix.store.app.receivedDetails.BaseReceivedDetailsContract.Presenter
import com.fenvinix.store.app.receivedDetails.BaseReceivedDetailsContract.View

abstract class BaseReceivedDetailsPresenter<M : Model, V : View> : Presenter<M, V>() {

    /**
     * Null until onStart runs. After that it holds three entries in order: the
     * ItemEntity.create(true) entry, then the entries with codes "H" and "N".
     */
    var statusEntities: ArrayList<ItemEntity>? = null

    internal var index: Int = 0
    var checkers: List<ItemEntity>? = null


    override fun onStart() {
        initItem()
        initStatusEntities()
    }

    open fun initStatusEntities() {
        val valueEntity = ItemEntity.create(true)
        val checkedEntity = ItemEntity("已核对", "H")
        val uncheckedEntity = ItemEntity("未核对", "N")

        statusEntities = ArrayList()
        statusEntities!!.add(valueEntity)
        statusEntities!!.add(checkedEntity)
        statusEntities!!.add(uncheckedEntity)
    }

    abstract fun initItem()

    abstract override fun requestDetails()
}
