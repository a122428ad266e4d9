/*
 * Shows a member's chat images as a grid of square thumbnails that pages in more on scroll, and
 * opens a full-screen viewer when one is tapped. initView sets up the views, adapter and click
 * handling, then gives the presenter the openId from the intent extra "key" and asks it for
 * "image" chat details. The presenter answers through showChatDetail and noMoreData. A tap posts a
 * sticky FullImageInfo on EventBus and then starts FullImageActivity.
 */
package com.elmeren.jqz.ui.memberManagement.chatSearch

import android.content.Intent
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elmeren.jqz.R
import com.elmeren.jqz.ui.customerService.chatui.ui.activity.FullImageActivity
import com.elmeren.jqz.widgets.EmptyView
import com.fenvinix.base.activitiy.BaseDIActivity
import com.fenvinix.base.activitiy.refreshAndLoadMore
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.tools.ScreenUtils
import com.fenvinix.store.cloudChat.bean.FullImageInfo
import com.fenvinix.store.memberManagement.chatSearch.ChatSearchContract
import com.fenvinix.store.memberManagement.chatSearch.bean.ChatMessageBean
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class ImageGridListActivity : BaseDIActivity(), ChatSearchContract.View {

    /**
     * Used both as the grid's column count and as the cell-height divisor, so cells come out
     * square. For example, a 1080 px wide screen gives 1080 / 4 = 270 px per row.
     */
    private var showCount = 4
    private var mAdapter: BaseQuickAdapter<ChatMessageBean, BaseViewHolder>? = null
    private var mEmptyView: EmptyView? = null
    private var mSmartRefreshLayout: SmartRefreshLayout? = null

    private val presenter: ChatSearchContract.Presenter by inject { parametersOf(this) }

    override fun getPresenter(): BaseDIPresenter<*, *> = presenter

    override fun getLayoutId(): Int = R.layout.activity_image_grid

    override fun initView() {
        asTitle("图片")
        // Null if the extra is missing, and the openId!! below then throws.
        val openId = intent.getStringExtra("key")
        initViewId()
        initAdapter()
        initClickListener()

        // setOpenid must run before chatDetail so the request targets this member.
        presenter.run {
            setOpenid(openId!!) // 设置会员
            chatDetail("image", null)
        }
    }

    private fun initViewId() {
        mEmptyView = EmptyView(this)
        mEmptyView!!.setMessage("没有更多消息")
        mSmartRefreshLayout = findViewById(R.id.sr_activity_image_grid)
        // Pull-to-refresh is off, so new data arrives only through load more.
        mSmartRefreshLayout!!.setEnableRefresh(false)
    }

    private fun initAdapter() {
        // 设置刷新监听器
        mSmartRefreshLayout!!.refreshAndLoadMore({
            // Asks the presenter for the next page, which comes back through showChatDetail.
            presenter.loadMore()
        }, {})

        mAdapter = object :
            BaseQuickAdapter<ChatMessageBean, BaseViewHolder>(R.layout.item_activity_image_grid) {
            override fun convert(helper: BaseViewHolder, item: ChatMessageBean) {
                val imageView = helper.getView<ImageView>(R.id.iv_activity_image_grid)
                // 根据屏幕大小设置图片高度: 图片宽度即为屏幕的 1/showCount
                val imageHeight = ScreenUtils.getScreenWidth(mContext) / showCount
                val layoutParams = imageView.layoutParams
                layoutParams.height = imageHeight
                imageView.layoutParams = layoutParams
                // 设置图片
                Glide.with(mContext)
                    .load(item.texts) // 资源请求地址
                    .into(imageView) // 加载图片至控件中

            }
        }
        // 设置 Adapter
        findViewById<RecyclerView>(R.id.rv_activity_image_grid).run {
            layoutManager = GridLayoutManager(
                this@ImageGridListActivity, showCount
            )
            adapter = mAdapter
        }
    }

    private fun initClickListener() {
        mAdapter!!.setOnItemClickListener { _, view, position ->
            // 查看大图
            val location = IntArray(2)
            // Records the thumbnail's on-screen position and size so the viewer knows where the
            // image started.
            view.getLocationOnScreen(location)
            val info = FullImageInfo().apply {
                locationX = location[0]
                locationY = location[1]
                width = view.width
                height = view.height
                imageUrl = this@ImageGridListActivity.mAdapter!!.data[position].texts
            }
            // Sticky, so the event stays available to a subscriber that registers after the
            // activity starts, which is why it is posted first.
            EventBus.getDefault().postSticky(info)
            startActivity(
                Intent(
                    this@ImageGridListActivity,
                    FullImageActivity::class.java
                )
            )
        }
    }

    override fun showGotoPage(intent: Intent) {
        // no use
    }

    override fun showQueryChatDate(list: MutableList<String>?) {
        // no use
    }

    override fun showChatDetail(list: MutableList<ChatMessageBean>) {
        // Replaces the adapter's whole list rather than appending, so the grid shows exactly the
        // list passed in.
        mAdapter!!.setNewData(list)
        mSmartRefreshLayout!!.run {
            // Ends both the refresh and load-more indicators after a 500 ms delay, whichever one
            // was running.
            finishRefresh(500)
            finishLoadMore(500)
        }
        // 初始化空占位图
        setEmptyView(list)
    }

    private fun setEmptyView(list: MutableList<ChatMessageBean>) {
        // Only set when empty, and the adapter shows it only while it has no data.
        if (list.isEmpty()) {
            mAdapter!!.emptyView = mEmptyView
        }
    }

    override fun noMoreData(isTrue: Boolean) {
        // True stops load more from firing again, and false re-enables it.
        mSmartRefreshLayout!!.setNoMoreData(isTrue)
    }
}
