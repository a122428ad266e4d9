/*
 * Manager fans presenter that sets the sift and batch allocate buttons for each selected tab from
 * the model's fans permissions. At start both buttons are set as if the "门店" tab were selected,
 * and they are set again on each tab change, sift first.
 */
package com.fenvinix.store.memberManagement.fans.managerFans

import com.fenvinix.base.tools.MyLogger
import com.fenvinix.store.memberManagement.fans.baseFanList.disabled

class ManagerFansPresenter(
    view: ManagerFansContract.View,
    model: ManagerFansContract.Model
) : ManagerFansContract.Presenter(view, model) {

    override fun initBtnSift() {
        MyLogger.e("initBtnSift")
        initBtnSift("门店")
        initBtnBatchAllocate("门店")
    }

    /**
     * Unlike the guide screen, a flag of "1" or "2" counts, and there is no "我的" case, so that tab
     * returns false.
     */
    private fun isShowList(tab: String): Boolean {
        val data = model.fansPermissions
        return when (tab) {
            "公共" -> {
                val checkPublicFans = data?.checkPublicFans
                (checkPublicFans != null
                        && (checkPublicFans == "1"
                        || checkPublicFans == "2"))
            }
            "门店" -> {
                val checkStoreFans = data?.checkStoreFans
                (checkStoreFans != null
                        && (checkStoreFans == "1"
                        || checkStoreFans == "2"))
            }
            else -> false
        }
    }

    private fun initBtnSift(tab: String) {
        val show = isShowList(tab)
        MyLogger.e("show: $show")
        if (show) {
            view!!.showBtnSift()
        } else {
            view!!.hideBtnSift()
        }
    }

    private fun initBtnBatchAllocate(tab: String) {
        val data = model.fansPermissions
        // Null when permissions or allocateGuide are missing, which hides the button; for example,
        // allocation enabled and checkStoreFans "2" on "门店" shows batch operate.
        val disabled = data?.allocateGuide?.disabled()
        if (disabled != null && !disabled) {
            if (!isShowList(tab)) {
                view!!.hideBtnBatchAllocate()
            } else {
                view!!.showBtnBatchOperate()
            }
        } else {
            view!!.hideBtnBatchAllocate()
        }
    }

    override fun onTabSelected(tab: String) {
        initBtnSift(tab)
        initBtnBatchAllocate(tab)
    }
}
