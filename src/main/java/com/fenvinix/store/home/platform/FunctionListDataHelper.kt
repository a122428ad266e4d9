/*
 * Builds the module list for the platform home menu: each module is a PlatformMenuBean whose title
 * is one of the constants below, and each of its child entries has a functionName key and that
 * same title as its category. getModuleList is the only public entry point. It empties the shared
 * mModuleList, lets initFunctions append the modules in a fixed order with the user-defined common
 * module first, and then calls updateIsSelectOfFunctions to flag entries in later modules that
 * also appear in the common module. The common module is built from a sort string passed through
 * StringUtils.saxIconString. The class also has its own public saxIconString, which splits and
 * filters such a string.
 */
package com.fenvinix.store.home.platform

import com.fenvinix.base.tools.StringUtils
import com.fenvinix.store.data.model.home.PlatformMenuBean
import com.fenvinix.store.data.model.home.PlatformMenuChildBean

/**
 * Title of the common module and category of each of its entries; every constant below plays the
 * same double role for its own module.
 */
const val FUNCTIONS_HOME = "常用应用"

/**
 * 线上订单管理
 */
const val FUNCTIONS_ONLINE_ORDER_MANAGEMENT = "线上订单管理"

/**
 * 商学院
 */
const val FUNCTIONS_ONLINE_SCHOOL = "线上商学院"

/**
 * 数据查询
 */
const val FUNCTIONS_JEWELRY_QUERY = "首饰数据查询"
const val FUNCTIONS_ORM_QUERY = "饰品数据查询"

/**
 * 客户管理
 */
const val FUNCTIONS_CUSTOMER_MANAGE = "客户管理"

/**
 * 应用模块
 */
const val FUNCTIONS_JEWELRY_APP = "首饰系统应用"
const val FUNCTIONS_ORM_APP = "饰品系统应用"

/**
 * 常用应用模块在列表中的位置
 */
const val INDEX_COMMON_MODULE = 0

class FunctionListDataHelper {

    /**
     * Holds the modules from the latest getModuleList call. Every call clears and refills this
     * same instance and returns it, so a list a caller got earlier changes on the next call.
     */
    private val mModuleList = ArrayList<PlatformMenuBean>()

    /**
     * isOldDbVersion adds the old goods query entry only when it is true, and null counts as
     * false. nativeSort decides the content of the common module.
     */
    fun getModuleList(isOldDbVersion: Boolean?, nativeSort: String): ArrayList<PlatformMenuBean> {


        // Without clearing, each call would append another full set of modules after the previous
        // ones.
        mModuleList.clear()
        initFunctions(isOldDbVersion, nativeSort)
        // Must come after initFunctions, because it only marks entries that are already in
        // mModuleList.
        updateIsSelectOfFunctions(isOldDbVersion, nativeSort)
        return mModuleList
    }

    /**
     * 将其他模块中已在常用应用里的应用标记为选中
     */
    private fun updateIsSelectOfFunctions(oldDbVersion: Boolean?, nativeSort: String) {
        // Builds the common entries again instead of reading mModuleList[0]. Any entry of another
        // module with the same functionName gets isSelect = true, and nothing here sets it back to
        // false. A null child list is skipped without error.
        getCommonFunctions(oldDbVersion, nativeSort).child?.forEach { bean ->
            mModuleList.forEachIndexed { index, module ->
                // 起始位是"常用应用"，不用处理
                if (index != 0) {
                    module.child?.forEach {
                        // Names are compared for equality, so a common entry "sale_query" marks
                        // the sale_query entry of the jewelry query module. A name that appears in
                        // several modules is marked in each of them.
                        if (bean.functionName == it.functionName) {
                            it.isSelect = true
                        }
                    }
                }
            }
        }
    }


    /**
     * Appends eight modules in call order: common, FUNCTIONS_JEWELRY_QUERY, FUNCTIONS_JEWELRY_APP,
     * FUNCTIONS_ORM_QUERY, FUNCTIONS_CUSTOMER_MANAGE, FUNCTIONS_ORM_APP,
     * FUNCTIONS_ONLINE_ORDER_MANAGEMENT, FUNCTIONS_ONLINE_SCHOOL. A module's index in mModuleList
     * follows this order, so reordering the calls reorders the menu.
     */
    private fun initFunctions(isOldDbVersion: Boolean?, nativeSort: String) {
        // 首位常用应用，用户自定义
        mModuleList.add(getCommonFunctions(isOldDbVersion, nativeSort))

        /**
         * 首饰数据查询
         */
        initJewelQueryFunctions(isOldDbVersion)

        /**
         * 首饰系统应用
         */
        initJewelAppFunctions()

        /**
         * 饰品数据查询
         */
        initOrmQueryFunctions()

        /**
         * 客户管理
         */
        initCustomerManageFunctions()

        /**
         * 饰品系统应用
         */
        initOrmAppFunctions()

        /**
         * 线上订单管理
         */
        initCloudExhibition()

        /**
         * 商学院
         */
        initOnLineSchoolFunctions()
    }

    /**
     * Builds a fresh common module on every call from the names StringUtils.saxIconString returns,
     * keeping their order. Each entry gets only functionName and the FUNCTIONS_HOME category; its
     * other fields are left as constructed.
     */
    private fun getCommonFunctions(oldDbVersion: Boolean?, nativeSort: String): PlatformMenuBean {
        // 首位常用应用，用户自定义
        val commonFunctions = StringUtils.saxIconString(nativeSort, oldDbVersion)
        val commonFunctionList = ArrayList<PlatformMenuChildBean>()

        // Duplicate names in the returned list produce duplicate entries, and an empty list
        // produces a common module with no entries.
        commonFunctions.forEach {
            val bean = PlatformMenuChildBean()
            bean.functionName = it
            bean.category = FUNCTIONS_HOME
            commonFunctionList.add(bean)
        }

        return PlatformMenuBean()
            .also {
                it.title = FUNCTIONS_HOME
                it.child = commonFunctionList
            }
    }

    /**
     * Adds a module holding a single csrOrder entry.
     */
    private fun initCloudExhibition() {
        val orderBean = PlatformMenuChildBean()
        orderBean.functionName = "csrOrder"
        orderBean.category = FUNCTIONS_ONLINE_ORDER_MANAGEMENT

        ArrayList<PlatformMenuChildBean>().let {
            it.add(orderBean)
            mModuleList.add(
                PlatformMenuBean()
                    .also { moudleMenu ->
                        moudleMenu.title = FUNCTIONS_ONLINE_ORDER_MANAGEMENT
                        moudleMenu.child = it
                    }
            )
        }
    }

    private fun initJewelQueryFunctions(oldDbVersion: Boolean?) {
        val jewelFunctionList = ArrayList<PlatformMenuChildBean>()
        // Only an explicit true adds old_goods_query, and it goes first. True gives seven entries
        // starting with old_goods_query; false or null gives six starting with sale_query.
        if (oldDbVersion == true) {
            val oldGoodsQuery = PlatformMenuChildBean().apply {
                this.functionName = "old_goods_query"
                this.category = FUNCTIONS_JEWELRY_QUERY
            }
            jewelFunctionList.add(oldGoodsQuery)
        }
        val saleQuery = PlatformMenuChildBean().apply {
            this.functionName = "sale_query"
            this.category = FUNCTIONS_JEWELRY_QUERY
        }
        jewelFunctionList.add(saleQuery)
        val stockQuery = PlatformMenuChildBean().apply {
            this.functionName = "stock_query"
            this.category = FUNCTIONS_JEWELRY_QUERY
        }
        val cashQuery = PlatformMenuChildBean().apply {
            this.functionName = "cash_query"
            this.category = FUNCTIONS_JEWELRY_QUERY
        }
        val barcodeQuery = PlatformMenuChildBean().apply {
            this.functionName = "jmps_barcode_query"
            this.category = FUNCTIONS_JEWELRY_QUERY
        }
        val goldQuery = PlatformMenuChildBean().apply {
            this.functionName = "goldQuery"
            this.category = FUNCTIONS_JEWELRY_QUERY
        }
        val memberManage = PlatformMenuChildBean().apply {
            this.functionName = "member_manage"
            this.category = FUNCTIONS_JEWELRY_QUERY
        }

        // The add order, not the creation order, sets the menu order: after sale_query come stock,
        // cash, barcode, gold and member management.
        jewelFunctionList.add(stockQuery)
        jewelFunctionList.add(cashQuery)
        jewelFunctionList.add(barcodeQuery)
        jewelFunctionList.add(goldQuery)
        jewelFunctionList.add(memberManage)
        val jewelFunctionsMenuBean = PlatformMenuBean()
        jewelFunctionsMenuBean.title = FUNCTIONS_JEWELRY_QUERY
        jewelFunctionsMenuBean.child = jewelFunctionList
        mModuleList.add(jewelFunctionsMenuBean)
    }

    private fun initJewelAppFunctions() {
        // Created first but added last in the list below, so pre-sale appears at the end of this
        // module.
        val jewelryPreSale = PlatformMenuChildBean().apply {
            this.functionName = "jewelry_pre_sale"
            this.category = FUNCTIONS_JEWELRY_APP
        }
        val jmpsaReceipt = PlatformMenuChildBean().apply {
            this.functionName = "jmpsa_receipt"
            this.category = FUNCTIONS_JEWELRY_APP
        }
        val jmpsaTrunReceipt = PlatformMenuChildBean().apply {
            this.functionName = "jmpsa_trun_receipt"
            this.category = FUNCTIONS_JEWELRY_APP
        }
        val stockCheck = PlatformMenuChildBean().apply {
            this.functionName = "stock_check"
            this.category = FUNCTIONS_JEWELRY_APP
        }
        val scanUploadImage = PlatformMenuChildBean().apply {
            this.functionName = "scan_upload_image"
            this.category = FUNCTIONS_JEWELRY_APP
        }
        //销售授权
        val saleAuthorize = PlatformMenuChildBean().apply {
            this.functionName = "sale_authorize"
            this.category = FUNCTIONS_JEWELRY_APP
        }
        //金料维护
        val goldMaintain = PlatformMenuChildBean().apply {
            this.functionName = "gold_maintain"
            this.category = FUNCTIONS_JEWELRY_APP
        }
        //现货盘点
        val stockExamine = PlatformMenuChildBean().apply {
            this.functionName = "stock_examine"
            this.category = FUNCTIONS_JEWELRY_APP
        }
        //销售清单确认
        val saleListConfirm = PlatformMenuChildBean().apply {
            this.functionName = "sale_list_confirm"
            this.category = FUNCTIONS_JEWELRY_APP
        }
        val giftVerification = PlatformMenuChildBean().apply {
            this.functionName = "gift_verification"
            this.category = FUNCTIONS_JEWELRY_APP
        }

        // Ten entries in this order; list order is menu order.
        val jewelryFunctionList = ArrayList<PlatformMenuChildBean>().apply {
            add(jmpsaReceipt)
            add(jmpsaTrunReceipt)
            add(stockCheck)
            add(scanUploadImage)
            add(saleAuthorize)
            add(goldMaintain)
            add(stockExamine)
            add(saleListConfirm)
            add(giftVerification)
            add(jewelryPreSale)
        }
        val jewelryAppModuleMenuBean = PlatformMenuBean()
        jewelryAppModuleMenuBean.title = FUNCTIONS_JEWELRY_APP
        jewelryAppModuleMenuBean.child = jewelryFunctionList
        mModuleList.add(jewelryAppModuleMenuBean)
    }

    private fun initOrmQueryFunctions() {
        val ormFunctionList = ArrayList<PlatformMenuChildBean>()
        // Added before the other three, so the module reads accds_sale_query, branlib, cash,
        // barcode.
        val accdsSaleQuery = PlatformMenuChildBean().apply {
            this.functionName = "accds_sale_query"
            this.category = FUNCTIONS_ORM_QUERY
        }
        ormFunctionList.add(accdsSaleQuery)
        val accdsBranlibQuery = PlatformMenuChildBean().apply {
            this.functionName = "accds_branlib_query"
            this.category = FUNCTIONS_ORM_QUERY
        }
        val accdsCashQuery = PlatformMenuChildBean().apply {
            this.functionName = "accds_cash_query"
            this.category = FUNCTIONS_ORM_QUERY
        }
        val accdsBarcodeQuery = PlatformMenuChildBean().apply {
            this.functionName = "accds_barcode_query"
            this.category = FUNCTIONS_ORM_QUERY
        }

        ormFunctionList.apply {
            add(accdsBranlibQuery)
            add(accdsCashQuery)
            add(accdsBarcodeQuery)
        }
        val ormFunctionsMenuBean = PlatformMenuBean()
        ormFunctionsMenuBean.title = FUNCTIONS_ORM_QUERY
        ormFunctionsMenuBean.child = ormFunctionList
        mModuleList.add(ormFunctionsMenuBean)
    }

    private fun initOrmAppFunctions() {
        val shopReceipt = PlatformMenuChildBean().apply {
            this.functionName = "accsa_shop_receipt"
            this.category = FUNCTIONS_ORM_APP
        }
        val shopBackReceipt = PlatformMenuChildBean().apply {
            this.functionName = "accsa_shop_back_receipt"
            this.category = FUNCTIONS_ORM_APP
        }
        val ormStockCheck = PlatformMenuChildBean().apply {
            this.functionName = "orm_stock_check"
            this.category = FUNCTIONS_ORM_APP
        }
        val instoreCheck = PlatformMenuChildBean().apply {
            this.functionName = "accsa_instore_check"
            this.category = FUNCTIONS_ORM_APP
        }
        val saleTrunConfirm = PlatformMenuChildBean().apply {
            this.functionName = "accsa_sale_trun_confirm"
            this.category = FUNCTIONS_ORM_APP
        }
        val accessoryShopReceipt = PlatformMenuChildBean().apply {
            this.functionName = "accessorySales"
            this.category = FUNCTIONS_ORM_APP
        }
        // The module receives these three entries in this order.
        val ormFunctionList = ArrayList<PlatformMenuChildBean>().apply {
            add(shopReceipt)
            add(shopBackReceipt)
            add(accessoryShopReceipt)
        }
        val ormAppModuleMenuBean = PlatformMenuBean()
        ormAppModuleMenuBean.title = FUNCTIONS_ORM_APP
        ormAppModuleMenuBean.child = ormFunctionList
        mModuleList.add(ormAppModuleMenuBean)
    }

    /**
     * 客户管理
     */
    private fun initCustomerManageFunctions() {
        val cloudCService = PlatformMenuChildBean()
        cloudCService.functionName = "cloudCService"
        cloudCService.category = FUNCTIONS_CUSTOMER_MANAGE

        //客户管理
        val customManage = PlatformMenuChildBean()
        customManage.functionName = "customManage"
        customManage.category = FUNCTIONS_CUSTOMER_MANAGE

        /**
         * 会员管理
         */
        val memberManagement = PlatformMenuChildBean().apply {
            functionName = "memberManagement"
            category = FUNCTIONS_CUSTOMER_MANAGE
        }
        // The entries go in as customManage, cloudCService, memberManagement, which differs from
        // the order they were created in.
        val list = ArrayList<PlatformMenuChildBean>()
        list.add(customManage)
        list.add(cloudCService)
        list.add(memberManagement)

        mModuleList.add(
            PlatformMenuBean().also {
                it.title = FUNCTIONS_CUSTOMER_MANAGE
                it.child = list
            }
        )
    }

    /**
     * Adds a module holding a single os_audio entry.
     */
    private fun initOnLineSchoolFunctions() {
        val ostudio = PlatformMenuChildBean().apply {
            functionName = "os_audio"
            category = FUNCTIONS_ONLINE_SCHOOL
        }
        val moduleList = ArrayList<PlatformMenuChildBean>()
        moduleList.add(ostudio)
        mModuleList.add(
            PlatformMenuBean().also {
                it.title = FUNCTIONS_ONLINE_SCHOOL
                it.child = moduleList
            }
        )
    }


    /**
     * 解析首页保存的字符串
     */
    fun saxIconString(str: String): List<String> {
        // Splits on commas and drops entries that contain any of five filtered substrings. For
        // "a,gold_sale_price_x,b," the split gives a, gold_sale_price_x, b and a trailing empty
        // piece. dropLastWhile removes the empty piece and the filter removes gold_sale_price_x,
        // which leaves [a, b].
        val iconList = mutableListOf<String>()
        if (str.contains(",")) {
            // Only trailing empty pieces are dropped, so "a,,b" still keeps an empty middle entry.
            val arr = str.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            for (an in arr) {
                // contains matches substrings, so an entry that merely includes one of these keys,
                // such as a longer name starting with cm_clue, is also left out.
                if (an.contains("gold_sale_price") || an.contains("recycle_gold_price") || an.contains(
                        "cm_customer"
                    ) || an.contains("cm_clue") || an.contains("cm_high_seas")
                ) {

                } else {
                    iconList.add(an)
                }
            }
        } else {
            // Without a comma, the whole string becomes the only entry, and the substring filter
            // is not applied to it.
            iconList.add(str)
        }
        return iconList
    }

}
