/*
 * Shows a points-gift entry screen as the view half of a presenter contract, with the presenter
 * injected through Koin and given this activity as its parameter. Each edit to the points field is
 * first trimmed to two decimals, then the text is sent to the presenter's onScoreChanged. Taps on
 * confirm, detail and presentable controls go to the presenter. The presenter calls back the
 * update and show methods to fill in the title, hint, limits, person count and current points, or
 * to open another activity.
 */
package com.elmeren.jqz.ui.memberManagement.presentPoints

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import com.elmeren.jqz.R
import com.elmeren.jqz.ui.memberManagement.presentablePoints.PresentablePointsActivity
import com.elmeren.jqz.ui.memberManagement.scoreRecords.ScoreRecordsActivity
import com.fenvinix.base.activitiy.BaseDIActivity
import com.fenvinix.base.activitiy.onClick
import com.fenvinix.base.fragment.put
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.tools.MyLogger
import com.fenvinix.store.memberManagement.coupon.bean.PresentationInfo
import com.fenvinix.store.memberManagement.memberDetails.MemberDetailsDataBean
import com.fenvinix.store.memberManagement.presentPoints.PresentPointsContract
import kotlinx.android.synthetic.main.dialog_presentation_points.*
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class PresentationPointsActivity : BaseDIActivity(), PresentPointsContract.View {

    /**
     * Resolved lazily on first use, so the presenter is built only once the activity exists to be
     * passed in.
     */
    private val presenter: PresentPointsContract.Presenter by inject { parametersOf(this) }

    override fun getLayoutId(): Int = R.layout.dialog_presentation_points


    override fun getPresenter(): BaseDIPresenter<*, *> {
        return presenter
    }

    override fun initView() {
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        initEdPoints()
        iniClickListeners()
    }


    private fun initEdPoints() {
        ed_present_points.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

                // Trimming runs before the presenter sees the text, so onScoreChanged never gets
                // more than two decimals when the point is past the first character.
                deleteDecimalPlaces(s)

                s?.let {
                    s.toString().let { it1 ->
                        presenter.onScoreChanged(it1)
                    }
                }

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
    }

    // Keeps at most two digits after the decimal point
    private fun deleteDecimalPlaces(s: Editable?) {
        // With no point, indexOf gives -1; a null Editable becomes 0; both fail the index > 0
        // check below.
        var index = s?.indexOf(".") ?: 0

        // For "1.234", index is 1 and 5 - 1 - 1 = 3 digits follow, so the character at index 4 is
        // removed, giving "1.23". Editing the Editable fires afterTextChanged again, so a pasted
        // "1.2345" is cut one digit per pass until two remain.
        if (index > 0 && ((s?.length ?: 0) - index - 1) > 2) {
            s?.delete(index + 3, index + 4)
        }
    }

    override fun showPersonCount(count: Int) {
        tv_person_count.visibility = View.VISIBLE
        tv_person_count.text = "已选择" + count + "人"
    }

    private fun iniClickListeners() {
        // A tap on the root layout closes the screen, the same as cancel.
        root.onClick {
            finish()
        }

        tv_points_detail.onClick {
            presenter.onShowPresentDetails()
        }
        tv_dialog_presentation_points_cancel.onClick {
            finish()
        }

        tv_confirm.onClick {
            // Sends raw text; parsing and validation of both fields are left to the presenter.
            presenter.onConfirm(
                ed_present_points.text.toString(),
                ed_remark.text.toString()
            )
        }

        iv_presentable_score_details.onClick {
            presenter.onShowPresentable()
        }

    }


    override fun showPresentable(
        presentationInfo: PresentationInfo?,
        isSingle: Boolean,
        isChat: Boolean
    ) {
        start(
            PresentablePointsActivity::class.java
                .put("presentationInfo", presentationInfo)
                .put("isSingle", isSingle)
                .put("isChat", isChat)
        )
    }

    override fun updateEdPoints(limit: String) {
        // setText also fires the watcher, so the presenter receives this value through
        // onScoreChanged; the cursor is then moved to the end.
        ed_present_points.setText(limit)
        ed_present_points.setSelection(limit.length)
    }

    override fun updateEdPointsHint(hint: String) {
        ed_present_points.hint = hint
    }

    override fun updateMaxPresentPrompt(hint: String) {
        tv_limit_points_title.text = hint
    }

    override fun updateTitle(title: String) {
        tv_dialog_presentation_points_title_show.text = title
    }


    override fun showCurrentPoints() {
        MyLogger.e("showCurrentPoints")
        ll_points_current.visibility = View.VISIBLE
    }

    override fun showScoreDetails(memberDetails: MemberDetailsDataBean.Bean) {
        start(ScoreRecordsActivity::class.java.put("data", memberDetails))
    }

    override fun showRemark() {
        ed_remark?.visibility = View.VISIBLE
    }

    override fun delayFinish() {
        // Closes the screen one second later. With no confirm view, nothing is posted and the
        // screen stays open.
        tv_confirm?.postDelayed({
            finish()
        }, 1000)
    }

    override fun updateMaxCount(count: String) {
        tv_limit_points?.text = count
    }

    override fun showCurrentPoints(points: String) {
        tv_current_points?.text = points
    }

}
