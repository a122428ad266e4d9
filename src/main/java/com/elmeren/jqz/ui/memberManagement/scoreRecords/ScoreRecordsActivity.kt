/*
 * Shows a member's score records as a list, driven by a presenter that Koin injects with this
 * activity as its view. The presenter pushes data back through the view callbacks: the title, the
 * total count, a first or replacement page, and appended pages. It also sends the filter labels
 * that build the popup. The toolbar's right icon opens that popup. Picking all, income or expense
 * highlights that option, passes "", "0" or "1" to the presenter, and closes the popup. The
 * adapter is created on the first updateList call, so pages appended before then are dropped.
 */
package com.elmeren.jqz.ui.memberManagement.scoreRecords

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.elmeren.jqz.R
import com.elmeren.jqz.widgets.EmptyView
import com.elmeren.pop.QMUIPopup
import com.elmeren.pop.QMUIPopups
import com.elmeren.pop.util.QMUIDisplayHelper
import com.fenvinix.base.activitiy.BasePageActivity
import com.fenvinix.base.activitiy.onClick
import com.fenvinix.base.pager.BasePagePresenter
import com.fenvinix.store.memberManagement.scoreRecords.ScoreRecordsContract
import com.fenvinix.store.memberManagement.scoreRecords.ScoreRecordsDataBean
import com.qmuiteam.qmui.widget.popup.QMUINormalPopup

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class ScoreRecordsActivity : BasePageActivity(), ScoreRecordsContract.View {
    override fun getLayoutId(): Int = R.layout.activity_score_records

    /**
     * The presenter is resolved lazily on first access, with this activity passed as its parameter
     * so it can call back into the view.
     */
    private val presenter by inject<ScoreRecordsContract.Presenter> { parametersOf(this) }
    override fun getPagePresenter(): BasePagePresenter<*, *, *> = presenter

    override fun initView() {
        initToolbar()
    }

    /**
     * 初始化标头
     */
    private fun initToolbar() {
        // The click shows the popup anchored to the icon only after initSiftDialog has created it;
        // before that it does nothing.
        ivRight1?.let { iv ->
            iv.setImageResource(R.drawable.ic_sift)
            iv.onClick {
                mTypeDialog?.show(iv)
            }
        }
    }

    override fun updateTitle(name: String) {
        asTitle(name)
    }

    private var mAdapter: ScoreRecordsAdapter? = null
    override fun updateList(data: List<ScoreRecordsDataBean.Item>?) {
        // The adapter and its empty view are built once and attached to rv_record; later calls
        // only swap the data.
        if (mAdapter == null) {

            mAdapter = ScoreRecordsAdapter().also { a ->
                a.emptyView = EmptyView(this)
                findViewById<RecyclerView>(R.id.rv_record).adapter = a
            }
        }
        // Replaces every shown item with the new list; a null list is passed through to the
        // adapter as is.
        mAdapter?.setNewData(data)
    }

    override fun addDataToList(data: List<ScoreRecordsDataBean.Item>?) {
        // A null page is ignored, and so is any page that arrives while no adapter exists yet.
        data?.also {
            mAdapter?.addData(it)
        }
    }

    /**
     * 收入/支出记录展示弹出框
     */
    var mTypeDialog: QMUIPopup? = null
    override fun initSiftDialog(types: Array<String>) {
        val context = this
        val dialogView = LayoutInflater.from(context).inflate(R.layout.popup_score_record_type, null).also { dv ->
            val ivClose = dv.findViewById<TextView>(R.id.tv_all)
            val tvIncome = dv.findViewById<TextView>(R.id.tv_income)
            val tvExpense = dv.findViewById<TextView>(R.id.tv_expense)
            // "All" starts highlighted because the empty-string type is selected by default.
            ivClose.isActivated = true
            ivClose.onClick {
                changeQueryType(dv, "")
            }
            tvIncome.onClick {
                changeQueryType(dv, "0")
            }
            tvExpense.onClick {
                changeQueryType(dv, "1")
            }
        }
        // The popup wraps its content, stays 20dp from the screen edges, dims the background to
        // 60% and grows from the centre with an arrow toward the anchor.
        mTypeDialog = QMUIPopups.popup(
            context,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
            .view(dialogView)
            .edgeProtection(QMUIDisplayHelper.dp2px(context, 20))
            .dimAmount(0.6f)
            .animStyle(QMUINormalPopup.ANIM_GROW_FROM_CENTER)
            .arrow(true)
            .onDismiss {
                Log.e("", "onDismiss")
            }
    }


    override fun updateTvCount(count: Int) {
        findViewById<TextView>(R.id.tv_count).text = "积分记录：共${count}条"
    }

    /**
     * 切换积分记录显示类型
     */
    private fun changeQueryType(dialogView: View, type: String) {
        val ivClose = dialogView.findViewById<TextView>(R.id.tv_all)
        val tvIncome = dialogView.findViewById<TextView>(R.id.tv_income)
        val tvExpense = dialogView.findViewById<TextView>(R.id.tv_expense)
        // All three are cleared first so that exactly one option stays highlighted; a type outside
        // the three cases leaves none highlighted.
        ivClose.isActivated = false
        tvIncome.isActivated = false
        tvExpense.isActivated = false

        when (type) {
            "" -> ivClose.isActivated = true
            "0" -> tvIncome.isActivated = true
            "1" -> tvExpense.isActivated = true
        }
        // The presenter receives the type before the popup closes.
        presenter.onChangeScoreType(type)
        mTypeDialog?.dismiss()
    }
}
