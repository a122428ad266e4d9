/*
 * Drives a screen for creating or editing a jewelry presale order, keeping one
 * JewelPresalesDetailsRequestEntity that each setter writes into while mirroring the value to the
 * view. initIntent runs first and either adopts the entity passed in the intent or starts a blank
 * one for a new order. initData then loads the store list, selects index 0 and fetches that
 * store's cabinet groups, teams and salesmen together. Member lookups fill memberList, whose order
 * matches the card list shown to the user, so setVipCard positions index straight into it.
 */
package com.fenvinix.store.app.presales.create

import android.text.TextUtils

import com.elmeren.engine.data.model.BaseEntity
import com.fenvinix.base.entity.DefaultPickBean
import com.fenvinix.base.entity.desksale.CommonDataDeskSaleCreateOrderZipBean
import com.fenvinix.base.entity.desksale.StringListDataBean
import com.fenvinix.base.entity.desksale.WxMemberDataBean
import com.fenvinix.base.entity.salequery.StoreDataBean
import com.fenvinix.store.app.presales.details.JewelPresalesDetailsRequestEntity

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class JewelryCreatePresalesPresenter : JewelryCreatePresalesContract.Presenter<JewelryCreatePresalesModel>() {
    private var orderNo: String? = null
    private var requestEntity: JewelPresalesDetailsRequestEntity? = null
    /**
     * Store names from the last store request; null or empty makes getStore report no store.
     */
    private var stores: List<String>? = null
    private var listNotEmpty: Boolean? = false
    /**
     * Results of the latest member lookup, kept so that a card picked later by position can be
     * applied.
     */
    private var memberList: MutableList<WxMemberDataBean.DataBean> = ArrayList()

    override fun initIntent() {
        //如果是传入的edit
        orderNo = this.intent?.getStringExtra("orderNo")
        listNotEmpty = this.intent?.getBooleanExtra("listIsNotEmpty", false)
        // When no entity is passed, the screen counts as a new order and starts from an empty
        // entity, which onCancel and next then treat differently.
        requestEntity =
            this.intent?.getSerializableExtra("item") as JewelPresalesDetailsRequestEntity?
        if (requestEntity == null) {
            isNewCreate = true
            requestEntity = JewelPresalesDetailsRequestEntity()
        } else {
            val requestEntity = requestEntity
            if (requestEntity is JewelPresalesDetailsRequestEntity) {
                view!!.fillFormWithData(requestEntity)
            } else {
                view!!.fillForm(this.requestEntity!!)
            }
        }
    }

    override fun initData() {
        // The first store is selected by default, so groups, teams and salesmen are requested only
        // when getStore(0) finds one.
        mySubscribe(model.requestAccessoryStores()) {
            stores = it.data
            view!!.setShopWindowData(stores, 0)
            setShopName(0)
            val store = getStore(0)
            if (store != null) {
                requestGroupAndTeam(store)
            }
        }
    }

    /**
     * Returns null and shows a toast both when the list is empty and when the position is out of
     * range, for example position 3 with three stores.
     */
    private fun getStore(position: Int): String? {
        return if (stores.isNullOrEmpty()) {
            showToast("无门店")
            null
        } else if (position in 0 until stores!!.size) {
            stores!![position]
        } else {
            showToast("下标异常")
            null
        }
    }

    /**
     * Blocks editing only when an order number exists and the intent also flagged the list as not
     * empty; either alone still allows changes.
     */
    override fun modifiable(): Boolean {
        if (!TextUtils.isEmpty(orderNo)) {
            //单号非空，代表这单已存在或被编辑过。不允许修改页面内容。
            if (listNotEmpty!!) {
                view!!.onError("已有单号或已编辑的单无法修改")
                return false
            }
        }
        return true
    }

    override fun setVipCard(position: Int) {
        // Out-of-range positions are ignored, leaving the entity and the view unchanged.
        if (position < 0 || position >= memberList.size) {
            return
        }
        memberList[position].run {
            setMemberInfoOfRequestEntity(this)
            view!!.showMemberInfo(this)
        }
    }

    override fun onVipCardClicked() {
        // More than one matched member opens the card chooser; otherwise the single-card dialog is
        // used.
        if (memberList.size > 1) {
            view!!.showCardListDialog()
        } else {
            view!!.showVipCardDialog()
        }
    }

    override fun setSalesMan(salesMan: String) {
        requestEntity?.salesMan = salesMan
        view!!.setSalesMan(salesMan)
    }

    override fun setTeam(team: String) {
        requestEntity!!.team = team
        view!!.setTeam(team)
    }

    override fun setTvCancelAndNext() {
        view!!.setTvCancelAndNext(requestEntity)
    }

    /**
     * Only the date is stored; the login name argument is not used.
     */
    override fun setCreate(date: String, jopLoginName: String) {
        requestEntity!!.createTime = date
    }

    private fun requestGroupAndTeam(shopName: String) {
        // zip emits only after all three requests have each produced a value, and an error in any
        // one ends the whole result, so the three lists are filled together or not at all.
        val observable = Observable.zip(
            model.listCabinetGroup(shopName),
            model.listTeam(shopName),
            model.requestEmployees(shopName)
        ) { cabinetGroupDataBean: BaseEntity<List<String>>, teamListDataBean: StringListDataBean, employeeDataBean: StoreDataBean ->
            CommonDataDeskSaleCreateOrderZipBean(
                cabinetGroupDataBean,
                teamListDataBean,
                employeeDataBean
            )
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        mySubscribe(observable) {
            val groupList = it.cabinetGroupDataBean.data
            if (groupList != null) {
                view!!.setGroupPopData(groupList)
            }
            val teamList = it.teamListDataBean.data
            if (teamList != null) {
                // The team list is shown with index 0 preselected.
                view!!.setTeamPopData(teamList.toMutableList(), 0)
            }
            val salesManList = it.employeeDataBean.data
            if (salesManList != null) {
                view!!.setSalesManPopData(getSalesManList(salesManList))
            }
        }
    }

    /**
     * Entries with a null name are skipped, and a null list gives an empty result.
     */
    private fun getSalesManList(list: List<DefaultPickBean>?): ArrayList<String> {
        val salesManList = ArrayList<String>()
        if (list != null) {
            for (item in list) {
                item.name?.let {
                    salesManList.add(it)
                }
            }
        }
        return salesManList
    }


    override fun setShopName(position: Int) {
        val store = getStore(position)
        store?.let {
            view!!.setShopName(it)
            requestEntity?.run {
                // getGroupList runs with the current cabinet group before shopName is replaced, so
                // the entity still holds the previous shop at that call.
                getGroupList(it, cabinetGroup)
                shopName = it
            }
        }
    }

    override fun setRejectGroup(groupName: String?) {
        requestEntity!!.cabinetGroup = groupName
        view!!.setGroup(groupName)
    }

    override fun setRefundTime(date: String) {
        // The refund date is stored in createTime, the same field setCreate writes.
        requestEntity!!.createTime = date
        view!!.setRefundDate(date)
    }

    override fun wxMemberInfo(memberName: String, isName: Boolean) {
        mySubscribe(model.requestMemberInfo(memberName)) { bean: WxMemberDataBean ->
            if (!bean.data.isNullOrEmpty()) {
                // 更新数据源之前要先把旧数据清空
                memberList.clear()
                memberList.addAll(bean.data)
                if (memberList.size > 1) {
                    view!!.initCardListDialog(getVipCardList())
                    view!!.showCardListDialog()
                } else {
                    memberList[0].run {
                        setMemberInfoOfRequestEntity(this)
                        view!!.showMemberInfo(this)
                    }
                }
            } else {
                // When the search text was a name and nothing matched, a member carrying only that
                // name is applied, so the card and scores come from an otherwise fresh bean.
                if (isName) {
                    val memberDataBean = WxMemberDataBean.DataBean().apply {
                        name = memberName
                    }
                    setMemberInfoOfRequestEntity(memberDataBean)
                    view!!.showMemberInfo(memberDataBean)
                }
            }
        }
    }

    private fun setMemberInfoOfRequestEntity(member: WxMemberDataBean.DataBean) {
        requestEntity!!.customerName = member.name
        requestEntity!!.vipCard = member.cardNum
        // Scores become strings and null becomes empty, for example ableScore 120 gives "120".
        requestEntity!!.ableScore = member.ableScore?.let { member.ableScore.toString() } ?: ""
        requestEntity!!.totalScore =
            member.totalScore?.let { member.totalScore.toString() } ?: ""
    }

    private fun getVipCardList(): ArrayList<String> {
        val vipCardList = ArrayList<String>()
        // Built in memberList order, so a chosen index maps straight to setVipCard; a missing card
        // number becomes an empty string.
        for (item in memberList) {
            vipCardList.add(item.cardNum.orEmpty())
        }
        return vipCardList
    }

    override fun onCancel() {
        if (this.isNewCreate) {
            // The entity is replaced before setShopName(0), so the first store is written into the
            // fresh entity rather than the discarded one.
            requestEntity = JewelPresalesDetailsRequestEntity().apply {
                createTime = getCreateTime()
            }
            view!!.setStockGroupAndShopNameWindowSelection(0)
            setShopName(0)
            view!!.fillForm(requestEntity!!)
        } else {
            view!!.finish()
        }
    }

    /**
     * A new order goes on to the details screen, while an edited one is handed back as the result;
     * the page closes in both cases.
     */
    override fun next() {
        if (this.isNewCreate) {
            view!!.showDetails(requestEntity!!)
        } else {
            view!!.setResult(requestEntity)
        }
        // 非新建单据点击“下一步”也需要关闭当前页面
        view!!.finish()
    }

}
