/*
 * Shows one key authorization record that the presenter passes to fillDetails. The edit button
 * calls presenter.onEdit, which answers through showEdit. showEdit opens the editor with the same
 * record and closes this screen.
 */
package com.elmeren.jqz.ui.system

import androidx.annotation.LayoutRes
import com.elmeren.jqz.R
import com.fenvinix.base.activitiy.BaseDIActivity
import com.fenvinix.base.activitiy.onClick
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.store.data.model.keyAuthorize.KeyAuthorizeDataBean
import com.fenvinix.store.system.keyAuth.details.KeyAuthDetailsContract
import kotlinx.android.synthetic.main.activity_key_auth_details.*
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * 密钥详情: the key handed in as "item", with a way to edit it.
 */
class KeyAuthDetailsActivity : BaseDIActivity(), KeyAuthDetailsContract.View {

    /**
     * Injected with this activity as parameter so the presenter can call fillDetails and showEdit.
     */
    private val presenter: KeyAuthDetailsContract.Presenter by inject { parametersOf(this) }

    @LayoutRes
    override fun getLayoutId() = R.layout.activity_key_auth_details

    override fun initView() {
        asTitle("密钥详情")
        btn_edit.onClick { presenter.onEdit() }
    }

    override fun fillDetails(item: KeyAuthorizeDataBean.DataBean.DataListBean) {
        tv_code.text = item.keyNum
        tv_remark.text = item.remark
        // When both times are empty it shows 不限. Otherwise both are joined, so a start of 08:00
        // with an empty end shows "08:00 - ".
        tv_use_time.text = if (item.useStartTime.isEmpty() && item.useEndTime.isEmpty()) "不限"
        else "${item.useStartTime} - ${item.useEndTime}"
        // enable is compared as the string "1", while online is compared as the number 1.
        tv_enable.text = if (item.enable == "1") "已启用" else "已停用"
        tv_online.text = if (item.online == 1) "在线" else "离线"
    }

    override fun showEdit(item: KeyAuthorizeDataBean.DataBean.DataListBean) {
        start(put(EditKeyAuthActivity::class.java, "item", item))
        // Closing here means returning from the editor does not show an old copy of the details.
        finish()
    }

    override fun getPresenter(): BaseDIPresenter<*, *> = presenter
}
