package com.elmeren.jqz.ui.home

import android.app.Activity
import android.content.Intent
import android.widget.RelativeLayout
import android.widget.TextView
import com.elmeren.jqz.MyApplication
import com.elmeren.jqz.R
import com.elmeren.jqz.ui.account.AccountManagementActivity
import com.elmeren.jqz.ui.account.CheckOldPhoneActivity
import com.elmeren.jqz.ui.account.IdentityVerificationSettingsActivity
import com.elmeren.jqz.ui.account.ModifyPasswordActivity
import com.elmeren.jqz.ui.account.UnregisterActivity
import com.elmeren.jqz.ui.memberManagement.memberList.loadAvatar
import com.fenvinix.base.view.RoundImageView as CircleImageView
import com.elmeren.jqz.widgets.MyDisplayer
import com.elmeren.jqz.widgets.dialog.ConfirmCancelDialog
import com.fenvinix.base.RxBus
import com.fenvinix.base.activitiy.BaseDIActivity
import com.fenvinix.base.activitiy.onClick
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.store.home.settings.SettingsContract
import com.lwkandroid.imagepicker.ImagePicker
import com.lwkandroid.imagepicker.data.ImageBean
import com.lwkandroid.imagepicker.data.ImagePickType
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class SettingsActivity : BaseDIActivity(), SettingsContract.View {
    private val presenter by inject<SettingsContract.Presenter> { parametersOf(this) }
    private var mDialog: ConfirmCancelDialog? = null

    override fun getLayoutId(): Int = R.layout.activity_settings

    override fun updateAvatar(avatar: String) {
        findViewById<CircleImageView>(R.id.ivAvatar).loadAvatar(avatar, true)
    }

    override fun initView() {
        initOnClickListeners()
        registerModifyPhoneEvent()
    }

    private fun registerModifyPhoneEvent() {
        register("modifyPhoneSuccess") { finish() }
    }

    private fun initOnClickListeners() {
        findViewById<RelativeLayout>(R.id.btnAvatar).onClick { showPicker() }
        findViewById<RelativeLayout>(R.id.btnModifyPassword).onClick { start(ModifyPasswordActivity::class.java) }
        findViewById<RelativeLayout>(R.id.btnModifyPhone).onClick { start(CheckOldPhoneActivity::class.java) }
        findViewById<RelativeLayout>(R.id.btnBindAccount).onClick { start(AccountManagementActivity::class.java) }
        findViewById<RelativeLayout>(R.id.btnUnregister).onClick { start(UnregisterActivity::class.java) }
        findViewById<RelativeLayout>(R.id.btnLoginSettings).onClick(::setIdentifyVerification)
        findViewById<TextView>(R.id.btnLogout).onClick(::openDialog)
    }

    private fun setIdentifyVerification() = start(IdentityVerificationSettingsActivity::class.java)

    override fun getPresenter(): BaseDIPresenter<*, *> = presenter

    private fun showPicker() {
        ImagePicker()
            .pickType(ImagePickType.SINGLE)
            .needCamera(true)
            .cachePath(MyApplication.imageCachePath)
            .doCrop(AVATAR_WIDTH, AVATAR_WIDTH, AVATAR_WIDTH, AVATAR_WIDTH)
            .displayer(MyDisplayer())
            .start(this@SettingsActivity, 666)
    }

    private fun openDialog() {
        if (mDialog == null) {
            mDialog = ConfirmCancelDialog(this, true).apply {
                setParameter("", false, getString(R.string.text_mine_login_out), true, "取消", true, "确定", true)
                onConfirm {
                    presenter.onConfirmLogout()
                    post("login_out")
                }
            }
        }
        mDialog?.show()
    }

    override fun postLoginOutEvent() {
        RxBus.`$`().post("edit_home_icon_sort_success", "success")
        RxBus.`$`().post("login_out", "login_out")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 666 && resultCode == Activity.RESULT_OK && data != null) {
            val images: ArrayList<ImageBean> = data.getParcelableArrayListExtra("ImageBeans")
            presenter.onImageSelected(images)
        }
    }

}
