/*
 * Drives the home screen. On start it builds the function icon list from a sort string, fills
 * banners from the model, requests the first news page and sets the title from the configured base
 * URL. Icons, banners, news, the latest order and unread counts, and the database version flag are
 * kept as presenter state. When any of these change, the presenter pushes them to the view again.
 * A bell tap checks for a login token, then a saler id, then remote saler validity, before asking
 * the view to load unhandled messages.
 */
package com.fenvinix.store.home.homeFragment

import com.fenvinix.base.config.BaseAppConstant
import com.fenvinix.base.entity.home.BannerDataBean
import com.fenvinix.base.tools.StringUtils
import com.fenvinix.store.data.model.home.BannerBean
import com.fenvinix.store.data.model.home.QueryNewsInfoBean
import com.fenvinix.store.memberManagement.messageTaskDialog.bean.MessageTaskBean

class HomeFragmentPresenter(view: HomeFragmentContract.View, model: HomeFragmentContract.Model) :
    HomeFragmentContract.Presenter(view, model) {
    /**
     * Converted with toInt() for the page size, so it must stay numeric.
     */
    private val newsCount = "5"
    private val mNewsData: ArrayList<QueryNewsInfoBean> = arrayListOf()
    private val mIconList = arrayListOf<String>()
    private val bannerImageList = arrayListOf<BannerBean>()
    private var unconfirmedOrderCount: Int? = null
    private var unreadCount: Int? = null
    /**
     * Stays null until onFunctionPermissionUpdated supplies a value; null and false both select
     * defaultSort.
     */
    private var isOldDbVersion: Boolean? = null


    override fun onStart() {
        initRvFunction()
        initBannerList()
        requestNews(newsCount)
        initTitle()
    }
    private fun initTitle(){
        val baseConfig = model.baseConfig
        // 设置根目录 url 地址
        BaseAppConstant.BASE_URL = baseConfig?.base_url
        // 按环境匹配首页标题
        var name: String = if (baseConfig == null) {
            BaseAppConstant.BASE_URL = "http://www.shop-platform.example/"
            "示例平台"
        } else when (baseConfig.base_url ?: "http://www.shop-platform.example/") {
            "http://www.dev-host.example/" -> "首页DEV"
            "http://uat.dev-host.example/" -> "首页UAT"
            "http://test2.dev-host.example/" -> "首页TEST"
            else -> "首页"
        }
        view?.updateTitle(name)
    }
    private fun initFunctionList() {
        mIconList.clear()
        val nativeSort = getNativeSort(isOldDbVersion)
        val list = StringUtils.saxIconString(nativeSort,isOldDbVersion)
        mIconList.addAll(list)
        // Appended after the parsed keys so the "more" entry always sits last in the grid.
        mIconList.add("more")
    }

    override fun onEditHomeIconSuccess() {
        mIconList.clear()
        // The view first receives the emptied list, then the rebuilt one after the refill below.
        view?.updateRvIcon(mIconList)
        val nativeSort = getNativeSort(isOldDbVersion)
        val list = StringUtils.saxIconString(nativeSort,isOldDbVersion)
        mIconList.addAll(list)
        mIconList.add("more")
        view?.updateRvIcon(mIconList)
    }

    private fun getNativeSort(isOldDbVersion: Boolean?): String {
            return if (isOldDbVersion == true) model.oldDefaultSort else model.defaultSort
    }

    private fun initRvFunction() {
        initFunctionList()
        view?.initRvFunction(mIconList, unconfirmedOrderCount,unreadCount)
    }

    override fun onUpdateOrderCount(orderCount: Int?, unreadCount: Int?) {
        // Null arguments leave the stored counts as they were; for example (3, null) sets the
        // order count to 3 and keeps the previous unread count.
        if (orderCount!=null)
            this.unconfirmedOrderCount = orderCount
        if (unreadCount!=null)
            this.unreadCount = unreadCount
        view?.initRvFunction(mIconList,this.unconfirmedOrderCount, this.unreadCount)
    }

    override fun onMessageClicked(message: MessageTaskBean) {
        view?.showMessageList(message)
    }

    override fun onFunctionPermissionUpdated(isOldDbVersion: Boolean?) {
        if (isOldDbVersion!=null)
            this.isOldDbVersion = isOldDbVersion
        // Rebuilds the icons because the flag decides which sort string gets parsed.
        initRvFunction()
    }

    private fun initBannerList() {
       val originBannerList = model.banners
        if (originBannerList != null) {
            addBeansToBannerImageList(originBannerList)
        }
        else {
            // A single placeholder entry is added when there is no banner data, so the banner view
            // always gets at least one item.
            bannerImageList.add(BannerBean().also {
                it.imgUrl = ""
            })
        }

        view?.initBanner(bannerImageList)
    }

    override fun requestNews(num: String) {
        // 获取公告信息
        mySubscribe(model.queryNewsInfoPage("",1,newsCount.toInt())) {
            if (it.data?.records != null) {
                mNewsData.addAll(it.data?.records!!)
                view?.showNews(mNewsData)
            }
        }
    }

    override fun onChangeMenu() {
        //更新菜单信息
        view?.updateRvIcon(mIconList)

        val originBannerList = model.banners
        // With null banners the existing list and view are left untouched.
        if (originBannerList != null) {
            bannerImageList.clear()
            addBeansToBannerImageList(originBannerList)
            view?.initBanner(bannerImageList)
        }

    }

    private fun addBeansToBannerImageList(bannerBeanList: List<BannerDataBean>) {
        bannerBeanList.forEach {
            bannerImageList.add(BannerBean().also { bean ->
                bean.imgUrl = it.thumb
                // The source type is stored on the bean as its string form.
                bean.type = it.type.toString()
                bean.title = it.title
                bean.url = it.url
            })
        }
    }

    override fun onClickBell() {
        val token: String? = model.token
        // The checks run in order: login first, then the saler binding, then the remote validity
        // check.
        if (StringUtils.isEmpty(token)) {
            showToast("请先登录")
            view!!.showLogin()
            return
        }

        var salerId = model.salerId
        // An empty salerId means no saler is bound, so the unread badge is hidden and no request
        // is made.
        if (salerId.isEmpty()) {
            showToast("请绑定 JMP 售货员")
            view?.hideMessageCount()
            return
        }


        // The validity request runs off the main thread; the failure branch switches to main
        // before touching the view.
        io {
            val permissionDto = model.requestIsEffectiveSaler()
            val isSuccess = getData(permissionDto)
            // Any payload other than 1, null included, counts as lapsed.
            if (isSuccess != 1) {
                showToast("您的 JMP 售货员权限已失效")
                main {
                    view?.hideMessageCount()
                }
                return@io
            }

            view?.requestUnhandledMessageList(true)
        }
    }
}
