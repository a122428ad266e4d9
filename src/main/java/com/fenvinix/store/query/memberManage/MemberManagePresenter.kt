/*
 * Loads member statistics for the member management screen by taking observables from the model
 * and passing one result per request to the matching view method through mySubscribe. commonList
 * and commonCategory use Observable.zip so that several requests reach the view as a single bean
 * in one callback. Both zipped chains run on the io scheduler and deliver on the Android main
 * thread. All three methods rely on model and view from the Contract base class.
 */
package com.fenvinix.store.query.memberManage

import com.fenvinix.base.entity.salequery.StoreDataBean
import com.fenvinix.store.data.model.memberManage.CommonCategoryMemberManageZipBean
import com.fenvinix.store.data.model.memberManage.CommonListMemberManageZipBean
import com.fenvinix.store.data.model.memberManage.MemberManageDataBean
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function4
import io.reactivex.schedulers.Schedulers

class MemberManagePresenter : MemberManageContract.Presenter<MemberManageModel>() {

    override fun commonList(type: Int, startTime: String, endTime: String, shopName: String, employeeName: String, code: String) {
        // zip emits only after both sources have emitted, pairing their items in order. If either
        // request fails, the combined stream fails. The lambda parameter time holds the employee
        // StoreDataBean.
        val observable = Observable.zip(
                model.memberStatisticsEmployee(shopName),
                model.memberStatisticsList(type, startTime, endTime, shopName, employeeName, code),
                BiFunction<StoreDataBean, MemberManageDataBean, CommonListMemberManageZipBean> { time, data ->
                    CommonListMemberManageZipBean(time, data)
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        mySubscribe(observable, onSuccess = {
            view!!.showCommonList(it)
        })
    }

    override fun commonCategory(type: Int, startTime: String, endTime: String, shopName: String, employeeName: String, code: String) {
        // The Function4 parameters take values in source order: shops, employees, register ways,
        // members. Swapping two StoreDataBean sources would still compile but would mix up the
        // fields of the bean. memberStatisticsRegisterWay takes no filter arguments.
        val observable = Observable.zip(
                model.wxShopList,
                model.memberStatisticsEmployee(shopName),
                model.memberStatisticsRegisterWay(),
                model.memberStatisticsList(type, startTime, endTime, shopName, employeeName, code),
                Function4<StoreDataBean,
                        StoreDataBean,
                        StoreDataBean,
                        MemberManageDataBean,
                        CommonCategoryMemberManageZipBean> { storeDataBean, employeeDataBean, registerWayDataBean, membersDataBean ->
                    CommonCategoryMemberManageZipBean(storeDataBean, employeeDataBean, registerWayDataBean, membersDataBean)
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        mySubscribe(observable, onSuccess = { it -> view!!.showCommonCategory(it) })
    }

    override fun memberStatisticsList(type: Int, startTime: String, endTime: String, shopName: String, employeeName: String, code: String) {
         // This passes the model observable to mySubscribe as it is, without the zip or scheduler
         // calls used in the other two methods.
         val observable=model.memberStatisticsList(type, startTime, endTime, shopName, employeeName, code)
        mySubscribe(observable, onSuccess = {view!!.showMemberStatisticsList(it)})
    }
}
