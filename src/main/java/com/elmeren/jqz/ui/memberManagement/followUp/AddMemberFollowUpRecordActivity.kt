/*
 * Screen for adding a member follow-up record, reusing BaseFollowUpDetailsActivity's layout. It
 * relabels the progress field as customer status and shows the member's name, sex and level. It
 * also labels the submit button for adding. When the presenter reports success, it posts a local
 * event, sends a FlutterBoost event and closes.
 */
package com.elmeren.jqz.ui.memberManagement.followUp

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.elmeren.jqz.R
import com.idlefish.flutterboost.FlutterBoost
import com.fenvinix.store.memberManagement.addFollowUpRecord.AddFollowUpRecordContract
import com.fenvinix.store.memberManagement.baseFollowUpDetails.BaseFollowUpDetailsPresenter
import com.fenvinix.store.memberManagement.followUpStore.FollowUpSalerListDataBean
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * 会员跟进
 */
class AddMemberFollowUpRecordActivity : BaseFollowUpDetailsActivity(),
    AddFollowUpRecordContract.View {

    /**
     * Lazily injected by Koin with this activity as the View argument.
     */
    private val presenter by inject<AddFollowUpRecordContract.Presenter> { parametersOf(this) }

    override fun getDetailsPresenter(): BaseFollowUpDetailsPresenter<*, *> {
        return presenter
    }

    /**
     * The ?. calls skip relabelling if the layout lacks either view.
     */
    override fun aliasFollowProcess() {
        findViewById<TextView>(R.id.tv_progress_title)?.text = "客户状态："
        findViewById<TextView>(R.id.tv_progress)?.hint = "请选择客户状态"
    }

    /**
     * member may be null, which leaves each text null, while the level row is made visible
     * regardless.
     */
    override fun updateMemberInfo(member: FollowUpSalerListDataBean.Bean?) {
        findViewById<TextView>(R.id.tvCustomerName).text = member?.customerName
        findViewById<TextView>(R.id.tvSex).text = member?.sex
        findViewById<RelativeLayout>(R.id.rlLevel).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvLevel).text = member?.level
    }

    override fun showAddButton() {
        findViewById<TextView>(R.id.tv_submit).text = "添加"
    }

    /**
     * Notifies listeners of the inherited post, then the Flutter side through the FlutterBoost
     * channel with null arguments, and only then finishes.
     */
    override fun onAddRecordSuccess() {
        post(EVENT_ADD_MEMBER_FOLLOW_UP_RECORD_SUCCESS)
        FlutterBoost.instance().channel().sendEvent("onFollowUpRecordAdded", null);
        finish()
    }
}
