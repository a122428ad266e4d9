/*
 * Drives the profile screen: Koin supplies a presenter built with this fragment as its view, and
 * the presenter pushes text, avatar and visibility changes back through the MineContract.View
 * overrides. Clicks either open another screen or ask the presenter to act, as with the QR code.
 * The presenter is told to refresh on resume, whenever the injected view model's permission entity
 * emits, and when a "modifyPhoneSuccess" event arrives with the new phone. Permission results go
 * to a phone-call helper that is created on the first customer-service tap.
 */
package com.elmeren.jqz.ui.home

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.elmeren.jqz.R
import com.elmeren.jqz.tools.StatusBarUtils
import com.elmeren.jqz.ui.account.AccountManagementActivity
import com.elmeren.jqz.ui.memberManagement.memberList.loadAvatar
import com.elmeren.jqz.ui.system.KeyManagementActivity
import com.fenvinix.base.activitiy.BaseActivity
import com.fenvinix.base.activitiy.onClick
import com.fenvinix.base.fragment.start
import com.fenvinix.base.mvp.BaseDIFragment
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.store.home.mine.MineContract
import com.fenvinix.store.mipush.JqzMainViewModel
import kotlinx.android.synthetic.main.fragment_mine.*
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

const val REQUEST_CODE_PICK_IMAGE = 0x29a
class MineFragment : BaseDIFragment(), MineContract.View {

    /**
     * Resolved lazily on first access; parametersOf(this) hands this fragment to the presenter's
     * definition as its view.
     */
    private val presenter by inject<MineContract.Presenter> { parametersOf(this) }
    private val funPermissionViewModel: JqzMainViewModel by inject()

    override fun getPresenter(): BaseDIPresenter<*, *> {
        return presenter
    }

    companion object {
        fun newInstance(): MineFragment {
            return MineFragment().apply {
                arguments = Bundle()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_mine
    }

    /**
     * Stays null until the customer-service button is tapped, so permission results arriving
     * before then are dropped.
     */
    private var callPhoneHelper: CallPhoneHelper?=null

    /**
     * Views are set up before the observer is attached, so presenter callbacks triggered by the
     * observer find the views ready.
     */
    override fun initView(rootView: View) {
        initStatusBar()
        initOnClickListeners()
        listenEvents()
        addShadows()
        initViewModel()
    }

    private fun initViewModel() {
        // The emitted value is ignored; each emission only makes the presenter recompute which
        // entries to show.
        funPermissionViewModel.permissionEntity.observe(this, Observer {
            presenter.onPermissionUpdated()
        })
    }

    private fun addShadows() {
        rl_name.addShadow()
        llOptions.addShadow()
        llCompanyInfo.addShadow()
        llServiceCenter.addShadow()
    }

    private fun listenEvents() {
        // The event's String payload is passed on to the presenter as the new phone number.
        register<String>("modifyPhoneSuccess") {
            presenter.onPhoneModified(it)
        }
    }

    private fun initStatusBar() {
        StatusBarUtils.immersiveStatusBar(activity, null)
    }

    private fun initOnClickListeners() {
        btnQrCode.onClick {
            presenter.onShowQrCode()
        }

        btnSettings.onClick {
            start(SettingsActivity::class.java)
        }

        btnOptionCard.onClick {
            start(OptionCardsActivity::class.java)
        }

        btnServiceCenter.onClick {
            startActivity(ServiceCenterActivity::class.java)
        }

        btnAboutUs.onClick {
            start(AboutUsActivity::class.java)
        }

        btnCustomerService.onClick {
            // The helper is kept and reused so the permission result for a call started here
            // reaches the same instance.
            if (callPhoneHelper == null) {
                callPhoneHelper = CallPhoneHelper(activity as BaseActivity)
            }
            callPhoneHelper?.checkPermissionsAndCall()
        }

        // Both account labels open the same account screen.
        tvJopAccount.onClick {
            startActivity(AccountManagementActivity::class.java)
        }

        tvJmpAccount.onClick {
            startActivity(AccountManagementActivity::class.java)
        }

        btnCompanyInfo.onClick {
            start(com.elmeren.jqz.ui.jewelQuery.CompanyInfoActivity::class.java)
        }

        btnLogQuery.onClick {
            start(com.elmeren.jqz.ui.jewelQuery.logquery.LogQueryActivity::class.java)
        }

        btnMineKeyManagement.onClick {
            start(KeyManagementActivity::class.java)
        }
    }

    override fun loadAvatar(userPhoto: String?) {
        // Skips loading when the synthetic view lookup yields null.
        ivAvatar?.let {
            it.loadAvatar(userPhoto, true)
        }
    }

    override fun updatePhone(phone: String) {
        tvPhone.text = phone
    }

    override fun updateJopAccount(jopAccount: String) {
        tvJopAccount.text = jopAccount
    }

    override fun updateJmpAccount(jmpId: String) {
        tvJmpAccount.text = jmpId
    }

    override fun updateNickname(nickName: String) {
        tvNickname.text = nickName
    }

    override fun updateCompanyInfo(showCompanyInfo: Boolean) {
        btnCompanyInfo.show(showCompanyInfo)
    }

    override fun updateBtnLogQuery(showLogQuery: Boolean) {
        btnLogQuery.show(showLogQuery)
    }

    override fun updateBtnKeyManagement(showKeyManagement: Boolean) {
        btnMineKeyManagement.show(showKeyManagement)
    }

    /**
     * Hides the whole company-info container, not just the button that updateCompanyInfo toggles.
     */
    override fun hideLayoutBtnCompanyInfo() {
        llCompanyInfo.visibility = View.GONE
    }

    override fun showLayoutBtnCompanyInfo(){
        llCompanyInfo.visibility = View.VISIBLE
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    /**
     * The presenter-supplied string travels to the QR screen under the extra key "data".
     */
    override fun showQrCode(salerInfo: String) {
        start(put(MyQrcodeActivity::class.java, "data", salerInfo))
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Results for every request code are handed to the helper along with the code.
        callPhoneHelper?.handleRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Lets callers outside this fragment trigger the same refresh as a permission-entity emission.
     */
    fun updatePermissions() {
        presenter.onPermissionUpdated()
    }

}

/**
 * Maps true to VISIBLE and false to GONE, so a hidden view also gives up its layout space.
 */
fun View.show(show: Boolean) {
    visibility = if (show) View.VISIBLE else View.GONE
}
