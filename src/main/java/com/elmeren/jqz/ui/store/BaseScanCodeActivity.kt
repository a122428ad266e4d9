/*
 * Base activity for scanning screens that holds the scanner still while a prompt or image dialog
 * is open. Each dialog is created once and reused. It calls pause before it is shown and resume
 * when it goes away, and onPause also pauses the scanner. pause and resume act only when
 * mScanCodeFragment is non-null and equal to oldFragment; otherwise they do nothing.
 */
package com.elmeren.jqz.ui.store

import android.content.DialogInterface
import android.util.Log
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.Fragment

import com.garderix.suit.ui.BluetoothFragment
import com.garderix.suit.ui.CameraFragment
import com.garderix.suit.ui.EditTextFragment
import com.elmeren.jqz.R
import com.elmeren.jqz.widgets.dialog.BigImageDialog
import com.elmeren.jqz.widgets.dialog.PromptDialog
import com.fenvinix.base.mvp.BaseMvpActivity
import com.fenvinix.base.mvp.IPresenter
import com.fenvinix.base.tools.fullImgUrl

abstract class BaseScanCodeActivity<P : IPresenter<*, *>> : BaseMvpActivity<P>() {
    private var repeatDialog: PromptDialog? = null
    private var imageDialog: BigImageDialog? = null
    abstract fun isJewelry(): Boolean

    private fun getFullUrlImgList(picList: List<String>): ArrayList<String> {
        return arrayListOf<String>().apply {
            picList.forEach {
                // fullImgUrl receives isJewelry(), so the URLs built depend on the subclass.
                add(it.fullImgUrl(isJewelry()))
            }
        }
    }

    var mScanCodeFragment: CameraFragment? = null

    var mEditTextFragment: EditTextFragment? = null

    var mBluetoothFragment: BluetoothFragment? = null

    var oldFragment: Fragment? = null

    override fun onPause() {
        super.onPause()
        pause()
        Log.e("TAG", "onPause")
    }

    fun setContainerLayoutParams(height: Int = ViewGroup.LayoutParams.WRAP_CONTENT) {
        // The params object is changed in place and then assigned back to the view. The assignment
        // is what makes the view lay itself out again with the new height.
        findViewById<FrameLayout>(R.id.ft_scan).layoutParams.apply {
            this.height = height
            findViewById<FrameLayout>(R.id.ft_scan).layoutParams = this
        }
    }


    fun openRepeatDialog() {
        if (repeatDialog == null) {
            // If newInstance returns null, repeatDialog stays null and the next call tries again.
            repeatDialog = PromptDialog.newInstance()?.also {
                it.onDismiss {
                    resume()
                }
            }
        }
        pause()
        repeatDialog?.also {
            // Showing only when the dialog is neither visible nor added keeps the same fragment
            // from being added twice on repeated calls.
            if (!it.isVisible && !it.isAdded) {
                it.show(supportFragmentManager, "tag")
            }
        }
    }

    /**
     * @param picList 图片地址列表
     * @param name 货品名称
     */
    fun showImageDialog(picList: List<String>?, name: String?) {
        if (!picList.isNullOrEmpty()) {
            val fullUrlImgList = getFullUrlImgList(picList)
            if (imageDialog == null) {
                imageDialog = BigImageDialog.create(fullUrlImgList.toTypedArray(), name)
            } else {
                // The existing dialog is reused with the new images and name rather than being
                // recreated.
                imageDialog?.setImagesAndName(fullUrlImgList.toTypedArray(), name)
            }
            pause()
            imageDialog?.also {
                if (!it.isVisible && !it.isAdded) {
                    it.show(supportFragmentManager, "")
                }
            }
            // Both cancel and dismiss lead to resume, so the scanner restarts however the dialog
            // closes.
            imageDialog?.onDismiss(object : DialogInterface {
                override fun cancel() {
                    resume()
                }

                override fun dismiss() {
                    resume()
                }
            })
        } else {
            // An empty or null list shows an error and leaves the scanner running.
            onError("暂无图片")
        }
    }

    private fun pause() {
        if (mScanCodeFragment == oldFragment && mScanCodeFragment != null) {
            mScanCodeFragment?.pause()
        }
    }

    fun resume() {
        if (mScanCodeFragment == oldFragment && mScanCodeFragment != null) {
            mScanCodeFragment?.resume()
        }
    }
}
