/*
 * Presenter for the settings screen. It shows the stored avatar on start and uploads a picked
 * image off the main thread, then saves the returned URL. On a successful logout it clears app
 * data and closes the screen.
 */
package com.fenvinix.store.home.settings

import com.fenvinix.base.entity.home.UploadImageDataBean
import com.fenvinix.base.tools.StringUtils
import com.lwkandroid.imagepicker.data.ImageBean

class SettingsPresenter(view: SettingsContract.View, model: SettingsContract.Model) : SettingsContract.Presenter(view, model) {

    override fun onStart() {
        loadAvatar()
    }

    private fun loadAvatar() {
        val avatar = model.avatar
        view!!.updateAvatar(avatar)
    }

    override fun onConfirmLogout() {
        // This block runs only after loginOut emits. Reloading the avatar, clearing data, posting
        // the event and finishing then happen in that order.
        mySubscribe(model.loginOut()) {
            loadAvatar()

            model.clearAppData()

            view!!.postLoginOutEvent()
            view!!.finish()
        }
    }

    override fun onImageSelected(resultList: ArrayList<ImageBean>?) {
        resultList?.let {
            // Only the first picked image is used; a null list or an empty path does nothing.
            if (!StringUtils.isEmpty(it[0].imagePath)) {
                view!!.showLoading("上传中，请勿中断操作...")
                appImageFileUpload(it[0].imagePath)
            }
        }
    }

    private fun appImageFileUpload(file: String) {
        io {
            val entity = model.updateImage(file, "avatar", "1")
            val data: UploadImageDataBean.DataBean? = getData(entity)
            // The URL is saved and shown back on the main thread; if the data or its URL is null,
            // nothing changes.
            main {
                data?.url?.let { url ->
                    model.saveAvatar(url)
                    view!!.updateAvatar(url)
                }
            }
        }
    }
}
