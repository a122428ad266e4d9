/*
 * Shows a paged list of jewelry found by keyword and opens the details for a tapped item. The
 * injected presenter is given this view, and its results come back through updateList,
 * addDataToList and finishLoadMore. initView sets up the barcode type, title bar, search field,
 * list and paging. The list adapter is only created once a rounded placeholder image has loaded in
 * the background. The scan icon in the title bar replaces this screen with the barcode query
 * screen.
 */
package com.elmeren.jqz.ui.jewelQuery.barcodequery

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.elmeren.jqz.R
import com.elmeren.jqz.tools.onItemClicked
import com.elmeren.jqz.widgets.TitleBarHome
import com.fenvinix.base.activitiy.BaseDIActivity
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.activitiy.onClick
import com.fenvinix.base.activitiy.onSearch
import com.fenvinix.base.entity.barcode.query.JewelryListBean
import com.fenvinix.store.query.jewelryBarcodeInput.JewelBarcodeGoodsListContract
import kotlinx.android.synthetic.main.activity_jewel_barcode_goods_list.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class JewelBarcodeGoodsListActivity : BaseDIActivity() , JewelBarcodeGoodsListContract.View {

    /**
     * Read from the launching intent and only handed on, unchanged, to the scan screen.
     */
    private var barcodeQueryType = 0
    private val presenter: JewelBarcodeGoodsListContract.Presenter by inject { parametersOf(this) }
    override fun getPresenter(): BaseDIPresenter<*, *> = presenter
    override fun getLayoutId() = R.layout.activity_jewel_barcode_goods_list

    override fun initView() {
        initBarcodeType()
        initTitleBar()
        initEdKeyword()
        initRvGoods()
        initRefresh()
    }

    private fun initBarcodeType() {
        // Falls back to 0 when the intent has no extras.
        barcodeQueryType = intent.extras?.getInt("key") ?: 0
    }

    private fun initRefresh() {
        // Pull-to-refresh is off, so the only paging is load-more, which asks the presenter for
        // the next page.
        refresh.setEnableRefresh(false)
        refresh.setOnLoadMoreListener {
            presenter.onLoadMore()
        }
    }

    /**
     * Both jobs are kept so they can be cancelled in onDetachedFromWindow and onDestroy.
     */
    private var geRoundedCornersGoodsImageJob: Job? = null
    private var initAdapterJob: Job? = null
    private fun initRvGoods() {
        // The placeholder image is loaded off the main thread; the adapter is then set up on the main thread
        geRoundedCornersGoodsImageJob = GlobalScope.launch(Dispatchers.IO) {
            val goodsImage = this@JewelBarcodeGoodsListActivity.getRoundedCornerGoodsImage()
            // The adapter and RecyclerView must be touched on the main thread, so this inner
            // launch runs on Main after the image has loaded on IO.
            initAdapterJob = GlobalScope.launch(Dispatchers.Main) {
                adapter = JewelryAdapter(goodsImage)
                rvGoods.adapter = adapter
                adapter.onItemClicked {
                    showDetails(it)
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        geRoundedCornersGoodsImageJob?.cancel()
        initAdapterJob?.cancel()
    }

    fun showDetails(item: JewelryListBean.DataBean) {
        // Passes the item's proCode to the details screen under the "barcode" extra.
        start(put(JewelryDetailsActivity::class.java, "barcode", item.proCode))
    }

    private lateinit var adapter: JewelryAdapter

    private fun initEdKeyword() {
        edKeyword?.onSearch {
            // Each search resets the no-more-data state and empties the list, so paging starts
            // again for the new keyword.
            refresh.resetNoMoreData()
            adapter.setNewData(ArrayList())
            // At least 3 characters are needed: "12" only shows the toast, while "123" is sent to
            // the presenter.
            if (edKeyword.text.toString().length > 2) {
                presenter.searchByKeyword(edKeyword.text.toString())
            } else {
                showToast("请输入至少3个数字再搜索")
            }
        }
        edKeyword.requestFocus()
    }

    private fun initTitleBar() {
        TitleBarHome(this, "首饰查询")
        // Reuses the title bar's right-hand ImageView as the scan button.
        val ivTitleBarRight = findViewById<View>(com.tordatro.table.R.id.ivTitleBarRight) as ImageView
        ivTitleBarRight.visibility = View.VISIBLE
        ivTitleBarRight.setImageResource(R.drawable.icon_verification_scan)
        ivTitleBarRight.onClick {
            startActivity(
                Intent(this, NewJewelBarCodeQueryActivity::class.java).putExtra(
                    "key",
                    barcodeQueryType
                )
            )
            // Finishing here stops this list from staying under the scan screen.
            finish()
        }
    }

    override fun updateList(list: List<JewelryListBean.DataBean>) {
        // Replaces all rows, while addDataToList below appends a further page.
        adapter.setNewData(list)
    }

    override fun addDataToList(list: List<JewelryListBean.DataBean>) {
        adapter.addData(list)
    }

    override fun finishLoadMore(noMore: Boolean) {
        // true marks the end of the data, so the footer stops asking for more pages.
        if (noMore) {
            refresh.finishLoadMoreWithNoMoreData()
        } else {
            refresh.finishLoadMore()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        geRoundedCornersGoodsImageJob?.cancel()
        initAdapterJob?.cancel()
    }
}

// Blocks until Glide has loaded the image, so it must not be called on the main thread
fun Context.getRoundedCornerGoodsImage(): Drawable {

    // Rounds the default avatar's corners with a 4-pixel radius, and this drawable is what
    // JewelryAdapter receives.
    val options = RequestOptions().transform(RoundedCorners(4))
    return Glide.with(this).load(R.drawable.ic_default_avatar)
        .apply(options).submit().get()
}
