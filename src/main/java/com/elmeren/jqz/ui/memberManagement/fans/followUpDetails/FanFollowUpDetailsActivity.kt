/*
 * Shows one fan follow-up record by filling a shared follow-up details layout. A Koin-injected
 * presenter, built with this activity as its parameter, drives the screen through the contract's
 * View callbacks. The same presenter is handed to the base class through getDetailsPresenter. The
 * callbacks relabel the layout for fans, fill in fan and record fields, show optional rows and
 * reveal an edit action that calls back into the presenter. A successful edit is announced both as
 * a local event and to the Flutter side.
 */
package com.elmeren.jqz.ui.memberManagement.fans.followUpDetails

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.elmeren.jqz.R
import com.elmeren.jqz.ui.memberManagement.followUp.BaseFollowUpDetailsActivity
import com.idlefish.flutterboost.FlutterBoost
import com.fenvinix.base.activitiy.onClick
import com.fenvinix.store.data.model.cloudChat.MessageDataBean
import com.fenvinix.store.memberManagement.baseFollowUpDetails.BaseFollowUpDetailsPresenter
import com.fenvinix.store.memberManagement.fans.followUpDetails.FanFollowUpDetailsContract
import com.fenvinix.store.memberManagement.fans.followUpRecords.FanFollowUpRecordListBean

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class FanFollowUpDetailsActivity : BaseFollowUpDetailsActivity(), FanFollowUpDetailsContract.View {

    /**
     * Koin's inject is lazy, so the presenter is created on first access, with this activity
     * passed as its parameter. The JVM getter is named getContractPresenter instead of the default
     * getPresenter.
     */
    @get:JvmName("getContractPresenter")
    val presenter: FanFollowUpDetailsContract.Presenter by inject { parametersOf(this) }

    override fun getDetailsPresenter(): BaseFollowUpDetailsPresenter<*, *> =
        presenter

    /**
     * Safe calls make this a no-op for any view the layout lacks. The other callbacks use non-null
     * lookups and expect their views to be present.
     */
    override fun aliasFollowProcess() {

        findViewById<TextView>(R.id.tv_progress_title)?.text = "粉丝状态："
        findViewById<TextView>(R.id.tv_progress)?.hint = "请选择粉丝状态"
    }

    /**
     * With a null fan, the name and sex fields are set to null text and show empty, while the
     * titles are still relabelled.
     */
    override fun updateFanInfo(fan: MessageDataBean.DataBean.ChatRecordsBean?) {
        findViewById<TextView>(R.id.tvCustomerNameTitle).text = "粉丝名称："
        findViewById<TextView>(R.id.tvCustomerName).text = fan?.name
        findViewById<TextView>(R.id.tvSexTitle).text = "粉丝性别："
        findViewById<TextView>(R.id.tvSex).text = fan?.sex
    }

    /**
     * The follower row is made visible here because the layout may start with it hidden.
     */
    override fun showDetails(details: FanFollowUpRecordListBean.Bean) {
        findViewById<TextView>(R.id.tv_type).text = details.followUpType
        findViewById<TextView>(R.id.tv_progress).text = details.status
        findViewById<EditText>(R.id.tv_abstract).setText(details.abstract)
        findViewById<LinearLayout>(R.id.ll_follower).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_follower).text = details.followerName
    }

    override fun updateTitle(title: String) {
        asTitle(title)
    }

    /**
     * Fires two notifications in order: the local event keyed by
     * EVENT_MODIFY_FAN_FOLLOW_UP_RECORD_SUCCESS, then a Flutter-side event with no arguments.
     */
    override fun postModifyFollowUpRecordEvent() {
        post(EVENT_MODIFY_FAN_FOLLOW_UP_RECORD_SUCCESS)
        // 通知FB
        FlutterBoost.instance().channel()
            .sendEvent("onFollowUpRecordAdded", null)
    }

    override fun hideRvImage() {
        findViewById<LinearLayout>(R.id.ll_image).visibility = View.GONE
    }

    override fun updateTvCreateTime(time: String) {
        findViewById<LinearLayout>(R.id.ll_follow_up_time).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_follow_up_time).text = time
    }

    /**
     * The right-hand title view only becomes visible here. Tapping it passes control back to
     * presenter.onEdit.
     */
    override fun showEditButton() {
        getTvRight {
            visibility = View.VISIBLE
            text = "编辑"
            onClick { presenter.onEdit() }
        }
    }
}
