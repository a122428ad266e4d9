/*
 * Sends an evaluation for a list of members, using the seller id read once when the presenter is
 * created. The response is passed to the view.
 */
package com.fenvinix.store.memberManagement.sendEvaluate

import com.elmeren.engine.util.SPUtils
import com.fenvinix.base.tools.app.AppContextUtils

class SendEvaluatePresenter(
    view: SendEvaluateContract.View,
    model: SendEvaluateContract.Model
) : SendEvaluateContract.Presenter(view, model) {

    private var salerId: String? =
        SPUtils.getString(AppContextUtils.getContext(), "salerID", "")

    override fun sendEvaluate(openid: String?, memberIdList: MutableList<String>?) {

        // A null openid or list makes the call a silent no-op, and the view is not notified.
        if (openid != null && memberIdList != null) {
            // The local copy lets the nullable property be smart-cast for the model call.
            val salerId = salerId
            if (salerId != null) {
                mySubscribe(model.sendEvaluate(openid, salerId, memberIdList)) {
                    view!!.showSendEvaluate(it)
                }
            }
        }
    }

}
