/*
 * Guide fans presenter that decides, for each tab, whether the sift button is shown, using the
 * fans permissions the model holds.
 */
package com.fenvinix.store.memberManagement.fans.guideFans

import com.fenvinix.base.tools.MyLogger

class GuideFansPresenter(
    view: GuideFansContract.View,
    model: GuideFansContract.Model
) : GuideFansContract.Presenter(view, model) {

    override fun initBtnSift() {
        view!!.showBtnSift()
    }

    /**
     * Returns true for the "我的" tab always, and for "公共" or "门店" only when the matching permission
     * flag equals "1"; missing permissions or an unknown tab give false.
     */
    private fun isShowList(tab: String): Boolean {
        val data = model.fansPermissions
        return when (tab) {
            "我的" -> true
            "公共" -> {
                val checkPublicFans = data?.checkPublicFans
                MyLogger.e("checkPublicFans: $checkPublicFans")
                checkPublicFans != null && checkPublicFans == "1"
            }
            "门店" -> {
                val checkStoreFans = data?.checkStoreFans
                checkStoreFans != null && checkStoreFans == "1"
            }
            else -> false
        }
    }

    override fun onTabSelected(tab: String) {
        if (isShowList(tab)) {
            view!!.showBtnSift()
        } else {
            view!!.hideBtnSiftAndBatchOperate()
        }
    }
}
