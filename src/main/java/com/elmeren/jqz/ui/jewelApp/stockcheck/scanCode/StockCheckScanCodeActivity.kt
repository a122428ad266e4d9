/*
 * Runs the stock check scanning screen. Camera, bluetooth and text input fragments share one
 * container, and each hands barcodes through checkScanProductNo to the injected presenter. The
 * presenter drives the screen through the view methods: it inserts rows at the top of the barcode
 * list, updates the count and the current-goods header, removes rows and opens the success screen.
 * Long-clicking a barcode opens a copy/delete popup tied to the stored row position. Back presses
 * and the complete action go to the presenter instead of closing the screen directly.
 */
package com.elmeren.jqz.ui.jewelApp.stockcheck.scanCode

import android.content.ClipData
import android.content.ClipboardManager
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.RecyclerView
import com.garderix.suit.ui.BluetoothFragment
import com.garderix.suit.ui.CameraFragment
import com.garderix.suit.ui.EditTextFragment
import com.garderix.suit.ui.ISendTextListener
import com.garderix.suit.ui.ScanCodeFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.tordatro.table.Util
import com.elmeren.jqz.R
import com.elmeren.jqz.ui.customerService.chatui.util.Utils
import com.elmeren.jqz.ui.jewelApp.stockcheck.goodsDetails.roundDown
import com.elmeren.jqz.ui.jewelApp.stockcheck.success.StockCheckSuccessActivity
import com.elmeren.jqz.widgets.dialog.BigImageDialog
import com.elmeren.jqz.widgets.dialog.PromptDialog
import com.fenvinix.base.activitiy.BaseDIActivity
import com.fenvinix.base.activitiy.onClick
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.tools.fullImgUrl
import com.fenvinix.store.data.model.stockCheck.StockCheckBarcodeDetailsDataBean
import com.fenvinix.store.stockCheck.scanCode.StockCheckScanCodeContract
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import java.math.BigDecimal

/**
 * Tab positions used by showFragment and as fragment tags in addOrShowFragment; onClick passes the
 * same values as literals.
 */
const val POSITION_CAMERA = 0
const val POSITION_BLUETOOTH = 1
const val POSITION_INPUT = 2

const val HEIGHT_CAMERA_PREVIEW = 241f

class StockCheckScanCodeActivity : BaseDIActivity(), View.OnClickListener, ISendTextListener, StockCheckScanCodeContract.View {

    /**
     * Koin resolves the presenter lazily on first use, passing this activity as its view.
     */
    private val presenterDelegate by inject<StockCheckScanCodeContract.Presenter> {
        parametersOf(this)
    }
    override fun getPresenter(): BaseDIPresenter<*, *> {
        return presenterDelegate as BaseDIPresenter<*, *>
    }

    override fun getLayoutId(): Int = R.layout.activity_stock_check_scan_code


    private var mScanCodeFragment: CameraFragment? = null
    private var mBluetoothFragment: BluetoothFragment? = null
    private var mEditTextFragment: EditTextFragment? = null
    /**
     * The fragment currently shown in the container; addOrShowFragment hides it on a switch, and
     * resume checks whether it is the camera fragment.
     */
    private var oldFragment: Fragment? = null
    private var barcodeAdapter: ScanCodeAdapter? = null
    private var currentGoodsView: View? = null
    private var popup: PopupWindow? = null
    /**
     * Row position saved on long-click and read later by copy and by the delete action; it stays
     * -1 until the first long-click.
     */
    private var popupItemPosition = -1
    private var abandonDialog: PromptDialog? = null

    override fun initView() {
        initToolbar()
        initClickListeners()
        initTabs()
        initFragments()
        initRvBarcode()
    }

    /**
     * 初始化条码列表
     */
    private fun initRvBarcode() {
        barcodeAdapter = ScanCodeAdapter()
        barcodeAdapter?.let {
            val inflater = LayoutInflater.from(this)
            val rvBarcode = findViewById<RecyclerView>(R.id.rv_barcode)
            val parent = rvBarcode.parent as ViewGroup
            // The header is inflated against the list's parent for layout params but not attached;
            // as a header it takes adapter position 0, above every barcode row.
            currentGoodsView = inflater.inflate(R.layout.activity_stock_check_scan_code_current_goods, parent, false)
            it.addHeaderView(currentGoodsView)
            // Fires for the barcode text that ScanCodeAdapter registers; returning true consumes
            // the long-click.
            it.setOnItemChildLongClickListener { _, view, position ->
                popupItemPosition = position
                showPopup(view)
                true
            }
        }
        findViewById<RecyclerView>(R.id.rv_barcode).adapter = barcodeAdapter
    }

    /**
     * 显示弹出复制/删除的popup
     *
     * @param view 被点击的item
     */
    private fun showPopup(view: View) {
        // The popup is built once on first use and reused for every later row.
        if (popup == null) {
            initPopup()
        }
        // The negative offset moves the popup up by two and a half item heights, so it sits above
        // the pressed row instead of below it; for example, a 40px row gives -100.
        val yPos = - view.height * 2.5
        popup!!.showAsDropDown(view, Utils.dp2px(this, 10f), yPos.toInt(), Gravity.TOP)
    }

    /**
     * 初始化复制/删除的popup
     */
    private fun initPopup() {
        val popupView = inflate(R.layout.popup_copy)
        popupView.findViewById<View>(R.id.tv_copy).onClick {
            copy()
            popup!!.dismiss()
        }
        popupView.findViewById<View>(R.id.tv_delete).onClick {
            // Only the presenter is told here; the row itself is removed when deleteItem is
            // called.
            presenterDelegate.onDelete(popupItemPosition)
            popup!!.dismiss()
        }
        popup = PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        popup!!.isOutsideTouchable = true
    }

    /**
     * 复制条码号至剪切板
     */
    private fun copy() {
        // Without an adapter nothing is copied, and a missing clipboard service leaves the
        // clipboard unchanged.
        val manager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager?
        val adapter = barcodeAdapter ?: return
        val data = adapter.getItem(popupItemPosition)
        val clipData = ClipData.newPlainText("条码号", data!!.barCode)
        manager?.primaryClip = clipData
    }

    /**
     * The parameter shadows the field of the same name; the row removed is the one at the given
     * position.
     */
    override fun deleteItem(popupItemPosition: Int) {
        barcodeAdapter?.remove(popupItemPosition)
    }

    /**
     * 添加标签的点击监听
     */
    private fun initClickListeners() {
        findViewById<FrameLayout>(R.id.fl_tab_camera).setOnClickListener(this)
        findViewById<FrameLayout>(R.id.fl_tab_bluetooth).setOnClickListener(this)
        findViewById<FrameLayout>(R.id.fl_tab_input).setOnClickListener(this)
    }

    /**
     * 初始化标签的选中状态(默认使用摄像头扫码)
     */
    private fun initTabs() {
        // Camera starts selected to match initFragments, which adds only the camera fragment.
        findViewById<FrameLayout>(R.id.fl_tab_camera).isSelected = true
        findViewById<FrameLayout>(R.id.fl_tab_bluetooth).isSelected = false
        findViewById<FrameLayout>(R.id.fl_tab_input).isSelected = false
    }

    /**
     * 初始化Fragments(摄像头,蓝牙,输入框)
     * 默认使用摄像头Fragment
     */
    private fun initFragments() {
        mScanCodeFragment = CameraFragment.newInstance()
        mBluetoothFragment = BluetoothFragment.newInstance()
        mEditTextFragment = EditTextFragment.newInstance()
        // Marked current before the first add so the first tab switch hides the camera fragment.
        oldFragment = mScanCodeFragment as Fragment
        mScanCodeFragment!!.setDecodeFormatAll(true)
        // Listeners are attached to all three fragments up front, so a barcode from any mode
        // reaches checkScanProductNo.
        setISendListeners()
        addCameraFragment()
        setHeightToFitCamera()
    }

    /**
     * 使用摄像头扫码
     */
    private fun addCameraFragment() {
        supportFragmentManager.beginTransaction()
            .add(qiu.niorgai.R.id.container, mScanCodeFragment as Fragment).commit()
    }

    /**
     * 设置扫码监听
     */
    private fun setISendListeners() {
        mScanCodeFragment!!.setISendTextListener(this)
        mEditTextFragment!!.setISendTextListener(this)
        mBluetoothFragment!!.setISendTextListener(this)
    }

    /**
     * 调整Fragment容器的高度以适配摄像头
     */
    private fun setHeightToFitCamera() {
        // Camera mode fixes the container at the pixel value Util.dip2px returns for 241; the
        // other modes reset it to WRAP_CONTENT.
        val containerHeight = Util.dip2px(this, 241f).toInt()
        resetContainersHeight(containerHeight)
    }

    /**
     * 初始化标题栏
     */
    private fun initToolbar() {
        asTitle("盘点")
        // Tapping the right title text hands completion to the presenter.
        asTvRight("盘点完成") {
            presenterDelegate.onCompleteClicked()
        }
    }

    override fun initBtnBack() {
        // The title back button goes to the presenter, as the hardware back key does in onKeyDown.
        getBtnBack()?.onClick {
            presenterDelegate.onBackPressed()
        }
    }

    /**
     * 扫码结果回调
     *
     * @param barcode 扫码结果
     * @return 扫码处理意见
     * @see ScanCodeFragment.SCAN_CODE_HANDLE_TYPE_NO_NEEDS
     */
    override fun checkScanProductNo(barcode: String): Int {
        // Each scan first calls delayScan on the camera fragment and hides any soft keyboard, then
        // passes the barcode to the presenter; the same constant is returned for every barcode.
        mScanCodeFragment!!.delayScan()
        hideKeyboard()
        presenterDelegate.onBarcodeScanned(barcode)
        return ScanCodeFragment.SCAN_CODE_HANDLE_TYPE_NO_NEEDS
    }

    override fun addDataToAdapter(data: StockCheckBarcodeDetailsDataBean.Bean) {
        // Inserting at index 0 puts the newest barcode right under the header, at the position
        // ScanCodeAdapter enlarges. The full refresh rebinds the older rows so the previous first
        // row loses that styling.
        barcodeAdapter!!.addData(0, data)
        barcodeAdapter!!.notifyDataSetChanged()
    }

    override fun updateTvCount(size: Int) {
        val tvCount = findViewById<TextView>(R.id.tv_count)
        tvCount.text = "条码数：$size"
    }

    override fun showConfirmAbandonDialog() {
        // The dialog is built once and reused; confirm finishes the activity and cancel runs no
        // code of its own.
        if (abandonDialog == null) {
            abandonDialog = PromptDialog.newInstance()
            abandonDialog?.apply {
                setTitle("确认退出")
                setMessage("是否放弃此次盘点？")
                setCancelVisibility(View.VISIBLE)
                setOnButtonClickListener(object : PromptDialog.OnButtonClickListener {
                    override fun confirm() {
                        finish()
                    }

                    override fun cancel() {
                    }
                })
            }
        }
        abandonDialog?.show(supportFragmentManager, "abandon")
    }

    override fun updateCurrentGoods(currentGoods: StockCheckBarcodeDetailsDataBean.Bean) {
        // Nothing is updated until initRvBarcode has created the header view.
        currentGoodsView?.let {
            initIvGoods(it, currentGoods.picUrl)
            it.findViewById<TextView>(R.id.tv_barcode).text = currentGoods.barCode
            it.findViewById<TextView>(R.id.tv_goods_name).text = currentGoods.proName
            initTvPrice(it, currentGoods.salePrice)
            initTvWeight(currentGoods.totalWeigh, it)
            it.findViewById<TextView>(R.id.tv_delivering_status).text = currentGoods.stockCheckStatus
        }
    }

    /**
     * 加载商品的价格
     */
    private fun initTvPrice(view: View, price: Double?) {
        // A null price shows "---". Otherwise the Double's own text follows the yuan sign, so
        // 1280.5 gives "￥1280.5" and 1280 gives "￥1280.0".
        if (price == null) {
            view.findViewById<TextView>(R.id.tv_price).text = "---"
        } else {
            val formatPrice = price.toDouble()
            view.findViewById<TextView>(R.id.tv_price).text = "￥$formatPrice"
        }
    }


    /**
     * 加载商品的重量
     */
    private fun initTvWeight(weight: BigDecimal?, view: View) {
        val tvWeight = view.findViewById<TextView>(R.id.tv_weight)
        when {
            // A null weight shows "0.0g". When roundDown returns null the text is left as it was,
            // so the reused header keeps the previous goods' weight.
            weight == null -> tvWeight.text = "0.0g"
            else -> {
                val roundDown = weight.roundDown()
                if (roundDown != null) {
                    tvWeight.text = "${roundDown}g"
                }
            }
        }
    }

    /**
     * 加载商品的图片
     */
    private fun initIvGoods(layout: View, pic: String?) {
        val ivGoods = layout.findViewById<ImageView>(R.id.iv_goods)
        // The listener is set again on every update; the presenter handles the click, and
        // showImageDialog is the view method for showing pictures.
        ivGoods.onClick {
            presenterDelegate.onIvGoodsClicked()
        }
        loadIvGoods(pic, ivGoods)
    }

    private fun loadIvGoods(pic: String?, ivGoods: ImageView) {
        val list = fullImgUrl(pic, true)
        Glide.with(this).load(list).apply(getGlideOptions()).into(ivGoods)
    }

    /**
     * 生成图片加载的Options
     */
    private fun getGlideOptions(): RequestOptions {
        // The same default icon serves as placeholder and error image; corners are rounded by the
        // pixel value Utils.dp2px returns for 6.
        return RequestOptions.placeholderOf(R.drawable.table_icon_default)
            .error(R.drawable.table_icon_default)
            .transform(RoundedCorners(Utils.dp2px(this, 6f)))
    }

    override fun resume() {
        // Scanning is delayed again only when the camera fragment is the one shown; onError calls
        // this after its base handling.
        if (mScanCodeFragment == oldFragment) {
            mScanCodeFragment!!.delayScan()
        }
    }

    /**
     * 标签点击事件
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.fl_tab_bluetooth -> showFragment(1)
            R.id.fl_tab_camera -> showFragment(0)
            R.id.fl_tab_input -> showFragment(2)
        }
    }

    /**
     * 恢复条码展示Fragment容器的自然高度
     */
    private fun resetContainersHeightToWrapContent() {
        resetContainersHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * 设置条码展示Fragment容器的高度
     */
    private fun resetContainersHeight(height: Int) {
        val params = findViewById<FrameLayout>(R.id.container).layoutParams
        params.height = height
        findViewById<FrameLayout>(R.id.container).layoutParams = params
    }

    /**
     * 显示对应的Fragment
     *
     * @param position 0:摄像头,1:蓝牙,2:输入法
     */
    private fun showFragment(position: Int) {
        // All three tabs are cleared, the chosen branch selects one again and queues its
        // hide/add/show steps, and a single commit applies them.
        hideKeyboard()
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        findViewById<FrameLayout>(R.id.fl_tab_camera).isSelected = false
        findViewById<FrameLayout>(R.id.fl_tab_bluetooth).isSelected = false
        findViewById<FrameLayout>(R.id.fl_tab_input).isSelected = false
        when (position) {
            0 -> showCameraFragment(fragmentTransaction)
            1 -> showBluetoothFragment(fragmentTransaction)
            2 -> showInputFragment(fragmentTransaction)
        }
        fragmentTransaction.commit()
    }

    /**
     * 显示输入法Fragment
     */
    private fun showInputFragment(transaction: FragmentTransaction) {
        // Leaving the camera drops the container to wrap content and calls onPause on the camera
        // fragment directly, while the fragment stays added but hidden.
        resetContainersHeightToWrapContent()
        mScanCodeFragment!!.onPause()
        addOrShowFragment(mEditTextFragment!!, transaction, 2)
        findViewById<FrameLayout>(R.id.fl_tab_input).isSelected = true
    }

    /**
     * 显示蓝牙Fragment
     */
    private fun showBluetoothFragment(transaction: FragmentTransaction) {
        resetContainersHeightToWrapContent()
        mScanCodeFragment!!.onPause()
        addOrShowFragment(mBluetoothFragment!!, transaction, 1)
        findViewById<FrameLayout>(R.id.fl_tab_bluetooth).isSelected = true
    }

    /**
     * 显示摄像头Fragment
     */
    private fun showCameraFragment(fragmentTransaction: FragmentTransaction) {
        // Returning to the camera restores the 241 height and calls onResume on the fragment
        // directly before showing it.
        setHeightToFitCamera()
        val scanCodeFragment = mScanCodeFragment
        scanCodeFragment!!.onResume()
        addOrShowFragment(scanCodeFragment, fragmentTransaction, 0)
        findViewById<FrameLayout>(R.id.fl_tab_camera).isSelected = true
    }

    /**
     * 添加或显示Fragment
     */
    private fun addOrShowFragment(
        fragment: Fragment,
        transaction: FragmentTransaction,
        tag: Int
    ) {
        // Reselecting the shown fragment queues nothing; the caller still reselects its tab.
        if (fragment == oldFragment) return
        if (oldFragment != null) {
            transaction.hide(oldFragment!!)
        }
        // Each fragment is added once, tagged with its position as text, and after that it is only
        // shown or hidden.
        if (!fragment.isAdded) {
            transaction.add(qiu.niorgai.R.id.container, fragment, tag.toString())
        } else {
            transaction.show(fragment)
        }
        oldFragment = fragment
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The back key is consumed and handed to the presenter, so the activity is not finished by
        // default.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            presenterDelegate.onBackPressed()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    override fun showStockCheckSuccess() {
        // The event string is posted before the success screen starts; this activity is not
        // finished here.
        post("uploadStockCheckSuccess")
        start(StockCheckSuccessActivity::class.java)
    }

    override fun showImageDialog(picList: List<String>?, name: String?) {
        // A null or empty list only shows the no-image toast.
        if (picList == null || picList.isEmpty()) {
            showToast("暂无图片")
            return
        }
        val urls = mutableListOf<String>()
        for (imageUrl in picList) {
            urls.add(imageUrl)
        }
        // 暂停扫码
        mScanCodeFragment!!.pause()
        val dialog = BigImageDialog.create(urls.toTypedArray(), name)
        dialog.show(supportFragmentManager, "")
        // The pending transaction runs at once so the DialogFragment's Dialog exists before its
        // dismiss listener is replaced.
        supportFragmentManager.executePendingTransactions()
        // 图片关闭之后继续扫码
        dialog.dialog?.setOnDismissListener {
            // The fragment's own onDismiss is still called, because setting this listener replaces
            // the one the DialogFragment installed.
            dialog.onDismiss(it)
            mScanCodeFragment!!.resume()
        }
    }

    override fun onError(msg: String?) {
        super.onError(msg)
        // 恢复扫码
        resume()
    }
}
