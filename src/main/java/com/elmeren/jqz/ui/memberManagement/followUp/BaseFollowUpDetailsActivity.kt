/*
 * Base screen for viewing and editing one follow-up record, acting as the View for a presenter
 * that subclasses supply. initView wires the summary field and the buttons so that each user
 * action is forwarded to the presenter. The presenter then calls back into the init methods to
 * build the time picker, the type dialogs and the image picker, and into the show methods to open
 * them. Picked values go back through the presenter's onXxx callbacks. Images go through a chooser
 * dialog and the picker activity, then are compressed and handed to onImageListCompressed.
 */
package com.elmeren.jqz.ui.memberManagement.followUp

import android.app.AlertDialog
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.recyclerview.widget.GridLayoutManager

import com.bigkoo.pickerview.view.TimePickerView
import com.elmeren.jqz.R
import com.elmeren.jqz.tools.CompressImageHelper
import com.elmeren.jqz.ui.memberManagement.fans.followUpRecords.BaseFollowUpRecordsFragment
import com.elmeren.jqz.widgets.MyDisplayer
import com.elmeren.jqz.widgets.dialog.BigImageDialog
import com.elmeren.jqz.widgets.dialog.StringListDialog
import com.fenvinix.base.activitiy.BaseDIActivity
import com.fenvinix.base.activitiy.afterTextChanged
import com.fenvinix.base.activitiy.onClick
import com.fenvinix.store.memberManagement.baseFollowUpDetails.BaseFollowUpDetailsContract
import com.fenvinix.store.memberManagement.baseFollowUpDetails.BaseFollowUpDetailsPresenter
import com.lwkandroid.imagepicker.ImagePicker
import com.lwkandroid.imagepicker.data.ImageBean
import com.lwkandroid.imagepicker.data.ImagePickType
import kotlinx.android.synthetic.main.activity_follow_up_details.*

import java.util.Calendar

abstract class BaseFollowUpDetailsActivity : BaseDIActivity(), BaseFollowUpDetailsContract.View {

    /**
     * Subclass hook, run last in initView, after the summary and click listeners are wired.
     */
    abstract fun aliasFollowProcess()
    /**
     * Called on every event; getPresenter also returns the result of this call.
     */
    abstract fun getDetailsPresenter(): BaseFollowUpDetailsPresenter<*, *>

    /**
     * These fields stay null until the presenter calls the matching init method or addImage
     * creates them. Each show method uses ?. so it does nothing before that has happened.
     */
    private var mImageAdapter: FollowUpRecordImageAdapter? = null
    private var mTimePicker: TimePickerView? = null
    private var mTypeDialog: StringListDialog? = null
    private var mProgressTypeDialog: StringListDialog? = null
    private var mImageDialog: BigImageDialog? = null
    private var mChooseImageTypeDialog: AlertDialog? = null
    private var mImagePicker: ImagePicker? = null
    private var mCompressImageHelper: CompressImageHelper? = null

    override fun getLayoutId(): Int = R.layout.activity_follow_up_details

    override fun getPresenter() = getDetailsPresenter()

    /**
     * Returns null until initTimePicker has run.
     */
    fun getTimePicker(): TimePickerView? = mTimePicker

    override fun initView() {
        initEdAbstract()
        initClickListeners()
        aliasFollowProcess()

    }

    //跟进记录摘要
    private fun initEdAbstract() {
        // Tapping anywhere on the row moves focus into the summary text field.
        rl_abstract.onClick {
            tv_abstract.requestFocus()
        }
        // Every text change is pushed to the presenter, so it always holds the current summary.
        tv_abstract.afterTextChanged {
            getDetailsPresenter().onAbstractChanged(it)
        }
    }

    /**
     * The adapter and its listeners are built only on the first call; later calls only reset its
     * state and swap the data. The loaded-image callback keeps the photoList from that first call.
     */
    override fun initRvImage(photoList: List<String>?, isEditMode: Boolean) {
        ll_image.visibility = View.VISIBLE
        if (mImageAdapter == null) {
            // Images are laid out four per row.
            val layoutManager = GridLayoutManager(this, 4)
            rv_image.layoutManager = layoutManager
            mImageAdapter = FollowUpRecordImageAdapter()
            mImageAdapter?.setImageLoadedCallback {
                // Loading is hidden once the loaded count equals the list size, for example after
                // the third image of three. A null list never hides it here.
                if (photoList != null && it == photoList.size) {
                    hideLoading()
                }
            }
            mImageAdapter?.setOnItemClickListener { adapter, _, position ->
                (adapter.getItem(position) as String?)?.let {
                    getDetailsPresenter().onImageClicked(it, position)
                }
            }
            // Of the child views, only the delete icon triggers an action.
            mImageAdapter?.setOnItemChildClickListener { adapter, view, position ->
                val it = adapter.getItem(position) as String?
                if (view.id == R.id.iv_delete) {
                    it?.let {
                        getDetailsPresenter().onDeleteImage(it)
                    }
                }
            }
            rv_image.adapter = mImageAdapter
        }

        ll_image.visibility = View.VISIBLE
        // The loaded count is reset before the new data arrives, so the check above starts
        // counting again from zero.
        mImageAdapter?.resetLoadedImage()
        mImageAdapter?.setIsEditMode(isEditMode)
        mImageAdapter?.setNewData(photoList)
    }

    override fun showTimePicker() {
        mTimePicker?.show()
    }

    override fun showTypeDialog() {
        mTypeDialog?.show()
    }

    override fun showProgressTypeDialog() {
        mProgressTypeDialog?.show()
    }

    private fun initClickListeners() {
        btn_time.onClick {
            getDetailsPresenter().onTimeClicked()
        }
        btn_type.onClick {
            getDetailsPresenter().onTypeClicked()
        }
        btn_progress.onClick {
            getDetailsPresenter().onProgressTypeClicked()
        }

        tv_submit.onClick {
            getDetailsPresenter().onSubmit()
        }
    }

    override fun initTimePicker(calendar: Calendar) {
        // Only the picked date is forwarded to the presenter; the callback's second argument is
        // ignored.
        mTimePicker = BaseFollowUpRecordsFragment.getTimePicker(
            this,
            selectedCalendar = calendar,
            title = "请选择跟进记录日期",
            type = booleanArrayOf(true, true, true, true, true, false),
            onTimeSelected = { date, _ ->
                getDetailsPresenter().onTimePicked(date)
            }
        )
    }

    override fun initTypeDialog(types: List<String>) {
        // The presenter is told first, then the label shows the chosen text.
        mTypeDialog = StringListDialog(this, types) {
            getDetailsPresenter().onTypeSelected(it)
            tv_type.text = it
        }
    }

    override fun initProgressDialog(progressTypes: List<String>) {
        mProgressTypeDialog = StringListDialog(this, progressTypes) {
            getDetailsPresenter().onProgressTypeSelected(it)
            tv_progress.text = it
        }
    }

    /**
     * A null list is ignored. The dialog is created once; later calls replace its images and
     * starting position before it is shown again.
     */
    override fun showImageDialog(photoList: ArrayList<String>?, position: Int) {
        if (photoList == null) return
        if (mImageDialog == null) {
            mImageDialog = BigImageDialog.create(photoList.toTypedArray(), position, "跟进记录图片")
        } else {
            mImageDialog?.updateImageList(photoList.toTypedArray(), position)
        }
        mImageDialog?.show(supportFragmentManager, "followUp")
    }


    /**
     * A null name leaves the current title unchanged.
     */
    override fun updateTvTitle(name: String?) {
        name?.let {
            asTitle(name)
        }
    }

    override fun updateFollowUpTime(time: String) {
        tv_time.text = time
    }

    /**
     * The dialog object is reused, but its layout is inflated again and its click listeners are
     * rebound on every call.
     */
    override fun addImage(url: String, canAddCount: Int) {
        if (mChooseImageTypeDialog == null) {
            mChooseImageTypeDialog = AlertDialog.Builder(this).create() // 创建对话框
        }
        // The dialog is shown before setContentView so that the AlertDialog's own content is
        // already installed and is then replaced by the chooser layout.
        mChooseImageTypeDialog?.show()
        val mInflater: LayoutInflater = LayoutInflater.from(this)
        val v = mInflater.inflate(R.layout.dialog_choose_photo, null)
        mChooseImageTypeDialog?.setContentView(v)
        v.findViewById<View>(R.id.tv_dialog_choose_photo_single).onClick {
            showImagePicker(ImagePickType.SINGLE, canAddCount)
        }
        v.findViewById<View>(R.id.tv_dialog_choose_photo_multiple).onClick {
            showImagePicker(ImagePickType.MULTI, canAddCount)
        }
        v.findViewById<View>(R.id.tv_dialog_choose_photo_bg).onClick {
            mChooseImageTypeDialog?.dismiss()
        }

        val window: Window? = mChooseImageTypeDialog?.window
        // The dialog fills the screen, and an empty drawable replaces the default dialog
        // background.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window?.setBackgroundDrawable(BitmapDrawable())
        window?.setWindowAnimations(R.style.PopWindow_Style)
    }

    companion object {
        /**
         * Links the picker launch in showImagePicker to the result check in onActivityResult.
         */
        private const val REQUEST_CODE = 666
    }

    /**
     * The picker is built only once, so maxNum here only sets its initial limit. The !! throws if
     * app-specific external storage is unavailable.
     */
    override fun initImagePicker(maxNum: Int) {
        if (mImagePicker == null) {
            val filePath = (this.getExternalFilesDir(null)!!.toString() + "/mypics/photos/")
            mImagePicker = ImagePicker().maxNum(maxNum)
                .needCamera(true)
                .cachePath(filePath)
                .doCrop(908, 738, 908, 738)
                .displayer(MyDisplayer())
        }
    }

    /**
     * The limit is reset on every launch to the count passed from addImage, overriding the value
     * from initImagePicker.
     */
    private fun showImagePicker(type: ImagePickType, maxNum: Int) {
        mImagePicker?.maxNum(maxNum)
            ?.pickType(type)
            ?.start(this, REQUEST_CODE)
        mChooseImageTypeDialog?.dismiss()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only this screen's request with a successful, non-null result is handled, so a cancelled
        // pick changes nothing.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            compressImages(data)
        }
    }

    private fun compressImages(data: Intent) {
        val photoList = ArrayList<String>()
        // The !! throws if the extra is missing. An empty list leads to no compression and no
        // presenter call.
        data.getParcelableArrayListExtra<ImageBean>("ImageBeans")!!.let {
            if (it.size > 0) {
                for (i in 0 until it.size) {
                    photoList.add(it[i].imagePath)
                }
                compressImages(photoList)
            }
        }
    }

    /**
     * One helper is created and reused. The compressed paths reach the presenter only through its
     * callback.
     */
    private fun compressImages(photoList: ArrayList<String>) {
        if (mCompressImageHelper == null) {
            mCompressImageHelper = CompressImageHelper()
        }
        mCompressImageHelper?.compressMore(this, photoList) { updatePhotoList ->
            getDetailsPresenter().onImageListCompressed(updatePhotoList)
        }
    }

    /**
     * Edit mode enables the three pickers and the summary, and shows the arrows and the submit
     * button. View mode disables and hides them.
     */
    override fun changeToEditMode(isEditMode: Boolean) {
        val state = if (isEditMode) View.VISIBLE else View.GONE
        btn_time.isEnabled = isEditMode
        iv_arrow_time.visibility = state
        btn_type.isEnabled = isEditMode
        iv_arrow_type.visibility = state
        btn_progress.isEnabled = isEditMode
        iv_arrow_progress.visibility = state
        tv_abstract.isEnabled = isEditMode
        initTvRight(isEditMode)

        tv_submit.visibility = state
    }

    private fun initTvRight(isEditMode: Boolean) {
        // The right header view is shown only outside edit mode, the inverse of the submit button.
        tvRight?.visibility = if (isEditMode) View.GONE else View.VISIBLE
    }
}
