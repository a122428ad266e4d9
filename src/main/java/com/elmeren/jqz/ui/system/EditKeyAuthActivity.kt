/*
 * A screen for editing one key authorization record: the presenter is injected with this view, and
 * button or field taps are forwarded to it. The presenter then calls back through fillData, the
 * show*TimePicker methods, update*Time and onSaveSuccess. Each time picker is built once and
 * reused, so the hourAndMinute passed on later calls is ignored and the picker keeps its last
 * state.
 */
package com.elmeren.jqz.ui.system

import androidx.annotation.LayoutRes
import com.bigkoo.pickerview.view.TimePickerView
import com.elmeren.jqz.R
import com.fenvinix.base.activitiy.BaseDIActivity
import com.fenvinix.base.activitiy.onClick
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.store.data.model.keyAuthorize.KeyAuthorizeDataBean
import com.fenvinix.store.system.keyAuth.edit.EditKeyAuthContract
import kotlinx.android.synthetic.main.activity_edit_key_auth.*
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class EditKeyAuthActivity : BaseDIActivity(), EditKeyAuthContract.View {
    /**
     * Resolved lazily on first access, with this activity passed as the parameter so the presenter
     * can call the view methods back.
     */
    private val presenter: EditKeyAuthContract.Presenter by inject { parametersOf(this) }
    @LayoutRes
    override fun getLayoutId() = R.layout.activity_edit_key_auth

    override fun initView() {
        asTitle("编辑密钥")
        initBtnSave()
    }

    private fun initBtnSave() {
        btn_save.onClick { save() }
        ed_start_time.onClick { presenter.onStartTimeClicked() }
        ed_end_time.onClick { presenter.onEndTimeClicked() }
    }

    private fun save() {
        // The times are sent as the text shown in the fields, not as Date values.
        val remark = ed_remark.text.toString()
        val startTime = ed_start_time.text.toString()
        val endTime = ed_end_time.text.toString()
        val switch = btn_switch.isChecked
        presenter.onSave(remark, startTime, endTime, switch)
    }

    override fun fillData(item: KeyAuthorizeDataBean.DataBean.DataListBean){
        with(item){
            // A null field leaves the widget's current content unchanged.
            this.keyNum?.let { ed_code.text = it }
            this.remark?.let {
                ed_remark.setText(it)
                // Puts the cursor after the last character of the restored remark.
                ed_remark.setSelection(it.length)
            }
            this.useStartTime?.let { ed_start_time.text = it }
            this.useEndTime?.let { ed_end_time.text = it }
            // The switch is on only when enable is exactly "1"; null or any other value turns it
            // off.
            btn_switch.isChecked = this.enable != null && this.enable == "1"
        }
    }

    override fun onSaveSuccess() {
        finish()
        // The activity is finished first, and then EDIT_KEY_SUCCESS is handed to post.
        post(EDIT_KEY_SUCCESS)
    }

    private var startTimePickerView: TimePickerView? = null
    private var endTimePickerView: TimePickerView? = null
    override fun showStartTimePicker(hourAndMinute: Pair<Int, Int>?) {
        // The picker is created only on the first call, so only the first hourAndMinute sets the
        // initial selection.
        if (startTimePickerView == null) {
            startTimePickerView = getTimePicker(hourAndMinute, "密钥使用开始时间") {
                presenter.onTimeSelected(it, true)
            }
        }
        startTimePickerView?.show()
    }

    override fun showEndTimePicker(hourAndMinute: Pair<Int, Int>?) {
        if (endTimePickerView == null) {
            endTimePickerView = getTimePicker(hourAndMinute, "密钥使用结束时间") {
                // Unlike the start picker, which forwards the date even when it is null, this one
                // drops a null date.
                it?.let { date -> presenter.onTimeSelected(date, false) }
            }
        }
        endTimePickerView?.show()
    }

    override fun updateStartTime(result: String) {
        ed_start_time.text = result
    }

    override fun updateEndTime(result: String) {
        ed_end_time.text = result
    }

    override fun getPresenter(): BaseDIPresenter<*, *> = presenter
}
