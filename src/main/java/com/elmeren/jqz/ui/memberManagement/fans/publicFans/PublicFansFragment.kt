/*
 * Shows the public fan list and joins its adapters and dialogs to a presenter injected through
 * Koin. The presenter also serves as the base class's baseFanListPresenter. Managers get a
 * ManagerFansAdapter and everyone else a GuideFansAdapter, with each row callback forwarded to
 * that presenter. Allocation opens another screen with the chosen fan IDs, and the outcome comes
 * back as a one-button dialog that reports the result to the presenter when dismissed.
 */
package com.elmeren.jqz.ui.memberManagement.fans.publicFans

import com.fenvinix.base.fragment.start
import android.content.Intent
import android.view.View
import com.elmeren.jqz.R
import com.elmeren.jqz.ui.memberManagement.allocatePublicGuide.AllocatePublicGuideActivity
import com.elmeren.jqz.ui.memberManagement.fans.baseFanList.BaseFanListFragment
import com.elmeren.jqz.ui.memberManagement.fans.storeFans.BaseFansAdapter
import com.elmeren.jqz.widgets.dialog.PromptDialog2
import com.fenvinix.base.tools.MyLogger
import com.fenvinix.store.memberManagement.fans.baseFanList.BaseFanListPresenter
import com.fenvinix.store.memberManagement.fans.publicFans.PublicFansContract
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class PublicFansFragment : BaseFanListFragment(), PublicFansContract.View {
    override val baseFanListPresenter: BaseFanListPresenter<*, *>
        get() = presenter

    /**
     * The fragment passes itself as the injection parameter, so the presenter is created with this
     * view.
     */
    private val presenter: PublicFansContract.Presenter by inject { parametersOf(this) }
    override fun getLayoutId(): Int {
        return R.layout.fragment_fan_list
    }

    override fun getFansAdapter(isManager: Boolean): BaseFansAdapter {
        return if (isManager) {
            ManagerFansAdapter({
                presenter.onBtnClicked(it)
            }, { item, adapterPosition ->
                presenter.onCollectClicked(item, adapterPosition)
            }, {
                presenter.onShowDetails(it)
            }, onFanSelected = { fanListPageBean, selected ->
                presenter.onFanSelected(fanListPageBean, selected)
            }).apply {
                // Turning collect mode off hides every collect badge and disables row swiping in
                // ManagerFansAdapter.
                this.showCollect = false
            }
        } else
            GuideFansAdapter({
                presenter.onBtnClicked(it)
            }, { item, adapterPosition ->
                presenter.onCollectClicked(item, adapterPosition)
            }, {
                presenter.onShowDetails(it)
            })
    }

    override fun allocateFans(list: List<String>) {
        // The list goes under the "fanList" key with request code 111, which onActivityResult
        // below only logs.
        start(put(AllocatePublicGuideActivity::class.java, "fanList", list), 111)
    }

    private var allocateResultDialog: PromptDialog2? = null
    /**
     * The dialog is built once and reused; each call refreshes the message and replaces the
     * dismiss handler, so the presenter receives this call's success value.
     */
    override fun showAllocateResultDialog(msg: String, success: Boolean) {
        if (allocateResultDialog == null) {
            allocateResultDialog = PromptDialog2.newInstance()
            allocateResultDialog?.setTitle("")
            // With the confirm button hidden, the "我知道了" cancel button is the only way to close
            // the dialog from its buttons.
            allocateResultDialog?.setConfirmVisibility(View.GONE)
            allocateResultDialog?.setCancel("我知道了")
        }
        allocateResultDialog?.setMessage(msg)
        allocateResultDialog?.onDismiss {
            baseFanListPresenter.onAllocateResultConfirmed(success)
        }
        allocateResultDialog?.show(childFragmentManager, "allocateResult")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        MyLogger.e("requestCode: $requestCode")
    }
}
