/*
 * Hosts three interchangeable input fragments (camera, Bluetooth and manual entry) in one
 * container, switched by three tabs, and sends the barcodes they produce to the presenter through
 * checkScanProductNo. initView must run first: it creates the fragments, wires the navigation
 * views and sets up the title bar. A shared mIndex tracks which item is shown. The previous and
 * next views step it by one and pass it to the presenter, which pushes display data back through
 * setTextNumberAndLoadImg or showIndex. Both the back view and the hardware back key call
 * presenter.save().
 */
package com.elmeren.jqz.ui.store.returns

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.garderix.suit.ui.BluetoothFragment
import com.garderix.suit.ui.CameraFragment
import com.garderix.suit.ui.EditTextFragment
import com.garderix.suit.ui.ISendTextListener
import com.tordatro.table.Util
import com.elmeren.jqz.R
import com.elmeren.jqz.tools.ImageLoader
import com.elmeren.jqz.ui.store.BaseScanCodeActivity
import com.fenvinix.base.activitiy.onClick
import com.fenvinix.store.app.returns.baseAddGoods.BaseAddGoodsContract

import java.lang.ref.WeakReference

abstract class BaseAddGoodsActivity<P : BaseAddGoodsContract.Presenter<*, *>> :
    BaseScanCodeActivity<P>(), BaseAddGoodsContract.View, View.OnClickListener, ISendTextListener {
    /**
     * Position of the displayed item, written by setIndex and setTextNumberAndLoadImg and stepped
     * by MyOnClickListener. It has no bounds check here, so tapping previous at 0 sends -1 to the
     * presenter.
     */
    var mIndex = 0
    /**
     * Set to true only just before setAppExit is called in showExitConfirmDialog.
     */
    private var mIsExit2 = false
    override fun initView() {
        // Runs before the listeners are wired, so every fragment field is assigned before any tab
        // click can reach the non-null assertions in showFragment.
        initFragments()
        initMyOnClickListeners()
        initTitleBar()
    }

    private fun initTitleBar() {
        asTitle("增加退货首饰")
        setTvCreateAndBack()
    }

    private fun initMyOnClickListeners() {
        // One weakly held listener is shared by the three navigation views, so these views do not
        // keep the activity reachable.
        val myOnClickListener = MyOnClickListener(this)
        findViewById<TextView>(R.id.tv_upward)?.setOnClickListener(myOnClickListener)
        findViewById<TextView>(R.id.btnNext)?.setOnClickListener(myOnClickListener)
        findViewById<ConstraintLayout>(R.id.ll_head_show)?.setOnClickListener(myOnClickListener)
    }

    /**
     * Open so subclasses can change the back behaviour. By default the back view saves through the
     * presenter instead of closing the screen directly.
     */
    open fun setTvCreateAndBack() {
        findViewById<View>(R.id.tv_back)?.run {
            visibility = View.VISIBLE
            onClick { presenter.save() }
        }
        findViewById<TextView>(R.id.tv_create)?.apply { text = tvCreateContent }
    }

    open val tvCreateContent: String
        get() = "新增+"

    /**
     * 初始化fragment
     */
    private fun initFragments() {
        findViewById<FrameLayout>(R.id.fl_tab_camera).setOnClickListener(this)
        findViewById<FrameLayout>(R.id.fl_tab_bluetooth).setOnClickListener(this)
        findViewById<FrameLayout>(R.id.fl_tab_input).setOnClickListener(this)
        //初始化布局
        findViewById<FrameLayout>(R.id.fl_tab_camera).isSelected = true
        findViewById<FrameLayout>(R.id.fl_tab_bluetooth).isSelected = false
        findViewById<FrameLayout>(R.id.fl_tab_input).isSelected = false
        setContainerLayoutParams(Util.dip2px(this, 241f).toInt())
        //初始化Fragment
        mScanCodeFragment = CameraFragment.newInstance()
        // oldFragment starts as the camera fragment, so a first tap on the camera tab returns
        // early in showFragment without a transaction.
        oldFragment = mScanCodeFragment
        mBluetoothFragment = BluetoothFragment.newInstance()
        mEditTextFragment = EditTextFragment.newInstance()
        mScanCodeFragment!!.setISendTextListener(this)
        mEditTextFragment!!.setISendTextListener(this)
        mBluetoothFragment!!.setISendTextListener(this)
        // Only the camera fragment is attached at start. The Bluetooth and input fragments are
        // added on their first selection in showFragment.
        supportFragmentManager.beginTransaction()
            .add(R.id.id_fragment_container, mScanCodeFragment!!)
            .commit()
    }


    override fun setIndex(index: Int) {
        mIndex = index
    }

    /**
     * An index of -1 means the last item. With 5 items it becomes 4, and setAdapterData(4) is
     * called. An out-of-range index skips the adapter but is still passed on to
     * setTextNumberAndLoadImg. Callers pass non-null data because its size is read
     * unconditionally.
     */
    fun showIndex(
        index: Int,
        data: ArrayList<*>?,
        imgUrl: String?,
        setAdapterData: (Int) -> Unit
    ) {
        var index = index
        if (data != null) {
            if (index == -1) {
                index = data.size - 1
            }
            if (index < data.size && index >= 0) {
                setAdapterData(index)
            }
        }
        setTextNumberAndLoadImg(index, data!!.size, imgUrl)
    }

    /**
     * Each call replaces the click handler, and the new handler captures the index and checkIndex
     * given at that moment.
     */
    override fun setTvCreateClickListener(index: Int, checkIndex: Int) {
        findViewById<TextView>(R.id.tv_create)?.run {
            onClick { addGoods(index, checkIndex) }
        }
    }

    /**
     * 新增首饰
     */
    private fun addGoods(index: Int, checkIndex: Int) {
        // When the two indexes differ, the exit flow runs through setAppExit. When they match, the
        // activity simply finishes.
        if (index != checkIndex) {
            showExitConfirmDialog()
        } else {
            finish()
        }
    }

    override fun setTvUncheckedCount(count: Int) {
        findViewById<TextView>(R.id.tvUncheckedCount)?.apply {text="总条数："+"$count"}
    }

    private fun showExitConfirmDialog() {
        mIsExit2 = true
        setAppExit(0, "")
    }

    /**
     * 给上面四个条目赋值和加载图片
     * @param index
     * @param size
     * @param imgUrl
     */
    override fun setTextNumberAndLoadImg(index: Int, size: Int, imgUrl: String?) {
        // The counter is one-based. For example, index 2 with size 5 shows "3/5". After the two
        // count labels get their texts, both are hidden.
        mIndex = index
        findViewById<TextView>(R.id.tv_show_num).text = "${index + 1}/$size"
        ImageLoader.getInstance()
            .imageLoadListener
            .load(this, findViewById<ImageView>(R.id.iv_head), imgUrl)
        findViewById<TextView>(R.id.tvChecked).text = "已核对：$size"
        findViewById<TextView>(R.id.tvUncheckedCount).visibility = View.GONE
        findViewById<TextView>(R.id.tvChecked).visibility = View.GONE
    }

    abstract fun onShowImg()

    /**
     * 校验扫到的条码
     *
     * @param barcode
     */
    override fun checkScanProductNo(barcode: String): Int {
        // Delays the camera's next scan and hides the keyboard before the presenter validates the
        // barcode. The presenter's integer result is returned unchanged.
        mScanCodeFragment?.delayScan()
        hideKeyboard()
        return presenter.onCheckBarcode(barcode)
    }

    /**
     * 切换扫码方式
     */
    override fun onClick(v: View) {
        // The camera tab restores a fixed 241dp container height. The Bluetooth and input tabs let
        // ft_scan wrap its content instead.
        when (v.id) {
            R.id.fl_tab_camera -> {
                setContainerLayoutParams(Util.dip2px(this, 241f).toInt())
                showFragment(POSITION_CAMERA)
            }
            R.id.fl_tab_bluetooth -> {
                val layoutParams = findViewById<FrameLayout>(R.id.ft_scan).layoutParams as ViewGroup.LayoutParams
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                findViewById<FrameLayout>(R.id.ft_scan).layoutParams = layoutParams
                showFragment(POSITION_BLUETOOTH)
            }
            R.id.fl_tab_input -> {
                val layoutParams = findViewById<FrameLayout>(R.id.ft_scan).layoutParams as ViewGroup.LayoutParams
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                findViewById<FrameLayout>(R.id.ft_scan).layoutParams = layoutParams
                showFragment(POSITION_INPUT)
            }
        }
    }

    /**
     * Each case hides the previous fragment. It then adds the target fragment with tag "0", "1" or
     * "2" the first time, or shows it later on. It updates the tab selection, records oldFragment
     * and commits.
     */
    private fun showFragment(position: Int) {
        hideKeyboard()
        val transaction = supportFragmentManager.beginTransaction()
        when (position) {
            POSITION_CAMERA -> {
                // The camera fragment's onResume and onPause are called directly on every switch,
                // before the early return, so camera work resumes or pauses even when the tab does
                // not change.
                mScanCodeFragment?.onResume()
                // Returning here leaves the transaction uncommitted, so reselecting the current
                // tab changes nothing else.
                if (mScanCodeFragment === oldFragment) {
                    return
                }
                oldFragment?.let { transaction.hide(it) }
                if (!mScanCodeFragment!!.isAdded) {
                    transaction
                        .add(R.id.id_fragment_container, mScanCodeFragment!!, "0")
                } else {
                    transaction.show(mScanCodeFragment!!)
                }
                findViewById<FrameLayout>(R.id.fl_tab_camera).isSelected = true
                findViewById<FrameLayout>(R.id.fl_tab_bluetooth).isSelected = false
                findViewById<FrameLayout>(R.id.fl_tab_input).isSelected = false
                oldFragment = mScanCodeFragment
                transaction.commit()
            }
            POSITION_BLUETOOTH -> {
                mScanCodeFragment?.onPause()
                if (mBluetoothFragment === oldFragment) {
                    return
                }
                oldFragment?.let { transaction.hide(it) }
                if (!mBluetoothFragment!!.isAdded) {
                    transaction
                        .add(R.id.id_fragment_container, mBluetoothFragment!!, "1")
                } else {
                    transaction.show(mBluetoothFragment!!)
                }
                findViewById<FrameLayout>(R.id.fl_tab_camera).isSelected = false
                findViewById<FrameLayout>(R.id.fl_tab_bluetooth).isSelected = true
                findViewById<FrameLayout>(R.id.fl_tab_input).isSelected = false
                oldFragment = mBluetoothFragment
                transaction.commit()
            }
            POSITION_INPUT -> {
                mScanCodeFragment?.onPause()
                if (mEditTextFragment === oldFragment) {
                    return
                }
                oldFragment?.let { transaction.hide(it) }
                if (!mEditTextFragment!!.isAdded) {
                    transaction
                        .add(R.id.id_fragment_container, mEditTextFragment!!, "2")
                } else {
                    transaction.show(mEditTextFragment!!)
                }
                findViewById<FrameLayout>(R.id.fl_tab_camera).isSelected = false
                findViewById<FrameLayout>(R.id.fl_tab_bluetooth).isSelected = false
                findViewById<FrameLayout>(R.id.fl_tab_input).isSelected = true
                oldFragment = mEditTextFragment
                transaction.commit()
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Saves first and then still delegates to super, so normal back handling continues
            // after the save.
            presenter.save()
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onError(msg: String?) {
        super.onError(msg)
        // Runs after the base class has handled the error message.
        resume()
    }

    /**
     * Holds the activity through a WeakReference. A click that arrives after the activity has been
     * collected is silently ignored.
     */
    class MyOnClickListener(instance: BaseAddGoodsActivity<*>) :
        View.OnClickListener {
        private var activity: WeakReference<BaseAddGoodsActivity<*>> = WeakReference(
            instance
        )

        override fun onClick(v: View) {
            activity.get()?.let {
                when (v.id) {
                    R.id.tv_upward -> {
                        // The index is changed in place before the presenter call, so the
                        // presenter receives the new value. For example, mIndex 3 becomes 2 on
                        // previous and 4 on next.
                        --it.mIndex
                        it.presenter.onUpwardClicked(it.mIndex)
                    }
                    R.id.btnNext -> {
                        ++it.mIndex
                        it.presenter.onNextClicked(it.mIndex)
                    }
                    R.id.ll_head_show -> {
                        it.onShowImg()
                    }
                }
            }
        }
    }

}
