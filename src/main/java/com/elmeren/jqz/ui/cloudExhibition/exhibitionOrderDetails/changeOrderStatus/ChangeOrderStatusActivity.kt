/*
 * Lets the user change an exhibition order's status by writing a remark, optionally picking a
 * distributor from a list, then confirming or cancelling. The activity is a passive view for an
 * injected presenter. It forwards the remark text and button clicks to the presenter. The
 * presenter calls back to set the title, the confirm button's text and colour, and the chosen
 * distributor name. It can also hide the distributor button or the explanation, and ask for a
 * refresh event for the order list.
 */
package com.elmeren.jqz.ui.cloudExhibition.exhibitionOrderDetails.changeOrderStatus

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.elmeren.jqz.R
import com.elmeren.jqz.tools.getColor
import com.elmeren.jqz.tools.StatusBarUtil
import com.elmeren.jqz.widgets.dialog.StringListPickerDialog
import com.fenvinix.base.activitiy.BaseDIActivity
import com.fenvinix.base.activitiy.afterTextChanged
import com.fenvinix.base.activitiy.changeTint
import com.fenvinix.base.activitiy.onClick
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.store.selectDistributor.ChangeOrderStatusContract

import kotlinx.android.synthetic.main.activity_change_order_status.*

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

import qiu.niorgai.StatusBarCompat

class ChangeOrderStatusActivity : BaseDIActivity(), ChangeOrderStatusContract.View {

    private var distributorDialog: StringListPickerDialog? = null

    /**
     * Koin creates the presenter lazily and passes this activity as a parameter, so the presenter
     * can call back into the view methods below.
     */
    private val presenter: ChangeOrderStatusContract.Presenter by inject {
        parametersOf(this)
    }

    override fun getPresenter(): BaseDIPresenter<*, *> {
        return presenter
    }

    override fun initView() {
        initStatusBar()
        initToolBar()
        initEdRemark()
        initClickListeners()
    }

    override fun initStatusBar() {
        StatusBarCompat.setStatusBarColor(this, resources.getColor(R.color.white))
        StatusBarUtil.statusBarLightMode(this)
    }

    private fun initToolBar() {
        // The title view's id comes from another module's R class, not this app's.
        findViewById<TextView>(com.tordatro.table.R.id.tvTitle).typeface = Typeface.DEFAULT_BOLD
        findViewById<ImageView>(R.id.iv_back).changeTint(R.color.colorFontDark2)
        asTitleTextColor(R.color.colorFontDark2.getColor())
        asTitleBackground(R.color.white.getColor())
    }

    private fun initEdRemark() {
        // Updates the character counter with the remark's current length after every edit.
        edRemark.afterTextChanged { text ->
            tvTextCount.text = text.length.toString()
        }
        // Puts focus on the remark field when the screen opens.
        edRemark.requestFocus()
    }

    private fun initClickListeners() {
        tvConfirm.onClick {
            presenter.onConfirm(edRemark.text.toString())
        }
        btnDistributor.onClick {
            presenter.onSelectDistributor()
        }
        // Cancelling only closes the screen and does not notify the presenter.
        tvCancel.onClick {
            finish()
        }
    }

    override fun hideBtnDistributor() {
        btnDistributor.visibility = View.GONE
    }

    override fun hideExplain() {
        tvExplain.visibility = View.GONE
    }

    /**
     * Sends a named event through the base activity's post so the exhibition order list can
     * reload.
     */
    override fun postRefreshEvent() {
        post("refreshExhibitionOrderList")
    }

    override fun updateDistributor(distributorName: String) {
        tvDistributor.text = distributorName
    }

    /**
     * Only the background colour changes here; the confirm click listener is already active from
     * initClickListeners.
     */
    override fun enableBtnConfirm() {
        tvConfirm.setBackgroundColor(Color.parseColor("#415EDC"))
    }

    override fun showDistributorList(distributors: List<String>) {
        // The dialog is built once, from the list passed on the first call; later calls reuse it
        // and leave the passed list unused.
        if (distributorDialog == null) {
            distributorDialog = StringListPickerDialog(
                this,
                distributors,
                "选择配货分销商",
                R.color.colorFontDark2.getColor(),
                onConfirm = {}
            )
            // The plain onConfirm given above does nothing. This index-aware callback sends both
            // the picked name and its position to the presenter.
            distributorDialog?.onConfirmWithIndex = { item, index ->
                presenter.onDistributorSelected(item, index)
            }
        }
        distributorDialog?.show()
    }

    override fun updateTitle(title: String) {
        asTitle(title)
    }

    override fun updateBtnConfirm(text: String) {
        tvConfirm.text = text
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_change_order_status
    }
}
