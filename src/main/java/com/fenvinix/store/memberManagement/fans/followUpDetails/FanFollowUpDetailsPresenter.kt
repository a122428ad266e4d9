/*
 * Drives a fan follow-up record screen in one of two modes. If the intent carries a record under
 * "data", the screen views and edits that record; if it does not, the screen writes a new one.
 * Both modes load the follow-up type and progress option lists from the model. View callbacks
 * write the user's choices into a FanModifiedFollowUpRecordEntity buffer, and onSubmit sends that
 * buffer as either a modification or a new record. mIsEditMode decides whether the pickers open
 * and whether the photo list gets a trailing "add" entry. Photos are kept as a JSON string on the
 * record and as a string list on the buffer.
 */
package com.fenvinix.store.memberManagement.fans.followUpDetails

import com.fenvinix.base.Single
import com.fenvinix.base.tools.MyLogger
import com.fenvinix.base.tools.toJson
import com.fenvinix.store.data.model.cloudChat.MessageDataBean
import com.fenvinix.store.data.model.customerData.CustomerDataScreenClueDataBean
import com.fenvinix.store.memberManagement.fans.followUpRecords.FanFollowUpRecordListBean
import com.tencent.bugly.crashreport.CrashReport
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class FanFollowUpDetailsPresenter(view: FanFollowUpDetailsContract.View,
                                  model: FanFollowUpDetailsContract.Model) : FanFollowUpDetailsContract.Presenter(view, model) {

    /**
     * Null means new-record mode, and onSubmit, getPhotoList, setPhotos and initModifiedDetails
     * each branch on this. Once details load, it holds the server's copy instead of the intent's.
     */
    private var mRecordDetails: FanFollowUpRecordListBean.Bean? = null
    /**
     * Edit buffer that is submitted. It stays null until initModifiedDetails runs, so setters
     * called before then are dropped by the ?. calls. For an existing record, that means until the
     * details response arrives.
     */
    private var mModifiedDetails: FanModifiedFollowUpRecordEntity? = null
    private var mIsEditMode = false
    /**
     * Its memberId becomes the buffer's fanId in both modes.
     */
    private var fan: MessageDataBean.DataBean.ChatRecordsBean? = null

    override fun onStart() {
        mRecordDetails = intent?.getParcelableExtra("data")
        if (mRecordDetails!=null){
            mRecordDetails?.toJson()?.let { MyLogger.e(it) }
        }
        fan = intent?.getParcelableExtra("fan")

        if (mRecordDetails != null) {
            requestDetails()
            requestFollowUpTypeListAndProgressList()
        }else{
            // New record: the buffer must exist before initFollowUpTime, which writes the current
            // time into it.
            view!!.updateTitle("写跟进")
            changeEditMode(true)
            initModifiedDetails()
            initFollowUpTime()
            initImagePicker()
            requestFollowUpTypeListAndProgressList()
        }

        view?.updateFanInfo(fan)
        super.onStart()
    }

    private fun initFollowUpTime() {
        // The model's current time is shown and also stored in the buffer, so a new record passes
        // the time check in requestAddRecord even if the user never opens the picker.
        val currentCalendar = model.getCurrentCalendar()
        getFormattedTime(currentCalendar.time.time)?.let { view!!.updateFollowUpTime(it) }
        mModifiedDetails?.time = mOutputFormatter.format(currentCalendar.time)
    }

    private fun requestFollowUpTypeListAndProgressList() {
        mySubscribe(model.requestFollowUpTypeListAndProgressList()) {
            initTypeListDialog(it.data?.contacts)
            initProgressListDialog(it.data?.states)
        }
    }

    private fun initProgressListDialog(data: List<CustomerDataScreenClueDataBean.DataBean.StatesBean>?) {
        val progressList = mutableListOf<String>()
        // Entries with a null name are skipped, so the dialog can list fewer items than the data.
        // A null list gives an empty dialog.
        data?.forEach { it.name?.let { it1 -> progressList.add(it1) } }
        view!!.initProgressDialog(progressList)
    }

    private fun initTypeListDialog(data: List<CustomerDataScreenClueDataBean.DataBean.ContactsBean>?) {
        val typeList = mutableListOf<String>()
        data?.forEach { it.name?.let { it1 -> typeList.add(it1) } }
        view!!.initTypeDialog(typeList)
    }

    private fun requestDetails() {
        mRecordDetails?.id?.let { MyLogger.e(it) }
        // Without an id no request is sent, and the screen never fills in details or builds a
        // buffer.
        mRecordDetails?.id?.let {
            mySubscribe(model.requestDetails(it)) {
                // The record is replaced first so that the time labels, the details, the picker
                // limit and the rebuilt buffer all read the server data. initModifiedDetails runs
                // last for that reason.
                mRecordDetails = it.data
                updateTvTime()
                fillDetails()
                initImagePicker()

                view!!.showEditButton()
                view!!.updateTvTitle("跟进记录详情")
                initModifiedDetails()
            }
        }
    }

    override fun onSubmit() {
        super.onSubmit()
        // A null buffer, such as a submit before details have loaded, makes this a no-op.
        mModifiedDetails?.let {
            if (mRecordDetails == null){
                requestAddRecord(it)
            }else{
                // The modify path runs no field checks. On success it leaves edit mode and keeps
                // the screen open, whereas adding a record finishes the screen.
                mySubscribe(model.requestModifyDetails(it)) {
                    showToast("修改成功")
                    mIsEditMode = false
                    changeEditMode(mIsEditMode)
                    view!!.postModifyFollowUpRecordEvent()
                }
            }
        }
    }

    private fun requestAddRecord(data: FanModifiedFollowUpRecordEntity) {
        // apply is inline, so each return exits requestAddRecord. The checks run in order, and
        // only the first missing field is toasted.
        data.apply {
            if (time.isNullOrEmpty()){
                showToast("请选择跟进时间")
                return
            }
            if (type.isNullOrEmpty()){
                showToast("请选择跟进方式")
                return
            }
            if (progress.isNullOrEmpty()){
                showToast("请选择跟进进度")
                return
            }
            if (abstract.isNullOrEmpty()){
                showToast("请填写跟进摘要")
                return
            }
        }

        mySubscribe(model.requestAddRecord(data)) {
            showToast("添加跟进记录成功")
            view!!.postModifyFollowUpRecordEvent()
            view!!.finish()
        }
    }

    override fun onEdit() {
        mIsEditMode = !mIsEditMode

        changeEditMode(mIsEditMode)
    }

    private fun changeEditMode(isEditMode: Boolean) {
        // Also set here so that callers passing an explicit value, as onStart and the modify
        // callback do, keep the field in sync.
        mIsEditMode = isEditMode
        view!!.changeToEditMode(mIsEditMode)
        initRvImage()
    }

    private fun initModifiedDetails() {
        // A fresh entity every time, which discards earlier unsaved edits. fanId comes from the
        // fan, while customerId comes from the record.
        mModifiedDetails = FanModifiedFollowUpRecordEntity()
        mModifiedDetails?.fanId = fan?.memberId

        if (mRecordDetails != null) {
            mModifiedDetails!!.apply {
                id = mRecordDetails!!.id
                clerkId = mRecordDetails!!.followerId
                customerId = mRecordDetails!!.fanId
                // Parsed from the record's JSON photos, with the add entry stripped.
                photos = getPhotoList()
                type = mRecordDetails!!.followUpType
                progress = mRecordDetails!!.status
                initModifiedTime(mRecordDetails!!.followUpTime)
                abstract = mRecordDetails!!.abstract

            }
        }
    }

    private fun initModifiedTime(followUpTime: Long?) {
        try {
            // A null followUpTime makes !! throw. The catch reports it and leaves the buffer's
            // time unset, so the caller continues.
            mModifiedDetails?.time = mOutputFormatter.format(Date(followUpTime!!))
        } catch (e: Exception) {
            CrashReport.postCatchedException(e)
            MyLogger.e("initModifiedTime---e: ${e.message}")
        }

    }

    private fun initImagePicker() {
        var photoList: MutableList<String>? = null
        // Existing photos are counted only to size the picker. A parse failure is reported and
        // treated as no photos.
        if (mRecordDetails?.photos != null) {
            val photos = mRecordDetails!!.photos!!
            try {
                photoList = Single.fromJson(photos, MutableList::class.java) as MutableList<String>?
            } catch (e: Exception) {
                CrashReport.postCatchedException(e)
                MyLogger.e("fromJson---Json解析异常：$photos")
            }
        }
        // at most 6 photos can be attached
        if (photoList != null) {
            // Remaining slots are 6 minus the current count. For example, 4 photos leave 6 − 4 = 2
            // slots.
            view!!.initImagePicker(6 - photoList.size)
        } else {
            view!!.initImagePicker(6)
        }
    }

    private fun fillDetails() {
        if (mRecordDetails != null) {
            view!!.showDetails(mRecordDetails!!)
        }
    }

    private fun updateTvTime() {

        mRecordDetails?.let {
            // Each time is formatted on its own. A null time or a formatting failure skips only
            // that label's update.
            it.followUpTime?.let { it1 ->
                getFormattedTime(it1)
            }
                    ?.let { it2 -> view!!.updateFollowUpTime(it2) }
        }
        mRecordDetails?.let {
            it.createTime?.let { it1 ->
                getFormattedTime(it1)
            }
                    ?.let { it2 -> view!!.updateTvCreateTime(it2) }
        }
    }

    private fun getFormattedTime(time: Long?): String? {
        var time1: String? = null
        try {
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE)
            // A null time makes !! throw inside the try, so the method returns null instead of
            // throwing.
            time1 = simpleDateFormat.format(Date(time!!))
        } catch (e: Exception) {
            MyLogger.e("FollowUp---getFormattedTime---e: ${e.message}")
        }

        return time1
    }

    override fun initTimePicker() {
        // The picker starts at the record's follow-up time if there is one, otherwise at the
        // current time.
        if (mRecordDetails?.followUpTime != null) {
            if (mRecordDetails!!.followUpTime != null) {
                try {
                    val date = Date(mRecordDetails!!.followUpTime!!)
                    val calendar = Calendar.getInstance()
                    calendar.time = date
                    view!!.initTimePicker(calendar)
                } catch (e: Exception) {
                    CrashReport.postCatchedException(e)
                    MyLogger.e("FollowUpDetailsPresenter---initTimPicker---e:${e.message}")
                }
            }
        } else {
            view!!.initTimePicker(Calendar.getInstance())
        }
    }

    override fun initRvImage(photoList: MutableList<String>?) {
        var photoList1 = photoList
        // In edit mode a null list becomes an empty one, and "add" is appended unless the list
        // already has 6 entries. For example, 3 photos give 4 entries, while 6 photos show no add
        // button. This mutates the list passed in.
        if (mIsEditMode) {
            if (photoList1 == null) {
                photoList1 = mutableListOf()
            }
            // trailing "add" entry acts as the add-photo button
            if (photoList1.size != 6) {
                photoList1.add("add")
            }
        }

        // The list is hidden only when empty. In edit mode it always holds at least "add" or six
        // entries, so the hide branch can only run in view mode.
        if (photoList1 == null || photoList1.size == 0) {
            view!!.hideRvImage()
        } else {
            view!!.initRvImage(photoList1, mIsEditMode)
        }
    }

    override fun removeAddButton() {
        if (mModifiedDetails?.photos != null)
            mModifiedDetails?.photos?.let { removeAddButton(it) }
    }

    override fun getPhotoList(): MutableList<String>? {
        var list: MutableList<String>? = null
        // For an existing record the list comes from the record's JSON, which setPhotos keeps
        // current. For a new record it comes from the buffer.
        if (mRecordDetails != null) {
            if (mRecordDetails!!.photos != null) {
                val photos = mRecordDetails!!.photos!!
                try {
                    list = Single.fromJson(photos, MutableList::class.java) as MutableList<String>?
                } catch (e: Exception) {
                    CrashReport.postCatchedException(e)
                    MyLogger.e("fromJson---Json解析异常：$photos")
                }
            }
        } else {
            list = mModifiedDetails?.photos
        }

        return removeAddButton(list)
    }

    override fun setPhotos(list: MutableList<String>) {
        if (mRecordDetails != null) {
            // Both copies are updated: the record's JSON so that getPhotoList and initImagePicker
            // see the new photos, and the buffer so that they are submitted.
            mRecordDetails!!.photos = list.toJson()
        }
        mModifiedDetails?.photos = list
    }

    override fun setTime(time: String) {
        // The string is stored as given, with no format check here.
        mModifiedDetails?.time = time
    }

    override fun onTypeSelected(type: String) {
        mModifiedDetails?.type = type
    }

    override fun onProgressTypeSelected(progressType: String) {
        mModifiedDetails?.progress = progressType
    }

    override fun onAbstractChanged(it: String) {
        mModifiedDetails?.abstract = it
    }

    override fun onProgressTypeClicked() {
        // Clicks are ignored outside edit mode; the same holds for the time and type clicks below.
        if (mIsEditMode) {
            view!!.showProgressTypeDialog()
        }
    }

    override fun onTimeClicked() {
        if (mIsEditMode) {
            view!!.showTimePicker()
        }
    }

    override fun onTypeClicked() {
        if (mIsEditMode) {
            view!!.showTypeDialog()
        }
    }

}
