/*
 * Wraps a PopupDialog built from a confirm/cancel layout and keeps its title, content, two button
 * views and divider. Callers set text and visibility with setParameter, then register callbacks
 * with the chainable onCancel/onConfirm, the listener interface, or both, and then call show. On
 * each button click the listener is notified first, then the lambda runs, and then the dialog is
 * dismissed.
 */
package com.elmeren.engine.view

import android.content.Context
import android.view.View
import android.widget.TextView
import com.elmeren.engine.R

class ConfirmCancelDialog(private val mContext: Context, dim: Boolean) {

    private val popupDialog = PopupDialog(mContext, R.layout.dialog_confirm_cancel, dim)
    private val mTvTitle = popupDialog.findViewById(R.id.tv_dialog_confirm_cancel_title) as TextView
    private val mTvContent =
        popupDialog.findViewById(R.id.tv_dialog_confirm_cancel_content) as TextView
    private val mTvLeftBtn = popupDialog.findViewById(R.id.tv_dialog_confirm_cancel_left) as TextView
    private val mBtnConfirm = popupDialog.findViewById(R.id.tv_dialog_confirm_cancel_right) as TextView
    private val mLine = popupDialog.findViewById(R.id.view_dialog_confirm_cancel_line) as View


    private var onConfirmCancelClickListener: OnConfirmCancelClickListener? = null
    private var onCancelAction: (() -> Unit)? = null
    private var onConfirmAction: (() -> Unit)? = null

    fun setOnConfirmCancelClickListener(onConfirmCancelClickListener: OnConfirmCancelClickListener?) {
        this.onConfirmCancelClickListener = onConfirmCancelClickListener
    }

    interface OnConfirmCancelClickListener {
        fun onConfirm()
        fun onCancel()
    }

    /**
     * Initializers run in textual order, so the view fields above are already looked up when these
     * click handlers are attached.
     */
    init {
        mTvLeftBtn.setOnClickListener {
            onConfirmCancelClickListener?.onCancel()
            onCancelAction?.invoke()
            popupDialog.dismiss()
        }

        mBtnConfirm.setOnClickListener {
            onConfirmCancelClickListener?.onConfirm()
            onConfirmAction?.invoke()
            popupDialog.dismiss()
        }
    }

    /**
     * Sets text only and leaves visibility unchanged, so a view that the other overload hid stays
     * hidden.
     */
    fun setParameter(
        title: String?,
        content: String?,
        leftContent: String?,
        rightContent: String?
    ) {
        mTvTitle.text = title
        mTvContent.text = content
        mTvLeftBtn.text = leftContent
        mBtnConfirm.text = rightContent
    }

    /**
     * A hidden part keeps its previous text. The divider shows only when both buttons do, so
     * isShowLeftBtn=true with isShowRightBtn=false hides it. Returns this for chaining.
     */
    fun setParameter(
        title: String?,
        isShowTitle: Boolean,
        content: String?,
        isShowContent: Boolean,
        leftContent: String?,
        isShowLeftBtn: Boolean,
        rightContent: String?,
        isShowRightBtn: Boolean
    ): ConfirmCancelDialog {
        if (isShowTitle) {
            mTvTitle.text = title
            mTvTitle.visibility = View.VISIBLE
        } else {
            mTvTitle.visibility = View.GONE
        }
        if (isShowContent) {
            mTvContent.text = content
            mTvContent.visibility = View.VISIBLE
        } else {
            mTvContent.visibility = View.GONE
        }
        if (isShowLeftBtn && isShowRightBtn) {
            mLine.visibility = View.VISIBLE
        } else {
            mLine.visibility = View.GONE
        }
        if (isShowLeftBtn) {
            mTvLeftBtn.text = leftContent
            mTvLeftBtn.visibility = View.VISIBLE
        } else {
            mTvLeftBtn.visibility = View.GONE
        }
        if (isShowRightBtn) {
            mBtnConfirm.text = rightContent
            mBtnConfirm.visibility = View.VISIBLE
        } else {
            mBtnConfirm.visibility = View.GONE
        }
        return this
    }

    /**
     * Replaces any earlier cancel lambda. It runs after the listener's onCancel.
     */
    fun onCancel(onCancel: () -> Unit): ConfirmCancelDialog {
        this.onCancelAction = onCancel
        return this
    }

    fun onConfirm(onConfirm: () -> Unit): ConfirmCancelDialog {
        this.onConfirmAction = onConfirm
        return this
    }

    /**
     * Marks one button with white text on the blue shape and gives the other primary-colored text.
     * Only the marked button's background is set, so the other keeps its current background.
     */
    fun guideColor(isLeft: Boolean) {
        val resources = mContext.resources ?: return
        if (isLeft) {
            mTvLeftBtn.setTextColor(resources.getColor(R.color.white))
            mTvLeftBtn.background = resources.getDrawable(R.drawable.shape_rect_blue_5)
            mBtnConfirm.setTextColor(resources.getColor(R.color.colorPrimary))
        } else {
            mTvLeftBtn.setTextColor(resources.getColor(R.color.colorPrimary))
            mBtnConfirm.setTextColor(resources.getColor(R.color.white))
            mBtnConfirm.background = mContext.getDrawable(R.drawable.shape_rect_blue_5)
        }
    }

    /**
     * Dismisses the dialog without invoking either callback.
     */
    fun closeDialog() {
        popupDialog.dismiss()
    }

    fun show() {
        popupDialog.show()
    }

}
