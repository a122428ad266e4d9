/*
 * Shows the fan follow-up records screen. It sets the title, then puts a new
 * FanFollowUpRecordsFragment into the activity layout through showFragment.
 */
package com.elmeren.jqz.ui.memberManagement.fanFollowUpRecords

import android.os.Bundle
import com.elmeren.jqz.R
import com.elmeren.jqz.ui.memberManagement.fans.followUpRecords.FanFollowUpRecordsFragment
import com.fenvinix.base.activitiy.BaseActivity
import com.fenvinix.base.activitiy.showFragment

/**
 * 粉丝跟进记录
 */
class FanFollowUpRecordsActivity : BaseActivity() {

    override fun initView() {
        asTitle("粉丝跟进记录")

        val currentFragment = FanFollowUpRecordsFragment()
        // The Bundle is empty, so the fragment gets no fan or filter arguments from this screen.
        currentFragment.arguments = Bundle()
        showFragment(currentFragment)
    }

    override fun getLayoutId(): Int = R.layout.activity_follow_up_records_fan

}
