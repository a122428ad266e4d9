/*
 * Screen showing an existing follow-up record on the shared follow-up layout. The injected
 * presenter's View callbacks set the subtitle, type, progress, abstract, follower and submit time,
 * and can hide the image row. They can also show an edit action that calls presenter.onEdit. A
 * successful modification posts the edit-success event but, unlike the add screen, does not finish
 * the activity.
 */
package com.elmeren.jqz.ui.memberManagement.followUp

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.elmeren.jqz.R
import com.fenvinix.base.activitiy.onClick
import com.fenvinix.store.memberManagement.baseFollowUpDetails.BaseFollowUpDetailsPresenter
import com.fenvinix.store.memberManagement.followUpDetails.FollowUpDetailsContract
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class FollowUpRecordDetailsActivity : BaseFollowUpDetailsActivity(), FollowUpDetailsContract.View {
    /**
     * Lazily injected by Koin with this activity as the View argument.
     */
    private val presenter by inject<FollowUpDetailsContract.Presenter> { parametersOf(this) }

    override fun onModifiedSuccess() {
        post(EVENT_EDIT_FOLLOW_UP_DETAILS_SUCCESS)
    }

    override fun getDetailsPresenter(): BaseFollowUpDetailsPresenter<*, *> {
        return presenter
    }

    override fun aliasFollowProcess() {
        findViewById<TextView>(R.id.tv_progress_title)?.text = "客户状态："
    }

    override fun updateSubtitle(subtitle: String) {
        asSubtitle(subtitle)
    }

    /**
     * let runs even when type is null, so setText is then passed null.
     */
    override fun updateType(type: String?) {
        type.let { setText(R.id.tv_type, it) }
    }

    override fun updateProgress(progress: String?) {
        progress.let { setText(R.id.tv_progress, it) }
    }

    override fun updateAbstract(s: String?) {
        s.let { setText(R.id.etAbstract, it) }
    }

    /**
     * Makes the follower row visible before filling its name.
     */
    override fun updateFollower(clerkName: String?) {
        findViewById<LinearLayout>(R.id.ll_follower).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_follower).text = clerkName
    }

    override fun hideImageLayout() {
        findViewById<LinearLayout>(R.id.ll_image).visibility = View.GONE
    }

    /**
     * Reuses the follow-up time row, retitling it as submit time and showing createTime.
     */
    override fun updateCommitTime(createTime: String?) {
        findViewById<LinearLayout>(R.id.ll_follow_up_time).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_follow_up_time_title).text = "提交时间："
        findViewById<TextView>(R.id.tv_follow_up_time).text = createTime
    }

    /**
     * Inside getTvRight's receiver block the text view is shown, labelled 编辑 and wired so each tap
     * calls presenter.onEdit.
     */
    override fun showEditButton() {
        getTvRight {
            visibility = View.VISIBLE
            text = "编辑"
            onClick {
                presenter.onEdit()
            }
        }

    }
}
