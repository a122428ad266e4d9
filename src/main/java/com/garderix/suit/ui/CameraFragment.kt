/*
 * Runs a live barcode scanner inside a fragment, with a zoom slider, plus and minus zoom buttons,
 * a torch switch and a radio group that picks the size of the scan frame. Decoded text comes
 * either from the live camera callback or from parseFileBarcode. Text that isBarCode rejects
 * becomes empty, and the rest is posted to mHandler as a SCAN_PARSE_RESULT message.
 * DelayScanHandler beeps and forwards that text to mISendTextListener only while continueScan is
 * true or unset, and continueScan is changed by public methods and by delayScanCountDown.
 * mProgress is shared by the slider, the buttons and the zoom that is applied again after the
 * camera restarts. initView must run first, because many methods dereference barcodeView or
 * barcodeReaderUtils with !!.
 */
package com.garderix.suit.ui

import android.hardware.Camera
import android.os.CountDownTimer
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.SeekBar

import com.garderix.suit.R
import com.google.zxing.ResultPoint
import com.google.zxing.client.android.BeepManager
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeReaderUtils
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.fenvinix.base.fragment.BaseFragment
import com.fenvinix.base.tools.StringUtils

import java.lang.ref.WeakReference

class CameraFragment : BaseFragment() {

    private var beepManager: BeepManager? = null
    private var barcodeReaderUtils: BarcodeReaderUtils? = null
    private var mHandler: Handler? = null

    /**
     * Slider position used as the zoom input; the plus and minus buttons keep it within 0..100,
     * and onResume and changeCameraMargin apply it again.
     */
    var mProgress: Int = 0

    /**
     * Null means never set; DelayScanHandler treats null as true and stores true.
     */
    private var continueScan: Boolean? = null
    private var mRadioGroup: RadioGroup? = null
    var barcodeView: DecoratedBarcodeView? = null
    private var seekBar: SeekBar? = null
    /**
     * Only compared inside onTick; the timer below reads it once, when it is constructed, so later
     * changes do not alter that timer's 6000 ms length.
     */
    private var time = 6000

    /**
     * Every second while it runs (started in onResume), sets the camera back to continuous-picture
     * focus.
     */
    private var countDownTimer = object : CountDownTimer(time.toLong(), 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // 重新设置连续对焦模式
            barcodeView!!.changeCameraParameters { parameters ->
                parameters.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
                parameters
            }

            // 恢复时间设置为6秒
            if (time < 2000) {
                time = 6000
            }

        }

        override fun onFinish() {

        }

    }

    /**
     * While running, onTick clears continueScan so results are not forwarded; onFinish turns
     * forwarding back on.
     */
    private val delayScanCountDown = object : CountDownTimer((DELAY_TIME_MILLS).toLong(), 1000) {

        override fun onTick(millisUntilFinished: Long) {
            continueScan = false
        }

        override fun onFinish() {
            continueScan = true
        }
    }

    var mISendTextListener: ISendTextListener? = null

    fun setISendTextListener(l: ISendTextListener?) {
        this.mISendTextListener = l
    }

    /**
     * Also posts OPEN_SCAN_DELAY after one second; DelayScanHandler acts only on SCAN_PARSE_RESULT
     * messages.
     */
    fun delayScan() {
        if (null !== delayScanCountDown) {
            delayScanCountDown!!.start()
        }

        if (null != mHandler) {
            mHandler!!.sendEmptyMessageDelayed(OPEN_SCAN_DELAY, 1000)
        }
    }

    fun stopParseCode() {
        continueScan = false
    }

    fun startParseCode() {
        continueScan = true
    }

    private var isAll: Boolean = false

    /**
     * change the decode format type.
     * @param isAll the decode format to decode image file.
     */
    fun setDecodeFormatAll(isAll: Boolean) {

        // Stored so that initView can apply it when barcodeReaderUtils is created; called before
        // initView, only this field changes.
        this.isAll = isAll

        barcodeReaderUtils?.setDecodeFormatAll(isAll)
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_scan_camera
    }

    override fun initView(view: View) {


        // The callback holds the fragment only weakly; the Handler binds to the looper of the
        // thread running initView.
        mHandler = Handler(DelayScanHandler(this))

        beepManager = BeepManager(activity)

        barcodeReaderUtils = BarcodeReaderUtils(activity)

        barcodeReaderUtils?.setDecodeFormatAll(isAll)

        barcodeView = view!!.findViewById(R.id.dbv_fragment_scan_camera) as DecoratedBarcodeView?

        seekBar = view!!.findViewById(R.id.sb_fragment_scan_camera) as SeekBar?
        seekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Also fires for setProgress calls from the plus and minus buttons, so both paths
            // apply zoom here.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                barcodeView?.changeCameraParameters { parameters ->
                    mProgress = progress
                    // setZoom returns the same parameters, which serves as the lambda's result.
                    setZoom(parameters, progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }

        })

        initPlus()
        initMinus()

        barcodeView?.setBarcodeReaderUtils(barcodeReaderUtils)
        barcodeView?.decodeContinuous(callback)
        barcodeView?.setStatusText("")

        mRadioGroup =
            view!!.findViewById<View>(R.id.rg_fragment_scan_camera_style) as RadioGroup?
        setChangeListeners()
    }

    private fun initMinus() {
        val iv_fragment_scan_camera_minus =
            view?.findViewById<View>(R.id.iv_fragment_scan_camera_minus) as ImageView?
        iv_fragment_scan_camera_minus?.setOnClickListener(View.OnClickListener {
            // Example: 3 becomes -2 and is clamped to 0; any result below 1 is set to 0.
            mProgress -= 5
            if (mProgress < 1) {
                mProgress = 0
            }
            // Setting the progress triggers onProgressChanged, which applies the new zoom.
            seekBar?.setProgress(mProgress)
        })
    }

    private fun initPlus() {
        val iv_fragment_scan_camera_plus =
            view?.findViewById<View>(R.id.iv_fragment_scan_camera_plus) as ImageView?
        iv_fragment_scan_camera_plus?.setOnClickListener {
            // Example: 98 becomes 103 and is clamped to 100.
            mProgress += 5
            if (mProgress > 100) {
                mProgress = 100
            }
            seekBar?.progress = mProgress
        }
    }

    private fun setChangeListeners() {
        // Barcode uses 0.23, QR 0.25 and microcode 0.35 as the margin fraction; any other id
        // changes nothing.
        mRadioGroup?.setOnCheckedChangeListener { group, i ->
            if (i == R.id.rb_fragment_scan_camera_style_barcode) {
                barcodeView!!.setMarginFraction(0.23)
                changeCameraMargin()

            } else if (i == R.id.rb_fragment_scan_camera_style_qrcode) {
                barcodeView!!.setMarginFraction(DECORATED_BARCODE_VIEW_MARGIN_QRCODE)
                changeCameraMargin()

            } else if (i == R.id.rb_fragment_scan_camera_style_microcode) {
                barcodeView!!.setMarginFraction(DECORATED_BARCODE_VIEW_MARGIN_MICROCODE)
                changeCameraMargin()

            }
        }

    }

    /**
     * parse the file barcode.
     * @param filePath the file path.
     * @return the barcode
     */
    fun parseFileBarcode(filePath: String?): String? {
        // Empty decode results are returned unchanged. Non-barcodes return an empty string. Valid
        // text is returned and also posted to the handler, so the listener receives it
        // asynchronously as well.
        var result: String? = barcodeReaderUtils!!.parseFileBarcode(filePath)
        if (!StringUtils.isEmpty(result)) {
            if (!barcodeReaderUtils!!.isBarCode(result)) {
                result = ""
            } else {
                val msg = if (null != mHandler) mHandler!!.obtainMessage() else null
                if (null != msg) {
                    msg.what = SCAN_PARSE_RESULT
                }
                msg?.obj = result
                if (null != mHandler) {
                    mHandler!!.sendMessage(msg)
                }
            }
        }

        return result
    }

    /**
     * The view's selected state records whether the torch is on, and each click flips both.
     */
    fun OnClick(v: View) {
        if (v.isSelected) {
            barcodeView!!.setTorchOff()
            v.setSelected(false)
        } else {
            barcodeView!!.setTorchOn()
            v.setSelected(true)
        }

    }

    /**
     * turn on/off the flashlight.
     * @param isEnable the flashlight.
     */
    fun toggleFlashMode(isEnable: Boolean) {
        if (isEnable) {
            if (null != barcodeView) {
                barcodeView!!.setTorchOn()
            }
        } else {
            if (null != barcodeView) {
                barcodeView!!.setTorchOff()
            }
        }
    }

    /**
     * show flash light.
     * @param isShow if show the flash light.
     */
    fun setVisibleLight(isShow: Boolean) {
        // Shows or hides the style radio group together with the flash control.
        barcodeView!!.isShowFlashLight(isShow)

        if (isShow) {
            if (null != mRadioGroup) {
                mRadioGroup!!.setVisibility(View.VISIBLE)
            }
        } else {
            if (null != mRadioGroup) {
                mRadioGroup!!.setVisibility(View.GONE)
            }
        }
    }


    fun setZoom(params: Camera.Parameters, value: Int): Camera.Parameters {
        try {
            // Integer math: with value 100 and maxZoom 60, 100*60/200 gives 30, so a full slider
            // reaches half of maxZoom. On an exception, the params are returned without a new
            // zoom.
            params.setZoom(value * params.maxZoom / 200)
            Log.e("setZoom", "Is support Zoom " + params.isZoomSupported)
        } catch (e: Exception) {
            Log.e("setZoom", "--------exception zoom")
            e.printStackTrace()
        }

        return params
    }

    /**
     * Shared by decodeContinuous and decodeSingle.
     */
    private val callback = object : BarcodeCallback {
        override fun barcodeResult(result: BarcodeResult) {
            if (StringUtils.isEmpty(result!!.text)) {
                return
            }
            var resultData: String? = result!!.text
            // If barcodeReaderUtils is null, the text passes unfiltered; rejected text becomes
            // empty, which DelayScanHandler ignores.
            if (null != barcodeReaderUtils && !barcodeReaderUtils!!.isBarCode(resultData)) {
                resultData = ""
            }
            if (null != mHandler) {
                var msg =
                    if (mHandler != null) (if (null != mHandler) mHandler!!.obtainMessage() else null) else null

                if (null != msg) {
                    msg!!.what = SCAN_PARSE_RESULT
                }
                msg?.obj = resultData
                if (null != mHandler) {
                    mHandler!!.sendMessage(msg)
                }
            }

        }

        override fun possibleResultPoints(resultPoints: List<ResultPoint>) {

        }
    }

    /**
     * Restarts the view after a margin change, stops the focus timer without starting it again,
     * applies mProgress as the zoom, then resets time.
     */
    private fun changeCameraMargin() {

        barcodeView?.pause()
        countDownTimer.cancel()
        barcodeView?.resume()
        barcodeView?.changeCameraParameters { parameters ->
            setZoom(parameters, mProgress)
        }
        time = 6000


    }

    override fun onResume() {
        super.onResume()

        // If this changes the checked button, the listener runs changeCameraMargin, which cancels
        // countDownTimer; starting the timer last keeps it running.
        if (null != mRadioGroup && mRadioGroup!!.getVisibility() == View.VISIBLE) {
            var radioButton = if (null != mRadioGroup) mRadioGroup!!.getChildAt(0) else null
            (radioButton as RadioButton).setChecked(true)
        }
        barcodeView?.resume()

        barcodeView?.changeCameraParameters { parameters ->
            setZoom(parameters, mProgress)
        }

        time = 6000
        countDownTimer.start()
    }

    override fun onPause() {
        super.onPause()

        // Stops the focus timer together with the camera.
        barcodeView!!.pause()
        countDownTimer.cancel()

    }

    fun pause() {
        barcodeView?.pause()
    }

    fun resume() {
        barcodeView?.resume()
    }

    fun triggerScan(v: View?) {
        // Runs one decode through the same callback, so results take the same path into the
        // handler.
        barcodeView?.decodeSingle(callback)
    }

    fun setTipsText(tips: String?) {
        barcodeView?.setDescription(tips)
    }

    /**
     * Only clears the status text; passing true does nothing.
     */
    fun isShowBarcodeResult(isShow: Boolean) {
        if (!isShow) {
            barcodeView!!.setStatusText("")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Later calls to delayScan, parseFileBarcode and the decode callback find null and post
        // nothing.
        mHandler = null
    }

    /**
     * Same effect as startParseCode or stopParseCode, chosen by the flag.
     */
    fun continueScan(isContinueScan: Boolean) {
        continueScan = isContinueScan
    }

    companion object {
        private const val DELAY_TIME_MILLS = 1000
        private const val SCAN_PARSE_RESULT = 2
        /*微码模式*/
        private const val DECORATED_BARCODE_VIEW_MARGIN_MICROCODE = 0.35

        /*二维码模式*/
        private const val DECORATED_BARCODE_VIEW_MARGIN_QRCODE = 0.25

        /**
         * Sent only by delayScan.
         */
        private const val OPEN_SCAN_DELAY = 288

        @JvmStatic
        fun newInstance(): CameraFragment {

            return CameraFragment()
        }
    }

    /**
     * Holds the fragment in a WeakReference, so queued messages do not keep it from being
     * collected.
     */
    private class DelayScanHandler internal constructor(fragment: CameraFragment) : Handler.Callback {
        private val mFragment: WeakReference<CameraFragment>

        init {
            mFragment = WeakReference(fragment)
        }

        override fun handleMessage(msg: Message): Boolean {

            // Returns false when the fragment has already been collected.
            val scan = mFragment.get() ?: return false
            // Only SCAN_PARSE_RESULT messages with non-empty text pass; obj is cast to String.
            if (msg.what == SCAN_PARSE_RESULT && !StringUtils.isEmpty(msg.obj as String)) {
                if (null == scan.continueScan) {
                    scan.continueScan = true
                }
                // Beeps only when a listener exists, then passes the text to checkScanProductNo.
                if (scan.continueScan!! && null != scan.mISendTextListener) {
                    if (null != scan.beepManager) {
                        scan!!.beepManager!!.playBeepSoundAndVibrate()
                    }
                    if (null != scan.mISendTextListener) {
                        scan!!.mISendTextListener!!.checkScanProductNo(msg.obj as String)
                    }
                }
            }
            // Returning false lets the Handler's own handleMessage run as well.
            return false
        }

    }

}
