/*
 * Declares the Retrofit contract the app uses to reach its backend routes, covering account login,
 * stock checks, counter sales, online queries, member messaging, jewelry transfers and refunds,
 * cloud chat and customer clues. At run time Retrofit builds each method into an HTTP request
 * against the client's base URL. It then parses the reply with whatever converter that Retrofit
 * instance registers. Per call, the caller supplies form fields, query values, multipart parts or
 * a ready RequestBody. It then consumes an Observable, a suspend result or a Call. The interface
 * keeps no state, so tokens and company keys travel only as arguments or inside bodies.
 */
package com.fenvinix.store.data.remote

import com.elmeren.engine.data.model.BaseEntity
import com.elmeren.engine.data.model.CommonBean
import com.fenvinix.base.entity.BindJmpIdDataBean
import com.fenvinix.base.entity.CashQueryDataBean
import com.fenvinix.base.entity.CommonCategoryDataBean
import com.fenvinix.base.entity.JewelryEntity
import com.fenvinix.base.entity.SaleQueryImageDataBean
import com.fenvinix.base.entity.WxMemberManagerImageBean
import com.fenvinix.base.entity.barcode.query.JewelBarcodeDataBean
import com.fenvinix.base.entity.barcode.query.JewelryListBean
import com.fenvinix.base.entity.barcode.query.OrnamentBarcodeDataBean
import com.fenvinix.base.entity.bindjmp.TicketDataBean
import com.fenvinix.base.entity.desksale.CabinetOrderDataBean
import com.fenvinix.base.entity.desksale.CabinetOrderDetailDataBean
import com.fenvinix.base.entity.desksale.CabinetOrderListDataBean
import com.fenvinix.base.entity.desksale.CouponCategoryListDataBean
import com.fenvinix.base.entity.desksale.CouponDataBean
import com.fenvinix.base.entity.desksale.InsertCabinetOrderDataBean
import com.fenvinix.base.entity.desksale.JewelrySaleStatisticsDataBean
import com.fenvinix.base.entity.desksale.StringListDataBean
import com.fenvinix.base.entity.desksale.WxMemberDataBean
import com.fenvinix.base.entity.guide.VersionBean
import com.fenvinix.base.entity.home.HomeIconSortDataBean
import com.fenvinix.base.entity.home.PermissionEntity
import com.fenvinix.base.entity.home.UploadImageDataBean
import com.fenvinix.base.entity.jewelry.JewelryItemEntity
import com.fenvinix.base.entity.jewelry.refund.TotalEntity
import com.fenvinix.base.entity.jewelry.store.JewelryDetailEntity
import com.fenvinix.base.entity.jewelry.store.JewelryMainEntity
import com.fenvinix.base.entity.jewelry.store.JewelryTotalEntity
import com.fenvinix.base.entity.login.CheckPhoneExistDataBean
import com.fenvinix.base.entity.refund.DetailEntity
import com.fenvinix.base.entity.sale.SaleKeysEntity
import com.fenvinix.base.entity.sale.SettingEntity
import com.fenvinix.base.entity.salequery.StoreDataBean
import com.fenvinix.base.entity.store.Jewelry
import com.fenvinix.store.app.returns.accessoryDetails.AccessoryReturnsDetailsBean
import com.fenvinix.store.chatGoodsDetails.ChatGoodsDetailsBean
import com.fenvinix.store.chatSettings.CustomerServiceCountBean
import com.fenvinix.store.chatSettings.CustomerServiceListBean
import com.fenvinix.store.chatSettings.ServiceStoreListBean
import com.fenvinix.store.data.model.UserEntity
import com.fenvinix.store.data.model.bindJmp.AppCheckPhoneShopDataBean
import com.fenvinix.store.data.model.cloudChat.BChatDialogDataBean
import com.fenvinix.store.data.model.cloudChat.ChatCustomerClueListDataBean
import com.fenvinix.store.data.model.cloudChat.CustomerInfoDataBean
import com.fenvinix.store.data.model.cloudChat.DiaLineDataBean
import com.fenvinix.store.data.model.cloudChat.MessageDataBean
import com.fenvinix.store.data.model.cloudChat.MessageDetailDataBean
import com.fenvinix.store.data.model.cloudChat.SendDetailBean
import com.fenvinix.store.data.model.cloudChat.StatisticsDataBean
import com.fenvinix.store.data.model.cloudChat.StatisticsDetailDataBean
import com.fenvinix.store.data.model.companyInfo.CompanyInfoDataBean
import com.fenvinix.store.data.model.customerData.CPoolGetJmpPerssionDataBean
import com.fenvinix.store.data.model.customerData.CustomerDataClueLevelDataBean
import com.fenvinix.store.data.model.customerData.CustomerDataClueListDataBean
import com.fenvinix.store.data.model.customerData.CustomerDataDeDupClueDataBean
import com.fenvinix.store.data.model.customerData.CustomerDataDetailDataBean
import com.fenvinix.store.data.model.customerData.CustomerDataJmpAccountDataBean
import com.fenvinix.store.data.model.customerData.CustomerDataQuickFollowDataBean
import com.fenvinix.store.data.model.customerData.CustomerDataScreenClueDataBean
import com.fenvinix.store.data.model.customerData.CustomerIndexDataBean
import com.fenvinix.store.data.model.customerData.CustomerPoolListDataBean
import com.fenvinix.store.data.model.goldPrice.EditGoldPriceDataBean
import com.fenvinix.store.data.model.home.JopAccountPermissionsDataBean
import com.fenvinix.store.data.model.home.NewsInfoBean
import com.fenvinix.store.data.model.home.QueryNewsInfoPageBean
import com.fenvinix.store.data.model.keyAuthorize.KeyAuthStatDatBean
import com.fenvinix.store.data.model.keyAuthorize.KeyAuthorizeDataBean
import com.fenvinix.store.data.model.logQuery.LogCategoryDataBean
import com.fenvinix.store.data.model.logQuery.LogQueryDataBean
import com.fenvinix.store.data.model.memberManage.MemberManageDataBean
import com.fenvinix.store.data.model.oldGoodsQuery.OldGoodsQueryDataBean
import com.fenvinix.store.data.model.onlineVideo.OnLineVideoListDataBean
import com.fenvinix.store.data.model.onlineVideo.OnlineVideoCategoryDataBean
import com.fenvinix.store.data.model.product.ProductInfoDataBean
import com.fenvinix.store.data.model.salesAuthorize.SaleAuthorizeDetailDataBean
import com.fenvinix.store.data.model.salesAuthorize.SaleAuthorizeListDataBean
import com.fenvinix.store.data.model.salesListConfirm.SaleListConfirmDataBean
import com.fenvinix.store.data.model.salesListConfirm.SaleListConfirmDetailDataBean
import com.fenvinix.store.data.model.stockCheck.OnlineStockCheckBarCodeDataBean
import com.fenvinix.store.data.model.stockCheck.StockCheckBarCodeDataBean
import com.fenvinix.store.data.model.stockCheck.StockCheckBarcodeDetailsDataBean
import com.fenvinix.store.data.model.stockCheck.StockCheckDataBean
import com.fenvinix.store.data.model.stockCheck.StockCheckDetailsDataBean
import com.fenvinix.store.data.model.stockCheck.StockCheckGoodsDetailsDataBean
import com.fenvinix.store.data.model.stockCheck.StockCheckGoodsListDataBean
import com.fenvinix.store.data.model.stockCheck.StockCheckOnlineDataBean
import com.fenvinix.store.data.model.stockCheck.StockCheckOrderNoDataBean
import com.fenvinix.store.data.model.stockCheck.StockJewelryDetailsFieldDataBean
import com.fenvinix.store.data.model.stockCheck.StockOrderNoDataBean
import com.fenvinix.store.data.model.stockExamine.StockExamineDataBean
import com.fenvinix.store.data.model.stockQuery.OrnamentSettingDataBean
import com.fenvinix.store.data.model.stockQuery.StockQueryDataBean
import com.fenvinix.store.data.model.stockQuery.StockQueryImageDataBean
import com.fenvinix.store.exhibitionGoodsList.ExhibitionDistributorListBean
import com.fenvinix.store.exhibitionGoodsList.ExhibitionGoodsListBean
import com.fenvinix.store.exhibitionOrderDetails.ExhibitionOrderDetailsBean
import com.fenvinix.store.exhibitionOrders.ExhibitionOrderListBean
import com.fenvinix.store.gifVerification.bean.GiftVerificationDetailDataBean
import com.fenvinix.store.gifVerification.bean.GiftVerificationListDataBean
import com.fenvinix.store.gifVerification.bean.MemberGiftDetailsDataBean
import com.fenvinix.store.home.main.bean.JmpDbVersionBean
import com.fenvinix.store.memberManagement.MemberManagementPermissionsDataBean
import com.fenvinix.store.memberManagement.chatSearch.bean.ChatMessageDataBean
import com.fenvinix.store.memberManagement.chatSearch.bean.QueryChatDateBean
import com.fenvinix.store.memberManagement.coupon.bean.CouponListDataBean
import com.fenvinix.store.memberManagement.coupon.bean.PresentCouponDataBean
import com.fenvinix.store.memberManagement.coupon.bean.PresentationInfo
import com.fenvinix.store.memberManagement.fans.baseFanList.FansPermissionsBean
import com.fenvinix.store.memberManagement.memberBirthdayNotice.bean.MemberBirthdayNoticeDataBean
import com.fenvinix.store.memberManagement.memberList.bean.IntDataBean
import com.fenvinix.store.memberManagement.messageList.bean.MessageListDataBean
import com.fenvinix.store.memberManagement.messageList.bean.SystemMessageSettingsBean
import com.fenvinix.store.memberManagement.messageList.bean.SystemMessagesCountBean
import com.fenvinix.store.memberManagement.messageTaskDialog.bean.MessageTaskDataBean
import com.fenvinix.store.memberManagement.presentPoints.bean.PresentIntegralDataBean
import com.fenvinix.store.memberManagement.salesmanStatisticsRecord.bean.SalesmanStatisticsRecordDataBean
import com.fenvinix.store.memberManagement.systemNotice.bean.SystemNoticeDataBean
import com.fenvinix.store.query.salesQuery.bean.OrnamentImageDataBean
import com.fenvinix.store.query.salesQuery.bean.SaleQueryDataBean
import com.fenvinix.store.stockCheck.bean.StockCheckQueryBarCodeDataBean

import io.reactivex.Observable

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * Retrofit turns these annotations into an implementation at run time, and three result styles
 * coexist. Observable methods need an RxJava 2 call adapter: they send nothing until subscribed
 * and send again on each new subscription. Suspend methods return the parsed body or throw. The
 * two Call methods stay idle until execute or enqueue, and each Call runs once. Nullable Field,
 * Query and Part arguments passed as null are omitted from the request, while a null Body makes
 * Retrofit throw. Paths without a leading slash resolve under the base URL's path, and the two
 * with a leading slash resolve from the host root.
 */
interface ApiService {

    /**
     * 登录页面
     * @param phone
     * @param pwd
     */
    @FormUrlEncoded
    @POST("app/user/login")
    fun login(
        @Field("phone") phone: String,
        @Field("pwd") pwd: String
    ): Observable<BaseEntity<UserEntity>>

    /**
     * 手机号验证码登录
     */
    @GET("app/user/loginByPhoneNumber")
    fun loginByPhone(
        @Query("phone") phone: String,
        @Query("smsCode") smsCode: String
    ): Observable<BaseEntity<UserEntity>>

    /**
     * 账号信息
     * @param token 用户身份标识
     * @param companyKey 连接标识
     */
    @FormUrlEncoded
    @POST("app/user/accountinfo")
    suspend fun accountInfo(
        @Field("token") token: String?,
        @Field("companyKey") companyKey: String?
    ): BaseEntity<UserEntity>

    //自动登录
    @FormUrlEncoded
    @POST("app/user/autoLogin")
    suspend fun autoLogin(@Field("token") token: String): BaseEntity<UserEntity>


    /**
     * 判断手机号是否存在
     */
    @FormUrlEncoded
    @POST("app/user/checkPhoneExist")
    fun checkPhoneExist(@Field("phone") phone: String): Observable<CheckPhoneExistDataBean>

    /**
     * 发送短信验证码
     */
    @FormUrlEncoded
    @POST("app/user/sendSmsCode")
    fun sendSmsCode(
        @Field("phone") phone: String,
        @Field("smsCodeToken") smsCodeToken: String
    ): Observable<CommonBean>

    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("app/user/register")
    fun register(
        @Field("phone") phone: String,
        @Field("pwd") pwd: String,
        @Field("smsCode") smsCode: String
    ): Observable<CommonBean>

    /**
     * 注销
     */
    @FormUrlEncoded
    @POST("app/user/loginOut")
    fun loginOut(@Field("token") token: String): Observable<CommonBean>

    /**
     * 设置推送信息
     */
    @FormUrlEncoded
    @POST("app/user/changePushInfo")
    fun changePushInfo(@Field("token") token: String, @Field("deviceToken") deviceToken: String?)
            : Observable<CommonBean>

    /**
     * 修改密码
     */
    @FormUrlEncoded
    @POST("app/user/modifyPassword")
    fun modifyPassword(
        @Field("phone") phone: String, @Field("pwd") pwd: String,
        @Field("smsCode") smsCode: String
    ): Observable<CommonBean>

    /**
     * 设置密码
     */
    @FormUrlEncoded
    @POST("app/user/setPassword")
    fun setPassword(
        @Field("phone") phone: String,
        @Field("pwd") pwd: String
    ): Observable<CommonBean>


    /**
     * app 更新版本
     */
    @FormUrlEncoded
    @POST("app/appVersion/checkUpdate")
    suspend fun versionInfo(@Field("device") device: String): VersionBean

    /**
     * 获取新闻列表
     */
    @Headers("isNewsDetails: true")
    @FormUrlEncoded
    @POST("moweb/appnews.aspx")
    fun getNewsList(
        @Field("way") way: String,
        @Field("pageNo") pageNo: Int?
    ): Observable<NewsInfoBean>

    /**
     * 消息推送给集美印
     */
    @FormUrlEncoded
    @POST("app/pushMsg/pushMsgToJMP")
    fun pushMsgToJMP(
        @Field("token") token: String, @Field("topic") topic: String?,
        @Field("text") text: String?
    ): Observable<CommonBean>


    /**
     * 注销登录
     */
    @FormUrlEncoded
    @POST("app/user/unregister")
    fun unregister(
        @Field("token") token: String,
        @Field("phone") phone: String,
        @Field("smsCode") smsCode: String
    ): Observable<CommonBean>

    /**
     * 查询新闻消息列表
     */
    @POST("company-web/news/queryNewsInfoPage")
    @Headers("isNewsDetails: true")
    fun queryNewsInfoPage(@Body body: RequestBody): Observable<BaseEntity<QueryNewsInfoPageBean>>


    /**
     * 扫描条形码获取商品信息
     */
    @FormUrlEncoded
    @POST("app/product/getProductInfo")
    fun getProductInfo(
        @Field("token") token: String,
        @Field("companyKey") companyKey: String,
        @Field("barCode") barCode: String
    ): Observable<ProductInfoDataBean>

    /**
     * 本地上传图片
     */
    @Multipart
    @POST("app/product/uploadProductInfoImage")
    fun editProductInfoImage(
        @Part("token") token: RequestBody,
        @Part("companyKey") companyKey: RequestBody,
        @Part("barCode") barCode: RequestBody,
        @Part file: List<MultipartBody.Part>,
        @Part("imageName") imageName: RequestBody,
        @Part("imageCount") imageCount: RequestBody,
        @Part("imageIndex") imageIndex: RequestBody,
        @Part("currentIndex") currentIndex: RequestBody
    ): Observable<CommonBean>

    /**
     * 新增条形码
     */
    @FormUrlEncoded
    @POST("app/stockCheck/addBarCode")
    fun addBarCode(
        @Field("token") token: String,
        @Field("companyKey") companyKey: String,
        @Field("stockOrderNo") stockOrderNo: String?,
        @Field("shopName") shopName: String?,
        @Field("barCode") barCode: String?,
        @Field("checker") checker: String?,
    ): Observable<StockCheckBarCodeDataBean>

    /**
     * 更新单据信息
     */
    @FormUrlEncoded
    @POST("app/stockCheck/updateOnlineStockCheck")
    fun updateOnlineStockCheck(
        @Field("token") token: String,
        @Field("companyKey") companyKey: String,
        @Field("stockOrderNo") stockOrderNo: String?,
        @Field("checker") checker: String?,
        @Field("listStockCheckBarCode") listStockCheckBarCode: String?,
    ): Observable<StockCheckOnlineDataBean>

    /**
     * 获取盘点单号列表
     */
    @FormUrlEncoded
    @POST("app/stockCheck/getOrderNoList")
    fun getOrderNoList(
        @Field("token") token: String,
        @Field("companyKey") companyKey: String,
        @Field("jopLoginName") jopLoginName: String
    ): Observable<StockOrderNoDataBean>

    /**
     * 获取在线盘点单号列表
     */
    @FormUrlEncoded
    @POST("app/stockCheck/listOnlineStockCheckOrders")
    fun listOnlineStockCheckOrders(
        @Field("token") token: String,
        @Field("companyKey") companyKey: String,
        @Field("jopLoginName") jopLoginName: String
    ): Observable<StockOrderNoDataBean>

    /**
     * 查看在线盘点单的条码列表
     */
    @FormUrlEncoded
    @POST("app/stockCheck/listStockCheckBarCode")
    fun listStockCheckBarCode(
        @Field("token") token: String,
        @Field("companyKey") companyKey: String,
        @Field("stockOrderNo") stockOrderNo: String?
    ): Observable<OnlineStockCheckBarCodeDataBean>

    /**
     * 查询页面需求
     */
    @POST("app/stockCheck/queryBarCode")
    fun stockCheckQueryBarCode(@Body body: RequestBody): Observable<StockCheckQueryBarCodeDataBean>

    /**
     * 分页查询条码相关详情
     */
    @POST("app/stockCheck/queryBarCodeDetails")
    fun requestJewelryDetails(@Body body: RequestBody): Observable<StockCheckGoodsDetailsDataBean>

    /**
     * app展示信息
     */
    @POST("app/stockCheck/columnStockCheck")
    fun requestJewelryDetailsFields(@Body body: RequestBody): Observable<StockJewelryDetailsFieldDataBean>

    /**
     * 绑定商家和集美印账号
     */
    @FormUrlEncoded
    @POST("app/jopBind/addBindJmpAccount")
    fun addBindJmpAccount(
        @Field("token") token: String,
        @Field("companyKey") companyKey: String,
        @Field("jopLoginName") jopLoginName: String,
        @Field("jopAccountId") jopAccountId: String,
        @Field("jmpLoginName") jmpLoginName: String,
        @Field("jmpPwd") jmpPwd: String,
        @Field("operator") operator: String
    ): Observable<CommonBean>

    /**
     * 删除商家与集美印账号的绑定
     */
    @FormUrlEncoded
    @POST("app/jopBind/deleteBindJmpAccount")
    fun deleteBindJmpAccount(
        @Field("token") token: String,
        @Field("companyKey") companyKey: String,
        @Field("jopLoginName") jopLoginName: String,
        @Field("jopAccountId") jopAccountId: String,
        @Field("operator") operator: String
    ): Observable<CommonBean>


    /**
     * 绑定商家登录账号
     */
    @FormUrlEncoded
    @POST("app/jopBind/addBindJopAccount")
    fun addBindJopAccount(
        @Field("token") token: String,
        @Field("companyKey") companyKey: String,
        @Field("jopLoginName") jopLoginName: String,
        @Field("jopPwd") jopPwd: String
    ): Observable<TicketDataBean>

    /**
     * 删除某个商家登录账号的绑定
     */
    @FormUrlEncoded
    @POST("app/jopBind/deleteBindJopAccount")
    fun deleteBindJopAccount(
        @Field("token") token: String,
        @Field("id") id: String,
        @Field("operator") operator: String
    ): Observable<CommonBean>

    /**
     * 查看当前商家登录账号的绑定信息
     */
    @FormUrlEncoded
    @POST("app/jopBind/getBindJopAccountList")
    fun getBindJopAccountList(@Field("token") token: String): Observable<BindJmpIdDataBean>

    /**
     * 设置商家默认登录账号
     */
    @FormUrlEncoded
    @POST("app/jopBind/updateDefaultJopAccountBind")
    fun updateDefaultJopAccountBind(
        @Field("token") token: String,
        @Field("id") id: String,
    ): Observable<TicketDataBean>


    /**
     * 查询已绑定的用户以及可用商家账号信息
     */
    @FormUrlEncoded
    @POST("app/jopBind/getJopAccountPermissions")
    suspend fun getJopAccountPermissions(
        @Field("companyKey") companyKey: String?,
        @Field("accountId") accountId: String?,
        @Field("deviceName") deviceName: String?,
        @Field("deviceId") deviceId: String?,
        @Field("osVersion") osVersion: String?
    ): JopAccountPermissionsDataBean

    /**
     * 分享erp账号
     */
    @FormUrlEncoded
    @POST("app/jopBind/addAutoBindJopAccount")
    fun addAutoBindJopAccount(
        @Field("token") token: String?,
        @Field("loginPhone") loginPhone: String?
    ): Observable<Any>

    /**
     * 添加绑定商家账号与设备信息
     */
    @FormUrlEncoded
    @POST("app/jopBind/addBindJopAccountWithDevice")
    fun addBindJopAccountWithDevice(
        @Field("token") token: String,
        @Field("companyKey") companyKey: String,
        @Field("jopLoginName") jopLoginName: String,
        @Field("jopPwd") jopPwd: String,
        @Field("deviceName") deviceName: String,
        @Field("deviceId") deviceId: String,
        @Field("osVersion") osVersion: String
    ): Observable<TicketDataBean>

    /**
     * 校验手机号所属门店
     */
    @POST("jop-wx-web/basic_setting/app_check_phone_shop")
    fun appCheckPhoneShop(@Body body: RequestBody): Observable<AppCheckPhoneShopDataBean>


    /**
     *  修改手机号
     * */
    @GET("app/user/modifyPhoneNumber")
    fun requestModifyPhone(
        @Query("oldPhone") oldPhone: String,
        @Query("newPhone") newPhone: String,
        @Query("smsCode") pwd: String
    ): Observable<CommonBean>

    /**
     *  验证旧手机号
     * */
    @GET("app/user/checkOldPhoneNumber")
    fun requestVerifyOldPhone(
        @Query("phone") phone: String,
        @Query("smsCode") pwd: String
    ): Observable<CommonBean>

    /**
     * 查询是否为有效销售员
     */
    @GET("app/user/isEffectiveSaler")
    suspend fun requestIsEffectiveSaler(@Query("salerId") salerId: String?): BaseEntity<Int>

    /**
     * 获取首页应用图标的顺序
     */
    @FormUrlEncoded
    @POST("app/home/getHomeIconSort")
    suspend fun getHomeIconSort(@Field("token") token: String): HomeIconSortDataBean

    /**
     * 编辑主页应用图标的显示顺序
     */
    @FormUrlEncoded
    @POST("app/home/editHomeIconSort")
    fun editHomeIconSort(
        @Field("token") token: String,
        @Field("sort") sort: String?
    ): Observable<CommonBean>

    /**
     * 教程视频分类列表
     */
    @POST("app/tutorial/video/categorylist")
    fun appVideoCategoryList(): Observable<OnlineVideoCategoryDataBean>

    /**
     * 教程视频点击
     */
    @POST("app/tutorial/video/click")
    fun appVideoClick(@Body body: RequestBody): Observable<CommonBean>

    /**
     * 教程视频查询
     */
    @POST("app/tutorial/video/query")
    fun appVideoQuery(@Body body: RequestBody): Observable<OnLineVideoListDataBean>


    /**
     * 创建盘点单
     */
    @POST("app/stockCheck/addNewOrder")
    fun requestCreateStockOrder(@Body body: RequestBody): Observable<StockCheckOrderNoDataBean>

    /**
     * 查询商家的盘点单-盘点中
     */
    @POST("app/stockCheck/selectOrderNoByShop")
    fun requestStockCheckingOrders(@Body body: RequestBody): Observable<StockCheckDataBean>

    /**
     * 查询单据信息
     */
    @POST("app/stockCheck/selectDetailsByOrderNo")
    fun requestStockCheckOrderDetails(@Body body: RequestBody): Observable<StockCheckDetailsDataBean>

    /**
     * 分页查询盘点条码列表
     */
    @POST("app/stockCheck/getBarCodeListByOrderNo")
    fun requestStockCheckGoodsList(@Body body: RequestBody): Observable<StockCheckGoodsListDataBean>

    /**
     * .扫描商品条码新增条码信息
     */
    @POST("app/stockCheck/scanBarCode")
    fun requestGoodsDetailsByBarcode(@Body body: RequestBody): Observable<StockCheckBarcodeDetailsDataBean>


    /**
     * 微信会员搜索
     */
    @POST("jop-wx-web/member/search")
    fun wxMemberInfo(@Body body: RequestBody): Observable<WxMemberDataBean>

    /**
     * 普通商品 加入购物车
     */
    @POST("jop-wx-web/cabinetOrder/insertCabinetOrder")
    fun insertCabinetOrder(@Body body: RequestBody): Observable<InsertCabinetOrderDataBean>

    /**
     * 普通商品 加入购物车
     */
    @POST("jop-wx-web/cabinetOrder/insertCabinetOrderDetail")
    fun insertCabinetOrderDetail(@Body body: RequestBody): Observable<CommonBean>

    /**
     * 新增退货明细
     */
    @POST("jop-wx-web/cabinetOrder/insertRefundOrderDetail")
    fun insertRefundOrderDetail(@Body body: RequestBody): Observable<CommonBean>

    /**
     * 根据订单号查询订单信息
     */
    @POST("jop-wx-web/cabinetOrder/getCabinetOrderInfo")
    fun getCabinetOrderInfo(@Body body: RequestBody): Observable<CabinetOrderDataBean>

    /**
     * 根据订单号查询订单细节信息
     */
    @POST("jop-wx-web/cabinetOrder/getSaleDetailByScan")
    fun getSaleDetailByScan(@Body body: RequestBody): Observable<CabinetOrderDetailDataBean>

    /**
     *  获取微信会员图片尺寸
     * */
    @GET("jop-wx-web/wxMemberManager/getImageSize")
    fun getWxMemberManagerImageSize(): Observable<WxMemberManagerImageBean>


    /**
     *  更新销售订单
     * */
    @POST("jop-wx-web/cabinetOrder/updateCabinetOrderInfo")
    fun updateCabinetOrderInfo(@Body body: RequestBody): Observable<CommonBean>

    /**
     *  删除订单
     * */
    @POST("jop-wx-web/cabinetOrder/deleteCabinetOrder")
    fun deleteCabinetOrder(@Body body: RequestBody): Observable<CommonBean>

    /**
     *  订单列表
     * */
    @POST("jop-wx-web/cabinetOrder/listCabinetSales")
    fun listCabinetSales(@Body body: RequestBody): Observable<CabinetOrderListDataBean>

    /**
     * 商品柜组列表
     */
    @POST("jop-wx-web/accessoryOrder/listCabinetGroup")
    fun cabinetGroup(@Body body: RequestBody): Observable<StringListDataBean>

    /**
     * 销售订单柜组列表
     */
    @POST("jop-wx-web/cabinetOrder/listCabinetGroup")
    fun cabinetOrderListCabinetGroup(@Body body: RequestBody): Observable<BaseEntity<List<String>>>

    /**
     * 销售订单班组列表
     */
    @POST("jop-wx-web/cabinetOrder/listTeam")
    fun cabinetOrderListTeam(@Body body: RequestBody): Observable<StringListDataBean>


    /**
     *  优惠券 类型信息
     * */
    @POST("jop-wx-web/cabinetOrder/getCouponCategoryList")
    fun getCouponCategoryList(@Body body: RequestBody): Observable<CouponCategoryListDataBean>

    /**
     * 查询优惠券
     */
    @POST("jop-wx-web/coupon/list")
    fun couponList(@Body body: RequestBody): Observable<CouponDataBean>

    /**
     * 插入销售订单中的优惠券信息
     */
    @POST("jop-wx-web/cabinetOrder/insertSaleOrderCoupon")
    fun insertSaleOrderCoupon(@Body body: RequestBody): Observable<CommonBean>

    /**
     * 获取金价 详情
     */
    @POST("jop-wx-web/wxGoldMannager/getGoldSaleInfo")
    fun getGoldSaleInfo(@Body body: RequestBody): Observable<EditGoldPriceDataBean>

    /**
     * 获取金价 详情
     */
    @POST("jop-wx-web/wxGoldMannager/getGoldReciveInfo")
    fun getGoldReceiveInfo(@Body body: RequestBody): Observable<EditGoldPriceDataBean>

    /**
     * 更新销售单的价格
     */
    @POST("jop-wx-web/cabinetOrder/updateSalePrice")
    fun updateSalePrice(@Body body: RequestBody): Observable<CabinetOrderDetailDataBean>


    /**
     * 更新销售的折扣
     */
    @POST("jop-wx-web/cabinetOrder/updateSaleDiscount")
    fun updateSaleDiscount(@Body body: RequestBody): Observable<CabinetOrderDetailDataBean>

    /**
     * 更新销售的金重
     */
    @POST("jop-wx-web/cabinetOrder/updateCGDHandwork")
    fun updateCGDHandwork(@Body body: RequestBody): Observable<CabinetOrderDetailDataBean>

    /**
     * Retrofit applies no converter to a RequestBody argument and passes it through as it is. The
     * caller therefore fixes the media type and content when it creates the body. This route
     * shares the wxGoldMannager prefix with getGoldSaleInfo, whose reply parses into
     * EditGoldPriceDataBean. This call's reply parses only into CommonBean, so any stored figures
     * come from another read, not from this reply. The POST leaves only when the Observable is
     * subscribed. Disposing the Observable before the reply arrives cancels the underlying OkHttp
     * call.
     */
    @POST("jop-wx-web/wxGoldMannager/updateSaleGold")
    fun updateSaleGold(@Body body: RequestBody): Observable<CommonBean>

    /**
     * The path segment reads Recive while the method name says Receive. Retrofit sends the
     * annotation string verbatim, so renaming the method changes nothing on the wire, but editing
     * the path changes which server route is hit. getGoldReceiveInfo uses the same spelling under
     * the same wxGoldMannager prefix, and its reply parses into EditGoldPriceDataBean. Retrofit
     * does not look inside the raw body. Whatever the server makes of it comes back as a
     * CommonBean through onNext on a 2xx status. On any other status it arrives as an
     * HttpException through onError.
     */
    @POST("jop-wx-web/wxGoldMannager/updateReciveGold")
    fun updateReceiveGold(@Body body: RequestBody): Observable<CommonBean>

    /**
     *  确认单
     * */
    @POST("jop-wx-web/cabinetOrder/confirmSaleOrder")
    fun confirmSaleOrder(@Body body: RequestBody): Observable<CommonBean>
    /**
     *  统计珠宝的数量、金重、创建销售额
     * */
    @POST("jop-wx-web/cabinetOrder/jewelrySaleStatistics")
    fun jewelrySaleStatistics(@Body body: RequestBody): Observable<JewelrySaleStatisticsDataBean>

    /**
     * 查询销售权限统计
     */
    @POST("jop-wx-web/salesAuth/list")
    fun salesAuthList(@Body body: RequestBody): Observable<SaleAuthorizeListDataBean>

    /**
     * 查询销售权限统计详情
     */
    @POST("jop-wx-web/salesAuth/detail")
    fun salesAuthDetail(@Body body: RequestBody): Observable<SaleAuthorizeDetailDataBean>

    /**
     * 核验销售权限统计
     */
    @POST("jop-wx-web/salesAuth/verify")
    fun salesAuthVerify(@Body body: RequestBody): Observable<CommonBean>

    /**
     *上传文件
     */
    @Multipart
    @POST("app/image_file/upload")
    suspend fun appImageFileUpload(
        @Part("token") token: RequestBody,
        @Part file: List<MultipartBody.Part>?,
        @Part("alias") alias: RequestBody?,
        @Part("type") type: RequestBody?
    ): UploadImageDataBean

    /**
     * 添加权限认证
     */
    @POST("jop-wx-web/keyAuth/add")
    fun keyAuthAdd(@Body body: RequestBody): Observable<CommonBean>

    /**
     * 权限认证列表
     */
    @POST("jop-wx-web/keyAuth/list")
    fun keyAuthList(@Body body: RequestBody): Observable<KeyAuthorizeDataBean>

    /**
     * 更新key状态
     */
    @POST("jop-wx-web/keyAuth/updateKeyStatus")
    fun updateKeyStatus(@Body body: RequestBody): Observable<CommonBean>

    /**
     * This call posts to keyAuth/update, a different route from keyAuth/updateKeyStatus, which
     * updateKeyStatus uses just above. Both methods take the same RequestBody type, so the
     * compiler cannot catch a body meant for one being passed to the other. Only the contents the
     * caller builds decide what the server receives. The reply parses into CommonBean. keyAuthList
     * is the member whose reply parses into KeyAuthorizeDataBean. The parameter is non-null, and
     * Retrofit would reject a null Body with an exception before sending anything.
     */
    @POST("jop-wx-web/keyAuth/update")
    fun keyAuthUpdate(@Body body: RequestBody): Observable<CommonBean>

    /**
     * 移除权限认证
     */
    @POST("jop-wx-web/keyAuth/remove")
    fun keyAuthRemove(@Body body: RequestBody): Observable<CommonBean>

    /**
     * 权限认证统计
     */
    @POST("jop-wx-web/keyAuth/statistics")
    fun requestStatData(@Body body: RequestBody): Observable<KeyAuthStatDatBean>

    /**
     * 在线查询
     */
    @POST("jop-wx-web/onlineQuery/incomeQuery")
    @Headers("needsAppCodeChild: true")
    fun incomeQuery(@Body body: RequestBody): Observable<CashQueryDataBean>


    /**
     * 在线库存查询 成本、 库存 数量条件查询
     */
    @POST("jop-wx-web/onlineQuery/stock")
    @Headers("needsAppCodeChild: true")
    fun onlineQueryStock(@Body body: RequestBody): Observable<StockQueryDataBean>

    /**
     * 分类查询
     */
    @POST("jop-wx-web/onlineQuery/commonCategory")
    fun commonCategory(@Body body: RequestBody): Observable<CommonCategoryDataBean>

    /**
     * 查询所有门店
     */
    @POST("jop-wx-web/basic_setting/query_all_shop")
    fun queryAllShop(@Body body: RequestBody): Observable<CommonBean>


    /**
     * 在线库存查询 图片查询
     */
    @POST("jop-wx-web/onlineQuery/stockImage")
    @Headers("needsAppCodeChild: true")
    fun onlineQueryStockImage(@Body body: RequestBody): Observable<StockQueryImageDataBean>


    /**
     * 在线销售查询
     */
    @Headers("needsAppCodeChild: true")
    @POST("jop-wx-web/onlineQuery/sales")
    fun onlineQuerySales(@Body body: RequestBody): Observable<SaleQueryDataBean>

    /**
     * 在线销售查询 图片查询
     */
    @Headers("needsAppCodeChild: true")
    @POST("jop-wx-web/onlineQuery/salesImage")
    fun onlineQuerySalesImage(@Body body: RequestBody): Observable<SaleQueryImageDataBean>

    /**
     * 在线旧料查询
     */
    @POST("jop-wx-web/onlineQuery/oldMaterial")
    fun onlineOldMaterial(@Body body: RequestBody): Observable<OldGoodsQueryDataBean>

    /**
     * 在线查询 门店查询
     */
    @POST("jop-wx-web/onlineQuery/store")
    @Headers("needsAppCodeChild: true")
    fun getWxShopList(@Body body: RequestBody): Observable<StoreDataBean>

    /**
     * 在线查询 销售统计 商品查询
     */
    @Headers("needsAppCodeChild: true")
    @POST("jop-wx-web/accessory/statistics/sales")
    fun accessoryStatisticsSales(@Body body: RequestBody): Observable<SaleQueryDataBean>

    /**
     * 在线查询 销售统计 商品查询 图片查询
     */
    @Headers("needsAppCodeChild: true")
    @POST("jop-wx-web/accessory/statistics/sales_image")
    fun accessoryStatisticsSalesImage(@Body body: RequestBody): Observable<OrnamentImageDataBean>

    /**
     * 在线查询 库存统计
     */
    @Headers("needsAppCodeChild: true")
    @POST("jop-wx-web/accessory/statistics/stock")
    fun accessoryStatisticsStock(@Body body: RequestBody): Observable<StockQueryDataBean>

    /**
     * 在线查询 库存统计 图片查询
     */
    @Headers("needsAppCodeChild: true")
    @POST("jop-wx-web/accessory/statistics/stock_image")
    fun accessoryStatisticsStockImage(@Body body: RequestBody): Observable<OrnamentImageDataBean>

    /**
     * 商品查询 设置
     */
    @POST("jop-wx-web/accessoryOrder/querySetting")
    fun accessoryOrderQuerySetting(@Body body: RequestBody): Observable<OrnamentSettingDataBean>

    /**
     * 商品查询 设置
     */
    @POST("jop-wx-web/accessoryOrder/querySetting")
    fun querySettings(@Body body: RequestBody): Observable<BaseEntity<SettingEntity>>

    /**
     * 商品保存
     */
    @Headers("needsAppCodeChild: true")
    @POST("jop-wx-web/accessoryOrder/store")
    fun accessoryOrderStore(@Body body: RequestBody): Observable<StringListDataBean>

    /**
     * 查询日志类别
     */
    @POST("jop-wx-web/onlineQuery/logCategory")
    fun onlineQueryLogCategory(@Body body: RequestBody): Observable<LogCategoryDataBean>

    /**
     * 查询查询日志
     */
    @POST("jop-wx-web/onlineQuery/logRecord")
    fun onlineQueryLogRecord(@Body body: RequestBody): Observable<LogQueryDataBean>

    // 下载文件
    @Streaming
    @GET
    fun download(@Url url: String?): Observable<ResponseBody?>

    /**
     * .在线旧料查询详情，传入条码和商家ID
     */
    @POST("jop-wx-web/codeQuery/jewelry")
    suspend fun codeQueryJewelry(@Body body: RequestBody): JewelBarcodeDataBean

    /**
     * .在线配件查询详情，传入条码和商家ID
     */
    @POST("jop-wx-web/codeQuery/accessory")
    fun codeQueryAccessory(@Body body: RequestBody): Observable<OrnamentBarcodeDataBean>

    /**
     * 根据关键字搜索商品列表信息
     */
    @POST("/app/codeQuery/jewelry/fussy")
    suspend fun searchGoodsListByKeyword(@Body body: RequestBody): JewelryListBean

    /**
     * 积分赠品 查询
     */
    @POST("jop-wx-web/integral/exchange_shop")
    fun exchangeShop(@Body body: RequestBody): Observable<StringListDataBean>

    /**
     * 赠品核销
     */
    @POST("jop-wx-web/giftVerficate/queryCfdOrderByJop")
    fun queryCfdOrderByJop(@Body body: RequestBody): Observable<GiftVerificationListDataBean>

    /**
     * 赠品核销-查询会员信息
     */
    @POST("jop-wx-web/giftVerficate/queryMemberInfo")
    fun queryMemberInfo(@Body body: RequestBody): Observable<MemberGiftDetailsDataBean>

    /**
     * 赠品核销-查询会员账单信息
     */
    @POST("jop-wx-web/giftVerficate/queryBillDetail")
    fun queryBillDetail(@Body body: RequestBody): Observable<GiftVerificationDetailDataBean>

    /**
     * 订单核销
     */
    @POST("jop-wx-web/giftVerficate/verficate")
    fun giftVerficate(@Body body: RequestBody): Observable<CommonBean>


    /**
     * 赠品核销-查询订单
     */
    @POST("jop-wx-web/giftVerficate/queryOrderListByPhone")
    fun queryOrderListByPhone(@Body body: RequestBody): Observable<GiftVerificationListDataBean>

    /**
     * 检验成员角色
     */
    @POST("app/memberManagerment/getMemberManagerPermission")
    suspend fun requestMemberManagePermissions(@Body body: RequestBody): MemberManagementPermissionsDataBean

    /**
     * 获取集美印最新的DB版本信息
     */
    @POST("jop-wx-web/onlineQuery/getJmpVersion")
    suspend fun requestJmpDbVersion(@Body body: RequestBody): BaseEntity<JmpDbVersionBean>

    /**
     * 获取会员聊天消息列表
     */
    @POST("chat-web/memberChat/chatList")
    suspend fun getMessageListData(@Body body: RequestBody): MessageListDataBean

    /**
     * 获取消息的列表页数量
     */
    @POST("app/remindInfo/remindListCount")
    suspend fun remindListCount(@Body body: RequestBody): MessageTaskDataBean

    /**
     * 查询会员中心系统通知消息未读数量
     */
    @POST("app/notify/queryUnreadCount")
    suspend fun requestSystemMessagesCount(@Body body: RequestBody): SystemMessagesCountBean

    /**
     * 查询会员中心系统通知消息设置接口
     */
    @POST("app/notify/querySetting")
    suspend fun requestSystemMessageSettings(@Body body: RequestBody): SystemMessageSettingsBean

    /**
     * 会员生日提醒
     */
    @POST("app/remindInfo/nDayFollowMemberList")
    fun nDayFollowMemberList(@Body body: RequestBody): Observable<MemberBirthdayNoticeDataBean>

    /**
     * 查询聊天列表页面
     */
    @POST("chat-web/memberChat/queryChatDate")
    fun queryChatDate(@Body body: RequestBody): Observable<QueryChatDateBean>

    /**
     * 更新会员回访状态
     */
    @POST("app/remindInfo/updateIsFollow")
    fun updateIsFollow(@Body body: RequestBody): Observable<CommonBean>

    /**
     * 获取系统消息
     */
    @POST("app/notify/querySysType")
    fun getSystemNoticeMessageList(@Body body: RequestBody): Observable<SystemNoticeDataBean>

    /**
     * 发送
     */
    @POST("app/batchOp/sendEvaluate")
    fun sendEvaluate(@Body body: RequestBody): Observable<CommonBean>

    /**
     * 促销信息
     */
    @POST("jop-wx-web/accessoryOrder/showFiled")
    fun showFiled(@Body body: RequestBody): Observable<BaseEntity<SaleKeysEntity>>

    /**
     * 标记已读
     */
    @FormUrlEncoded
    @POST("app/notify/update")
    fun updateSystemNoticeMessage(@Field("id") id: Int): Observable<CommonBean>

    /**
     * 清空消息
     */
    @POST("app/notify/updateAll")
    fun confirmAllSystemNotice(@Body body: RequestBody): Observable<CommonBean>

    /**
     * 任务时间自定义
     */
    @POST("app/batchOp/updateTaskTime")
    fun updateTaskTime(@Body body: RequestBody): Observable<CommonBean>

    /**
     * 赠送优惠券
     */
    @POST("app/gift/coupon")
    fun presentCoupon(@Body body: RequestBody): Observable<PresentCouponDataBean>

    /**
     * 获取商品赠送优惠券信息
     */
    @POST("app/gift/couponList")
    fun getCouponList(@Body body: RequestBody): Observable<CouponListDataBean>

    /**
     * 获取商品赠送积分信息
     */
    @POST("app/gift/integral")
    fun presentIntegral(@Body body: RequestBody): Observable<PresentIntegralDataBean>

    /**
     * 获取核销人员信息
     */
    @POST("app/gift/clerksInfo")
    suspend fun giftClerkInfo(@Body body: RequestBody): BaseEntity<PresentationInfo>

    /**
     * 展会经销商列表
     */
    @POST("jop-wx-web/integral/qryScoreShopName")
    suspend fun requestExhibitionDistributorList(): ExhibitionDistributorListBean

    /**
     * 展会订单商品列表
     */
    @POST("app/wholesale/order/orderProductDetails")
    suspend fun requestExhibitionGoodsList(@Body body: RequestBody): ExhibitionGoodsListBean

    /**
     * 展会订单详情
     */
    @GET("app/wholesale/order/orderDetails")
    suspend fun requestExhibitionOrderDetails(@Query("orderId") orderId: String?): ExhibitionOrderDetailsBean

    /**
     * 展会订单列表
     */
    @POST("app/wholesale/order/clerkOrderList")
    suspend fun requestExhibitionOrders(@Body body: RequestBody): ExhibitionOrderListBean

    /**
     * 确认展会订单
     */
    @POST("app/wholesale/order/confirm")
    suspend fun requestChangeOrderStatus(@Body body: RequestBody): IntDataBean

    /**
     * 未确认订单数量
     */
    @GET("app/wholesale/order/queryOrderQuantity")
    suspend fun requestUnconfimedOrderCount(@Query("clerkId") clerkId: String?): BaseEntity<Int>

    /**
     * 拒接创建
     */
    @POST("jqz-app-web/RejectedOrder/buildRejectedOrder")
    fun buildRejectedOrder(@Body body: RequestBody): Observable<CommonBean>

    /**
     * 查询拒接订单
     */
    @POST("jqz-app-web/Jewelry/getRejecedOrderList")
    fun getRejecedOrderList(@Body body: RequestBody): Observable<BaseEntity<JewelryEntity>>

    /**
     * 拒接单展示字段
     */
    @POST("jqz-app-web/Jewelry/getRejectedColumn")
    fun getRejectedColumn(@Body body: RequestBody): Observable<BaseEntity<List<SaleKeysEntity.ShowFiledEntity>>>

    /**
     * 删除拒接单
     */
    @POST("jqz-app-web/RejectedOrder/delRejectedOrder")
    fun delRejectedOrder(@Body body: RequestBody): Observable<CommonBean>

    /**
     * This call sits in the app/batchOp route group with sendEvaluate and updateTaskTime. All
     * three send a caller-built RequestBody and parse a 2xx reply into CommonBean, delivered
     * through onNext. A non-2xx status reaches onError as an HttpException, and a connection or
     * timeout failure reaches onError as an IOException. Each subscription issues a fresh POST.
     * Resubscribing, for example through a retry operator, therefore sends the cancel request to
     * the server again.
     */
    @POST("app/batchOp/cancelMemberTask")
    fun cancelMemberTask(@Body body: RequestBody): Observable<CommonBean>

    /**
     * 调拨单列表
     */
    @POST("jqz-app-web/Jewelry/getPurchaseOrderList")
    fun getPurchaseOrderList(@Body body: RequestBody): Observable<BaseEntity<JewelryEntity>>

    /**
     * 调拨单展示字段
     */
    @POST("jqz-app-web/Jewelry/getPurchaseColumn")
    fun getPurchaseColumn(@Body body: RequestBody): Observable<BaseEntity<List<SaleKeysEntity.ShowFiledEntity>>>

    /**
     * 调拨单详情(不分页)
     */
    @POST("jqz-app-web/Jewelry/purchaseOrderDetailNoPage")
    fun purchaseOrderDetailNoPage(@Body body: RequestBody): Observable<BaseEntity<JewelryMainEntity>>

    /**
     * 调拨单、库存查询
     */
    @POST("jqz-app-web/shopGather/findList")
    fun findList(@Body body: RequestBody): Observable<BaseEntity<Jewelry.ListEntity>>

    /**
     * 珠宝查询载展示字段
     */
    @POST("jqz-app-web/shopGather/queryShowFiled")
    fun queryShowFiled(@Body body: RequestBody): Observable<BaseEntity<List<SaleKeysEntity.ShowFiledEntity>>>

    /**
     * 获取创建人
     */
    @POST("jqz-app-web/shopGather/creatorQuery")
    fun creatorQuery(@Body body: RequestBody): Observable<BaseEntity<List<String>>>

    /**
     * 调拨单 状态 详情 pageNo 异步模式
     */
    @POST("jqz-app-web/shopGather/orderDetailPage")
    fun orderDetailPage(@Body body: RequestBody): Observable<BaseEntity<Jewelry.DetailData>>

    /**
     * 订单明细统计
     */
    @POST("jqz-app-web/jewelry/orderDetailStatistic")
    fun orderDetailStatistic(@Body body: RequestBody): Observable<BaseEntity<JewelryDetailEntity>>

    /**
     * 调拨单 批量更新
     */
    @POST("jqz-app-web/shopGather/updateStatus")
    fun updateStatus(@Body body: RequestBody): Observable<BaseEntity<String>>

    /**
     * 获取商家的操作人 调拨单
     */
    @POST("jqz-app-web/jewelry/getPurchaseUser")
    fun getPurchaseUser(@Body body: RequestBody): Observable<BaseEntity<List<String>>>

    /**
     *  验证珠宝
     **/
    @POST("jqz-app-web/Jewelry/verficate")
    fun verficate(@Body body: RequestBody): Observable<BaseEntity<JewelryItemEntity>>

    /**
     * 根据条码获取珠宝详情
     */
    @POST("jqz-app-web/jewelry/getJewelDetailByCode")
    fun getJewelDetailByCode(@Body body: RequestBody): Observable<BaseEntity<JewelryItemEntity>>

    /**
     * 获取库位
     */
    @POST("jqz-app-web/jewelry/getLocation")
    fun getStockLocation(@Body body: RequestBody): Observable<BaseEntity<List<String>>>

    /**
     * 损耗单-创建
     */
    @POST("jqz-app-web/Jewelry/purchaseVer")
    fun purchaseVer(@Body body: RequestBody): Observable<CommonBean>

    /**
     * 获取操作人 损耗单
     */
    @POST("jqz-app-web/jewelry/getRejectedUser")
    fun getRejectedUser(@Body body: RequestBody): Observable<BaseEntity<List<String>>>

    /**
     * 损耗单/接收/退货 统计
     */
    @POST("jqz-app-web/jewelry/storeRecive")
    fun storeRecive(@Body body: RequestBody): Observable<BaseEntity<JewelryTotalEntity>>

    /**
     * 损耗单/
     */
    @POST("jqz-app-web/jewelry/storeRejected")
    fun storeRejected(@Body body: RequestBody): Observable<BaseEntity<TotalEntity>>

    /**
     * 查询会员列表
     */
    @POST("chat-web/bChat/memberList")
    fun chatMemberList(@Body body: RequestBody): Observable<ChatCustomerClueListDataBean>

    /**
     * 获取操作人 损耗单
     */
    @POST("jqz-app-web/Jewelry/getChecker")
    fun getChecker(@Body body: RequestBody): Observable<BaseEntity<List<String>>>

    /**
     * 重置
     */
    @POST("jqz-app-web/shopGather/checkStatus")
    fun checkStatus(@Body body: RequestBody): Observable<BaseEntity<Jewelry.CheckList>>

    /**
     * 独立/组件 按条码
     */
    @POST("jqz-app-web/shopGather/queryAccessoryDetail")
    fun queryAccessoryDetail(@Body body: RequestBody): Observable<BaseEntity<Jewelry.CheckList>>

    /**
     * 获取商家 删单
     */
    @POST("jqz-app-web/shopRefund/delOrder")
    fun delOrder(@Body body: RequestBody): Observable<CommonBean>

    /**
     * 按条码查询退货商品
     */
    @POST("jqz-app-web/shopRefund/queryByProCode")
    fun queryByProCode(@Body body: RequestBody): Observable<BaseEntity<DetailEntity.RefundDetailsBean.ListBean>>

    /**
     * 退货单/创建
     */
    @POST("jqz-app-web/shopRefund/insertRefundOrder")
    fun insertRefundOrder(@Body body: RequestBody): Observable<BaseEntity<String>>

    /**
     *退货单/创建 条码条件
     */
    @POST("jqz-app-web/shopRefund/amountCount")
    fun amountCount(@Body body: RequestBody): Observable<BaseEntity<DetailEntity.RefundDetailsBean.ListBean>>

    /**
     * 退货单列表
     */
    @POST("jqz-app-web/shopRefund/findList")
    fun refundFindList(@Body body: RequestBody): Observable<BaseEntity<Jewelry.ListEntity>>

    /**
     * 退货单 获取创建人
     */
    @POST("jqz-app-web/shopRefund/creatorQuery")
    fun creatorQueryRefund(@Body body: RequestBody): Observable<BaseEntity<List<String>>>

    /**
     *  获取商家 退单状态详情
     */
    @POST("jqz-app-web/shopRefund/queryRefundDetail")
    fun queryRefundDetail(@Body body: RequestBody): Observable<AccessoryReturnsDetailsBean>


    /**
     * 退货单/查询界面
     */
    @POST("jqz-app-web/shopRefund/queryShowFiled")
    fun refundQueryShowFiled(@Body body: RequestBody): Observable<BaseEntity<List<SaleKeysEntity.ShowFiledEntity>>>

    /**
     * 联系客服----联系电话
     */
    @POST("jop-wx-web/extra/companyinfo")
    fun onlineCompanyInfo(@Body body: RequestBody): Observable<CompanyInfoDataBean>
    /**
     * 功能权限列表
     */
    @POST("jop-wx-web/otherPermission/getOtherPermissions2")
    suspend fun getFunctionPermissions(@Body body: RequestBody): PermissionEntity

    /**
     * 查询员工销售记录
     */
    @POST("jop-wx-web/memberStatistics/query")
    fun memberStatisticsList(@Body body: RequestBody): Observable<MemberManageDataBean>

    /**
     * 查询会员注册渠道
     */
    @POST("jop-wx-web/memberStatistics/list")
    fun memberStatisticsRegisterWay(@Body body: RequestBody): Observable<StoreDataBean>

    /**
     * 查询员工列表
     */
    @POST("jop-wx-web/memberStatistics/employee")
    fun memberStatisticsEmployee(@Body body: RequestBody): Observable<StoreDataBean>

    /**
     * 交付核验单列表
     */
    @POST("jop-wx-web/stockAudit/list")
    fun stockAuditList(@Body body: RequestBody): Observable<StockExamineDataBean>

    /**
     * 获取订单列表
     */
    @POST("jop-wx-web/stockAudit/sales_list")
    fun stockAudiSalesList(@Body body: RequestBody): Observable<SaleListConfirmDataBean>

    /**
     * 核验单核验
     */
    @POST("jop-wx-web/stockAudit/check")
    fun stockAuditCheck(@Body body: RequestBody): Observable<CommonBean>

    /**
     * 供应商下拉框
     */
    @POST("jop-wx-web/stockAudit/supplier")
    fun stockAuditSupplier(@Body body: RequestBody): Observable<StoreDataBean>

    /**
     * 交付核验单-重新核验
     */
    @POST("jop-wx-web/stockAudit/reconfirm")
    fun stockAudiReconfirm(@Body body: RequestBody): Observable<CommonBean>

    /**
     * 查询销售明细
     */
    @POST("jop-wx-web/stockAudit/sales_detail")
    fun stockAudiSalesDetail(@Body body: RequestBody): Observable<SaleListConfirmDetailDataBean>

    //=========================================cloudCustomerService============云客服===========================================

    /**
     * 新建用户，开启云客服/聊天会话页面
     */
    @POST("chat-web/bChat/chatAccess")
    fun chatAccess(@Body body: RequestBody): Observable<CommonBean>

    /**
     * 查询正在执行的订单，新信息查询
     */
    @POST("chat-web/bChat/dialine")
    fun dialine(@Body body: RequestBody): Observable<DiaLineDataBean>

    /**
     * 回话页面
     */
    @POST("chat-web/bChat/dialog")
    fun dialog(@Body body: RequestBody): Observable<BChatDialogDataBean>

    /**
     * 查询聊天信息详情
     */
    @POST("chat-web/bChat/chatDetail")
    fun chatDetail(@Body body: RequestBody): Observable<MessageDetailDataBean>

    /**
     * 查询聊天记录详情
     */
    @POST("chat-web/bChat/chatDetail")
    fun chatSearchDetail(@Body body: RequestBody): Observable<ChatMessageDataBean>

    /**
     * 查询正在执行的订单，新信息查询
     */
    @POST("chat-web/bChat/chatOnList")
    fun chatOnList(@Body body: RequestBody): Observable<MessageDataBean>

    /**
     * 查询离线消息，非当天离线
     */
    @POST("chat-web/bChat/chatOffList")
    fun chatOffList(@Body body: RequestBody): Observable<MessageDataBean>

    /**
     * 查询离线消息，当天的离线
     */
    @POST("chat-web/bChat/chatWaitList")
    fun chatWaitList(@Body body: RequestBody): Observable<MessageDataBean>

    /**
     *取消接单
     */
    @POST("chat-web/bChat/chatOff")
    fun chatOff(@Body body: RequestBody): Observable<CommonBean>

    /**
     *清除离线消息数量
     */
    @POST("chat-web/bChat/chatOffClear")
    fun chatOffClear(@Body body: RequestBody): Observable<CommonBean>

    /**
     * 删除离线消息
     */
    @POST("chat-web/bChat/chatOffDel")
    fun chatOffDel(@Body body: RequestBody): Observable<CommonBean>

    /**
     * 查询线索列表
     */
    @POST("chat-web/bChat/clueList")
    fun chatClueList(@Body body: RequestBody): Observable<ChatCustomerClueListDataBean>

    /**
     * 查询客户列表
     */
    @POST("chat-web/bChat/customerList")
    fun chatCustomerList(@Body body: RequestBody): Observable<ChatCustomerClueListDataBean>

    /**
     * 订阅
     */
    @POST("chat-web/bChat/subscribe")
    fun bChatSubscribe(@Body body: RequestBody): Observable<CommonBean>

    /**
     * 取消订阅
     */
    @POST("chat-web/bChat/unsubscribe")
    fun bChatUnSubscribe(@Body body: RequestBody): Observable<CommonBean>

    /**
     * 客服统计
     */
    @POST("chat-web/bChat/countLog")
    fun customerServerStatistics(@Body body: RequestBody): Call<StatisticsDataBean>

    /**
     * 客服更新状态
     */
    @POST("chat-web/bSet/onLineSet")
    fun onLineSet(@Body body: RequestBody): Observable<CommonBean>

    /**
     * 获取客服状态
     */
    @POST("chat-web/bSet/getCustomerSerInfo")
    fun getCustomerSerInfo(@Body body: RequestBody): Observable<CustomerInfoDataBean>

    /**
     * 获取地推客服
     */
    @POST("chat-web/bSet/getCustomerStores")
    suspend fun requestCustomerServiceList(@Body body: RequestBody): CustomerServiceListBean

    /**
     * 获取地推客服-当前服务点
     */
    @POST("chat-web/bSet/getCustomerServeStores")
    suspend fun requestServiceStoreList(@Body body: RequestBody): ServiceStoreListBean

    /**
     * 获取地推客服数量
     */
    @POST("chat-web/bSet/getCustomerStoresCount")
    suspend fun requestCustomerServiceCount(@Body body: RequestBody): CustomerServiceCountBean

    /**
     * 更新消息状态
     */
    @POST("chat-web/b/chat/updatestatus")
    fun updateMessageStatus(@Body body: RequestBody): Observable<CommonBean>

    /**
     * 获取聊天商品详情
     */
    @POST("chat-web/bChat/logProductinfo")
    suspend fun requestChatGoodsDetails(@Body body: RequestBody): ChatGoodsDetailsBean

    /**
     *发送文字
     */
    @POST("chat-web/b/chat/sendChat")
    fun sendChat(@Body body: RequestBody): Observable<SendDetailBean>

    /**
     * 发送文件
     */
    @Multipart
    @POST("chat-web/b/chat/sendChatFile")
    fun sendChatFile(
        @Part("msgId") msgId: RequestBody?,
        @Part("companyKey") companyKey: RequestBody?,
        @Part("openid") openid: RequestBody?,
        @Part("accountId") accountId: RequestBody?,
        @Part("headimgurl") headimgurl: RequestBody?,
        @Part("nickName") nickName: RequestBody?,
        @Part("msgType") msgType: RequestBody?,
        @Part("time") time: RequestBody?,

        @Part file: List<MultipartBody.Part>,
    ): Observable<SendDetailBean>


    /**
     * 消息已读
     */
    @POST("chat-web/bChat/fileRead")
    fun bChatFileRead(@Body body: RequestBody): Observable<CommonBean>

    /**
     * 云聊天统计
     */
    @POST("/chat-web/bChat/historyLog")
    fun customerServerHistoryStatistics(@Body body: RequestBody): Call<StatisticsDetailDataBean>

    /**
     * 批量更新状态为已读
     */
    @POST("chat-web/b/chat/batchupdatestatus")
    fun batchUpdateMessageStatus(@Body body: RequestBody): Observable<CommonBean>

    /**
     * 设置客户的备注
     */
    @POST("chat-web/bChat/setRemark")
    fun setRemark(@Body body: RequestBody): Observable<CommonBean>


    /**
     * 清除所有聊天信息
     */
    @POST("chat-web/bSet/clearData")
    fun clearData(@Body body: RequestBody): Observable<CommonBean>
//=========================================CustomerData============会员线索===========================================

    @POST("jop-customer-resource-web/cr/home/index")
    fun crHomeIndex(@Body body: RequestBody): Observable<CustomerIndexDataBean>


    //================线索池=================
    @POST("jop-customer-resource-web/cr/cPool/cluePool")
    fun cCPoolCluePool(@Body body: RequestBody): Observable<CustomerPoolListDataBean>

    /**
     * This call reads CPoolGetJmpPerssionDataBean from the cPool controller, which also serves
     * cCPoolCluePool and cCPoolGrabClue. Retrofit does not normalize or correct paths, so the
     * segment getJmpPerssion goes out exactly as written and must match the server route character
     * for character. There is no leading slash, so the path resolves under the base URL's path
     * like the other jop-customer-resource-web routes. The method takes no separate token or
     * company key argument. Any such value travels inside the caller's body unless the client
     * supplies it by other means.
     */
    @POST("jop-customer-resource-web/cr/cPool/getJmpPerssion")
    fun cPoolGetJmpPerssion(@Body body: RequestBody): Observable<CPoolGetJmpPerssionDataBean>

    /**
     * 抢线索
     */
    @POST("jop-customer-resource-web/cr/cPool/grabClue")
    fun cCPoolGrabClue(@Body body: RequestBody): Observable<CommonBean>

    //================线索列表=================
    @POST("jop-customer-resource-web/cr/cClue/levelList")
    fun cClueLevelList(@Body body: RequestBody): Observable<CustomerDataClueLevelDataBean>

    /**
     * This call deletes through cClue/deleClue with a body the caller composes. The reply parses
     * into CommonBean rather than a clue list type such as CustomerDataClueListDataBean. A list on
     * screen changes only if it is fetched again, for instance through crClueInfo or
     * cClueLevelList. The Rx adapter does not retry on its own, so a second subscription is what
     * would send the delete twice. Disposing after the request has left cancels only the local
     * call. It does not recall a request the server has already received.
     */
    @POST("jop-customer-resource-web/cr/cClue/deleClue")
    fun cClueDeleClue(@Body body: RequestBody): Observable<CommonBean>

    /**
     * The route prefix here is cInfo. The neighboring cClueModifyClue and its two variants post to
     * cClue/modifyClue, so changing one of these paths does not affect the other. The caller's
     * RequestBody is sent unchanged, and the Content-Type header is whatever media type that body
     * was created with. A 2xx reply is parsed into CommonBean and delivered through onNext. Any
     * other status arrives as HttpException through onError and carries the status code and error
     * body.
     */
    @POST("jop-customer-resource-web/cr/cInfo/updateCustomerClue")
    fun cCInfoUpdateCustomerClue(@Body body: RequestBody): Observable<CommonBean>

    /**
     * This call returns CustomerDataClueListDataBean from cClue/clueInfo. Its name starts with cr,
     * like crHomeIndex and crScreenClue, rather than cClue like its route neighbors, so a search
     * by method prefix will miss it. The method exposes no Query or Field parameters, so any
     * paging or filter values must travel inside the body the caller builds. Each subscription
     * sends a new POST. OkHttp's HTTP cache does not store POST replies, so results are reused
     * only if the caller keeps them.
     */
    @POST("jop-customer-resource-web/cr/cClue/clueInfo")
    fun crClueInfo(@Body body: RequestBody): Observable<CustomerDataClueListDataBean>

    /**
     * This call fetches CustomerDataScreenClueDataBean from cClue/screenClue. It shares the
     * controller with crClueInfo but has its own reply type, so code written for one result type
     * cannot take the other without conversion. Like the other customer-resource calls, it takes
     * only a raw RequestBody. Parameter names, value formats and nullability are therefore not
     * enforced anywhere in Kotlin's type system. With a synchronous Rx call adapter, the request
     * runs on the thread that subscribes. Callers then choose the thread with subscribeOn.
     */
    @POST("jop-customer-resource-web/cr/cClue/screenClue")
    fun crScreenClue(@Body body: RequestBody): Observable<CustomerDataScreenClueDataBean>

    /**
     * This route ends in the same postClue segment as cCInfoPostClue a few methods below, but it
     * sits under cClue instead of cInfo. The path prefix alone decides which server handler runs.
     * Swapping the two methods would send the same body to a different route with no compile-time
     * error. Both parse their reply into CommonBean, so the reply type gives no hint of which one
     * was called. The RequestBody passes through Retrofit untouched, so its media type and
     * encoding are set where the caller creates it.
     */
    @POST("jop-customer-resource-web/cr/cClue/postClue")
    fun cCluePostClue(@Body body: RequestBody): Observable<CommonBean>

    /**
     * This call posts to cInfo/deDupClue and parses the reply into CustomerDataDeDupClueDataBean.
     * The other cInfo calls, cCInfoPostClue, cCInfoToSea and cCInfoToMember, all answer with
     * CommonBean, so this is the only cInfo route here whose reply is a dedicated bean. The body
     * is raw, so the keys the server sees are exactly those the caller writes into it. A non-2xx
     * status arrives through onError as HttpException. A 2xx reply that the registered converter
     * cannot parse into the declared type also ends in onError.
     */
    @POST("jop-customer-resource-web/cr/cInfo/deDupClue")
    fun cCInfoDeDupClue(@Body body: RequestBody): Observable<CustomerDataDeDupClueDataBean>

    /**
     * This call is the cInfo counterpart to cCluePostClue, with an identical final segment but a
     * different controller prefix. Both parse into CommonBean, so code that logs or branches on
     * the result has to track which method it invoked. Retrofit sends the caller's RequestBody
     * verbatim. Changing the body's media type, for example from JSON to form encoding, therefore
     * happens where the body is built, not in this declaration. The POST leaves only when the
     * Observable is subscribed.
     */
    @POST("jop-customer-resource-web/cr/cInfo/postClue")
    fun cCInfoPostClue(@Body body: RequestBody): Observable<CommonBean>

    /**
     * This call posts to cInfo/toSea and answers with CommonBean. It shares its shape, a raw
     * RequestBody in and CommonBean out, with cCInfoToMember and with cClueToPool, cClueToCustomer
     * and cClueToOther under cClue. Only the path distinguishes these methods, so picking the
     * wrong one compiles and runs with no local error. Disposing the Observable cancels the HTTP
     * call in flight. Once the request has gone out, the client cannot tell from a cancelled call
     * whether the server already applied it.
     */
    @POST("jop-customer-resource-web/cr/cInfo/toSea")
    fun cCInfoToSea(@Body body: RequestBody): Observable<CommonBean>

    /**
     * This call posts to cInfo/toMember and parses the reply into CommonBean. The Observable is
     * cold, so creating it sends nothing. The POST leaves only on subscribe, and subscribing twice
     * sends it twice, which matters for a route that changes server data. Failures reach onError
     * on two paths. A status outside 200 to 299 arrives as HttpException with the code and error
     * body. Connection or timeout failures arrive as IOException.
     */
    @POST("jop-customer-resource-web/cr/cInfo/toMember")
    fun cCInfoToMember(@Body body: RequestBody): Observable<CommonBean>

    //================线索详情=================
    @POST("jop-customer-resource-web/cr/cClue/clueDetail")
    fun clueDetail(@Body body: RequestBody): Observable<CustomerDataDetailDataBean>

    /**
     * This call reads CustomerDataJmpAccountDataBean from cClue/getJmpAccount, among the
     * clue-detail routes with clueDetail and getQuickFollowInfo. The segment Jmp also appears in
     * cPoolGetJmpPerssion and in several jopBind methods. Those are separate routes with their own
     * reply types, and each call builds its own body. The reply is deserialized by the converter
     * registered on the Retrofit instance. A reply that does not fit
     * CustomerDataJmpAccountDataBean fails in that converter and reaches onError instead of
     * onNext.
     */
    @POST("jop-customer-resource-web/cr/cClue/getJmpAccount")
    fun cClueGetJmpAccount(@Body body: RequestBody): Observable<CustomerDataJmpAccountDataBean>

    /**
     * This call reads CustomerDataQuickFollowDataBean from its own route,
     * cClue/getQuickFollowInfo. By contrast, cClueModifyClue, cClueModifyClueCooperation and
     * cClueModifyClueContact further down all post to one path, cClue/modifyClue. Those three
     * differ only in the body each caller builds. intoFollow, at the end of this group, answers
     * with CustomerDataDetailDataBean, the type clueDetail also returns. Code written for that
     * type can therefore handle both replies.
     */
    @POST("jop-customer-resource-web/cr/cClue/getQuickFollowInfo")
    fun getQuickFollowInfo(@Body body: RequestBody): Observable<CustomerDataQuickFollowDataBean>

    /**
     * 修改线索基础信息
     */
    @POST("jop-customer-resource-web/cr/cClue/modifyClue")
    fun cClueModifyClue(@Body body: RequestBody): Observable<CommonBean>

    /**
     * 修改合作意向信息
     */
    @POST("jop-customer-resource-web/cr/cClue/modifyClue")
    fun cClueModifyClueCooperation(@Body body: RequestBody): Observable<CommonBean>

    /**
     * 修改联系方式
     */
    @POST("jop-customer-resource-web/cr/cClue/modifyClue")
    fun cClueModifyClueContact(@Body body: RequestBody): Observable<CommonBean>

    /**
     * 移入线池
     */
    @POST("jop-customer-resource-web/cr/cClue/toPool")
    fun cClueToPool(@Body body: RequestBody): Observable<CommonBean>

    /**
     * 转到客户
     */
    @POST("jop-customer-resource-web/cr/cClue/toCustomer")
    fun cClueToCustomer(@Body body: RequestBody): Observable<CommonBean>

    /**
     * 转到其他
     */
    @POST("jop-customer-resource-web/cr/cClue/toOther")
    fun cClueToOther(@Body body: RequestBody): Observable<CommonBean>

    /**
     * 转入跟进
     */
    @POST("jop-customer-resource-web/cr/cClue/intoFollow")
    fun intoFollow(@Body body: RequestBody): Observable<CustomerDataDetailDataBean>

    //================会员管理=================

    /**
     * 获取粉丝权限列表
     */
    @POST("app/fans/fansPermissions")
    suspend fun requestFansPermissions(): FansPermissionsBean

    /**
     * 获取促销员统计
     */
    @POST("app/fans/statistics/saler")
    suspend fun salesmanStatisticsRecord(@Body body: RequestBody): SalesmanStatisticsRecordDataBean
}
