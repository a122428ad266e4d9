/*
 * A full-screen DialogFragment that shows a title, a message, an optional second message and up to
 * two buttons. Each setter stores its value in a field and also updates the view if the view
 * already exists. onViewCreated then applies the stored fields, so callers can configure the
 * dialog before or after showing it. A confirm or cancel tap notifies OnButtonClickListener first,
 * then the matching lambda, then dismisses. Any dismissal reaches the OnDismissListener through
 * onDismiss.
 */
package com.elmeren.jqz.widgets.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.elmeren.jqz.R
import com.fenvinix.base.activitiy.onClick

class PromptDialog : DialogFragment(), View.OnClickListener {

    /**
     * These values are kept so that onViewCreated can apply them to views that do not exist yet
     * when the setters run.
     */
    internal var message:String?=null
    internal var cancel:String?=null
    /**
     * A value of 0 means unset, and onViewCreated then leaves the layout's size and color alone.
     */
    private var messageTextSize=0
    private var messageTextColor=0
    private var confirm:String?=null
    internal var title:String?=null
    private var mTvConfirm: TextView? = null
    private var mTvCancel: TextView? = null
    internal var mTvTitle:TextView?=null
    private var mTvMessage:TextView?=null
    /**
     * Both buttons start hidden and show only after setConfirm, setCancel or an explicit visibility
     * call.
     */
    private var btnConfirmVisibility: Int = View.GONE
    private var btnCancelVisibility:Int = View.GONE
    private var onCancelAction: (() -> Unit)? = null
    private var onConfirmAction: (() -> Unit)? = null
    private var dismissListener:OnDismissListener?=null
    /**
     * The second message is shown only when set; otherwise tv_msg2 keeps its layout state.
     */
    private var message2: String?=null

    /**
     * Before the view is created the safe calls do nothing, and onViewCreated later applies the
     * stored text and visibility.
     */
    fun setConfirm(confirm:String){
        this.confirm=confirm
        btnConfirmVisibility = View.VISIBLE
        mTvConfirm?.visibility = View.VISIBLE
        mTvConfirm?.text =confirm
    }

    //设置消息内容字体大小
    fun setMessageTextSize(textSize: Int) {
        this.messageTextSize = textSize
    }

    //设置消息内容字体颜色
    fun setMessageTextColor(color: Int):PromptDialog {
        this.messageTextColor=color
        return this
    }

    fun setSecondMessage(msg:String){
        this.message2=msg
    }

    fun setCancel(cancel: String){
        this.cancel=cancel
        btnCancelVisibility= View.VISIBLE
        this.mTvCancel?.text =cancel
        mTvCancel?.visibility = View.VISIBLE
    }

    fun setTitle(title:String){
        this.title=title
        mTvTitle?.text=title
    }

    /**
     * No field records this, so calling it before the view exists has no effect and the title
     * shows as laid out.
     */
    fun hideTitle(){
        this.mTvTitle?.visibility=View.GONE
    }



    /**
     * This sets the message view VISIBLE if it exists. onViewCreated applies only the text, not
     * the visibility.
     */
    fun setMessage(message:String){
        this.message=message
        mTvMessage?.text=message
        mTvMessage?.visibility = View.VISIBLE
    }

    fun setCancelVisibility(visibility:Int){
        btnCancelVisibility=visibility
        mTvCancel?.visibility =visibility
    }

    fun setConfirmVisibility(visibility: Int){
        btnConfirmVisibility=visibility
        mTvConfirm?.visibility = visibility
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The fragment must be attached to an activity here. The window feature is requested
        // before any content is set, as Dialog requires.
        val d= Dialog(activity!!, R.style.BottomDialog)
        d.requestWindowFeature(Window.FEATURE_NO_TITLE)
        d.setCanceledOnTouchOutside(true)
        return d
    }

    override fun onStart() {
        super.onStart()
        val window: Window? = dialog?.window
        if (window != null) {
            // The window fills the screen with a transparent background, so the layout alone
            // decides what is visible, including the bg area.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)
            window.setBackgroundDrawable(ColorDrawable(0x00000000))
        }
    }

    /**
     * The view is not attached here; the DialogFragment installs it as the dialog's content.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?)=
            inflater.inflate(R.layout.dialog_prompt, container, false)


    override  fun onViewCreated(view: View, savedInstanceState: Bundle?){
        super.onViewCreated(view, savedInstanceState)
        mTvConfirm = view.findViewById(com.fenvinix.base.R.id.tv_confirm)
        if(confirm!=null&& mTvConfirm !=null) {
            mTvConfirm?.text= confirm
        }
        mTvConfirm?.visibility = btnConfirmVisibility
        mTvConfirm?.setOnClickListener(this)
        mTvCancel = view.findViewById(com.fenvinix.base.R.id.tv_cancel)
        mTvCancel?.setOnClickListener(this)
        mTvCancel?.visibility = btnCancelVisibility
        if(cancel!=null){
            mTvCancel?.text=cancel
        }
        mTvTitle=view.findViewById(R.id.tv_title)
        if(title!=null&& mTvTitle !=null) {
            mTvTitle?.text=title
        }
        mTvMessage=view.findViewById(R.id.tv_message)
        if(message!=null&& mTvMessage !=null) {
            mTvMessage?.text=message
        }
        if(messageTextColor!=0){
            // messageTextColor is treated as a color resource id and resolved to a color value
            // here.
            var color=resources.getColor(messageTextColor)
            mTvMessage!!.setTextColor(color)
        }
        if(messageTextSize!=0){
            // Assigning textSize uses TextView's setTextSize(float), which interprets the value in
            // sp.
            mTvMessage!!.textSize = messageTextSize.toFloat()
        }
        if(this.message2!=null){
            requireView().findViewById<TextView>(R.id.tv_msg2).visibility= View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_msg2).text= this.message2

        }
        val bg=view.findViewById<View>(R.id.bg)
        // A tap on the background calls only OnButtonClickListener.cancel, not onCancelAction, and
        // then dismisses the dialog.
        bg.onClick {
            onButtonClickListener?.cancel()
            dialog?.dismiss()
        }
    }

    /**
     * Both the interface listener and the lambda may be set; each runs once, in that order, before
     * dismiss.
     */
    override fun onClick(v: View) {
        if (com.fenvinix.base.R.id.tv_confirm == v.id) {
            onButtonClickListener?.confirm()
            onConfirmAction?.invoke()
            dismiss()
        } else if (com.fenvinix.base.R.id.tv_cancel == v.id) {
            onButtonClickListener?.cancel()
            onCancelAction?.invoke()
            dismiss()
        }
    }

    /**
     * This runs for every dismissal path: the buttons, the background, a back press or an outside
     * tap.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss()
    }

    /**
     * A back press or outside tap calls both onCancel and onDismiss; the dismiss listener runs once,
     * from onDismiss.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
    }

    /**
     * This overload only sets the cancel button's lambda. A back press goes through the override
     * above and does not call it.
     */
    fun onCancel(action: (() -> Unit)?) {
        onCancelAction=action
    }

    fun setOnDismissListener(listener: OnDismissListener){
        this.dismissListener=listener
    }
    /**
     * The lambda is wrapped into an OnDismissListener. This replaces any listener from
     * setOnDismissListener, so the last call wins.
     */
    fun onDismiss(action: () -> Unit) {
        dismissListener = object : OnDismissListener {
            override fun onDismiss() {
                action()
            }
        }
    }
    fun onConfirm(action: (() -> Unit)?) {
        onConfirmAction=action
    }

    fun showDialog(manager: FragmentManager, tag: String) {
        // The guard stops one instance from being added to a FragmentManager twice, for example on
        // a repeated tap.
        if (!isVisible && !isAdded) show(manager, tag)
    }

    private var onButtonClickListener: OnButtonClickListener? = null

    fun setOnButtonClickListener(onButtonClickListener: OnButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener
    }

    interface OnButtonClickListener {
        fun confirm()
        fun cancel()
    }

    interface OnDismissListener{
        fun onDismiss()
    }
    companion object {
        fun newInstance(): PromptDialog {
            // The bundle stays empty; all configuration lives in fields set after creation.
            val args = Bundle()
            val fragment = PromptDialog()
            fragment.arguments = args
            return fragment
        }
    }
}
