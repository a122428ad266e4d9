/*
 * Declares the view, presenter and model roles of an account screen. The presenter reads stored
 * account fields and permission data from the model and turns them into the display strings and
 * visibility flags the view receives. The presenter is driven by resume, QR code, phone-edit and
 * permission-change events.
 */
package com.fenvinix.store.home.mine

import com.fenvinix.base.entity.home.PermissionEntity
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.mvp.IModel
import com.fenvinix.base.mvp.IView

interface MineContract {

    interface View : IView {
        fun updateNickname(nickName: String)
        fun updatePhone(phone: String)
        fun updateJopAccount(jopAccount: String)
        fun updateJmpAccount(jmpId: String)
        /**
         * The parameter is nullable, although the presenter passes the model's non-null avatar
         * string.
         */
        fun loadAvatar(userPhoto: String?)
        /**
         * Receives the model's qrCode, and only when that string is non-empty.
         */
        fun showQrCode(salerInfo: String)
        fun updateCompanyInfo(showCompanyInfo: Boolean)
        fun updateBtnLogQuery(showLogQuery: Boolean)
        fun updateBtnKeyManagement(showKeyManagement: Boolean)
        fun showLayoutBtnCompanyInfo()
        fun hideLayoutBtnCompanyInfo()
    }

    abstract class Presenter(view: View, model: Model) :
        BaseDIPresenter<View, Model>(view, model) {
        abstract fun onResume()
        abstract fun onShowQrCode()
        abstract fun onPhoneModified(phone: String)
        abstract fun onPermissionUpdated()
    }

    interface Model : IModel {
        val phone: String
        val nickname: String
        val defaultJopId: String //当前使用的jop id
        val jopNickname: String
        val jmpUserId: String //当前使用的jmp id
        val avatar: String
        val qrCode:String
        /**
         * Suspending, so it has to be called from a coroutine.
         */
        suspend fun requestFunctionPermissions(): PermissionEntity
    }
}
