/*
 * Screen for composing a quick message, with its logic handled by the injected presenter. Each
 * edit of the input is passed to onTextChanged, and the presenter drives the length counter, the
 * maximum label, the input content and the Done button's dimming through the View callbacks.
 * Tapping Done sends the current text to onConfirm, and setResult, when called, returns RESULT_OK
 * and closes the screen.
 */
package com.elmeren.jqz.ui.memberManagement.addQuickMessage

import android.app.Activity
import android.view.View
import com.elmeren.jqz.R
import com.fenvinix.base.activitiy.BaseDIActivity
import com.fenvinix.base.activitiy.afterTextChanged
import com.fenvinix.base.activitiy.onClick
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.store.memberManagement.addQuickMessage.AddQuickMessageContract
import kotlinx.android.synthetic.main.activity_add_quick_message.*
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class AddQuickMessageActivity : BaseDIActivity(), AddQuickMessageContract.View {
    private val quickMessagePresenter: AddQuickMessageContract.Presenter by inject { parametersOf(this) }
    override fun getPresenter(): BaseDIPresenter<*, *> = quickMessagePresenter
    override fun getLayoutId() = R.layout.activity_add_quick_message

    override fun initView() {
        asTitle("添加快捷信息")

        initEcContent()

        initTvRight()
    }

    /**
     * This calls the Activity's setResult(Int) overload, not itself, and then finishes.
     */
    override fun setResult() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun initTvRight() {
        getTvRight {
            visibility = View.VISIBLE
            text = "完成"
            // Done starts dimmed at 0.5 alpha; only alpha changes, so taps still reach onConfirm
            // while it is dimmed.
            alpha = 0.5f
            onClick {
                val content = ed_content.text.toString()
                quickMessagePresenter.onConfirm(content)
            }
        }
    }

    override fun disableBtnComplete() {
        getTvRight {
            alpha = 0.5f
        }
    }

    override fun enableBtnComplete() {
        getTvRight {
            alpha = 1f
        }
    }

    /**
     * 输入框监听
     */
    private fun initEcContent() {
        ed_content.afterTextChanged {
            quickMessagePresenter.onTextChanged(it)
        }
    }

    override fun updateTvCount(length: Int) {
        tv_count.text = length.toString()
    }

    override fun updateTvMax(max: Int) {
        tv_max.text = "/${max}"
    }

    override fun updateEdContent(content: String) {
        ed_content.setText(content)
        // Moves the cursor to the end of the replaced text.
        ed_content.setSelection(content.length)
    }
}
