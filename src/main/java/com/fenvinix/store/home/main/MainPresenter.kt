/*
 * Runs the home screen's logic for its view and model. On resume it sends the push token, then
 * either loads account and member permissions or runs
 * RequestChangePushInfoAndAccountPermissionsAction. Once permissions are updated, it refreshes the
 * bottom navigation and, while isFirstTimeShowDialogHandled is false, fetches the unhandled
 * message list. A function tap goes through onClickFunction to a background action.
 * showFunctionByName stores the key in clickFunction, checks a FunctionPermissionHelper flag,
 * saves an app code, then opens the screen or, when geofence checking is on, calls getWxShopList,
 * which hands clickFunction back to onClickFunction with the check turned off. The message badge
 * is driven by mMessageList and by isFirst, which lets the task dialog open by itself once per
 * token cycle.
 */
package com.fenvinix.store.home.main

import android.os.Build

import com.elmeren.engine.ext.showToast
import com.fenvinix.base.activitiy.put
import com.fenvinix.base.entity.salequery.StoreDataBean
import com.fenvinix.base.tools.MyLogger
import com.fenvinix.base.tools.StringUtils
import com.fenvinix.store.data.model.home.FunctionPermissionHelper
import com.fenvinix.store.data.model.home.JopAccountPermissionsDataBean
import com.fenvinix.store.memberManagement.messageTaskDialog.bean.MessageTaskBean
import com.tencent.bugly.crashreport.CrashReport

import java.text.ParseException

class MainPresenter(view: MainContract.View, model: MainContract.Model) : MainContract.Presenter(view, model) {
    /**
     * Filled in the background by the requestUnhandledMessageList extension. While it is null,
     * showCount draws nothing; when it is empty, the badge is hidden.
     */
    var mMessageList: List<MessageTaskBean>? = null //消息列表
    var isEffectiveDate = false
    var isDeviceLock = true
    /**
     * Cleared only inside showTaskDialog and set again only by onTokenInvalid. Because of this, a
     * non-click count above zero opens the task dialog by itself once per token.
     */
    private var isFirst = true
    var isFirstTimeShowDialogHandled = false
    /**
     * The function key that getWxShopList replays after the location check, so every geofenced
     * path must set it before calling getWxShopList.
     */
    private var clickFunction: String? = null
    /**
     * Started in onStart, asked by getWxShopList whether the shop data's area contains the device,
     * and stopped in onDestroy.
     */
    private var mLocationHelper: LocationHelper = LocationHelper()
    /**
     * Read by isOldDbVersion. A null or non-numeric value counts as 0.0, so it selects the old
     * screens.
     */
    var jmpDbVersion: String? = null // jmp版本号


    /**
     * Passing null builds the first icon list before permissions arrive. Location starts here so
     * it is running before any geofenced tap reaches isInArea.
     */
    override fun onStart() {
        view?.initFunctionIconList(null)
        mLocationHelper.initLocation()
    }

    /**
     * Application and explore follow only the stored flags. Key management and inventory also need
     * the live permission, so a stored true with the permission revoked still hides the button.
     * Each call uses view!!, so a view must be attached.
     */
    fun updateBottomNav() {
        model.getIsShowApplication().also { view!!.updateBtnApplication(it) }
        model.getIsShowExplore().also { view!!.updateBtnExplore(it) }
        (model.getIsShowKeyManagement() && haveManageKeyPermission()).also { view!!.updateBtnKeyManagement(it) }
        (model.getIsShowInventory() && haveInventoryPermission()).also { view!!.updateBtnInventory(it) }
    }

    private fun haveManageKeyPermission(): Boolean {
        return FunctionPermissionHelper.isKey_authorize
    }

    private fun haveInventoryPermission(): Boolean {
        return FunctionPermissionHelper.isStock_check
    }

    /**
     * 获得微信绑定的店铺
     */
    override fun getWxShopList() {
        // Second half of the geofence flow: with no shop data, or with the device outside the
        // area, it shows a toast and stops. Otherwise it replays the remembered function.
        model.wxShopList.mySubscribe { storeDataBean: StoreDataBean ->
            if (storeDataBean.data == null) {
                "暂无分销商可供访问！".showToast()
                return@mySubscribe
            }
            val inArea: Boolean = mLocationHelper.isInArea(storeDataBean.data)
            if (!inArea) {
                "请注意，当前位置不在使用范围内！".showToast()
                return@mySubscribe
            }
            // Passing false makes the replay skip the geofence branch; passing true would lead
            // back into getWxShopList on every pass.
            onClickFunction(clickFunction, false)
        }
    }

    /**
     * Error and logout both send the view the same old/new database flag, derived from the current
     * jmpDbVersion.
     */
    override fun onError() {
        resetFunctionPermission()
    }

    override fun onLoginOut() { // 退出登录
        resetFunctionPermission()
    }

    private fun resetFunctionPermission() {
        view?.notifyPermissionUpdated(isOldDbVersion(jmpDbVersion))
    }

    override fun onResume(taskDialogVisible: Boolean?) {
        MyLogger.e("onResume")
        requestChangePushInfoAndAccountPermissions(taskDialogVisible)
    }

    /**
     * Inside the lambda, the call with two arguments resolves to the extension that takes a scope,
     * not back to this one-argument member.
     */
    suspend fun requestUnhandledMessageList(isClick: Boolean = false) {
        io(isClick, action = { requestUnhandledMessageList(this, isClick) })
    }

    /**
     * Badge flow: without permission or credentials the bell and count are hidden. A tap shows the
     * count and dialog at once. A passive refresh first asks the model whether the saler is
     * effective.
     */
    fun showCount(isClick: Boolean) {
        if (!canShowCount()) {
            main { view?.hideBell(); hideMessageCount() } // 不可显示消息角标
            return
        }
        mMessageList?.let {
            if (it.isEmpty()) { // 无消息
                hideMessageCount() //隐藏 count
                if (isClick) "请到JOP-微销宝 设置消息提醒类型".showToast() //查看消息
                return
            }
            // Null values are skipped. For example, values 2, null and 5 give a count of 7, which
            // setMessageList receives along with the list.
            val count = it.mapNotNull { item -> item.value }.sum()
            view?.setMessageList(it, count)
            // Only the non-click path checks that the saler is effective; a tap updates the badge
            // and opens the dialog straight away.
            if (isClick) {
                updateMessageCount(count)
                showTaskDialog()
            } else
                io(isClick, isClick) {
                    // A result of null or anything other than 1 hides the count and skips the
                    // dialog.
                    val isEffectiveSaler = model.requestIsEffectiveSaler()
                        .getData()
                    MyLogger.e("isEffectiveSaler: $isEffectiveSaler")
                    if (isEffectiveSaler != 1) { // 销售人员无效
                        hideMessageCount()
                        return@io
                    }
                    MyLogger.e("isFirst: $isFirst")
                    updateMessageCount(count)
                    // The dialog opens by itself only on the first passive refresh that finds
                    // messages; after that, only the count changes.
                    if (isFirst && count > 0) {
                        showTaskDialog()
                    }
                }
        }
    }

    fun hideMessageCount() {
        main {
            view?.hideMessageCount()
        }
    }

    /**
     * Runs on the main thread. A count of 0 hides the badge, 42 shows "42", 99 shows "99", and 100
     * or more shows "99+".
     */
    private fun updateMessageCount(count: Int) {
        main {
            MyLogger.e("count: $count")
            if (count == 0) {
                hideMessageCount()
            } else {
                val text = if (count > 99) "99+" else "$count"
                view?.updateMessageCount(text)
            }
        }
    }

    private fun showTaskDialog() {
        main {
            // isFirst is cleared in the same main-thread block that opens the dialog, so the flag
            // and the dialog change together.
            isFirst = false
            view?.showTaskDialog()
        }
    }


    fun canShowCount(): Boolean {
        // All three must hold: the member management permission plus a non-empty ticket and
        // companyKey. If any one is missing, the badge stays hidden and no message list is
        // requested.
        return if (
            FunctionPermissionHelper.isMemberManagement
            && model.ticket.isNotEmpty()
            && model.companyKey.isNotEmpty()) {
            true
        } else false
    }

    private fun requestChangePushInfoAndAccountPermissions(taskDialogVisible: Boolean?) {
        // The push token is sent on every resume, whatever happens with the permission branch
        // below.
        changePushInfo()

        // With companyKey and ticket present, the permissions are requested directly. Otherwise
        // the action object runs in the background in their place.
        if (canRequestPermissions())
            requestJopAccountAndMemberManagementPermissions(taskDialogVisible)
        else
            io(action = { RequestChangePushInfoAndAccountPermissionsAction(this@MainPresenter).run() })
    }

    private fun canRequestPermissions(): Boolean {
        return model.companyKey.isNotEmpty() && model.ticket.isNotEmpty()
    }

    private fun changePushInfo() {
        // The raw device token is combined with the login token by getDeviceTokenWithPrefix before
        // it is sent; ChangePushInfoCallback handles success.
        val deviceToken = getDeviceTokenWithPrefix(model.token, model.deviceToken)

        model.changePushInfo(deviceToken).mySubscribe(onSuccess = ChangePushInfoCallback)
    }

    override fun addAutoBindJopAccount() {
        io {
            // With no login token there is nothing to bind, so no request is made.
            if (model.token.isEmpty()) return@io
            model.addAutoBindJopAccount()
                .subscribe(AddAutoBindJopAccountObserver())
        }
    }

    private fun requestJopAccountAndMemberManagementPermissions(taskDialogVisible: Boolean?) {
        io(action = { requestJopAccountAndMemberManagementPermissions(this@MainPresenter, taskDialogVisible) })
    }

    override fun onTokenInvalid() {
        // Lets the next passive message refresh open the task dialog again.
        isFirst = true
    }

    override fun onRequestUnhandledMessage(isClick: Boolean) {
        io {
            requestUnhandledMessageList(isClick)
        }

    }

    override fun onFunctionPermissionsUpdated() {
        // Until the first dialog is handled, every permission update fetches messages again.
        // updateBottomNav then applies the new flags to the navigation buttons.
        if (!isFirstTimeShowDialogHandled) io(action = {
            requestUnhandledMessageList()
        })
        updateBottomNav()
    }

    fun saveIsOldDbVersion(jmpDbVersion: String?) {
        // The derived boolean is saved, not the raw version string.
        val isOldDbVersion = isOldDbVersion(jmpDbVersion)
        model.saveIsOldDbVersion(isOldDbVersion)
    }

    fun clearOptions() {
        // This can only turn stored options off when a permission is missing; it never turns them
        // back on.
        if (!FunctionPermissionHelper.isKey_authorize) // 用户清单
            model.saveIsShowKeyManagement(false)
        if (!FunctionPermissionHelper.isStock_check) // 金饰库存查询
            model.saveIsShowInventory(false)
    }

    /**
     * 显示用户清单
     */
    private fun showKeyManagement(geofenceStatus: Boolean) {
        // clickFunction is set before the permission check, so even a denied tap overwrites the
        // key that getWxShopList would replay.
        clickFunction = "key_authorize"
        if (!FunctionPermissionHelper.isKey_authorize) {
            "您还没有开通相关服务哦".showToast()
            return
        }
        model.saveAppCode("4")
        if (geofenceStatus) getWxShopList()
        else view!!.showKeyManagement()
    }

    override fun onShowKeyManagement() {//有权限，打开管理用户界面
        // Tab-bar entry: login is checked before permission, there is no geofence step, and it
        // opens the fragment form instead of showKeyManagement.
        if (noToken()) {
            "请登录后再进行操作！".showToast()
            view?.showLogin()
            return
        }
        clickFunction = "key_authorize"
        if (!FunctionPermissionHelper.isKey_authorize) {
            "您还没有开通相关服务哦".showToast()
            return
        }
        model.saveAppCode("4")
        view!!.showKeyManagementFragment()
    }

    override fun onCheckStock() {
        if (noToken()) {
            "请登录后再进行操作！".showToast()
            view?.showLogin()
            return
        }
        // Same order as onShowKeyManagement: login, then permission, then app code "1", then the
        // stock fragment.
        clickFunction = "stock_check"
        if (!FunctionPermissionHelper.isStock_check) {
            "您还没有开通相关服务哦".showToast()
            return
        }
        model.saveAppCode("1")
        view!!.showJewelryStockFragment()
    }

    override fun onShowMine() {
        if (noToken()) {
            "请登录后再进行操作！".showToast()
            view?.showLogin()
            return
        }
        view?.showMine()
    }

    override fun onShowPlatform() {
        if (noToken()) {
            "请登录后再进行操作！".showToast()
            view?.showLogin()
            return
        }
        view?.showPlatform()
    }

    private fun noToken(): Boolean {
        // StringUtils.isEmpty decides; any empty token sends the user to login.
        val token = model.token
        return StringUtils.isEmpty(token)
    }

    override fun onClickFunction(functionName: String?, geofenceStatus: Boolean) {
        // The actual dispatch runs off the main thread through OnClickFunctionAction.
        io(action = { functionName?.let { OnClickFunctionAction(this@MainPresenter, it, geofenceStatus).run() } })
    }

    fun showFunctionByName(functionName: String?, geofenceStatus: Boolean) {
        // The appCode child is cleared first, so only the query functions that write appCode-child
        // leave one behind for the next screen.
        model.clearAppCodeChild()
        // Stored before dispatch so that getWxShopList replays this same key after a geofence
        // pass. Names with no branch fall through and nothing happens.
        clickFunction = functionName
        when (functionName) {
            "scan_upload_image" -> showUploadImage(geofenceStatus)  //  拍照传到云端
            "stock_check" -> showJewelryStockCheck(geofenceStatus)  // 金饰库存查询
            "company" -> showCompanyInfo(geofenceStatus)            // 客户端商铺信息
            "key_authorize" -> showKeyManagement(geofenceStatus)   // 用户清单
            "log_query" -> showAccessoryLogQuery(geofenceStatus)      // 平台日志
            "cash_query" -> showCashQueryData(geofenceStatus)          // 金饰收银查询
            "stock_query" -> showStockQueryData(geofenceStatus)      //库存查询
            "jmps_barcode_query" -> showBarcodeQueryData(geofenceStatus) // 金饰条码查询
            "goldQuery" -> showGoldPriceQuery(geofenceStatus)         // 金价查询
            "jmpsa_receipt" -> showJewelryReceivedGoods(geofenceStatus) // 金饰收货
            "jmpsa_trun_receipt" -> showJewelryReturns(geofenceStatus) // 金饰退货单
            "jewelry_pre_sale" -> showJewelryPresalesList(geofenceStatus) // 金饰预售单
            "member_manage" -> showMemberStat(geofenceStatus)         // 会员统计
            "sale_query" -> showSalesQueryData(geofenceStatus)             // 销售查询
            "old_goods_query" -> showOldGoodsQueryData(geofenceStatus) // 旧货销售查询
            "accessorySales" -> showAccessoryPrepare()                // 饰品销售开单
            "accds_sale_query" -> showAccessorySalesQuery(geofenceStatus)    // 饰品销售查询
            "accds_cash_query" -> showAccessoryCashQuery(geofenceStatus)     // 饰品收银查询
            "orm_stock_check" -> showAccessoryStockCheck(geofenceStatus)     // 饰品盘点
            "accds_branlib_query" -> showAccessoryStockQuery(geofenceStatus)    // 饰品库存查询
            "accds_barcode_query" -> showAccessoryBarcodeQuery(geofenceStatus) // 饰品条码查询
            "cloudCService" -> showCloudService()                          // 客服帮助
            "accsa_shop_receipt" -> showAccessoryReceivedGoods(geofenceStatus) // 饰品收货单
            "accsa_shop_back_receipt" -> showAccessoryReturnsGoods(geofenceStatus) // 饰品退货单
            "accsa_instore_check" -> showAccessoryStockExamine(geofenceStatus)   // 饰品盘点单
            "accsa_sale_trun_confirm" -> showAccessoryConfirm(geofenceStatus) // 饰品销售确认单
            "stock_examine" -> showJewelryStockExamine(geofenceStatus)       // 金饰盘点单
            "os_audio" -> showOnlineCollege()                               // 网销大学
            "sale_list_confirm" -> showJewelrySalesConfirm(geofenceStatus) // 金饰销售单确认
            "customManage" -> showCustomerData()                          // 顾客资料
            "csrOrder" -> showExhibitionOrders()                          //展会销售
            "memberManagement" -> {
                // Goes to the background so that the saler status request in showMemberManagement
                // stays off the main thread.
                openMemberManagement()
            }//会员举报查询
            "gift_verification" -> showJewelryGiftVerification(geofenceStatus) // 礼品券核销查询
            "gold_maintain" -> showJewelryGoldMaintain(geofenceStatus)      // 挂牌价/同行价维护
            "sale_authorize" -> showJewelrySalesAuthorization(geofenceStatus) //金饰销售授权单查询
        }
    }

    private fun showAccessoryPrepare() {
        // This function has no geofence step and saves no app code; it only checks permission and
        // opens the shop web page.
        if (!FunctionPermissionHelper.isJewel_prepare) {
            "您还没有开通相关服务哦".showToast()
            return
        }
        view!!.showShopWeb()
    }

    private fun showOnlineCollege() {
        if (!FunctionPermissionHelper.isOs_audio) {
            "您还没有开通相关服务哦".showToast()
            return
        }
        view!!.showOsAudio()
    }

    //金饰销售单确认
    private fun showJewelrySalesConfirm(geofenceStatus: Boolean) {
        // When geofence checking is on, it returns after getWxShopList; the replay with geofence
        // off then reaches showSalesListConfirm.
        if (!FunctionPermissionHelper.isSale_list_confirm) {
            "您还没有开通相关服务哦".showToast()
            return
        }
        model.saveAppCode("1")
        if (geofenceStatus) {
            getWxShopList()
            return
        }
        view!!.showSalesListConfirm()
    }

    private fun showCustomerData() {
        if (!FunctionPermissionHelper.isCustomManage) {
            "您还没有开通相关服务哦".showToast()
            return
        }
        // The five sub-permissions are saved as 0/1 before the JMP binding check, so they are
        // stored even when the binding toast stops the flow.
        val cmClue = if (FunctionPermissionHelper.isCm_clue) 1 else 0//顾客资料-线索权限
        model.saveCustomerClue(cmClue)
        val cmCluePool = if (FunctionPermissionHelper.isCm_clue_pool) 1 else 0//顾客资料-线索池权限
        model.saveCluePool(cmCluePool)
        val cmCustomer = if (FunctionPermissionHelper.isCm_customer) 1 else 0//顾客资料-目标客户
        model.saveTargetCustomer(cmCustomer)
        val cmHighSeas = if (FunctionPermissionHelper.isCm_high_seas) 1 else 0//顾客资料-公海池权限
        model.saveCustomerPool(cmHighSeas)
        val cmSetManager = if (FunctionPermissionHelper.isCm_set_manager) 1 else 0//顾客资料-分配权限
        model.saveCustomerManager(cmSetManager)
        val jmpUserId = model.jmpUserId
        // Without a bound JMP user id, customer data does not open, even with every permission
        // granted.
        if (StringUtils.isEmpty(jmpUserId)) {
            "请先绑定JMP账号！".showToast()
            return
        }
        view!!.showCustomerData()
    }

    private fun showJewelryGoldMaintain(geofenceStatus: Boolean) {
        clickFunction = "gold_maintain"
        if (!FunctionPermissionHelper.isGold_maintain) {
            "您还没有开通相关服务哦".showToast()
            return
        }
        // Gold maintenance and gold price query both call editGoldPrice with first argument 0;
        // they differ only in the second argument, 2 here and 0 there.
        model.saveAppCode("1")
        if (geofenceStatus) {
            getWxShopList()
        } else view!!.editGoldPrice(0, 2)
    }

    private fun showJewelryGiftVerification(geofenceStatus: Boolean) {
        clickFunction = "gift_verification"
        if (!FunctionPermissionHelper.isGift_verification) {
            "您还没有开通相关服务哦".showToast()
            return
        }
        model.saveAppCode("1")
        if (geofenceStatus) {
            getWxShopList()
        } else view!!.showGiftVerification()
    }


    private fun openMemberManagement() {
        // Runs in the background: the saler checks of showMemberManagement, then the screen.
        io(action = { showMemberManagement() })
    }

    private fun showExhibitionOrders() {
        if (!FunctionPermissionHelper.canCheckExhibitionOrders) {
            "您还没有开通相关服务哦".showToast()
            return
        }
        // An empty salerId blocks exhibition orders after the permission passes, which also covers
        // users without a bound saler.
        if (model.salerId.isEmpty()) {
            "请绑定销售人员".showToast()
            return
        }
        view?.showExhibitionOrders()
    }

    private fun showCloudService() {
        clickFunction = "cloudCService"
        if (!FunctionPermissionHelper.isCloudCService) {
            "您还没有开通相关服务哦".showToast()
            return
        }
        view?.showChatMain()
    }

    private fun showCompanyInfo(geofenceStatus: Boolean) {
        clickFunction = "company"
        if (!FunctionPermissionHelper.isCompany) {
            "您还没有开通相关服务哦".showToast()
            return
        }
        model.saveAppCode("4")
        if (geofenceStatus) getWxShopList()
        else view!!.showCompanyInfo()
    }

    private fun showAccessoryLogQuery(geofenceStatus: Boolean) {
        clickFunction = "log_query"
        if (!FunctionPermissionHelper.isLog_query) {
            "您还没有开通相关服务哦".showToast()
            return
        }
        model.saveAppCode("4")
        if (geofenceStatus) getWxShopList()
        else view!!.showLogQuery()
    }

    private fun showJewelryStockExamine(geofenceStatus: Boolean) {
        clickFunction = "stock_examine"
        if (!FunctionPermissionHelper.isStock_examine) {
            "您还没有开通相关服务哦".showToast()
            return
        }
        model.saveAppCode("1")
        if (geofenceStatus) getWxShopList()
        else view!!.showJewelryStockExamine()
    }

    private fun showAccessoryStockExamine(geofenceStatus: Boolean) {
        if (!FunctionPermissionHelper.isOrm_stock_examine) {
            "您还没有开通相关服务哦".showToast()
            return
        }
        // Accessory functions save app code "3" here; jewelry functions save "1".
        model.saveAppCode("3")
        if (geofenceStatus) getWxShopList()
    }

    private fun showAccessoryConfirm(geofenceStatus: Boolean) {
        if (!FunctionPermissionHelper.isOrm_sale_list_confirm) {
            "您还没有开通相关服务哦".showToast()
            return
        }
        model.saveAppCode("3")
        if (geofenceStatus) getWxShopList()
    }

    private fun showJewelryReturns(geofenceStatus: Boolean) {
        if (!FunctionPermissionHelper.isJewel_shop_return) {
            "您还没有开通相关服务哦".showToast()
            return
        }
        model.saveAppCode("1")
        if (geofenceStatus) getWxShopList()
        else view!!.showJewelryReturns()
    }

    private fun showJewelryStockCheck(geofenceStatus: Boolean) {
        clickFunction = "stock_check"
        if (!FunctionPermissionHelper.isStock_check) {
            "您还没有开通相关服务哦".showToast()
            return
        }
        model.saveAppCode("1")
        if (geofenceStatus) getWxShopList()
        else view!!.showJewelryStock()
    }

    private fun showUploadImage(geofenceStatus: Boolean) {
        clickFunction = "scan_upload_image"
        if (!FunctionPermissionHelper.isScan_upload_image) {
            "您还没有开通相关服务哦".showToast()
            return
        }
        model.saveAppCode("1")
        // With geofence off, the upload screen opens only on API level 23 (Android M) or higher;
        // older devices get no screen and no message.
        if (geofenceStatus) getWxShopList()
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            view!!.showScanUploadImage()
    }
    //金饰销售授权单查询
    private fun showJewelrySalesAuthorization(geofenceStatus: Boolean) {
        clickFunction = "sale_authorize"
        if (!FunctionPermissionHelper.isSale_authorize) {
            "您还没有开通相关服务哦".showToast()
            return
        }
        model.saveAppCode("1")
        if (geofenceStatus) {
            getWxShopList()
        } else view!!.showSalesAuth()
    }

    private fun showAccessoryReturnsGoods(geofenceStatus: Boolean) {
        if (!FunctionPermissionHelper.isOrm_shop_return) {
            "您还没有开通相关服务哦".showToast()
            return
        }
        model.saveAppCode("3")
        if (geofenceStatus) getWxShopList()
        else   view!!.showAccessoryReturnsOrders()
    }

    private fun showAccessoryReceivedGoods(geofenceStatus: Boolean) {
        if (!FunctionPermissionHelper.isOrm_shop_receive) {
            "您还没有开通相关服务哦".showToast()
            return
        }
        model.saveAppCode("3")
        if (geofenceStatus) getWxShopList()
        else view!!.showAccessoryReceivedOrders()
    }

    private fun showJewelryReceivedGoods(geofenceStatus: Boolean) {
        if (!FunctionPermissionHelper.isJewel_shop_receive) {
            "您还没有开通相关服务哦".showToast()
            return
        }
        model.saveAppCode("1")
        if (geofenceStatus) getWxShopList()
        else view!!.showJewelryReceivedOrders()
    }

    private fun showAccessoryStockCheck(geofenceStatus: Boolean) {
        if (!FunctionPermissionHelper.isOrm_stock_check) {
            "您还没有开通相关服务哦".showToast()
            return
        }
        "appCode".put("2")
        if (geofenceStatus) getWxShopList()
        else view!!.showAccessoryStockCheck()
    }

    private fun showAccessoryBarcodeQuery(geofenceStatus: Boolean) {
        if (!FunctionPermissionHelper.isOrm_barcode_check) {
            "您还没有开通相关服务哦".showToast()
            return
        }
        model.saveAppCode("2")
        if (geofenceStatus) getWxShopList()
        else view!!.showJewelryBarcodeQuery(1)
    }

    private fun showAccessoryStockQuery(geofenceStatus: Boolean) {
        if (!FunctionPermissionHelper.isOrm_stock_query) {
            "您还没有开通相关服务哦".showToast()
            return
        }
        "appCode".put("2")
        "appCode-child".put("accds_branlib_query")
        if (geofenceStatus) getWxShopList()
        else view!!.showAccessoryStockQuery()
    }

    private fun showAccessoryCashQuery(geofenceStatus: Boolean) {
        if (!FunctionPermissionHelper.isOrm_cash_query) {
            "您还没有开通相关服务哦".showToast()
            return
        }
        "appCode".put("2")
        // An old JMP database opens the ornament cash query; a newer one opens the shared cash
        // query screen.
        if (geofenceStatus) getWxShopList()
        else  if (isOldDbVersion(jmpDbVersion)) view!!.showOrnamentCashQuery()
        else view?.showCashQuery()
    }

    private fun showMemberStat(geofenceStatus: Boolean) {
        if (!FunctionPermissionHelper.isMemberStat) {
            "您还没有开通相关服务哦".showToast()
            return
        }
        "appCode".put("0")
        if (geofenceStatus) getWxShopList()
        else view!!.showMemberStat()
    }

    private fun showGoldPriceQuery(geofenceStatus: Boolean) {
        clickFunction = "goldQuery"
        if (!FunctionPermissionHelper.isGold_sale_price) {
            "您还没有开通相关服务哦".showToast()
            return
        }
        "appCode".put("0")
        if (geofenceStatus) getWxShopList()
        else view!!.editGoldPrice(0, 0)
    }

    private fun showBarcodeQueryData(geofenceStatus: Boolean) {
        if (!FunctionPermissionHelper.isJewel_barcode_check) {
            "您还没有开通相关服务哦".showToast()
            return
        }
        "appCode".put("0")
        if (geofenceStatus) getWxShopList()
        else view!!.showJewelryBarcodeQuery(0)
    }

    private fun showJewelryPresalesList(geofenceStatus: Boolean) {
        if (!FunctionPermissionHelper.isPreSales) {
            "您还没有开通相关服务哦".showToast()
            return
        }
        "appCode".put("1")
        if (geofenceStatus) getWxShopList()
        else view!!.showJewelryPresalesOrders()
    }

    private fun showOldGoodsQueryData(geofenceStatus: Boolean) {
        if (!FunctionPermissionHelper.isOld_goods_query) { // 没有旧货销售查询权限
            "您还没有开通相关服务哦".showToast()
            return
        }
        model.saveAppCode("0")
        if (geofenceStatus) getWxShopList()
        else
            view!!.showOldGoods()
    }

    private fun showCashQueryData(geofenceStatus: Boolean) {
        if (!FunctionPermissionHelper.isCash_query) {
            "您还没有开通相关服务哦".showToast()
            return
        }
        model.saveAppCode("0")
        "appCode-child".put("cash_query")
        // Same split as the accessory cash query: versions below the threshold get the old jewelry
        // cash screen.
        if (geofenceStatus) getWxShopList()
        else  if (isOldDbVersion(jmpDbVersion)) view?.showOldCashQuery()
        else view?.showCashQuery()
    }

    fun isOldDbVersion(jmpDbVersion: String?): Boolean {
        // Parsing: "3.5" becomes 3.5; null stays 0.0. A value such as "abc" is reported to Bugly
        // and also stays 0.0, so it is treated as old.
        var version = 0.0
        try {
            if (jmpDbVersion != null) {
                version = jmpDbVersion.toDouble()
            }
        } catch (e: Exception) {
            CrashReport.postCatchedException(e)
        }
        // The answer is true whenever the parsed number is strictly below
        // JMP_DB_VERSION_HAS_NEW_CASH_QUERY.
        return version < JMP_DB_VERSION_HAS_NEW_CASH_QUERY

    }

    private fun showAccessorySalesQuery(geofenceStatus: Boolean) {
        if (!FunctionPermissionHelper.isOrm_sale_query) {
            "您还没有开通相关服务哦".showToast()
            return
        }
        "appCode".put("2")
        "appCode-child".put("accds_sale_query")
        if (geofenceStatus) getWxShopList()
        else view!!.showOrnamentSalesQuery()
    }

    private fun showStockQueryData(geofenceStatus: Boolean) {
        if (!FunctionPermissionHelper.isStock_query) {
            "您还没有开通相关服务哦".showToast()
            return
        }
        "appCode".put("0")
        "appCode-child".put("stock_query")
        if (geofenceStatus) getWxShopList()
        else view!!.showStockQuery()
    }

    private fun showSalesQueryData(geofenceStatus: Boolean) {
        if (!FunctionPermissionHelper.isSale_query) {
            "您还没有开通相关服务哦".showToast()
            return
        }
        "appCode".put("0")
        "appCode-child".put("sale_query")
        if (geofenceStatus) getWxShopList()
        else view!!.showSalesQuery()
    }

    //验证设备权限
    fun getIsDeviceLock(jopAccountPermissionsDataBean: JopAccountPermissionsDataBean.DataBean): Boolean {
        // The device counts as locked only when deviceLock is "Y" and deviceMatch is not "Y". For
        // example, "Y" with "N" gives true, while "N" gives false whatever deviceMatch holds.
        var isLock = false
        if (isDeviceLock(jopAccountPermissionsDataBean)) {        //锁
            isLock = !isDeviceMatch(jopAccountPermissionsDataBean)       //设备号不匹配
        }
        return isLock
    }

    //验证账号使用时间段
    fun getIsEffectiveDate(jopAccountPermissionsDataBean: JopAccountPermissionsDataBean.DataBean): Boolean {
        // With no start or end time, the account is always valid. A ParseException is printed and
        // leaves the result true. Only an explicit out-of-range answer returns false, with a toast
        // showing the allowed range.
        var isIntime = true
        if (hasStartAndEndTime(jopAccountPermissionsDataBean)) {
            //判断时间段
            try {
                isIntime = isEffectiveDate(jopAccountPermissionsDataBean)
                if (!isIntime) "账号使用时间段为${jopAccountPermissionsDataBean.appStartTime}至${jopAccountPermissionsDataBean.appEndTime}！".showToast()
            } catch (e: ParseException) {
                e.printStackTrace()
            }

        }
        return isIntime
    }

    private fun isDeviceMatch(jopAccountPermissionsDataBean: JopAccountPermissionsDataBean.DataBean): Boolean {
        return !StringUtils.isEmpty(jopAccountPermissionsDataBean.deviceMatch) && "Y" == jopAccountPermissionsDataBean.deviceMatch// 设备号是否匹配
    }

    private fun isDeviceLock(jopAccountPermissionsDataBean: JopAccountPermissionsDataBean.DataBean): Boolean {
        return !StringUtils.isEmpty(jopAccountPermissionsDataBean.deviceLock) && "Y" == jopAccountPermissionsDataBean.deviceLock
    }

    private fun hasStartAndEndTime(jopAccountPermissionsDataBean: JopAccountPermissionsDataBean.DataBean): Boolean {
        return !StringUtils.isEmpty(jopAccountPermissionsDataBean.appStartTime) && !StringUtils.isEmpty(jopAccountPermissionsDataBean.appEndTime)
    }

    //当前是否有效时间
    @Throws(ParseException::class)
    private fun isEffectiveDate(jopAccountPermissionsDataBean: JopAccountPermissionsDataBean.DataBean): Boolean {
        // hasStartAndEndTime has already ruled out empty values. These elvis returns let non-null
        // strings reach StringUtils, which compares serverTime against the "HH:mm" window.
        val appStartTime = jopAccountPermissionsDataBean.appStartTime ?: return false
        val appEndTime = jopAccountPermissionsDataBean.appEndTime ?: return false
        return StringUtils.isEffectiveDate("HH:mm", jopAccountPermissionsDataBean.serverTime, appStartTime, appEndTime)
    }


    override fun onDestroy() {
        // The chat online status is saved as "0" and location updates stop when the screen is
        // destroyed.
        super.onDestroy()
        model.saveChatOnlineStatus("0")
        mLocationHelper.destroyLocation()
    }

}
