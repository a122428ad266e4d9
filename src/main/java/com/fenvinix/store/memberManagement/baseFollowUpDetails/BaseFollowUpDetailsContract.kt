/*
 * Declares the contract for a follow-up details form. The model uploads images and returns an
 * Observable of the upload result. The view sets up and shows the time picker, the progress and
 * type dialogs, and the image list and image picker, and it switches edit mode. Presenters take
 * each user action, from time picks and selections to image clicks, deletions and submit.
 */
package com.fenvinix.store.memberManagement.baseFollowUpDetails

import com.fenvinix.base.entity.desksale.StringListDataBean
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.mvp.IModel
import com.fenvinix.base.mvp.IView

import io.reactivex.Observable

import java.util.Calendar
import java.util.Date

interface BaseFollowUpDetailsContract {
    interface Model : IModel {
        fun requestUploadImages(pathList: List<String>): Observable<StringListDataBean>
    }

    interface View : IView {
        /**
         * 更新用户名
         */
        fun updateTvTitle(name: String?)

        fun initTimePicker(calendar: Calendar)
        fun initProgressDialog(progressTypes: List<String>)
        fun initTypeDialog(types: List<String>)
        fun initRvImage(photoList: List<String>?, isEditMode: Boolean)
        /**
         * maxNum is the number of images still allowed; the presenter passes 6 minus the current
         * photo count.
         */
        fun initImagePicker(maxNum: Int)

        fun showTimePicker()
        fun showProgressTypeDialog()
        fun showTypeDialog()

        fun showImageDialog(photoList: ArrayList<String>?, position: Int)

        /**
         * canAddCount is how many more images may be added before the cap of 6 is reached.
         */
        fun addImage(url: String, canAddCount: Int)

        fun updateFollowUpTime(time: String)
        fun changeToEditMode(isEditMode: Boolean)
    }

    abstract class Presenter<V : View, M : Model>(view: V, model: M) : BaseDIPresenter<V, M>(view, model) {
        abstract fun onTimeClicked()
        abstract fun onTimePicked(date: Date?)
        abstract fun onProgressTypeSelected(progressType: String)
        abstract fun onTypeClicked()
        abstract fun onTypeSelected(type: String)
        abstract fun onAbstractChanged(it: String)
        abstract fun onImageClicked(url: String, position: Int)
        abstract fun onImageListCompressed(pathList: List<String>)
        abstract fun onDeleteImage(url: String)
        abstract fun onSubmit()
    }
}
