package com.elmeren.jqz.ui.home

import android.Manifest
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.elmeren.jqz.R
import com.elmeren.jqz.tools.PermissionHelper
import com.elmeren.jqz.tools.startFlutterPage
import com.elmeren.jqz.ui.account.AccountManagementActivity
import com.elmeren.jqz.ui.account.LoginActivity
import com.elmeren.jqz.ui.businessSchool.OnLineVideoListActivity
import com.elmeren.jqz.ui.cloudExhibition.ExhibitionOrdersActivity
import com.elmeren.jqz.ui.customerData.CustomerDataActivity
import com.elmeren.jqz.ui.customerService.CloudChatMainActivity
import com.elmeren.jqz.ui.jewelApp.SaleListConfirmActivity
import com.elmeren.jqz.ui.jewelApp.StockExamineActivity
import com.elmeren.jqz.ui.jewelApp.giftverification.NewGiftVerificationActivity
import com.elmeren.jqz.ui.jewelApp.membermanage.MemberStatisticsActivity
import com.elmeren.jqz.ui.jewelApp.product.ScanUploadImageActivity
import com.elmeren.jqz.ui.jewelApp.saleauthorize.SaleAuthorizeActivity
import com.elmeren.jqz.ui.jewelApp.stockcheck.JewelryCheckStockActivity
import com.elmeren.jqz.ui.jewelQuery.CompanyInfoActivity
import com.elmeren.jqz.ui.jewelQuery.barcodequery.NewJewelBarCodeQueryActivity
import com.elmeren.jqz.ui.jewelQuery.cashquery.CashQueryActivity
import com.elmeren.jqz.ui.jewelQuery.goldprice.EditGoldPriceActivity
import com.elmeren.jqz.ui.jewelQuery.logquery.LogQueryActivity
import com.elmeren.jqz.ui.jewelQuery.oldgoodsquery.OldGoodsQueryActivity
import com.elmeren.jqz.ui.jewelQuery.salequery.SaleQueryActivity
import com.elmeren.jqz.ui.jewelQuery.stockquery.StockQueryActivity
import com.elmeren.jqz.ui.ornamentQuery.OrnamentCashQueryActivity
import com.elmeren.jqz.ui.ornamentQuery.OrnamentStockQueryActivity
import com.elmeren.jqz.ui.ornamentQuery.salequery.OrnamentSaleQueryActivity
import com.elmeren.jqz.ui.presales.JewelryPresalesOrdersActivity
import com.elmeren.jqz.ui.store.received.orders.AccessoryReceivedOrdersActivity
import com.elmeren.jqz.ui.store.received.orders.JewelryReceivedOrdersActivity
import com.elmeren.jqz.ui.store.returns.AccessoryReturnsOrdersActivity
import com.elmeren.jqz.ui.store.returns.JewelryReturnsOrdersActivity
import com.elmeren.jqz.ui.system.KeyManagementActivity
import com.elmeren.jqz.ui.web.ShopWebActivity
import com.idlefish.flutterboost.containers.FlutterFragment
import com.fenvinix.base.BaseMainActivity
import com.fenvinix.base.RxBus
import com.fenvinix.base.entity.home.HomeIconSortDataBean
import com.fenvinix.base.entity.home.PermissionEntity
import com.fenvinix.base.fragment.put
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.mvp.OnTicketEmptyEvent
import com.fenvinix.base.tools.MyLogger
import com.fenvinix.store.data.model.cloudChat.ChatNoticeEvent
import com.fenvinix.store.data.model.home.FunctionPermissionHelper
import com.fenvinix.store.home.main.MainContract
import com.fenvinix.store.home.main.MainPresenter
import com.fenvinix.store.home.main.showMessageCount
import com.fenvinix.store.memberManagement.messageTaskDialog.bean.MessageTaskBean
import com.fenvinix.store.messageService.ExhibitionOrderCountChangedEvent
import com.fenvinix.store.mipush.JqzMainViewModel

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class MainActivity : BaseMainActivity(), MainContract.View, View.OnClickListener {

    private var isGeofenceStatus=false

    private var mFragmentHelper: HomeFragmentHelper? = null

    private var mPermissionHelper: PermissionHelper? = null

    private var isFirst = true

    companion object{
        var instance: MainActivity? = null
    }

    // Presenter
    private val mainViewModel by inject<JqzMainViewModel>()
    @get:JvmName("getMainPresenter")
    val presenter by inject<MainContract.Presenter>{ parametersOf(this) }
    override fun getPresenter(): BaseDIPresenter<*, *> {
        return presenter
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun initView() {
        showEmptyFragment()

        mainViewModel.getFunctionPermissions()
        mPermissionHelper = PermissionHelper(this)

        mFragmentHelper = HomeFragmentHelper(this)
        initOnClickListeners()

        val cvMain = findViewById<CardView>(R.id.cv_activity_main)
        cvMain.cardElevation = 8f

        subscribeLoginOutEvent()
        mFragmentHelper?.showFragmentAtIndex(0)

        // event bus 的事件注册
        EventBus.getDefault().register(this)
    }

    private fun showEmptyFragment() {
        //逻辑：引擎起动时先为空加载显示
        var fragment  = FlutterFragment.NewEngineFragmentBuilder()
                .params(mutableMapOf<String, Any>())
                .build<FlutterFragment>()
        showFragment(fragment)
    }


    override fun onVersionInfoInitialized(oldDbVersion: Boolean) {
        mainViewModel.permissionEntity.observe(this, Observer<PermissionEntity> {
            presenter.onFunctionPermissionsUpdated()
        })
    }

    override fun onResume() {
        super.onResume()
        MyLogger.e("onResume")
       val canRequestUnhandledMsgData = mFragmentHelper?.homeFragment?.messageTaskDialog?.isVisible !=true
        if (canRequestUnhandledMsgData){
            presenter.onResume(mFragmentHelper?.homeFragment?.messageTaskDialog?.isVisible)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHomeFragmentResumed(event: OnHomeFragmentResumedEvent) {
        presenter.onResume(event.isTaskDialogVisible)
    }

    override fun hideBell() {
        mFragmentHelper?.hideBell()
    }

    override fun hideMessageCount() {
        mFragmentHelper?.hideMessageCount()
    }

    override fun showBell() {
        mFragmentHelper?.showBell()
    }

    override fun setMessageList(messageList: List<MessageTaskBean>, count: Int) {
        mFragmentHelper?.setMessageList(messageList, count)
    }

    private var isRequestingUnhandledMessagesByClick = false

    override fun onUnhandledMessageListRequesting(isClick: Boolean) {
        isRequestingUnhandledMessagesByClick = isClick
    }

    override fun onUnhandledMessageListRequested(messageList: List<MessageTaskBean>?) {
        (presenter as? MainPresenter)?.showMessageCount(isRequestingUnhandledMessagesByClick)
    }

    override fun updateMessageCount(count: String) {
        mFragmentHelper?.updateMessageCount(count)
    }

    override fun showTaskDialog() {
        mFragmentHelper?.showTaskDialog()
    }

    override fun onTokenInvalid(stringId: Int) {
        super.onTokenInvalid(stringId)
        presenter.onTokenInvalid()
    }

    private fun initOnClickListeners() {
        findViewById<LinearLayout>(R.id.btnHome).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.btnApplication).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.btnExplore).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.btnKeyManagement).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.btnCheckStock).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.btnMine).setOnClickListener(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivedChatNotification(chatNoticeEvent: ChatNoticeEvent) {
        val unreadMessageCount =
            chatNoticeEvent.bNoticeMsgBean?.chatNotReadCount?.toInt() ?: return
        mainViewModel.updateUnhandledMessageList()
    }

    // unhandled message
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRequestUnhandledMessage(event: OnRequestUnhandledMessageListEvent) {
        presenter.onRequestUnhandledMessage(event.isClick)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTicketEmpty(event: OnTicketEmptyEvent) {
        showAccountManagement()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOrderCountChanged(event: ExhibitionOrderCountChangedEvent) {
        mainViewModel.unconfirmOrderCount.value = event.count
    }

    private fun subscribeLoginOutEvent() {
        register("login_out") {
            mFragmentHelper?.showFragmentAtIndex(0)
            presenter.onLoginOut()
            post("change_menu")
        }

        register("token_invalid") {
            mFragmentHelper?.showFragmentAtIndex(0)
            presenter.onLoginOut()
            post("change_menu")
            showLogin()
        }

    }

    override fun onTokenInvalid(msg: String) {
        super.onTokenInvalid(msg)
        onError(msg)
    }

    override fun onError(msg: String?) {
        showToast(msg.orEmpty())
        presenter.onError()

        post("change_menu", "CHANGE_MENU")
    }

    fun onClickFunction(functionName: String?) {
        presenter.onClickFunction(functionName, isGeofenceStatus)
    }

    override fun postChangeMenu(bean: HomeIconSortDataBean.DataBean) {
        post("change_menu", "CHANGE_MENU")
    }

    override fun notifyPermissionUpdated(oldDbVersion: Boolean) {
        mFragmentHelper?.setPermissions(oldDbVersion)
        post("change_menu", "CHANGE_MENU")
    }

    override fun setAppExit(second: Int, message: String) {
        super.setAppExit(3, "再按一次退出")
    }



    fun changeMenuStatus(view: ViewGroup, functionName: String?) {

        when(functionName) {
            "log_query" -> changeMenu(view, FunctionPermissionHelper.isLog_query)
            "gold_maintain" -> changeMenu(view, FunctionPermissionHelper.isGold_maintain)
            "accds_branlib_query" -> changeMenu(view, FunctionPermissionHelper.isOrm_stock_query)
            "member_manage" -> changeMenu(view, FunctionPermissionHelper.isMemberStat)
            "cloudCService" -> changeMenu(view, FunctionPermissionHelper.isCloudCService)
            "jewelry_pre_sale" -> changeMenu(view, FunctionPermissionHelper.isPreSales)
            "goldQuery" -> changeMenu(view, FunctionPermissionHelper.isGold_sale_price)
            "accsa_shop_back_receipt" -> changeMenu(view, FunctionPermissionHelper.isOrm_shop_return)
            "csrOrder" -> changeMenu(view, FunctionPermissionHelper.canCheckExhibitionOrders)
            "accds_sale_query" -> changeMenu(view, FunctionPermissionHelper.isOrm_sale_query)
            "orm_stock_check" -> changeMenu(view, FunctionPermissionHelper.isOrm_stock_check)
            "scan_upload_image" -> changeMenu(view, FunctionPermissionHelper.isScan_upload_image)
            "stock_check" -> changeMenu(view, FunctionPermissionHelper.isStock_check)
            "stock_query" -> changeMenu(view, FunctionPermissionHelper.isStock_query)
            "sale_authorize" -> changeMenu(view, FunctionPermissionHelper.isSale_authorize)
            "accds_barcode_query" -> changeMenu(view, FunctionPermissionHelper.isOrm_barcode_check)
            "jmpsa_trun_receipt" -> changeMenu(view, FunctionPermissionHelper.isJewel_shop_return)
            "stock_examine" -> changeMenu(view, FunctionPermissionHelper.isStock_examine)
            "jmpsa_receipt" -> changeMenu(view, FunctionPermissionHelper.isJewel_shop_receive)
            "accsa_shop_receipt" -> changeMenu(view, FunctionPermissionHelper.isOrm_shop_receive)
            "accds_cash_query" -> changeMenu(view, FunctionPermissionHelper.isOrm_cash_query)
            "jmps_barcode_query" -> changeMenu(view, FunctionPermissionHelper.isJewel_barcode_check)
            "customManage" -> changeMenu(view, FunctionPermissionHelper.isCustomManage)
            "accsa_sale_trun_confirm" -> changeMenu(view, FunctionPermissionHelper.isOrm_sale_list_confirm)
            "key_authorize" -> changeMenu(view, FunctionPermissionHelper.isKey_authorize)
            "accsa_instore_check" -> changeMenu(view, FunctionPermissionHelper.isOrm_stock_examine)
            "company" -> changeMenu(view, FunctionPermissionHelper.isCompany)
            "sale_list_confirm" -> changeMenu(view, FunctionPermissionHelper.isSale_list_confirm)
            "sale_query" -> changeMenu(view, FunctionPermissionHelper.isSale_query)
            "gift_verification" -> changeMenu(view, FunctionPermissionHelper.isGift_verification)
            "accessorySales" -> changeMenu(view, FunctionPermissionHelper.isJewel_prepare)
            "memberManagement" -> changeMenu(view, FunctionPermissionHelper.isMemberManagement)
            "old_goods_query" -> changeMenu(view, FunctionPermissionHelper.isOld_goods_query)
            "os_audio" -> changeMenu(view, FunctionPermissionHelper.isOs_audio)
            "cash_query" -> changeMenu(view, FunctionPermissionHelper.isCash_query)
            else -> changeMenu(view, true)
        }
    }

    private fun changeMenu(view: ViewGroup, isOpen: Boolean) {
        if (!isOpen) {
            (view.getChildAt(1) as TextView).setTextColor(resources.getColor(R.color.color_font_medium))
            view.getChildAt(0).alpha = 0.6f
        } else {
            (view.getChildAt(1) as TextView).setTextColor(resources.getColor(R.color.color_font_dark))
            view.getChildAt(0).alpha = 1f
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        mPermissionHelper?.handleRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onDestroy() {
        super.onDestroy()
        RxBus.`$`().unregister("login_out")
        // event bus 的事件反注册
        EventBus.getDefault().unregister(this)
    }

    override fun onClick(view: View) {
        mFragmentHelper?.onClick(view)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mFragmentHelper?.mMineFragment?.onActivityResult(requestCode, resultCode, data)
    }

    fun showFragment(fragment: Fragment) {
        findViewById<FrameLayout>(R.id.container).showFragment(fragment)
    }

    override fun showPlatform() {
        mFragmentHelper?.showPlatform()
    }

    override fun showLogin() {
        startActivity(LoginActivity::class.java)
    }

    override fun showAccountManagement() {
        startActivity(AccountManagementActivity::class.java)
    }

    override fun showStockQuery() {
        startActivity(StockQueryActivity::class.java)
    }

    override fun showOldGoods() {
        startActivity(OldGoodsQueryActivity::class.java)
    }

    override fun initFunctionIconList(oldDbVersion: Boolean?) {
        initFunctionIconMap(oldDbVersion)
    }

    override fun showOldCashQuery() {
        start(CashQueryActivity::class.java)
    }

    override fun showCashQuery() {
        this.startFlutterPage("sales_inauiry", null)
    }

    override fun showSalesQuery() {
        startActivity(SaleQueryActivity::class.java)
    }

    override fun showOrnamentSalesQuery() {
        startActivity(OrnamentSaleQueryActivity::class.java)
    }

    override fun showJewelryBarcodeQuery(barcodeQueryType: Int) {
        start(NewJewelBarCodeQueryActivity::class.java.put("barcodeQueryType", barcodeQueryType))
    }

    override fun showJewelryPresalesOrders() {
        startActivity(JewelryPresalesOrdersActivity::class.java)
    }

    override fun showAccessoryStockCheck() {
        startActivity(OrnamentStockQueryActivity::class.java)
    }

    override fun showAccessoryStockQuery() {
        startActivity(OrnamentStockQueryActivity::class.java)
    }

    override fun showOrnamentCashQuery() {
        startActivity(OrnamentCashQueryActivity::class.java)
    }

    override fun showMemberStat() {
        startActivity(MemberStatisticsActivity::class.java)
    }

    override fun editGoldPrice(dataKey: Int, data: Int) {
        start(EditGoldPriceActivity::class.java.put("key", dataKey).put("data", data))
    }

    override fun showJewelryReceivedOrders() {
        JewelryReceivedOrdersActivity.start(this)
    }

    override fun showJewelryReturns() {
        JewelryReturnsOrdersActivity.start(this)
    }

    override fun showAccessoryReturnsOrders() {
        AccessoryReturnsOrdersActivity.start(this)
    }

    override fun showAccessoryReceivedOrders() {
        AccessoryReceivedOrdersActivity.start(this)
    }

    override fun showSalesAuth() {
        startActivity(SaleAuthorizeActivity::class.java)
    }

    override fun showScanUploadImage() {
        mPermissionHelper?.requestPermissions("请授予[读写]和[摄像头]权限！",
                arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ) {
            val intent = getIntent(ScanUploadImageActivity::class.java)
            startActivityForResult(intent, 0)
        }
    }

    override fun showJewelryStock() {
        startActivity(JewelryCheckStockActivity::class.java)
    }

    override fun showJewelryStockExamine() {
        startActivity(StockExamineActivity::class.java)
    }

    override fun showKeyManagement() {
        startActivity(KeyManagementActivity::class.java)
    }

    override fun showLogQuery() {
        startActivity(LogQueryActivity::class.java)
    }

    override fun showCompanyInfo() {
        startActivity(CompanyInfoActivity::class.java)
    }

    override fun showChatMain() {
        startActivity(CloudChatMainActivity::class.java)
    }

    override fun showSalesListConfirm() {
        startActivity(SaleListConfirmActivity::class.java)
    }

    override fun showOsAudio() {
        startActivity(OnLineVideoListActivity::class.java)
    }

    override fun showExhibitionOrders() {
        start(ExhibitionOrdersActivity::class.java)
    }

    override fun showShopWeb() {
        startActivity(ShopWebActivity::class.java)
    }

    override fun showCustomerData() {
        startActivity(CustomerDataActivity::class.java)
    }

    override fun showGiftVerification() {
        startActivity(NewGiftVerificationActivity::class.java)
    }

    override fun showMemberManagement() {
        this.startFlutterPage("member_manager")
    }

    override fun showKeyManagementFragment() {
        mFragmentHelper?.showKeyManagement()
    }

    override fun showJewelryStockFragment() {
        mFragmentHelper?.showStockCheck()
    }

    override fun updateBtnApplication(showApplication: Boolean) {
        findViewById<LinearLayout>(R.id.btnApplication).show(showApplication)
    }

    override fun updateBtnExplore(showExplore: Boolean) {
        findViewById<LinearLayout>(R.id.btnExplore).show(showExplore)
    }

    override fun updateBtnKeyManagement(showKey: Boolean) {
        findViewById<View>(R.id.btnKeyManagement).show(showKey)
    }

    override fun updateBtnInventory(showInventory: Boolean) {
        findViewById<View>(R.id.btnCheckStock).show(showInventory)
    }

    override fun showMine() {
        mFragmentHelper?.showMine()
    }
}
