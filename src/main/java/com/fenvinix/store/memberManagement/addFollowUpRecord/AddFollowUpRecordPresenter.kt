/*
 * Drives the screen for adding a follow-up record. On start it reads the member from the intent,
 * creates an empty record, puts the view into edit mode and loads the type and progress choices.
 * View callbacks for time, type, progress, summary and photos each write into that one record. On
 * submit, the required fields are validated in order before the record is posted through the
 * model.
 */
package com.fenvinix.store.memberManagement.addFollowUpRecord

import com.fenvinix.store.memberManagement.followUpDetails.bean.AddedFollowUpRecordEntity
import com.fenvinix.store.memberManagement.followUpStore.FollowUpSalerListDataBean

import java.util.Calendar

open class AddFollowUpRecordPresenter<V : AddFollowUpRecordContract.View, M : AddFollowUpRecordContract.Model>(
    view: V,
    model: M,
) : AddFollowUpRecordContract.Presenter(view, model) {
    /**
     * The draft record is null until onStart, and every setter uses ?., so callbacks that arrive
     * before then write nothing.
     */
    private var mAddedRecord: AddedFollowUpRecordEntity? = null
    private var mMember: FollowUpSalerListDataBean.Bean? = null

    override fun onStart() {
        super.onStart()
        mMember = intent?.getParcelableExtra("member")
        mAddedRecord = AddedFollowUpRecordEntity()
        view!!.updateTvTitle("跟进记录详情")
        view!!.changeToEditMode(true)
        view!!.showAddButton()
        // Caps the picker at 6 images, matching the limit used for the placeholder in initRvImage.
        view!!.initImagePicker(6)
        view?.updateMemberInfo(mMember)
        initTvTime()
        getTypeAndProcessFromServer()
    }

    // Loads the enabled follow-up types (btype 3) and progress options (btype 6)
    private fun getTypeAndProcessFromServer() {
        // Keeps only entries with enable == 1; a missing name becomes an empty string rather than
        // being dropped, and a null list leaves the dialog uninitialised.
        mySubscribe(model.queryBasicInfo(3)) { result ->
            val filteredNames = result.data?.list?.mapNotNull { bean ->
                if (bean?.enable != 1) return@mapNotNull null
                bean.name ?: ""
            }
            if (filteredNames != null) {
                view!!.initTypeDialog(filteredNames)
            }
        }
        mySubscribe(model.queryBasicInfo(6)) { result ->
            val filteredNames = result.data?.list?.mapNotNull { bean ->
                if (bean?.enable != 1) return@mapNotNull null
                bean.name ?: ""
            }
            if (filteredNames != null) {
                view!!.initProgressDialog(filteredNames)
            }
        }
    }

    override fun setTime(time: String) {
        mAddedRecord?.time = time
    }

    override fun onAbstractChanged(it: String) {
        mAddedRecord?.abstract = it
    }

    override fun onProgressTypeClicked() {
        view!!.showProgressTypeDialog()
    }

    override fun initRvImage(photoList: MutableList<String>?) {
        // Example: with 6 photos no placeholder is added; with 2 photos the list becomes 3 items
        // ending in "add". A non-null list is changed in place.
        val list = photoList ?: ArrayList()
        // "add" is the placeholder item for the add-photo button, shown until 6 items are reached
        if (list.size != 6) {
            list.add("add")
        }
        view!!.initRvImage(list, true)
    }

    override fun onProgressTypeSelected(progressType: String) {
        mAddedRecord?.progress = progressType
    }

    override fun onTypeSelected(type: String) {
        mAddedRecord?.type = type
    }

    override fun setPhotos(list: MutableList<String>) {
        mAddedRecord?.photos = list
    }

    override fun removeAddButton() {
        mAddedRecord?.photos?.let { removeAddButton(it) }
    }

    override fun getPhotoList(): MutableList<String>? {
        return removeAddButton(mAddedRecord?.photos)
    }

    override fun initTimePicker() {
        val calendar = Calendar.getInstance()
        view!!.initTimePicker(calendar)
    }

    override fun onSubmit() {
        super.onSubmit()
        addRecord()
    }

    override fun onTypeClicked() {
        view!!.showTypeDialog()
    }

    private fun addRecord() {
        // The checks run in this order and stop at the first missing field, so each submit shows
        // at most one toast.
        if (mAddedRecord?.time.isNullOrEmpty()) {
            showToast("请选择跟进时间")
            return
        }
        if (mAddedRecord?.type.isNullOrEmpty()) {
            showToast("请选择跟进方式")
            return
        }
        if (mAddedRecord?.progress.isNullOrEmpty()) {
            showToast("请选择跟进进度")
            return
        }
        if (mAddedRecord?.abstract.isNullOrEmpty()) {
            showToast("请输入跟进摘要")
            return
        }
        // If the member or its customerId is missing, the submission silently does nothing.
        mMember?.customerId?.let {
            mAddedRecord?.let {  mAddedRecord ->
                mySubscribe(model.requestAddRecord(it, mAddedRecord)){
                    showToast("添加成功")
                    view!!.onAddRecordSuccess()
                }
            }
        }

    }

    override fun onTimeClicked() {
        view!!.showTimePicker()
    }
}
