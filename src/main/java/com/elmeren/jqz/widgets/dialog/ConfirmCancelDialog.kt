/*
 * Wraps a PopupDialog that holds a title, a message, a left cancel button, a right confirm button
 * and a divider between the buttons. The constructor looks these views up once and wires both
 * buttons. A tap first calls the OnConfirmCancelClickListener, then the lambda set by onCancel or
 * onConfirm, then dismisses, so both kinds of handler may be set and both run. Callers set the
 * texts with one of the setParameter methods, optionally call guideColor, and then call show.
 */
package com.elmeren.jqz.widgets.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.elmeren.jqz.R

class ConfirmCancelDialog {

    private val popupDialog: PopupDialog
    private var onConfirmCancelClickListener: OnConfirmCancelClickListener? = null
    private val mTvTitle: TextView
    private val mTvContent: TextView
    private val mTvLeftBtn: TextView
    private val mBtnConfirm: TextView
    private val mLine: View
    private val mContext: Context
    private var onCancelAction: (() -> Unit)? = null
    private var onConfirmAction: (() -> Unit)? = null

    interface OnConfirmCancelClickListener {
        /**
         * 点击确定按钮的事件
         */
        fun onConfirm()

        /**
         * 点击取消按钮的事件
         */
        fun onCancel()
    }

    /**
     * dim is only forwarded to PopupDialog.
     */
    constructor(mContext: Context, dim: Boolean) {
        this.mContext = mContext
        popupDialog = PopupDialog(mContext, R.layout.dialog_confirm_cancel, dim)
        mTvTitle = popupDialog.findViewById(R.id.tv_dialog_confirm_cancel_title)
        mTvContent = popupDialog.findViewById(R.id.tv_dialog_confirm_cancel_content)
        mTvLeftBtn = popupDialog.findViewById(R.id.tv_dialog_confirm_cancel_left)
        mBtnConfirm = popupDialog.findViewById(R.id.tv_dialog_confirm_cancel_right)
        mLine = popupDialog.findViewById(R.id.view_dialog_confirm_cancel_line)
        // The left button is the cancel path. Either handler may be null, and the dialog is still
        // dismissed.
        mTvLeftBtn.setOnClickListener {
            //点击取消按钮后的事件
            onConfirmCancelClickListener?.onCancel()
            onCancelAction?.invoke()
            popupDialog.dismiss()
        }
        mBtnConfirm.setOnClickListener {
            //点击确定按钮后的事件
            onConfirmCancelClickListener?.onConfirm()
            onConfirmAction?.invoke()
            popupDialog.dismiss()
        }
    }

    fun setOnConfirmCancelClickListener(onConfirmCancelClickListener: OnConfirmCancelClickListener?) {
        this.onConfirmCancelClickListener = onConfirmCancelClickListener
    }

    /**
     * Returns this so calls can chain, as in onCancel { }.onConfirm { }.show(). A second call
     * replaces the earlier lambda.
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
     * 设置弹窗参数
     */
    fun setParameter(title: String?, content: String?, leftContent: String?, rightContent: String?) {
        // Sets the four texts only and leaves visibility unchanged, so views hidden by the other
        // setParameter stay hidden.
        mTvTitle.text = title
        mTvContent.text = content

        mTvLeftBtn.text = leftContent

        mBtnConfirm.text = rightContent
    }

    /**
     * Each flag decides a view's visibility, and text is applied only to shown views. For example,
     * isShowLeftBtn false with isShowRightBtn true hides the left button and the divider, leaving
     * a single confirm button.
     */
    fun setParameter(title: String?, isShowTitle: Boolean, content: String?, isShowContent: Boolean, leftContent: String?, isShowLeftBtn: Boolean, rightContent: String?, isShowRightBtn: Boolean): ConfirmCancelDialog {
        //设置是否显示标题
        if (isShowTitle) {
            mTvTitle.text = title
            mTvTitle.visibility = View.VISIBLE
        } else {
            mTvTitle.visibility = View.GONE
        }
        //设置是否显示提示内容
        if (isShowContent) {
            mTvContent.text = content
            mTvContent.visibility = View.VISIBLE
        } else {
            mTvContent.visibility = View.GONE
        }
        //设置是否显示两个按钮之间的分隔线
        if (isShowLeftBtn && isShowRightBtn) {
            // The divider separates two buttons, so it shows only when both are shown.
            mLine.visibility = View.VISIBLE
        } else {
            mLine.visibility = View.GONE
        }
        //设置是否显示左侧按钮，并设置左侧按钮显示的文本
        if (isShowLeftBtn) {
            mTvLeftBtn.text = leftContent
            mTvLeftBtn.visibility = View.VISIBLE
        } else {
            mTvLeftBtn.visibility = View.GONE
        }
        //设置是否显示右侧按钮，并设置右侧按钮显示的文本
        //如果显示就是按钮的文字
        if (isShowRightBtn) {
            mBtnConfirm.text = rightContent
            mBtnConfirm.visibility = View.VISIBLE
        } else {
            mBtnConfirm.visibility = View.GONE
        }
        return this
    }

    /****
     *设置按钮颜色
     *@param isLeft 是否突出显示左边按钮
     */
    fun guideColor(isLeft: Boolean) {
        // isLeft true paints the left button white on blue and gives the right button
        // primary-coloured text; false does the reverse, using a rounded bottom-right shape. Only
        // the highlighted button gets a new background.
        val resources = mContext.resources
        if (null != resources) {
            if (isLeft) {
                mTvLeftBtn.setTextColor(resources.getColor(R.color.white))
                mTvLeftBtn.background = resources.getDrawable(R.drawable.shape_rect_blue_5)
                mBtnConfirm.setTextColor(resources.getColor(R.color.colorPrimary))
            } else {
                mTvLeftBtn.setTextColor(resources.getColor(R.color.colorPrimary))
                mBtnConfirm.setTextColor(resources.getColor(R.color.white))
                mBtnConfirm.background = mContext.getDrawable(R.drawable.shape_round_blue_bottom_right)
            }
        }
    }

    fun closeDialog() {
        // Dismisses without calling either handler.
        popupDialog.dismiss()
    }

    fun show() {
        popupDialog.show()
    }
}
