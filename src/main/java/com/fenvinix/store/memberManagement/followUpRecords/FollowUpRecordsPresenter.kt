/*
 * When started, reads the manager flag from the model and lets the view build matching tags.
 */
package com.fenvinix.store.memberManagement.followUpRecords

class FollowUpRecordsPresenter(view: FollowUpRecordsContract.View, model: FollowUpRecordsContract.Model) : FollowUpRecordsContract.Presenter(view, model) {

    override fun onStart() {
        val isManager = model.getIsManager()
        // view!! throws if the view has already been cleared when onStart runs.
        view!!.initTags(isManager)
    }

}
