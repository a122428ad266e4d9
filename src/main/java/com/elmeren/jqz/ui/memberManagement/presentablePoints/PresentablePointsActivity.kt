/*
 * Shows a translucent screen of presentable-point figures that its presenter fills in. The
 * presenter is resolved through Koin with this activity as its view. It pushes ready-made strings
 * into labels through the update methods, and can hide the member rows or reveal the selected
 * prompt. Tapping the root or the close icon finishes the activity.
 */
package com.elmeren.jqz.ui.memberManagement.presentablePoints

import android.view.View
import android.view.WindowManager
import com.elmeren.jqz.R
import com.fenvinix.base.activitiy.BaseDIActivity
import com.fenvinix.base.activitiy.onClick
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.store.memberManagement.presentablePoints.PresentablePointsContract
import kotlinx.android.synthetic.main.activity_presentable_points.*
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class PresentablePointsActivity : BaseDIActivity(), PresentablePointsContract.View {

    /**
     * Resolved lazily on first access; parametersOf(this) hands this activity to the presenter's
     * definition as its view.
     */
    private val presenter: PresentablePointsContract.Presenter by inject { parametersOf(this) }

    override fun getPresenter(): BaseDIPresenter<*, *> {
        return presenter
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_presentable_points
    }

    override fun initView() {
        // Lets the layout draw under a translucent status bar.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

        initOnClickListeners()
    }

    private fun initOnClickListeners() {
        root.onClick {
            finish()
        }
        // Swallows clicks so tapping the prompt area does not close the screen
        rlPrompt.onClick { }
        ivClose.onClick {
            finish()
        }
    }

    /**
     * The maximum-presentable text goes into tvTitle, so it serves as the screen heading.
     */
    override fun updateMaxPresentable(content: String) {
        tvTitle.text = content
    }

    override fun updatePrompt(content: String) {
        tvPrompt.text = content
    }

    override fun updateRemainingPoints(content: String) {
        tvRemainingPresentable.text = content
    }

    override fun updatePresentableLimit(content: String) {
        tvScoreLimit.text = content
    }

    override fun updatePresented(content: String) {
        tvPresentedScore.text = content
    }

    override fun updateRemainingMemberPresentable(content: String) {
        tvMonthRemainingPresentable.text = content
    }

    override fun updateMemberPresentableLimit(content: String) {
        tvMemberScoreLimit.text = content
    }

    override fun updateMemberPresented(content: String) {
        tvMonthPresentedScore.text = content
    }

    /**
     * Only the member limit and member presented labels are hidden; tvMonthRemainingPresentable
     * stays visible.
     */
    override fun hideMemberPresented() {
        tvMemberScoreLimit.visibility = View.GONE
        tvMonthPresentedScore.visibility = View.GONE
    }

    /**
     * Nothing here hides it again, so once shown it stays shown for the activity's lifetime.
     */
    override fun showSelectedPrompt() {
        tvSelectedPrompt.visibility = View.VISIBLE
    }
}
