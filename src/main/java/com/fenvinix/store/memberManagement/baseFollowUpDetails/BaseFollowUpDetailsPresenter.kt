/*
 * Base presenter for the follow-up details form; subclasses hold the data behind setTime,
 * getPhotoList and setPhotos. It formats times for display and storage, fills the dialog choices
 * and manages the photo list, in which an ITEM_ADD entry stands for the add button and at most 6
 * images are kept.
 */
package com.fenvinix.store.memberManagement.baseFollowUpDetails

import com.fenvinix.base.tools.MyLogger

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

abstract class BaseFollowUpDetailsPresenter<V : BaseFollowUpDetailsContract.View, M : BaseFollowUpDetailsContract.Model>(view: V, model: M) :
    BaseFollowUpDetailsContract.Presenter<V, M>(view, model) {
    /**
     * mFormatter gives the minute-level display form, mOutputFormatter gives the form passed to
     * setTime, and mInputFormatter matches timestamps with a fraction of a second.
     */
    val mFormatter = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINESE)
    val mInputFormatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S", Locale.CHINESE)
    val mOutputFormatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE)

    override fun onStart() {
        initTimePicker()
        initRvImage()
    }

    fun initTvTime() {
        val now = Date()
        val formattedTime = mFormatter.format(now)
        view!!.updateFollowUpTime(formattedTime)
        val outFormattedTime = mOutputFormatter.format(now)
        setTime(outFormattedTime)
    }

    fun initProgressTypeDialog() {
        val types = mutableListOf("已复购", "已购买", "有意向", "无意向")
        view!!.initProgressDialog(types)
    }

    fun initTypeDialog() {
        val types = mutableListOf("见面沟通", "电话沟通", "短信、微信等信息沟通")
        view!!.initTypeDialog(types)
    }

    override fun onTimePicked(date: Date?) {
        try {
            val calendar = Calendar.getInstance()
            // A null date makes Calendar.setTime throw; the catch logs the error, and neither
            // setTime nor the label changes.
            calendar.time = date
            calendar.set(Calendar.SECOND, 0)
            val newDate = calendar.time
            val outFormattedTime = mOutputFormatter.format(newDate)
            setTime(outFormattedTime)
            val formattedTime = mFormatter.format(newDate)
            view!!.updateFollowUpTime(formattedTime)
        } catch (e: Exception) {
            MyLogger.e("FollowUpDetailsPresenter---onTimePicked---e: ${e.message}")
        }
    }

    /**
     * Parses a timestamp with a fraction of a second into the display form; null or unparsable
     * input is logged and gives null.
     */
    fun String?.getFormattedTime(): String? {
        return try {
            val dateInput = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S", Locale.CHINESE).parse(this)
            mFormatter.format(dateInput)
        } catch (e: Exception) {
            MyLogger.e("FollowUp---getFormattedTime---e: ${e.message}")
            null
        }
    }

    abstract fun setTime(time: String)

    override fun onImageClicked(url: String, position: Int) {
        MyLogger.e("FollowUp---onImageClicked---url: ${url}")
        // Tapping any real photo opens a preview of all photos as full addresses, starting at the
        // tapped position.
        if (url != ITEM_ADD) {
            val photoList = arrayListOf<String>().apply {
                addAll(getPhotoList().orEmpty())
            }
            view!!.showImageDialog(fullUrlList(photoList), position)
        } else {
            val photoList = getPhotoList()
            // For the add entry, the remaining room is 6 minus the photo count, so 4 photos leave
            // 2; with no list all 6 are allowed, and 6 photos only show a toast.
            val maxVisibleIcons = if (photoList == null) {
                6
            } else {
                if (photoList.size == 6) {
                    showToast("最多只能添加6张图片")
                    return
                } else {
                    6 - photoList.size
                }
            }
            view!!.addImage(url, maxVisibleIcons)
        }
    }

    private fun fullUrlList(photoList: ArrayList<String>): ArrayList<String> {
        return arrayListOf<String>().apply {
            for (item in photoList)
                add(item.getFollowImageUrl())
        }
    }

    override fun onImageListCompressed(pathList: List<String>) {
        // Local paths are shown at once, before the upload finishes; the returned names are then
        // appended to the stored photos and the picker limit is recomputed.
        initRvImage(pathList.toMutableList())
        model.requestUploadImages(pathList.toMutableList()).mySubscribe(showLoading = false) { result ->
            showLoading()
            val photoList = (getPhotoList() ?: mutableListOf()).apply {
                addAll(result.data.orEmpty())
            }
            setPhotos(photoList)
            initRvImage()
            view!!.initImagePicker(6 - photoList.size)
        }
    }

    override fun onDeleteImage(url: String) {
        val photoList = getPhotoList()
        if (photoList != null) {
            var urlIndex = -1
            // If the url occurs more than once, only the last match is removed; with no match, the
            // list is still saved and redrawn.
            photoList.forEachIndexed { index, s ->
                if (s == url)
                    urlIndex = index
            }
            if (urlIndex != -1)
                photoList.removeAt(urlIndex)
            setPhotos(photoList)
            initRvImage()
        }
    }

    override fun onSubmit() {
        removeAddButton()
    }

    /**
     * Removes the last ITEM_ADD entry in place and returns the same list; null passes through
     * unchanged.
     */
    fun removeAddButton(list: MutableList<String>?) =
        list.apply {
            var addIndex = -1
            this.orEmpty().forEachIndexed { index, s ->
                if (s == ITEM_ADD)
                    addIndex = index
            }
            if (addIndex != -1)
                this?.removeAt(addIndex)
        }

    abstract fun removeAddButton()

    abstract fun onProgressTypeClicked()

    abstract fun initTimePicker()

    /**
     * The default argument reads getPhotoList at each call, so a call with no argument redraws the
     * current stored list.
     */
    abstract fun initRvImage(photoList: MutableList<String>? = getPhotoList())

    abstract fun setPhotos(list: MutableList<String>)

    abstract fun getPhotoList(): MutableList<String>?
}
