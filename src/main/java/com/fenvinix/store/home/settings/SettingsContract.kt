/*
 * Defines the settings screen's contract. The presenter reads the stored avatar and uploads new
 * ones through the Model, calls loginOut and then clearAppData on logout, and drives the View to
 * show the avatar, announce the logout and close.
 */
package com.fenvinix.store.home.settings

import com.elmeren.engine.data.model.CommonBean
import com.fenvinix.base.entity.home.UploadImageDataBean
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.mvp.IModel
import com.fenvinix.base.mvp.IView
import com.lwkandroid.imagepicker.data.ImageBean

import io.reactivex.Observable

/**
 * 更多
 */
interface SettingsContract {

    interface Model : IModel {
        fun saveAvatar(userPhoto: String)
        /**
         * This is a suspend function, so it must be called from a coroutine; SettingsPresenter
         * calls it inside its io block.
         */
        suspend fun updateImage(path: String, alias: String, type: String): UploadImageDataBean
        val avatar: String
        fun loginOut(): Observable<CommonBean>
        fun clearAppData()
    }

    interface View : IView {
        fun updateAvatar(avatar: String)
        fun postLoginOutEvent()
        fun finish()
    }

    abstract class Presenter(view: View, model: Model) : BaseDIPresenter<View, Model>(view, model) {
        abstract fun onConfirmLogout()
        abstract fun onImageSelected(resultList: ArrayList<ImageBean>?)
    }
}
