/*
 * Base check-code screen that hosts three input fragments (camera, Bluetooth and typed text) in
 * one container, switched by tabs. Each code it receives is checked against the presenter and then
 * handed to it, and the screen shows progress counts and the current item's image. initView sets
 * up the tabs, builds the fragments, binds the click listeners and then calls the subclass's
 * initRvMain, in that order. oldFragment tracks which fragment is visible. index holds the current
 * position: the presenter sets it, and it is passed back on previous and next. Subclasses supply
 * the item name, picture list and URL.
 */
package com.elmeren.jqz.ui.store.received.checkCode

import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.garderix.suit.ui.BluetoothFragment
import com.garderix.suit.ui.CameraFragment
import com.garderix.suit.ui.EditTextFragment
import com.garderix.suit.ui.ISendTextListener
import com.elmeren.jqz.R
import com.elmeren.jqz.tools.ImageLoader
import com.elmeren.jqz.tools.StringUtils
import com.elmeren.jqz.ui.store.BaseScanCodeActivity
import com.elmeren.jqz.widgets.dialog.MessageDialog
import com.fenvinix.base.activitiy.onClick
import com.fenvinix.store.app.checkCode.BaseCheckCodeContract
import com.fenvinix.store.refund.util.Util

/**
 * Tab positions for camera, Bluetooth and input, matching the tags "0", "1" and "2" given when
 * each fragment is added.
 */
const val FRAGMENT_POSITION_CAMERA = 0
const val FRAGMENT_POSITION_BLUETOOTH = 1
const val FRAGMENT_POSITION_INPUT = 2

abstract class BaseCheckCodeActivity<P : BaseCheckCodeContract.Presenter<*, *>> :
    BaseScanCodeActivity<P>(),
    View.OnClickListener,
    ISendTextListener,
    BaseCheckCodeContract.View {
    override fun getLayoutId(): Int {
        return R.layout.activity_store_take_check
    }

    /**
     * Zero-based position of the current item, written by setIndex and setTextNumber.
     */
    private var index = 0
    /**
     * Becomes true once the confirm-exit dialog has been shown, and is then passed to
     * presenter.onAppExit.
     */
    private var mIsExit2 = false
    override fun setTvOrder(orderNo: String?) {
        val tv_order: TextView = findViewById(R.id.tvDanHao)
        tv_order.text = "进货单号：" + orderNo
    }

    /**
     * The camera tab starts selected because initFragments adds only the camera fragment.
     */
    override fun initView() {
        asTitle("核对条码")
        (findViewById<View>(R.id.fl_tab_camera) as FrameLayout).setOnClickListener(
            this
        )
        (findViewById<View>(R.id.fl_tab_bluetooth) as FrameLayout).setOnClickListener(
            this
        )
        (findViewById<View>(R.id.fl_tab_input) as FrameLayout).setOnClickListener(
            this
		)

        (findViewById<View>(R.id.fl_tab_camera) as FrameLayout).isSelected = true
        (findViewById<View>(R.id.fl_tab_bluetooth) as FrameLayout).isSelected = false
        (findViewById<View>(R.id.fl_tab_input) as FrameLayout).isSelected = false

        initFragmentLayoutParams()
        initFragments()
        initClickListeners()
        initRvMain()
    }


    /**
     * Previous and next both send the current index, so the presenter decides the new position and
     * reports it back through setIndex or setTextNumber.
     */
    private fun initClickListeners(){
        findViewById<TextView>(R.id.tv_create).onClick {
            presenter.onTvCreateClicked()
        }
        findViewById<TextView>(R.id.tv_upward).onClick {
            presenter.onTvUpwardClicked(index)

        }
        findViewById<TextView>(R.id.btnNext).onClick {
            presenter.onNextClicked(index)

        }
        findViewById<ConstraintLayout>(R.id.ll_head_show).onClick {
            showImg()
        }

    }

    /**
     * Null entries are dropped first. A null or empty result shows a toast instead of the image
     * dialog.
     */
    private fun showImg() {
		val imageList = picList?.filterNotNull()
		if (imageList != null && imageList.isNotEmpty()) {
			showImageDialog(imageList, jewelryName)
        } else {
            showToast("暂无图片")
        }
    }

    abstract val jewelryName: String
    /**
     * Only the camera fragment is added now. Setting oldFragment to it makes a first tap on the
     * camera tab return early. All three fragments send their text to this activity.
     */
    private fun initFragments() {
        mScanCodeFragment = CameraFragment.newInstance()
        oldFragment = mScanCodeFragment
        mBluetoothFragment = BluetoothFragment.newInstance()
        mEditTextFragment = EditTextFragment.newInstance()
        mScanCodeFragment?.setISendTextListener(this)
        mEditTextFragment?.setISendTextListener(this)
        mBluetoothFragment?.setISendTextListener(this)
        val beginTransaction = supportFragmentManager.beginTransaction()
        beginTransaction.add(R.id.fl_container, mScanCodeFragment!!)
            .commit()
    }

    override fun setTvAllIndex(allIndex: Int) {
        val tvUncheckedCount: TextView = findViewById(R.id.tvUncheckedCount)
        tvUncheckedCount.text = "总条数：$allIndex"
    }

    override fun superAppExit(second: Int, message: String) {
        super.setAppExit(second, message)
    }

    override fun setIndex(index: Int) {
        this.index = index
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.fl_tab_camera -> showCameraFragment()
            R.id.fl_tab_bluetooth -> showBluetoothFragment()
            R.id.fl_tab_input -> showInputFragment()
        }
    }

    /**
     * The camera is resumed before the early return, so tapping the camera tab while it is already
     * visible still restarts it. The container goes back to the 241dp height.
     */
    private fun showCameraFragment() {
        initFragmentLayoutParams()
        hideKeyboard()
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        mScanCodeFragment!!.onResume()
        // On this early return the transaction is never committed and the tab selection is left
        // unchanged.
        if (mScanCodeFragment === oldFragment) {
            return
        }
        if (oldFragment != null) {
            fragmentTransaction.hide(oldFragment!!)
        }
        // Each fragment is added once, with its tag, on first display; after that it is only shown
        // or hidden.
        if (!mScanCodeFragment!!.isAdded()) {
            fragmentTransaction.add(R.id.fl_container, mScanCodeFragment!!, "0")
        } else {
            fragmentTransaction.show(mScanCodeFragment!!)
        }
        (findViewById<View>(R.id.fl_tab_camera) as FrameLayout).isSelected = true
        (findViewById<View>(R.id.fl_tab_bluetooth) as FrameLayout).isSelected = false
        (findViewById<View>(R.id.fl_tab_input) as FrameLayout).isSelected = false
        oldFragment = mScanCodeFragment
        fragmentTransaction.commit()
    }

    /**
     * The camera is paused even when the Bluetooth tab is already visible, before the early
     * return.
     */
    private fun showBluetoothFragment() {
        setContainerLayoutParams()
        hideKeyboard()
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        mScanCodeFragment?.onPause()
        if (mBluetoothFragment === oldFragment) {
            return
        }
        if (oldFragment != null) {
            fragmentTransaction.hide(oldFragment!!)
        }
        if (!mBluetoothFragment!!.isAdded()) {
            fragmentTransaction.add(R.id.fl_container, mBluetoothFragment!!, "1")
        } else {
            fragmentTransaction.show(mBluetoothFragment!!)
        }
        (findViewById<View>(R.id.fl_tab_camera) as FrameLayout).isSelected = false
        (findViewById<View>(R.id.fl_tab_bluetooth) as FrameLayout).isSelected = true
        (findViewById<View>(R.id.fl_tab_input) as FrameLayout).isSelected = false
        oldFragment = mBluetoothFragment
        fragmentTransaction.commit()
    }

    /**
     * Same flow as the Bluetooth tab, but for the text-input fragment.
     */
    private fun showInputFragment() {
        setContainerLayoutParams()
        hideKeyboard()
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        mScanCodeFragment?.onPause()
        if (mEditTextFragment === oldFragment) {
            return
        }
        if (oldFragment != null) {
            fragmentTransaction.hide(oldFragment!!)
        }
        if (!mEditTextFragment!!.isAdded()) {
            fragmentTransaction.add(R.id.fl_container, mEditTextFragment!!, "2")
        } else {
            fragmentTransaction.show(mEditTextFragment!!)
        }
        (findViewById<View>(R.id.fl_tab_camera) as FrameLayout).isSelected = false
        (findViewById<View>(R.id.fl_tab_bluetooth) as FrameLayout).isSelected = false
        (findViewById<View>(R.id.fl_tab_input) as FrameLayout).isSelected = true
        oldFragment = mEditTextFragment
        fragmentTransaction.commit()
    }

    /**
     * Converts 241dp to pixels for the container height used by the camera tab.
     */
    private fun initFragmentLayoutParams() {
        setContainerLayoutParams(Util.dip2px(this, 241f)
        )
    }

    // -1: code was already scanned, -2: code handed to the presenter
    override fun checkScanProductNo(text: String): Int {
        // A code the presenter already knows opens the repeat dialog and is not sent on. Only new
        // codes reach presenter.scanCode.
        mScanCodeFragment?.delayScan()
        hideKeyboard()
        return if (scanNo(text)) {
            openRepeatDialog()
            -1
        } else {
            presenter.scanCode(text)
            -2
        }
    }

    /**
     * After the base error handling, resume() is called so input can continue.
     */
    override fun onError(msg: String?) {
        super.onError(msg)
        resume()
    }

    private fun scanNo(text: String): Boolean {
       return  presenter.scanNoExist(text)
    }

    abstract val picList: List<String?>?

	abstract val picUrl: String?

    override fun setTextNumber(index: Int, size: Int) {
        this.index = index
        (findViewById<View>(R.id.tv_show_num) as TextView).text =
            (index + 1).toString() + "/" + size
        val loader = ImageLoader.getInstance()
        loader.imageLoadListener.load(
            mvpContext, findViewById<View>(R.id.iv_head) as ImageView,
			StringUtils.getImageUrl(picUrl, isJewelry())
        )
        val tvChecked2 = findViewById<View>(R.id.tvChecked) as TextView
        tvChecked2.text = "已核对：$size"
    }

    override fun onResume() {
        super.onResume()
        // Scanning is delayed only when the camera fragment is the visible one.
        if (mScanCodeFragment === oldFragment) {
            mScanCodeFragment?.delayScan()
        }
        Log.e("TAG", "onResume")
    }

    /**
     * Exit requests go through the presenter together with mIsExit2. superAppExit reaches the base
     * behavior directly.
     */
    override fun setAppExit(second: Int, message: String) {
        presenter.onAppExit(mIsExit2, second, message)
    }

    /**
     * The flag is set before the dialog appears. Cancel then calls setAppExit(0, ""), which
     * reaches the presenter with mIsExit2 already true.
     */
    override fun showConfirmExitDialog() {
        mIsExit2 = true
        val dialog = MessageDialog.newInstance()
        dialog.setTitle("还有条码号未核对，是否继续核对？")
        dialog.setConfirmText("继续核对")
        dialog.setCancelText("否")
        dialog.setMyOnDismissListener(object : MessageDialog.MyListener() {
            override fun onCancel() {
                setAppExit(0, "")
            }
        })
        dialog.show(supportFragmentManager, "")
    }


    /**
     * Must build and bind the list adapter, because the subclass getters and setAdapterData rely
     * on it.
     */
    abstract fun initRvMain()
}
