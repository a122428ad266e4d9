/*
 * Lets the user compose a WeChat message to members, on top of a shared base activity that this
 * class supplies with its presenter. The presenter, built by Koin with this view, asks the view to
 * build a bottom list dialog of jump types. Picking a type reshapes the detail row and then
 * reports the type back to the presenter. Tapping the detail label asks the presenter to pick a
 * detail. selectJumpType then opens a chooser, and its reply returns through onActivityResult to
 * both the presenter and the label. Send-and-preview hands the typed link to the presenter, which
 * answers through showPreview.
 */
package com.elmeren.jqz.ui.memberManagement.sendWechatMessage

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.elmeren.jqz.R
import com.elmeren.jqz.ui.memberManagement.wechatMessagePreview.WechatMessagePreviewActivity
import com.elmeren.jqz.widgets.dialog.BottomListDialog
import com.elmeren.jqz.widgets.dialog.OnBottomListDialogListener
import com.fenvinix.base.activitiy.onClick
import com.fenvinix.base.entity.DefaultPickBean
import com.fenvinix.store.memberManagement.baseSendWechatMessage.BaseSendWechatMessagePresenter
import com.fenvinix.store.memberManagement.baseSendWechatMessage.WeChatMessageType
import com.fenvinix.store.memberManagement.sendWechatMessage.MemberSendWechatMessageContract
import com.fenvinix.store.memberManagement.sendWechatMessage.WechatMessagePreviewEntity

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class MemberSendWechatMessageActivity : BaseSendWechatMessageActivity(), MemberSendWechatMessageContract.View {

    /**
     * Resolved lazily by Koin on first use, with this activity passed in as the presenter's view
     * parameter.
     */
    private val presenter: MemberSendWechatMessageContract.Presenter by inject { parametersOf(this) }

    /**
     * Stays null until the presenter calls initJumpTypeDialog, so tapping the jump type label
     * before then does nothing.
     */
    private var mJumpTypeDialog: BottomListDialog<WeChatMessageType>? = null

    /**
     * Gives the base class the same presenter instance under its generic type.
     */
    override val baseSendWechatMessagePresenter: BaseSendWechatMessagePresenter<*, *> get() = presenter

    override fun getDataTypeList(): MutableList<String> = mutableListOf("姓名", "称呼", "职业", "卡号", "等级", "累计积分", "可兑积分")

    override fun initClickListeners() {
        super.initClickListeners()
        findViewById<TextView>(R.id.tv_send_and_preview).onClick {
            // Reads the link field at tap time, so it sends whatever was last typed even if the
            // field is hidden for a non-link type.
            presenter.onSendAndPreview(findViewById<EditText>(R.id.et_details_skip_detail_link).text.toString())
        }

        findViewById<TextView>(R.id.tv_details_skip_detail).onClick {
            presenter.gotoPickDetail()
        }
        findViewById<TextView>(R.id.tv_details_skip).onClick {
            mJumpTypeDialog?.show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results are ignored, so the previous pick and its label stay as they were.
        if (resultCode != Activity.RESULT_OK) return
        if (requestCode == REQUEST_CODE_SELECT_FUNCTION) {
            // The intent or its extra may be missing; the presenter then gets null and the label
            // is set to empty text.
            val parcelableExtra: DefaultPickBean? = data?.getParcelableExtra("data")
            presenter.onFunctionSelected(parcelableExtra)
            findViewById<TextView>(R.id.tv_details_skip_detail).text = parcelableExtra?.title
        }
    }

    override fun selectJumpType(type: Int) {
        // Passes REQUEST_CODE_SELECT_FUNCTION so that onActivityResult can match the chooser's
        // reply.
        start(put(ChooseForwardActivity::class.java, "key", type), REQUEST_CODE_SELECT_FUNCTION)
    }

    override fun initJumpTypeDialog(list: List<Pair<String, WeChatMessageType>>) {
        mJumpTypeDialog = BottomListDialog(this, list, object : OnBottomListDialogListener<WeChatMessageType> {
            override fun onItemClick(defaultPickBean: Pair<String, WeChatMessageType>) {
                // Every new choice shows the detail row and clears the previous pick's label, so a
                // title picked under an earlier type does not linger.
                findViewById<LinearLayout>(R.id.ll_details_skip_detail).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_details_skip_detail).text = ""
                findViewById<TextView>(R.id.tv_details_skip).text = defaultPickBean.first
                when (defaultPickBean.second) {
                    WeChatMessageType.LINK -> {
                        findViewById<TextView>(R.id.tv_details_skip_detail_title).text = "链        接："
                        // The link type swaps the picked-item label for the editable link field
                        // and focuses it for typing.
                        findViewById<TextView>(R.id.tv_details_skip_detail).visibility = View.GONE
                        findViewById<EditText>(R.id.et_details_skip_detail_link).visibility = View.VISIBLE
                        findViewById<EditText>(R.id.et_details_skip_detail_link).requestFocus()
                    }
                    WeChatMessageType.APP -> {
                        findViewById<TextView>(R.id.tv_details_skip_detail_title).text = "应用名称："
                        findViewById<TextView>(R.id.tv_details_skip_detail).visibility = View.VISIBLE
                        findViewById<EditText>(R.id.et_details_skip_detail_link).visibility = View.GONE
                    }
                    WeChatMessageType.MP -> {
                        findViewById<TextView>(R.id.tv_details_skip_detail_title).text = "图文标题："
                        findViewById<TextView>(R.id.tv_details_skip_detail).visibility = View.VISIBLE
                        findViewById<EditText>(R.id.et_details_skip_detail_link).visibility = View.GONE
                    }
                    // NONE hides the whole detail row, leaving only the jump type label.
                    WeChatMessageType.NONE -> findViewById<LinearLayout>(R.id.ll_details_skip_detail).visibility = View.GONE
                }
                // The presenter is told only after the views have been updated for the chosen
                // type.
                presenter.onSelectJumpType(defaultPickBean.second)
            }

            override fun onCancel() {
            }
        })
    }

    override fun showPreview(entity: WechatMessagePreviewEntity) {
        // Passes the preview entity under the extra key "data".
        start(put(WechatMessagePreviewActivity::class.java, "data", entity))
    }
}
