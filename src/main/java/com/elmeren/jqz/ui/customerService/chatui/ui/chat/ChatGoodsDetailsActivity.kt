/*
 * Shows details for one item of goods in a window pinned to the bottom of the screen. The barcode
 * and image URL come from route extras that ARouter fills in. The presenter queries by barcode and
 * calls back to update the name, barcode and info list, or to report a failure. Three overlapping
 * panels, main, loading and warning, are switched so that only one is visible. hideLoading and
 * showQueryFailed post their changes with runOnUiThread, so the presenter may call them from
 * another thread.
 */
package com.elmeren.jqz.ui.customerService.chatui.ui.chat

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.elmeren.jqz.R
import com.fenvinix.base.activitiy.BaseDIActivity
import com.fenvinix.base.activitiy.changeTint
import com.fenvinix.base.activitiy.onClick
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.tools.MyLogger
import com.fenvinix.store.chatGoodsDetails.ChatGoodsDetailsContract
import com.fenvinix.store.chatGoodsDetails.JewelryInfo
import com.scwang.smart.drawable.ProgressDrawable

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class ChatGoodsDetailsActivity : BaseDIActivity(), ChatGoodsDetailsContract.View {

    private val chatPresenter: ChatGoodsDetailsContract.Presenter by inject { parametersOf(this) }
    private lateinit var adapter: JewelryDetailsItemAdapter
    @JvmField
    var barcode: String? = null
    @JvmField
    var goodsImage: String? = null
    private var progressDrawable = ProgressDrawable()

    override fun getLayoutId(): Int {
        return R.layout.activity_chat_goods_details
    }

    override fun getPresenter(): BaseDIPresenter<*, *>? {
        return chatPresenter
    }

    override fun initView() {
        // Must run before onInitView, because barcode stays null until the route extras are
        // injected.
        ARouter.getInstance().inject(this)
        chatPresenter.onInitView(barcode)
        updateGoodsImage(goodsImage)
        initRvGoodsInfo()
        initWindow()
        initOnClickListeners()
        initIvClose()
    }

    /**
     * Puts the spinner drawable into the progress view and starts it. hideLoading stops it.
     */
    private fun startSpin() {
        findViewById<ImageView>(R.id.ivProgress).setImageDrawable(progressDrawable)
        progressDrawable.start()
    }

    private fun initRvGoodsInfo() {
        adapter = JewelryDetailsItemAdapter()
        findViewById<RecyclerView>(R.id.rvGoodsInfo).apply { adapter = this@ChatGoodsDetailsActivity.adapter }
    }

    /**
     * Shows only the loading panel and starts the spinner.
     */
    override fun showLoading() {
        findViewById<RelativeLayout>(R.id.main).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.loading).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.warning).visibility = View.GONE
        startSpin()
    }

    override fun hideLoading() {
        // Hides only the loading panel. The main or warning panel is shown by their own callbacks.
        runOnUiThread {
            findViewById<RelativeLayout>(R.id.loading).visibility = View.GONE
            progressDrawable.stop()
        }
    }

    private fun initIvClose() {
        findViewById<ImageView>(R.id.ivClose).changeTint(R.color.font_dark)
    }

    private fun initOnClickListeners() {
        // The outer layout closes the screen when tapped, and so does the close icon.
        findViewById<LinearLayout>(R.id.root).onClick { finish() }
        findViewById<ImageView>(R.id.ivClose).onClick { finish() }
        // Tapping the warning panel runs the same barcode query again.
        findViewById<RelativeLayout>(R.id.warning).onClick { chatPresenter.onRequery(barcode) }
    }

    private fun initWindow() {

        // Full width, height fitted to the content, and bottom gravity make the activity look like
        // a sheet at the bottom of the screen.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        with(window) {
            attributes.gravity = Gravity.BOTTOM
        }
    }

    /**
     * Hides the main and loading panels and shows the warning panel, which starts a new query when
     * tapped.
     */
    override fun showQueryFailed() {
        runOnUiThread {
            findViewById<RelativeLayout>(R.id.main).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.loading).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.warning).visibility = View.VISIBLE
        }
        MyLogger.e("showQueryFailed")
    }

    private fun showMain() {
        findViewById<RelativeLayout>(R.id.main).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.loading).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.warning).visibility = View.GONE
    }

    /**
     * The main panel is shown before the list is replaced, so the new rows appear at once.
     */
    override fun updateGoodsInfoList(list: List<JewelryInfo>) {
        showMain()
        adapter.setNewData(list)
    }

    private fun updateGoodsImage(image: String?) {
        // Shows the default avatar while loading and on error, and rounds the corners by 4 pixels.
        Glide.with(this)
            .load(image)
            .apply(
                RequestOptions
                    .placeholderOf(R.drawable.ic_default_avatar)
                    .error(R.drawable.ic_default_avatar)
                    .transform(RoundedCorners(4))
            )
            .into(findViewById<ImageView>(R.id.ivGoods))
    }

    override fun updateGoodsName(goodsName: String?) {
        findViewById<TextView>(R.id.tvGoodsName).text = goodsName
    }

    override fun updateBarcode(barcode: String?) {
        findViewById<TextView>(R.id.tvBarcode).text = barcode

    }

}
