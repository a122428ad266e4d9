/*
 * Declares the contract for the presale order creation screen on top of the shared create-order
 * contract. The model fetches accessory stores, a shop's employees and teams, and member details
 * by card number. The view fills pickers and the form from that data and returns the built request
 * entity as its result. The presenter reacts to the choice of a member card, team or salesman.
 */
package com.fenvinix.store.app.presales.create

import com.fenvinix.base.entity.CreateSalesOrderRequestEntity
import com.fenvinix.base.entity.desksale.StringListDataBean
import com.fenvinix.base.entity.desksale.WxMemberDataBean
import com.fenvinix.base.entity.salequery.StoreDataBean
import com.fenvinix.store.app.baseCreateOrder.BaseCreateOrderContract
import com.fenvinix.store.app.baseCreateOrder.BaseCreateOrderPresenter
import com.fenvinix.store.app.presales.details.JewelPresalesDetailsRequestEntity

import io.reactivex.Observable

import java.util.ArrayList

interface JewelryCreatePresalesContract {
    interface Model : BaseCreateOrderContract.Model {
        fun requestAccessoryStores(): Observable<StringListDataBean>
        fun requestEmployees(shopName: String): Observable<StoreDataBean>
        fun listTeam(shopName: String): Observable<StringListDataBean>
        fun requestMemberInfo(cardNum: String): Observable<WxMemberDataBean>
    }

    interface View : BaseCreateOrderContract.View {
        fun setSalesManPopData(data: ArrayList<String>)
        /**
         * curIndex is the position to preselect in the team list.
         */
        fun setTeamPopData(data: MutableList<String>, curIndex: Int)
        fun setResult(result: CreateSalesOrderRequestEntity?)
        fun setSalesMan(salesMan: String?)
        fun setTeam(team: String?)
        fun initCardListDialog(data: ArrayList<String>)
        fun setTvCancelAndNext(result: CreateSalesOrderRequestEntity?)
        fun showVipCardDialog()
        /**
         * Shows one member record taken from the member info response.
         */
        fun showMemberInfo(position: WxMemberDataBean.DataBean)
        fun showCardListDialog()
        fun fillForm(create: CreateSalesOrderRequestEntity)
        fun fillFormWithData(create: JewelPresalesDetailsRequestEntity)
        fun showDetails(create: JewelPresalesDetailsRequestEntity)
    }

    abstract class Presenter<M : Model> : BaseCreateOrderPresenter<M, View>() {
        abstract fun onVipCardClicked()
        abstract fun setVipCard(position: Int)
        /**
         * isName defaults to false, so callers can pass only a card number.
         */
        abstract fun wxMemberInfo(cardNum: String, isName: Boolean = false)
        abstract fun setTeam(team: String)
        abstract fun setSalesMan(salesMan: String)
    }
}
