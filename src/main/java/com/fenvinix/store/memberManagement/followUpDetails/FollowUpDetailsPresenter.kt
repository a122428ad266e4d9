/*
 * Shows one follow-up record passed in through the intent and lets the user edit and resubmit it.
 * onStart reads the record into mDetails and pushes its fields to the view. It then sizes the
 * image picker and copies the record into mModifiedDetails, the entity that collects the user's
 * edits. Click handlers open dialogs and pickers only while mIsEditMode is on, and the selection
 * callbacks write into mModifiedDetails. onSubmit sends that entity through the model, and on
 * success the screen leaves edit mode.
 */
package com.fenvinix.store.memberManagement.followUpDetails

import com.fenvinix.base.Single
import com.fenvinix.base.tools.toJson
import com.fenvinix.base.tools.MyLogger
import com.fenvinix.store.memberManagement.fans.followUpDetails.FanModifiedFollowUpRecordEntity as ModifiedFollowUpRecordEntity
import com.fenvinix.store.memberManagement.followUpMine.FollowUpRecordListDataBean
import com.tencent.bugly.crashreport.CrashReport
import java.util.Calendar
import java.util.Date

class FollowUpDetailsPresenter(view: FollowUpDetailsContract.View,
                               model: FollowUpDetailsContract.Model)
    : FollowUpDetailsContract.Presenter(view, model) {
    /**
     * Record read from the intent. It drives what is displayed and seeds mModifiedDetails. Its
     * photos field holds a JSON string.
     */
    private var mDetails: FollowUpRecordListDataBean.Item? = null
    /**
     * Stays null when no record was passed. In that case every setter that writes through it does
     * nothing and submitting sends nothing.
     */
    private var mModifiedDetails: ModifiedFollowUpRecordEntity? = null
    private var mIsEditMode: Boolean = false //是否是修改模式
    /**
     * When true, the title is fixed, the subtitle is skipped, and the follower and commit time are
     * shown instead.
     */
    private var isCheckMember: Boolean = false

    override fun onStart() {
        // Falls back to false when there is no intent or the extra is absent.
        isCheckMember = intent?.getBooleanExtra(
            DATA_KEY_SHOW_COMMIT_TIME, false) ?: false
        MyLogger.e("isCheckMember: $isCheckMember")
        mDetails = intent?.getParcelableExtra("data")
        // mDetails and isCheckMember must be set before these calls, because both read them.
        updateTvFollowUpTime()
        showDetails()
        super.onStart()
        initImagePicker()
        view!!.showEditButton()
        // Runs after the photo picker is set up. It builds the editable copy from the same record,
        // so the copy starts equal to what is displayed.
        initModifiedDetails()
        initTypeDialog()
        initProgressTypeDialog()
    }

    override fun onProgressTypeClicked() {
        if (mIsEditMode) view!!.showProgressTypeDialog()
    }

    override fun onTypeClicked() {
        if (mIsEditMode) view!!.showTypeDialog()
    }

    override fun onEdit() {
        mIsEditMode = !mIsEditMode
        changeEditMode(mIsEditMode)
    }

    override fun initRvImage(photoList: MutableList<String>?) {
        var list: MutableList<String>? = photoList
        if (mIsEditMode) {
            if (list == null) {
                list = ArrayList()
            }
            // In edit mode an "add" placeholder is appended unless all 6 slots are filled. For
            // example, 3 photos become 4 entries. The caller's list itself is modified.
            if (list.size != 6) {
                list.add("add")
            }
        }
        view!!.initRvImage(list, mIsEditMode)
    }

    private fun changeEditMode(isEditMode: Boolean) {
        mIsEditMode = isEditMode
        view!!.changeToEditMode(isEditMode)
        initRvImage()
    }

    override fun onAbstractChanged(it:String) {
        mModifiedDetails?.abstract = it
    }

    override fun setPhotos(list: MutableList<String>) {
        // Both copies are updated, so getPhotoList, which reads mDetails first, returns the new
        // list rather than the original.
        mDetails?.photos = toJson(list)
        mModifiedDetails?.photos = list
    }

    override fun setTime(time: String) {
        mModifiedDetails?.time = time
    }

    override fun onTimeClicked() {
        if (mIsEditMode) view!!.showTimePicker()
    }

    override fun onTypeSelected(type: String) {
        mModifiedDetails?.type = type
    }

    override fun onProgressTypeSelected(progressType: String) {
        mModifiedDetails?.progress = progressType
    }

    /**
     * Updates the label only when the record, its follow-up time and the formatted result are all
     * non-null.
     */
    private fun updateTvFollowUpTime() {
        mDetails?.let {
            it.followUpTime?.let {
                it.getFormattedTime()?.let {
                    view!!.updateFollowUpTime(it)
                }
            }
        }
    }

    private fun showDetails() {
        mDetails?.let {
            updateTitle(it.customerName)
            initSubtitle(it)
            view?.updateType(it.type)
            view?.updateProgress(it.progress)
            view?.updateAbstract(it.abstract)
            MyLogger.e("isCheckMember: $isCheckMember")
            if (isCheckMember) {
                view?.updateFollower(it.clerkName)
                it.commitTime?.let { it ->
                    updateCommitTime(it)
                }
            }
        }
    }

    private fun updateTitle(customerName: String?) {
        if (isCheckMember) {
            view?.updateTvTitle("跟进记录详情")
        } else {
            view?.updateTvTitle(customerName)
        }
    }

    private fun updateCommitTime(createTime: Long) {
        MyLogger.e("createTime: $createTime")
        try {
            val time = mOutputFormatter.format(createTime)
            view?.updateCommitTime(time)
        } catch (e: Exception) {
            e.printStackTrace()
            e.message?.let {
                MyLogger.e(it)
            }
        }
    }

    /**
     * Joins sex and level with a space when both exist, otherwise shows whichever one exists. If
     * neither exists, the subtitle is left untouched.
     */
    private fun initSubtitle(details: FollowUpRecordListDataBean.Item) {
        if (isCheckMember) {
            return
        }
        if (details.sex != null && details.level != null) {
            view?.updateSubtitle(details.sex + " " + details.level)
        } else if (details.sex != null) {
            view?.updateSubtitle(details.sex.toString())
        } else if (details.level != null) {
            view?.updateSubtitle(details.level.toString())
        }
    }

    override fun onSubmit() {
        super.onSubmit()
        modifiedRecord()
    }

    /**
     * After a successful request the user is notified, the view is told, and edit mode is switched
     * off, which rebuilds the image list without the add slot.
     */
    private fun modifiedRecord() {
        mModifiedDetails?.let {
            mySubscribe(model.requestModifyDetails(it), {
                showToast("修改成功")
                view!!.onModifiedSuccess()
                changeEditMode(false)
            })
        }
    }

    // Parses the stored photo JSON; malformed data is reported and logged instead of thrown.
    private fun parsePhotos(photos: String): MutableList<String>? {
        return try {
            // The parsed list is cast without checking its element type.
            Single.fromJson(photos, List::class.java) as MutableList<String>?
        } catch (e: Exception) {
            CrashReport.postCatchedException(e)
            MyLogger.e("fromJson---Json解析异常：$photos")
            null
        }
    }

    private fun initImagePicker() {
        var list: MutableList<String>? = null
        if (mDetails != null) {
            mDetails!!.photos?.let {
                list = parsePhotos(it)
            }
        }
        // The picker allows the remaining slots out of 6. For example, 2 stored photos leave 4. A
        // missing or unparsable photo string hides the image layout and allows all 6.
        if (list != null) {
            view!!.initImagePicker(6 - list!!.size)
        } else {
            view?.hideImageLayout()
            view!!.initImagePicker(6)
        }
    }

    private fun initModifiedDetails() {
        mDetails?.let {
            mModifiedDetails = ModifiedFollowUpRecordEntity()
            mModifiedDetails?.id = it.id
            mModifiedDetails?.clerkId = it.clerkId
            mModifiedDetails?.customerId = it.customerId
            mModifiedDetails?.photos = getPhotoList()
            mModifiedDetails?.type = it.type
            mModifiedDetails?.progress = it.progress
            initModifiedTime(it.followUpTime)
            mModifiedDetails?.abstract = it.abstract
        }
    }

    /**
     * Prefers the record's JSON photos. The edited list is used only when there is no record.
     * Either way the result goes through removeAddButton.
     */
    override fun getPhotoList(): MutableList<String>? {
        var list: MutableList<String>? = null
        if (mDetails != null) {
            mDetails!!.photos?.let {
                list = parsePhotos(it)
            }
        } else {
            if (mModifiedDetails != null) {
                list = mModifiedDetails!!.photos as MutableList<String>?
            }
        }
        return removeAddButton(list)
    }

    /**
     * Converts the stored time from the input format to the output format. If parsing fails, the
     * error is reported and the entity's time is left unchanged.
     */
    private fun initModifiedTime(time: String?) {
        try {
            val data: Date = mInputFormatter.parse(time)
            val string: String = mOutputFormatter.format(data)
            mModifiedDetails?.time = string
        } catch (e: Exception) {
            CrashReport.postCatchedException(e)
            MyLogger.e("initModifiedTime---e: ${e.message}")
        }
    }

    /**
     * Opens the picker at the record's follow-up time when one exists, otherwise at the current
     * time. If parsing fails, the error is reported and the picker is not initialised.
     */
    override fun initTimePicker() {
        if (mDetails?.followUpTime != null) {
            if (mDetails != null && mDetails?.followUpTime != null) {
                try {
                    val followUpTime: Date = mInputFormatter.parse(mDetails?.followUpTime!!)
                    var calendar: Calendar = Calendar.getInstance()
                    calendar.setTime(followUpTime)
                    view!!.initTimePicker(calendar)
                } catch (e: Exception) {
                    CrashReport.postCatchedException(e)
                    MyLogger.e("FollowUpDetailsPresenter---initTimPicker---e:" + e.message)
                }
            }
        } else {
            view!!.initTimePicker(Calendar.getInstance())
        }
    }

    /**
     * Applies the list overload to the edited photos, and does nothing when there are none.
     */
    override fun removeAddButton() {
        mModifiedDetails?.photos?.let { it ->
            removeAddButton(it)
        }
    }

    /**
     * A null date is ignored. Otherwise the output-format string is stored for submission and a
     * separately formatted string is displayed.
     */
    override fun onTimePicked(date: Date?) {
        date ?: return
        try {
            val chooseDate: Calendar = Calendar.getInstance()
            chooseDate.setTime(date)
            chooseDate.set(Calendar.SECOND, 0)
            val outTime: String = mOutputFormatter.format(date)
            setTime(outTime)
            val time: String = mFormatter.format(date)
            view!!.updateFollowUpTime(time)
        } catch (e: Exception) {
            CrashReport.postCatchedException(e)
            e.printStackTrace()
            MyLogger.e("FollowUpDetailsPresenter---onTimePicked---e: ${e.message}")
        }
    }
}
