/*
 * Copies account fields from the model into the view and toggles the company-related buttons from
 * flags held in FunctionPermissionHelper. onResume pushes the avatar, nickname, masked phone, Jop
 * account and Jmp account, then runs the permission update. The permission update can also be
 * called on its own when permissions change. Most updates dereference view with !!, so they may
 * run only while a view is attached.
 */
package com.fenvinix.store.home.mine

import com.fenvinix.base.tools.MyLogger
import com.fenvinix.base.tools.StringUtils
import com.fenvinix.store.data.model.home.FunctionPermissionHelper
import com.fenvinix.store.home.mine.MineContract.Model
import com.fenvinix.store.home.mine.MineContract.Presenter
import com.fenvinix.store.home.mine.MineContract.View

class MinePresenter(view: View, model: Model) : Presenter(view, model) {

    override fun onShowQrCode() {
        val code = model.qrCode
        MyLogger.e("code: $code")
        // With no code the view is not touched; only a toast is shown.
        if(code.isEmpty()){
            showToast("您还未生成专属二维码，请联系JOP软件管理员开通")
            return
        }
        view!!.showQrCode(code)
    }

    override fun onPhoneModified(phone: String) {
        view!!.updatePhone(StringUtils.getMiddleHiddenPhone(phone))
    }

    override fun onResume() {
        loadAvatar()
        updateNickname()
        updatePhone()
        updateJopAccount()
        updateJmpAccount()
        onPermissionUpdated()
    }

    override fun onPermissionUpdated() {
        // Does nothing until viewInitialized is true; onResume runs this again later.
        if(!viewInitialized) return
        // Comparing with == true turns a null flag into false, which hides its button.
        val isCompany: Boolean = FunctionPermissionHelper.isCompany == true
        view?.updateCompanyInfo(isCompany)
        val isLog_query:Boolean = FunctionPermissionHelper.isLog_query == true
        view?.updateBtnLogQuery(isLog_query)
        val isKey_authorize = FunctionPermissionHelper.isKey_authorize == true
        view?.updateBtnKeyManagement(isKey_authorize)
        // The container is hidden only when all three flags are false.
        if (!isCompany && !isLog_query && !isKey_authorize) {
            view?.hideLayoutBtnCompanyInfo()
        } else {
            view?.showLayoutBtnCompanyInfo()
        }
    }

    private fun updateNickname() {
        val nickname = model.nickname
        view!!.updateNickname(nickname)
    }

    private fun updatePhone() {
        val phone = model.phone
        view!!.updatePhone(StringUtils.getMiddleHiddenPhone(phone))
    }

    private fun updateJmpAccount() {
        val jmpId = model.jmpUserId
        val defaultJopId = model.defaultJopId
        // The Jmp id is shown only when a Jop id is also set; otherwise an empty string clears the
        // field.
        if (!StringUtils.isEmpty(jmpId) && defaultJopId.isNotEmpty()) {
            view!!.updateJmpAccount(jmpId)
        } else {
            view!!.updateJmpAccount("")
        }
    }

    private fun updateJopAccount() {
        val jopName = model.jopNickname
        var jopAccount = model.defaultJopId
        if (jopAccount.isNotEmpty()) {
            if (!StringUtils.isEmpty(jopName)) {
                // For example, id "A1" with name "shop" shows "A1/shop", and an empty name shows
                // just "A1".
                jopAccount += "/$jopName"
            }
            view!!.updateJopAccount(jopAccount)
        } else {
            view!!.updateJopAccount("")
        }
    }

    private fun loadAvatar() {
        val avatar = model.avatar
        view!!.loadAvatar(avatar)
    }
}
