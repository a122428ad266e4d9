/*
 * Previews one image in an AlertDialog, shows how many people are selected, and compresses the
 * image when OK is tapped. show(fragment, …) is the entry point: it sets the content, shows the
 * dialog, and only then looks up views through the window, because the dialog has no content until
 * it is shown.
 */
package com.elmeren.jqz.widgets.dialog

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.elmeren.jqz.R
import com.elmeren.jqz.tools.CompressImageHelper
import com.elmeren.jqz.tools.inflate
import com.elmeren.jqz.ui.customerService.chatui.util.Utils
import com.fenvinix.base.activitiy.BaseActivity
import com.fenvinix.base.activitiy.onClick

class SendImageDialog(context: Context) : AlertDialog(context) {

    private var mCompressImageHelper: CompressImageHelper? = null

    fun show(fragment: Fragment, imagePath: String, size: Int) {
        // If the fragment is not attached to an activity, nothing is shown.
        val context = fragment.activity ?: return
        val contentView = R.layout.dialog_send_image.inflate(context)
        setView(contentView)
        val color = ColorDrawable(Color.TRANSPARENT)
        // The transparent inset leaves a 25dp margin around the content on every side.
        val drawable = InsetDrawable(color, Utils.dp2px(context, 25f))
        window?.setBackgroundDrawable(drawable)
        show()
        loadImage(imagePath)
        initSelectedCount(size)
        window?.findViewById<View>(R.id.btnOk)?.onClick {
            // The helper is created on the first OK tap and reused for later taps.
            if (mCompressImageHelper == null)
                mCompressImageHelper = CompressImageHelper()
            // compressMore needs a BaseActivity, so with any other host the tap does nothing.
            if (context !is BaseActivity) return@onClick
            mCompressImageHelper?.compressMore(context, mutableListOf(imagePath), "正在上传图片，请勿中断操作...") {
                // An empty result list means nothing was compressed and is ignored.
                if (it.isEmpty()) return@compressMore
                val newImagePath = it[0]
            }
        }
        contentView.findViewById<View>(com.fenvinix.store.R.id.btnCancel).onClick {
            dismiss()
        }
    }

    private fun initSelectedCount(size: Int) {
        window?.findViewById<TextView>(R.id.select_text)?.let {
            it.text = "已选择${size}人"
        }
    }

    private fun loadImage(imagePath: String) {
        window?.findViewById<ImageView>(R.id.iv)?.apply {
            // The width is 0 until layout runs, so after 50ms the height is set to the width, for
            // example 900px wide becomes 900px tall.
            postDelayed({
                val params = layoutParams
                params.height = width
                layoutParams = params
            }, 50)
            Glide.with(this).load(imagePath).into(this)
        }
    }
}
