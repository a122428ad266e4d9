/*
 * Placeholder view that inflates an empty-state layout with a message, an image and a button.
 * Construction hides the message and the button, then sets the default no-data text, which shows
 * the message again. The setters return this so calls can be chained. The message and button
 * setters ignore null or empty text, keeping whatever was shown before. The button only appears
 * once it is given text.
 */
package com.elmeren.jqz.widgets

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.elmeren.jqz.R
import com.fenvinix.base.tools.ResUtils

class EmptyView(private val mContext: Context?) : LinearLayout(mContext) {

    private var mTvMessage: TextView? = null
    private var mBtnGoHome: Button? = null
    private var mImageVier: ImageView? = null

    init {
        initView()
    }

    private fun initView() {
        val inflater = mContext?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.layout_empty, this, true)
        // The message id comes from another module's R class, unlike the other two ids.
        mTvMessage = findViewById(com.fenvinix.store.R.id.tv_layout_empty_text)
        mBtnGoHome = findViewById(R.id.btn_layout_empty_go_home)
        mImageVier = findViewById(R.id.iv_layout_empty_img)
        mTvMessage!!.visibility = View.GONE
        mBtnGoHome!!.visibility = View.GONE
        // setMessage makes the message visible again, so the GONE above only lasts if this string
        // resolves empty.
        setMessage(R.string.text_no_data)
    }

    fun setMessage(res: Int): EmptyView {
        return setMessage(ResUtils.getString(res))
    }

    /**
     * An empty message returns early without hiding the view, so it cannot clear a message already
     * shown.
     */
    fun setMessage(message: String?): EmptyView {
        if (TextUtils.isEmpty(message)) {
            return this
        }
        mTvMessage?.visibility = VISIBLE
        mTvMessage?.text = message
        return this
    }

    fun setTextColor(color: Int): EmptyView {
        // The color argument goes through the app's own ResUtils.getColor rather than being
        // applied directly.
        mTvMessage!!.setTextColor(com.elmeren.jqz.tools.ResUtils.getColor(color))
        return this
    }

    fun setBtnText(res: Int, listener: OnClickListener?): EmptyView {
        return setBtnText(ResUtils.getString(res), listener )
    }

    /**
     * Empty text leaves the button as it was, hidden by default, and attaches no listener.
     */
    fun setBtnText(text: String?, listener: OnClickListener?): EmptyView {
        if (TextUtils.isEmpty(text)) {
            return this
        }
        mBtnGoHome!!.visibility = View.VISIBLE
        mBtnGoHome!!.text = text
        mBtnGoHome!!.setOnClickListener(listener)
        return this
    }

    fun setImage(resId: Int) {
        mImageVier?.setImageResource(resId)
    }

}
