/*
 * Shows the list of bound accounts and turns the user's taps into presenter calls, while the
 * presenter drives the screen back through the View callbacks. Koin injects the presenter lazily,
 * with this activity as its parameter. initRvAccount must run before updateRvAccount, because the
 * adapter is created there and updates made while it is still null do nothing. Unbind
 * confirmations go through openDialog, and its dialogType is passed back unchanged to
 * onConfirmDelete.
 */
package com.elmeren.jqz.ui.account

import android.content.Intent
import android.os.Parcelable
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elmeren.jqz.R
import com.elmeren.jqz.widgets.dialog.ConfirmCancelDialog
import com.fenvinix.base.activitiy.BaseDIActivity
import com.fenvinix.base.entity.BindJmpIdDataBean
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.store.account.accountManagement.AccountManagementContract

import kotlinx.android.synthetic.main.activity_account_management.*

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class AccountManagementActivity : BaseDIActivity(), AccountManagementContract.View, View.OnClickListener {

    /**
     * Koin's inject is lazy, so the presenter is resolved on first access, with this activity
     * passed as the injection parameter.
     */
    private val presenter: AccountManagementContract.Presenter by inject { parametersOf(this) }

    override fun getLayoutId() = R.layout.activity_account_management

    override fun initView() {
        initTitleBar()
        initSwitch()
    }

    private fun initSwitch() {
        // Forwards each new checked state straight to the presenter.
        switch_jmp_bind_manage.setOnCheckedChangeListener { _, isChecked ->
            presenter.onSwitchQueryAll(isChecked)
        }
    }

    private fun initTitleBar() {
        // The back button and title come from the shared toolbar layout
        findViewById<View>(com.tordatro.table.R.id.llBack).setOnClickListener(this)
        (findViewById<View>(com.tordatro.table.R.id.tvTitle) as TextView).text = "账号绑定管理"
        (findViewById<View>(R.id.tvTvRight) as TextView).apply {
            visibility = View.VISIBLE
            text = "绑定新账号"
            setOnClickListener(this@AccountManagementActivity)
        }
    }

    override fun updateSwitchButton(checked: Boolean) {
        switch_jmp_bind_manage.isChecked = checked
    }

    override fun initRvAccount(accounts: ArrayList<BindJmpIdDataBean.BindJmpIdBean>) {
        // The adapter is kept in a field so that updateRvAccount can later swap its data.
        mAdapter = AccountManagementAdapter(accounts)
        // Tapping a row opens BindAccountActivity with that account under the "data" key. The cast
        // selects the Parcelable overload of putExtra and throws at runtime if the bean is not
        // Parcelable.
        mAdapter?.setOnItemClickListener { _, _, position ->
            startActivity(
                    Intent(this@AccountManagementActivity, BindAccountActivity::class.java)
                            .putExtra("data", accounts[position] as Parcelable)
            )
        }
        // Child clicks arrive only for views the adapter registers with addOnClickListener. The
        // unbind text passes the item itself, while the icon and the default row pass only the
        // position.
        mAdapter?.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.tv_activity_jmp_bind_manage_item_unbind -> {
                    //解绑jmpId
                    val item = adapter.getItem(position) as BindJmpIdDataBean.BindJmpIdBean
                    presenter.onUnbindJmpAccount(item, position)
                }
                R.id.iv_activity_jmp_bind_manage_item_unbind -> {
                    //解绑jopId
                    presenter.onUnbindJopAccount(position)
                }
                R.id.ll_activity_jmp_bind_manage_item_default -> {
                    //设置默认账号
                    presenter.onSetDefaultAccount(position)
                }
            }
        }
        recyclerView_activity_jmp_bind_manage.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recyclerView_activity_jmp_bind_manage.adapter = mAdapter
    }

    /**
     * Stays null until initRvAccount runs, so every use of it goes through a safe call.
     */
    private var mAdapter: AccountManagementAdapter? = null

    override fun startBindActivity(item: BindJmpIdDataBean.BindJmpIdBean) {
        // The presenter's route to the bind screen, passing the account under the same "data" key
        // that the row tap uses.
        start(put(BindAccountActivity::class.java, "data", item))
    }

    override fun onClick(v: View) {
        when (v.id) {
            com.tordatro.table.R.id.llBack -> finish()
            R.id.tvTvRight -> startActivity(Intent(this, BindAccountActivity::class.java))
        }
    }

    override fun updateRvAccount(mData: ArrayList<BindJmpIdDataBean.BindJmpIdBean>) {
        // setNewData replaces the adapter's list with mData. Nothing happens if initRvAccount has
        // not run yet.
        mAdapter?.setNewData(mData)
        mAdapter?.notifyDataSetChanged()
    }

    private var mDialog: ConfirmCancelDialog? = null
    /**
     * A dialogType of 0 asks to unbind the jop id, and any other value asks to unbind the jmp id.
     */
    override fun openDialog(dialogType: Int) {
        // Each call builds a fresh dialog and overwrites mDialog, so closeDialog only reaches the
        // latest one.
        mDialog = ConfirmCancelDialog(this@AccountManagementActivity, true).apply {
            if (dialogType == 0)
                setParameter("", false, getString(R.string.text_unbind_jop_id), true, "取消", true, "确定", true)
            else
                setParameter("", false, getString(R.string.text_unbind_jmp_id), true, "取消", true, "确定", true)
        }

        mDialog?.setOnConfirmCancelClickListener(object : ConfirmCancelDialog.OnConfirmCancelClickListener {
            override fun onCancel() {
                closeDialog()
            }

            override fun onConfirm() {
                // The presenter is told first and the dialog is closed afterwards. Cancel closes
                // it without notifying the presenter.
                presenter.onConfirmDelete(dialogType)
                closeDialog()
            }
        })
        mDialog?.show()
    }

    private fun closeDialog() {
        mDialog?.closeDialog()
    }

    /**
     * The cast throws if the injected presenter is not a BaseDIPresenter.
     */
    override fun getPresenter(): BaseDIPresenter<*, *> = presenter as BaseDIPresenter<*, *>

    override fun onResume() {
        super.onResume()
        // Runs after the base class has resumed, so the presenter gets a call each time the screen
        // comes back to the foreground.
        presenter.onResume()
    }
}
