/*
 * Defines the view, model and presenter roles for the customer service list. The presenter gets
 * the list from the model by store name and gives it to the view.
 */
package com.fenvinix.store.customerServiceList

import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.mvp.IModel
import com.fenvinix.base.mvp.IView
import com.fenvinix.store.chatSettings.CustomerServiceListBean

/**
@description:类功能:客服列表
 **/
interface CustomerServiceListContract {

    interface View:IView{

        //显示客服列表
        fun updateList(storeList: List<CustomerServiceListBean.DataBean>)

    }

    interface Model:IModel{

        //根据门店名称请求客服列表
        suspend fun requestCustomerServiceList(storeName:String):CustomerServiceListBean

        //获取门店名称
        fun getStoreName(): String

    }

    /**
     * Concrete presenters start loading in onAdapterInitialized, once the list adapter exists.
     */
    abstract class  Presenter(view: View,model: Model):BaseDIPresenter<View,Model>(view,model){

        //适配器加载完成
        abstract fun onAdapterInitialized(storeName:String)

    }

}
