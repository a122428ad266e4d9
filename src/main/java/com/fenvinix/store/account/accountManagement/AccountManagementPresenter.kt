/*
 * Shows the bound JOP accounts for a phone number and drives a "query all" switch, passing user
 * actions from the view on to the model's network calls. onResume clears the shared accountList
 * and refreshes the view, then reloads both the list and the switch state. Each list action first
 * stores its target index in updateDefaultPosition or deletePosition, and only then opens a dialog
 * or sends a request. The response callbacks later read the list at that stored index. Unbinding a
 * JMP account only resets the row's isBindJmp to 0, while deleting a JOP account removes the row
 * itself.
 */
package com.fenvinix.store.account.accountManagement

import com.fenvinix.base.entity.BindJmpIdDataBean.BindJmpIdBean
import com.fenvinix.base.tools.StringUtils
import com.fenvinix.store.home.main.getDeviceTokenWithPrefix

/**
 * 账号管理
 */
class AccountManagementPresenter(view: AccountManagementContract.View, model: AccountManagementContract.Model)
    : AccountManagementContract.Presenter(view, model) {
    private var phone: String? = null
    private val accountList = ArrayList<BindJmpIdBean>()
    /**
     * A value of -1 means no default change is pending; onSetDefaultAccount sets this even when
     * the position is out of range and the request is skipped.
     */
    private var updateDefaultPosition = -1
    private var deletePosition = -1

    override fun onStart() {
        super.onStart()
        // deleteBindJopAccount sends this cached phone, while the other requests read
        // model.getPhone() again each time.
        phone = model.getPhone()
        view!!.initRvAccount(accountList)
    }

    //点击“绑定”
    override fun onUnbindJmpAccount(item: BindJmpIdBean, position: Int) {
        //未绑定，跳转绑定界面
        if (item.isBindJmp == JMP_ACCOUNT_STATE_UNBIND) {
            view!!.startBindActivity(item)
        } else { //已绑定，显示删除弹窗
            deletePosition = position
            view!!.openDialog(DIALOG_TYPE_DELETE_JMP_ACCOUNT)
        }
    }

    //点击“删除账号”
    override fun onUnbindJopAccount(position: Int) {
        deletePosition = position
        view!!.openDialog(DIALOG_TYPE_DELETE_JOP_ACCOUNT)
    }

    override fun onResume() {
        accountList.clear()
        // The list stays empty until the callback of requestBindJopAccountList appends the
        // reloaded accounts.
        view!!.updateRvAccount(accountList)
        requestBindJopAccountList()
        appCheckPhoneShop()
    }

    /**
     * 查询绑定情况
     */
    private fun appCheckPhoneShop() {
        val companyKey = model.getCompanyKey()
        if (StringUtils.isEmpty(companyKey)) {
            return
        }
        val phone = model.getPhone()
        mySubscribe(model.appCheckPhoneShop(phone), {
            var isQueryAll = false
            // A missing allow value turns the switch off and clears the init flag, just as any
            // value other than "1" does.
            if (it.data?.allow == null) {
                model.setIsInit(false)
                view!!.updateSwitchButton(isQueryAll)
                return@mySubscribe
            }
            // Only "1" turns the switch on, and in that case the model's init flag is left as it
            // was.
            isQueryAll = it.data?.allow == "1"
            if (!isQueryAll) {
                model.setIsInit(false)
            }
            view!!.updateSwitchButton(isQueryAll)
        }, false)
    }

    /**
     * 请求jop账号列表
     */
    private fun requestBindJopAccountList() {
        mySubscribe(model.requestJopAccountList(), {
            if (it.data != null) {
                accountList.addAll(it.data!!)
                view!!.updateRvAccount(accountList)
            }
        })
    }

    //查授权
    override fun onSwitchQueryAll(isChecked: Boolean) {
        val companyKey = model.getCompanyKey()
        // With no company key, switching on only updates the switch in the view and sends nothing,
        // but switching off still goes on to the checks below.
        if (StringUtils.isEmpty(companyKey) && isChecked) {
            view!!.updateSwitchButton(isChecked)
            return
        }
        // While the init flag is set, one toggle is skipped without a request and clears the flag,
        // so the next toggle is sent.
        if (model.isInit()) {
            model.setIsInit(false)
            return
        }
        if (isChecked) {
            queryAllShop("1") //查授权
        } else {
            queryAllShop("0")
        }
    }

    /**
     * 查授权
     */
    private fun queryAllShop(allow: String) {
        val phone = model.getPhone()
        mySubscribe(model.queryAllShop(phone, allow), {

        })
    }

    //设置默认
    override fun onSetDefaultAccount(position: Int) {
        updateDefaultPosition = position
        // An empty list or an index out of range returns before any request is sent.
        if (accountList.size == 0 || position < 0 || position >= accountList.size) {
            return
        }
        val s = accountList[position].id.toString()
        mySubscribe(model.updateDefaultJopAccountBind(s), {
            // The callback marks the row at the stored index rather than at the argument, so a
            // later call that changes updateDefaultPosition changes which row gets marked.
            if (updateDefaultPosition != -1) {
                for (i in accountList.indices) {
                    accountList[i].isDefault = 0
                }
                val bean = accountList[updateDefaultPosition]
                bean.isDefault = 1
                view!!.updateRvAccount(accountList)
                model.saveJopAccountInfo(it.data, bean)
            }
            // Push info is refreshed only when the response carries a non-empty dbPrimaryId.
            val dbPrimaryId = it.data?.dbPrimaryId
            if (!StringUtils.isEmpty(dbPrimaryId)) {
                changePushInfo()
            }
        })
    }

    /**
     * 刷新推送信息
     */
    private fun changePushInfo() {
        val deviceTokenWithPrefix = getDeviceTokenWithPrefix(model.getToken(), model.getDeviceToken())
        mySubscribe(model.changePushInfo(deviceTokenWithPrefix), {

        })
    }

    //dialog点击删除
    override fun onConfirmDelete(dialogType: Int) {
        // This rejects a deletePosition that is still -1 or that no longer fits the list after a
        // reload.
        if (deletePosition < 0 || deletePosition >= accountList.size) {
            showToast("数据错误")
            return
        }
        val bean = accountList[deletePosition]
        // Both delete paths need a login name, so an empty jopLoginName blocks a JMP unbind as
        // well.
        if (StringUtils.isEmpty(bean.jopLoginName)) {
            showToast("JOP 登录名为空，无法删除")
            return
        }
        // Any dialog type other than 0 takes the JMP unbind route.
        when (dialogType) {
            DIALOG_TYPE_DELETE_JOP_ACCOUNT ->
                deleteBindJopAccount(bean.id.toString())
            else ->
                deleteBindJmpAccount(bean)
        }
    }

    private fun deleteBindJopAccount(id: String) {
        mySubscribe(model.deleteBindJopAccount(id, phone), {
            val defaultJopAccount = model.getDefaultJopAccount()
            val o = accountList[deletePosition]
            // If the removed account matches the stored default by login name, the saved account
            // info is cleared as well.
            if (o.jopLoginName == defaultJopAccount) {
                model.clearJopAccountInfo()
            }
            accountList.removeAt(deletePosition)
            view!!.updateRvAccount(accountList)
            showToast(it.msg)
        })
    }

    private fun deleteBindJmpAccount(item: BindJmpIdBean) {
        val phone = model.getPhone()
        mySubscribe(model.deleteBindJmpAccount(item.companyKey, item.jopLoginName, item.accountId, phone), {
            model.clearJmpAccountId()
            // The row stays in the list, and only its JMP state goes back to unbound (0).
            accountList[deletePosition].isBindJmp = 0
            view!!.updateRvAccount(accountList)
            showToast(it.msg)
        })
    }
}
