package com.fenvinix.store.home.main

import com.elmeren.engine.data.model.BaseEntity
import com.elmeren.engine.data.model.CommonBean
import com.fenvinix.base.entity.home.BannerDataBean
import com.fenvinix.base.entity.home.HomeIconSortDataBean
import com.fenvinix.base.entity.home.PermissionEntity
import com.fenvinix.base.entity.salequery.StoreDataBean
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.mvp.IModel
import com.fenvinix.base.mvp.IView
import com.fenvinix.store.data.model.UserEntity
import com.fenvinix.store.data.model.home.JopAccountPermissionsDataBean
import com.fenvinix.store.home.main.bean.JmpDbVersionBean
import com.fenvinix.store.memberManagement.MemberManagementPermissionsDataBean
import com.fenvinix.store.memberManagement.messageList.bean.SystemMessageSettingsBean
import com.fenvinix.store.memberManagement.messageList.bean.SystemMessagesCountBean
import com.fenvinix.store.memberManagement.messageTaskDialog.bean.MessageTaskBean
import com.fenvinix.store.memberManagement.messageTaskDialog.bean.MessageTaskDataBean
import io.reactivex.Observable

interface MainContract {

    /**
     * Every member is a callback with no return value, so results reach the screen only through
     * these calls.
     */
    interface View : IView {
        /**
         * The count is a separate argument, so the badge number is not tied to the size of
         * messageList.
         */
        fun setMessageList(messageList: List<MessageTaskBean>, count: Int)
        /**
         * Together with onUnhandledMessageListRequested this brackets one request. The isClick
         * flag lets the View tell a user-triggered fetch from an automatic one.
         */
        fun onUnhandledMessageListRequesting(isClick: Boolean)
        /**
         * The list is nullable, so implementations must handle a null result as well as an empty
         * one.
         */
        fun onUnhandledMessageListRequested(messageList: List<MessageTaskBean>?)
        /**
         * This flag is a nullable Boolean, unlike the plain Boolean passed to
         * onVersionInfoInitialized and notifyPermissionUpdated, so callers can signal that the
         * version is still unknown.
         */
        fun initFunctionIconList(oldDbVersion: Boolean?)
        fun postChangeMenu(bean: HomeIconSortDataBean.DataBean)
        fun hideMessageCount()
        fun updateMessageCount(count: String)
        fun updateBtnExplore(showExplore: Boolean)
        fun updateBtnApplication(showApplication: Boolean)
        fun updateBtnKeyManagement(showKey: Boolean)
        fun updateBtnInventory(showInventory: Boolean)
        fun onVersionInfoInitialized(oldDbVersion: Boolean)
        fun notifyPermissionUpdated(oldDbVersion: Boolean)
        fun editGoldPrice(dataKey: Int, data: Int)
        fun showAccountManagement()
        fun showMine()
        fun showJewelryStockExamine()
        fun showJewelryReceivedOrders()
        fun showJewelryPresalesOrders()
        fun showExhibitionOrders()
        fun showJewelryStock()
        fun showJewelryReturns()
        fun showSalesAuth()
        fun showSalesQuery()
        fun showMemberStat()
        fun showMemberManagement()
        fun showCashQuery()
        fun showStockQuery()
        fun showLogQuery()
        fun showCompanyInfo()
        fun showGiftVerification()
        fun showPlatform()
        fun showLogin()
        fun showTaskDialog()
        fun showSalesListConfirm()
        fun showOldCashQuery()
        fun showOsAudio()
        fun showCustomerData()

        fun showAccessoryStockQuery()

        fun showAccessoryStockCheck()

        fun showAccessoryReceivedOrders()
        fun showAccessoryReturnsOrders()
        fun showScanUploadImage()
        fun showChatMain()
        fun showKeyManagement()
        fun showKeyManagementFragment()
        fun showJewelryStockFragment()
        fun showShopWeb()
        /**
         * The Int barcodeQueryType selects which barcode query variant is shown.
         */
        fun showJewelryBarcodeQuery(barcodeQueryType: Int)
        fun hideBell()
        fun showBell()
        fun showOrnamentSalesQuery()
        fun showOrnamentCashQuery()
        fun showOldGoods()
    }

    /**
     * The constructor only forwards view and model to BaseDIPresenter; subclasses must supply
     * every abstract handler below.
     */
    abstract class Presenter(view: View, model: Model) :
        BaseDIPresenter<View, Model>(view, model) {
        /**
         * functionName is nullable, so the handler must cope with a missing name. geofenceStatus
         * is supplied by the caller alongside it.
         */
        abstract fun onClickFunction(functionName: String?, geofenceStatus: Boolean)
        abstract fun onCheckStock()
        abstract fun onError()
        abstract fun onTokenInvalid()
        abstract fun onLoginOut()
        /**
         * taskDialogVisible is a nullable Boolean, giving the handler three cases: true, false or
         * unknown.
         */
        abstract fun onResume(taskDialogVisible: Boolean?)
        abstract fun getWxShopList()
        abstract fun onRequestUnhandledMessage(isClick: Boolean)
        abstract fun onFunctionPermissionsUpdated()
        abstract fun onShowMine()
        abstract fun onShowKeyManagement()
        abstract fun onShowPlatform()
        abstract fun addAutoBindJopAccount()
    }

    /**
     * Requests are suspend functions, and reads of cached session data are plain properties or
     * getters.
     */
    interface Model : IModel {
        /**
         * Being suspend, it and the other suspend requests can only be called from a coroutine.
         */
        suspend fun accountInfo(): BaseEntity<UserEntity>?

        suspend fun requestIsEffectiveSaler(): BaseEntity<Int>

        // 请求数据----------------------------------------------------------------------------------

        suspend fun requestFunctionPermissions(): PermissionEntity

        suspend fun requestMemberManagePermissions(): MemberManagementPermissionsDataBean

        suspend fun requestJmpDbVersion(): BaseEntity<JmpDbVersionBean>

        suspend fun requestSystemMessagesCount(): SystemMessagesCountBean

        /**
         * This needs a saler id, which the same Model exposes through salerId.
         */
        suspend fun requestUnconfimedOrderCount(salerId: String): BaseEntity<Int>

        suspend fun requestSystemMessageSettings(): SystemMessageSettingsBean

        suspend fun getJopAccountPermissions(): JopAccountPermissionsDataBean

        /**
         * The function is suspend yet returns an Observable, so it needs a coroutine to call and a
         * subscription to run the returned stream.
         */
        suspend fun addAutoBindJopAccount(): Observable<Any>

        // jpush----------------------------------------------------------------------------------

        fun changePushInfo(deviceToken: String): Observable<CommonBean>

        suspend fun getHomeIconSort(): HomeIconSortDataBean
        /**
         * isManager is a String here although the Model's own isManager property is a Boolean, so
         * callers must convert it. A null result is allowed.
         */
        suspend fun remindListCount(salerId: String, isManager: String): MessageTaskDataBean?

        // 数据缓存----------------------------------------------------------------------------------

        fun resetBannerList(banner: List<BannerDataBean>)

        fun saveIconSort(sortList: List<String>)

        fun saveUserInfo(user: UserEntity)

        fun saveIsOldDbVersion(oldDb: Boolean)

        fun saveAppCode(code: String)

        fun saveChatOnlineStatus(status: String)

        fun saveCluePool(pool: Int)

        fun saveCustomerClue(clue: Int)

        fun saveCustomerManager(manager: Int)

        fun saveCustomerPool(pool: Int)

        fun saveTargetCustomer(target: Int)

        /**
         * The permissions argument is nullable, so a null bean can be saved.
         */
        fun saveMemberManagementPermissions(permissions: MemberManagementPermissionsDataBean.Bean?)

        fun clearAppCodeChild()

        // 数据获取----------------------------------------------------------------------------------

        val token: String

        val salerId: String

        val companyKey: String

        val deviceToken: String

        val jmpUserId: String

        val ticket: String

        val accountId: String

        /**
         * This stream backs the Presenter's getWxShopList.
         */
        val wxShopList: Observable<StoreDataBean>

        /**
         * Admin status comes back as a String, while isManager is a Boolean.
         */
        fun getIsAdmin(): String

        val isManager: Boolean

        fun getIsShowExplore(): Boolean

        fun getIsShowApplication(): Boolean

        fun getIsShowInventory(): Boolean

        fun getIsShowKeyManagement(): Boolean

        /**
         * Inventory and key management have both getters and setters here, while explore and
         * application have getters only.
         */
        fun saveIsShowInventory(checked: Boolean)

        fun saveIsShowKeyManagement(checked: Boolean)
    }
}
