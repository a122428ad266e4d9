/*
 * On start, the presenter subscribes to the model's salesperson list and hands its data to the
 * view, skipping the update when data is null.
 */
package com.fenvinix.store.memberManagement.followUpStore

class FollowUpStorePresenter(view: FollowUpStoreContract.View, model: FollowUpStoreContract.Model) :
    FollowUpStoreContract.Presenter(view, model) {
    override fun onStart() {
        requestList()
    }

    private fun requestList() {
        mySubscribe(model.requestFollowUpSalerList()) {
            it.data?.let { data -> getView()!!.updateList(data) }
        }
    }
}
