/*
 * Shows the list of timed message records, reusing the shared records screen but hiding its tag
 * row. The presenter drives the screen through the View callbacks: it hands over picker bounds and
 * edit options through the init methods, then asks for the picker or dialog to be shown. The
 * picker and dialog stay null until those init calls run, so show requests made earlier do
 * nothing. Tapping an item's status sends the item and its position to the presenter, and
 * updateItem writes a changed item back into that row.
 */
package com.elmeren.jqz.ui.memberManagement.timingMessageRecords

import android.view.View
import android.widget.LinearLayout
import com.bigkoo.pickerview.view.TimePickerView
import com.elmeren.jqz.R
import com.elmeren.jqz.ui.memberManagement.baseSendMessage.getTimePicker
import com.elmeren.jqz.widgets.dialog.StringListDialog
import com.fenvinix.store.memberManagement.baseMessageRecords.BaseMessageRecordsPresenter
import com.fenvinix.store.memberManagement.batchSendMessageRecords.BatchSendMessageRecordListDataBean
import com.fenvinix.store.memberManagement.timingMessageRecords.TimingMessageRecordsContract
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import java.util.Calendar

class TimingMessageRecordsActivity : BaseMessageRecordsActivity(), TimingMessageRecordsContract.View {

    /**
     * Injected lazily with this activity as the parameter, so the same presenter instance backs
     * every call on this screen.
     */
    private val presenter: TimingMessageRecordsContract.Presenter by inject { parametersOf(this) }
    override fun getRecordsPresenter(): BaseMessageRecordsPresenter<*, *> =
        presenter

    /**
     * Kept so that updateItem can replace a row; it is set inside getAdapter through also.
     */
    private var adapter: TimingMessageRecordAdapter? = null
    private var mTimePicker: TimePickerView? = null
    private var mEditDialog: StringListDialog? = null

    override fun initView() {
        super.initView()
        findViewById<LinearLayout>(R.id.ll_tags).visibility = View.GONE
    }

    override fun getAdapter(): BaseMessageRecordAdapter = TimingMessageRecordAdapter().apply {
        setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                // Casts the row to Item and passes its position along with it so the presenter
                // gets the row index.
                R.id.tv_status -> presenter.onEdit(adapter.getItem(position) as BatchSendMessageRecordListDataBean.Item, position)
            }
        }
    }.also { adapter = it }

    override fun initTimePicker(todayCalendar: Calendar, timePickerEndDate: Calendar) {
        // The selectable range runs from todayCalendar to timePickerEndDate, and the chosen time
        // goes straight to the presenter.
        mTimePicker = getTimePicker(
            "请选择定时发送时间",
            todayCalendar,
            timePickerEndDate,
            onTimeSelected = { presenter.onSendTimeChanged(it) }
        )
    }

    override fun initEditDialog(list: List<String>) {
        // The option picked on confirm is passed on unchanged to onOperationSelected.
        mEditDialog = StringListDialog(this, list, onConfirm = { presenter.onOperationSelected(it) })
    }

    override fun showTimePicker() {
        mTimePicker?.show()
    }

    override fun showEditDialog(item: BatchSendMessageRecordListDataBean.Item) {
        mEditDialog?.show("定时时间：${item.sendTime}")
    }

    override fun updateItem(
            index: Int?,
            item: BatchSendMessageRecordListDataBean.Item?
    ) {
        // Does nothing if either argument is null or the adapter has not been built yet.
        if (index != null && item != null) adapter?.setData(index, item)
    }

    override fun getToolbarTitle() = "定时消息记录"

}
