package com.elmeren.jqz.ui.home

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.bigkoo.convenientbanner.ConvenientBanner
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator
import com.bigkoo.convenientbanner.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elmeren.jqz.R
import com.elmeren.jqz.tools.StatusBarUtils
import com.elmeren.jqz.tools.onItemClicked
import com.elmeren.jqz.ui.account.AccountManagementActivity
import com.elmeren.jqz.ui.account.LoginActivity
import com.elmeren.jqz.ui.home.adapter.HomeIconAdapter
import com.elmeren.jqz.ui.home.adapter.NewsAdapter
import com.elmeren.jqz.ui.memberManagement.dialog.MessageTaskDialog
import com.elmeren.jqz.ui.web.WebTransparentActivity
import com.elmeren.pop.util.QMUIDisplayHelper
import com.fenvinix.base.RxBus
import com.fenvinix.base.Single
import com.fenvinix.base.activitiy.onClick
import com.fenvinix.base.fragment.put
import com.fenvinix.base.fragment.start
import com.fenvinix.base.mvp.BaseDIFragment
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.tools.MyLogger
import com.fenvinix.store.data.model.home.BannerBean
import com.fenvinix.store.data.model.home.QueryNewsInfoBean
import com.fenvinix.store.home.homeFragment.HomeFragmentContract
import com.fenvinix.store.memberManagement.messageTaskDialog.bean.MessageTaskBean
import com.fenvinix.store.mipush.JqzMainViewModel
import com.sunfusheng.marqueeview.MarqueeView
import com.sxu.shadowdrawable.ShadowDrawable
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class HomeFragment : BaseDIFragment(), HomeFragmentContract.View {

    var messageTaskDialog: MessageTaskDialog? = null

    companion object {
        fun newInstance(): HomeFragment {
            val args = Bundle()
            val fragment = HomeFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private val mainViewModel by inject<JqzMainViewModel>()
    private val presenterContract by inject<HomeFragmentContract.Presenter> { parametersOf(this) }

    override fun getPresenter(): BaseDIPresenter<*, *> = presenterContract
    override fun getLayoutId(): Int = R.layout.fragment_home

    override fun initView(rootView: View) {
        initStatusBar()
        initBanner()
        initTitleBar()
        registerChangeMenuEvent()
        initMessageTaskDialog()
        listenEvents()
        initShadow()
        initViewModel()
    }

    private fun initViewModel() {
        mainViewModel.permissionEntity.observe(this,
            Observer {
                MyLogger.e("home---observed: $it")
                presenterContract.onFunctionPermissionUpdated(null)
            })
        mainViewModel.unconfirmOrderCount.observe(this, Observer {
            presenterContract.onUpdateOrderCount(it, null)
        })
        mainViewModel.unreadCount.observe(this, Observer {
            presenterContract.onUpdateOrderCount(null, it)
        })
    }
    private var isFirst=true
    override fun onResume() {
        super.onResume()
        MyLogger.e("isVisible: "+messageTaskDialog?.isVisible)
        MyLogger.e("isFirst: "+isFirst)
        if (!isFirst){
            mainViewModel.updateUnhandledMessageList()
        }else{
            isFirst=false
        }


    }

    private fun registerChangeMenuEvent() {
        register("change_menu") {
            presenterContract.onChangeMenu()
        }
    }

    private fun listenEvents() {
        register("token_invalid") {
            hideMessageCount()
        }
        register("login_out") {
            hideMessageCount()

        }
        register("edit_home_icon_sort_success") {
            presenterContract.onEditHomeIconSuccess()
        }
    }

    private fun initMessageTaskDialog() {
        messageTaskDialog = MessageTaskDialog().apply {
            setOnMessageClicked {
                presenterContract.onMessageClicked(it)
            }
        }
    }

    private fun initShadow() {
        view?.findViewById<View>(R.id.ll_fragment_home_function)?.addShadow()
    }

    private fun initStatusBar() {
        activity?.let { StatusBarUtils.immersiveStatusBar(it, null) }
    }

    private var bannerPagerView: ConvenientBanner<BannerBean>? = null

    private fun initBanner() {
        bannerPagerView = view?.findViewById(R.id.cb_fragment_home)
    }

    private var mIconAdapter: HomeIconAdapter? = null
    private var mNewsAdapter: BaseQuickAdapter<QueryNewsInfoBean, BaseViewHolder>? = null
    private var mvNews: MarqueeView<String>? = null
    private var mIvBell: ImageView? = null

    private fun initTitleBar() {
        mIvBell = view?.findViewById(R.id.iv_right_1)
        mIvBell?.apply {
            onClick {
                presenterContract.onClickBell()
            }

        }
        mIvBell?.setImageResource(R.mipmap.ic_bell_white)
    }

    override fun updateTitle(title: String) {
        view?.findViewById<TextView>(com.tordatro.table.R.id.tvTitle)?.text = title
    }

    override fun requestUnhandledMessageList(isClick: Boolean) {
        EventBus.getDefault().post(OnRequestUnhandledMessageListEvent(isClick))
    }

    fun setPermissions(oldDbVersion: Boolean?) {
        presenterContract.onFunctionPermissionUpdated(oldDbVersion)
    }

    override fun initBanner(bannerImageList: ArrayList<BannerBean>) {
        bannerPagerView?.apply {
            setPages(object : CBViewHolderCreator {
                override fun createHolder(itemView: View): NetWorkImageHolderView {
                    return NetWorkImageHolderView(itemView)
                }

                override fun getLayoutId(): Int {
                    return R.layout.item_list_banner
                }
            }, bannerImageList).setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(position: Int) {
                    when (bannerImageList[position].type) {
                        BANNER_TYPE_TEXT ->{
                        }
                        BANNER_TYPE_SITE -> showWeb(bannerImageList, position)
                        BANNER_TYPE_FUNCTION -> {
                            (activity as MainActivity).onClickFunction(bannerImageList[position].url)
                        }
                    }
                }

            }).startTurning()
        }
    }


    private fun showWeb(bannerImageList: ArrayList<BannerBean>, position: Int) {

        ARouter.getInstance().build("/app/web")
            .withString("webTitle", bannerImageList[position].title)
            .withString("url", bannerImageList[position].url)
            .navigation()
    }


    override fun initRvFunction(list: ArrayList<String>, orderCount: Int?, unreadCount: Int?) {
        //数据处理
        if (mIconAdapter == null) {
            mIconAdapter = HomeIconAdapter(functionList = list)
            view?.findViewById<RecyclerView>(R.id.rvFunction)?.adapter = mIconAdapter
            view?.findViewById<RecyclerView>(R.id.rvFunction)?.layoutManager =
                GridLayoutManager(activity, 5)
        } else {
            mIconAdapter?.setNewData(list)
        }
        mIconAdapter?.orderCount = orderCount
        mIconAdapter?.unreadCount = unreadCount
        mIconAdapter?.notifyDataSetChanged()
        mIconAdapter?.setOnItemClickListener { _, _, position ->
            (activity as MainActivity).onClickFunction(list[position])
        }
    }

    override fun updateRvIcon(mData: ArrayList<String>) {
        mIconAdapter?.setNewData(mData)
    }

    private fun initRvNews(data: List<QueryNewsInfoBean>) {
        val rvFragmentHomeNews = view?.findViewById<RecyclerView>(R.id.rv_fragment_home_news)
        if (mNewsAdapter == null) {
            mNewsAdapter = NewsAdapter().apply {
                onItemClicked {
                    showNewsDetail(it)
                }
            }
            rvFragmentHomeNews?.layoutManager = LinearLayoutManager(activity)
            rvFragmentHomeNews?.adapter = mNewsAdapter
        }
        mNewsAdapter?.setNewData(data)
    }

    override fun showTaskDialog() {
        if (!isVisible) return
        val messageList = childFragmentManager.findFragmentByTag("messageList")
        if (messageList != null && messageList.isAdded) {
            return
        }
        messageTaskDialog?.show(childFragmentManager, "messageList")
    }

    override fun showBell() {
        mIvBell?.visibility = View.VISIBLE
    }

    override fun hideBell() {
        mIvBell?.visibility = View.GONE
    }

    override fun updateMessageCount(count: String) {
        view?.let {
            val tvMessageCount = it.findViewById<TextView?>(R.id.tvMessageCount)

            tvMessageCount?.visibility = View.VISIBLE
        }
        val tvMessageCount = view?.findViewById<TextView?>(R.id.tvMessageCount)
        tvMessageCount?.text = count
    }

    override fun hideMessageCount() {
        view?.findViewById<TextView?>(R.id.tvMessageCount)?.visibility = View.GONE
    }

    override fun showMessageList(message: MessageTaskBean) {
        messageTaskDialog?.showMessageList(message)
    }

    override fun setMessageList(data: List<MessageTaskBean>, count: Int) {
        messageTaskDialog?.showSystemNoticeData(data, count)
    }

    private fun showNewsDetail(bean: QueryNewsInfoBean) {
        start(put(
            put(
                WebTransparentActivity::class.java,
                "key",
                bean.title
            ),
            "data",
            Single.baseUrl + "company-web/news/queryNewsInfoById?id=${bean.id}"
        ))
    }

    override fun showLogin() {
        start(LoginActivity::class.java)
    }

    override fun showAccountManagement() {
        start(AccountManagementActivity::class.java)
    }

    override fun showNews(newsList: List<QueryNewsInfoBean>) {
        val viewList = ArrayList<String>()
        newsList.forEachIndexed { index, _ ->
            viewList.add(newsList[index].title ?: "")
        }
        mvNews = view?.findViewById(R.id.mv_fragment_home_news)
        mvNews?.startWithList(viewList)
        mNewsAdapter?.setNewData(newsList)
        initRvNews(newsList)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        RxBus.`$`().unregister("location_area")

    }
}

//映射通用方法，设置布局阴影
fun View.addShadow() {
    // The same 8dp value fills both radius arguments. The shadow colour is #AARRGGBB with alpha
    // 0x14, about 8% opacity.
    val corner = QMUIDisplayHelper.dpToPx(8)
    val shadowOffset = 0
    ShadowDrawable.setShadowDrawable(
        this,
        Color.parseColor("#ffffff"),
        corner,
        Color.parseColor("#148b97c2"),
        corner,
        shadowOffset, 20
    )
}


/**
 * 滚动广播所支持的类型
 */
const val BANNER_TYPE_TEXT = "0"
const val BANNER_TYPE_SITE = "1"
const val BANNER_TYPE_FUNCTION = "2"
