/*
 * Shared presenter for order-creation screens. On start it reads the intent and loads data through
 * subclass hooks, then stamps the current time as the creation time. Shop and group pop-ups open
 * only while the subclass reports the order as modifiable, and group choices are fetched per shop
 * name.
 */
package com.fenvinix.store.app.baseCreateOrder

import android.view.View

import com.elmeren.engine.data.model.BaseEntity
import com.fenvinix.base.Single

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 基础创建单据
 * */

abstract class BaseCreateOrderPresenter<M : BaseCreateOrderContract.Model, V : BaseCreateOrderContract.View>: BaseCreateOrderContract.Presenter<M,V>() {

    /**
     * setCreateTime reads this to choose between showing and storing the creation time, or only
     * setting up the cancel and next controls.
     */
    var isNewCreate: Boolean = false//是否创建，更改本地，详情订单为fasle

    override fun onStart() {
        initIntent()
        initData()
        // Runs after initIntent and initData, so any isNewCreate value they set is the one
        // setCreateTime reads.
        setCreateTime(getCreateTime())
    }

    abstract fun modifiable(): Boolean
    abstract fun setCreate(date: String,jopLoginName:String)
    abstract fun setTvCancelAndNext()
    abstract fun initIntent()
    abstract fun initData()


    /**
     *获取柜组下拉数据
     * */
    fun getGroupList(shopName: String, groupName: String?) {
        mySubscribe(model.listCabinetGroup(shopName),{
            view!!.setGroupPopData(it.data)
            // Applied only after the new pop-up data is set; a null groupName is passed through
            // unchanged.
            view!!.setGroupSelection(groupName)
        })

    }

    override fun onSelectShopName(v: View) {

        if(modifiable()){
            view!!.showShopNameWindow(v)
        }

    }

    override fun onSelectGroup() {
        if(modifiable()){
            view!!.showGroupWindow()
        }

    }


    /**
     * 设置创建时间
     * */
    open fun setCreateTime(date: String) {
        if (isNewCreate) {
            view!!.setTvRefundCreateAndCreator(date)
            setCreate(date,Single.get().getJopLoginName())
            setRefundTime(date)
        } else {
            setTvCancelAndNext()
        }
    }

    fun getCreateTime():String {
       // Formats the current local time with 24-hour hours and seconds; this one string goes to
       // the view, setCreate and setRefundTime.
       return SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE)
                .format(Date())
    }
}
