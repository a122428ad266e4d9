/*
 * Turns the permission list for the user into global boolean flags that screens read. init clears
 * every flag by reflecting over the object's own fields, then walks each top-level entry and its
 * sub-apps, switching on a flag for each recognised otherCode and ignoring the rest. For the
 * stock_query sub-app, its child menu decides the branch and total stock flags, falling back to
 * the admin flag from Single.get() when a child value is not the enabled marker. Apart from those
 * two stock flags, the walk only sets flags to true.
 */
package com.fenvinix.store.data.model.home

import com.elmeren.engine.view.runCatch
import com.fenvinix.base.Single
import com.fenvinix.base.entity.home.PermissionEntity
import com.fenvinix.base.tools.MyLogger

/**
 *
 * 功能授权的共用类,假如有些功能想复用,只需要加一个控制权限即可
 *
 */
const val PERMISSION_STATUS_ENABLED = "1"

/**
 * Holds all flags as shared mutable state on one instance; values stay as last set until the next
 * init, and are false before the first one.
 */
object FunctionPermissionHelper {

    /**
     * 是否可以检查展览单据
     */
    var canCheckExhibitionOrders = false


    /**
     * 云客服
     */
    @JvmField
    var isCloudCService = false


    /**
     * 授权
     */
    var isKey_authorize = false


    /**
     * 日志查询
     */
    var isLog_query = false


    /**
     * 客户设置
     */
    var isCm_set_manager = false


    /**
     * 销售查询
     */
    var isSale_query = false


    /**
     * 库存查询
     */
    var isStock_query = false


    /**
     * 销售确认
     */
    var isSale_list_confirm = false

    /**
     * 库存查询
     */
    var isStock_check = false

    /**
     * 回收金价管理
     */
    var isRecycle_gold_price = false


    /**
     * 送礼核销
     */
    var isGift_verification = false

    /**
     * 公司
     */
    var isCompany = false

    /**
     * 总部库存
     */
    var isTotalStock = false

    /**
     * 分公司库存
     */
    var isBranchStock = false

    /**
     * 销售权限
     */
    var isSale_authorize = false

    /**
     * 一体机扫码上传图片
     */
    var isScan_upload_image = false

    /**
     * 个人客户
     */
    var isCm_customer = false

    /**
     * 线索池
     */
    var isCm_clue_pool = false

    /**
     * 客户管理
     */
    var isCustomManage = false

    /**
     * 客户管理总开关
     */
    var isCm_clue = false

    /**
     * 会员管理
     */
    var isMemberManagement = false

    /**
     * 会员统计
     */
    var isMemberStat = false

    /**
     * 云礼区
     */
    var isCash_query = false

    /**
     * 云货区
     */
    var isOld_goods_query = false

    /**
     * 前期销售
     */
    var isPreSales = false

    var isOs_audio = false

    /**
     * 珠宝{黄金变价、珠宝黄金配件、珠宝黄金配件收货、珠宝黄金配件退货、珠宝黄金配件查询
     */
    var isGold_sale_price = false

    /**
     * 珠宝-珠宝靓货{珠宝黄金配件、珠宝黄金配件收货、珠宝黄金配件退货、珠宝黄金配件查询
     */
    var isJewel_prepare = false

    /**
     * 珠宝{金料收货}
     */
    var isJewel_shop_receive = false

    /**
     * 珠宝{金料退货}
     */
    var isJewel_shop_return = false

    /**
     * 珠宝{货品查询}
     */
    var isJewel_barcode_check = false

    /**
     * {销售确认}
     */
    var isOrm_sale_list_confirm = false

    /**
     * {金料收货}
     */
    var isOrm_shop_receive = false

    /**
     * {金料退货}
     */
    var isOrm_shop_return = false

    /**
     * {货品查询}
     */
    var isOrm_barcode_check = false

    /**
     * {档口查询}
     */
    var isOrm_stock_query = false

    /**
     * {银行卡流水查询}
     */
    var isOrm_cash_query = false

    /**
     * {销售查询}
     */
    var isOrm_sale_query = false

    /**
     * {档口盘点}
     */
    var isOrm_stock_check = false

    /**
     * {在途核对}
     */
    var isOrm_stock_examine = false

    /**
     * 黄金维保
     */
    var isGold_maintain = false

    /**
     * 珠宝{盘点}
     */
    var isStock_examine = false

    /**
     * Becomes true only when init finishes its walk; because resetPermissions clears every Boolean
     * field, this flag is also false while init is running.
     */
    var initialized = false


    /**
     * Example: one entry with otherCode customManage and a sub-app cm_clue leaves isCustomManage
     * and isCm_clue true and every other permission flag false; listing the same code twice has
     * the same effect as once. An empty list leaves every flag false except initialized.
     */
    fun init(functionList: List<PermissionEntity.DataBean>) {
        // Must run first: the loop mostly only sets flags to true, so without this reset a flag
        // granted by an earlier list would survive into this one.
        resetPermissions()


        functionList.forEach { access ->
            if ("cloudCService" == access.otherCode) {
                isCloudCService = true
            }

            if ("customManage" == access.otherCode) {
                isCustomManage = true
            }

            if ("memberManagement" == access.otherCode) {
                isMemberManagement = true
            }
            MyLogger.e("otherCode: ${access.otherCode}")

            if ("csrOrder" == access.otherCode) {
                canCheckExhibitionOrders = true
            }

            // Entries with a null subApp contribute only their top-level code; the when has no
            // else branch, so unrecognised sub-app codes change nothing.
            access.subApp?.forEach { subApp ->
                when (subApp.otherCode) {
                    "key_authorize" -> isKey_authorize = true
                    "sale_list_confirm" -> isSale_list_confirm = true
                    "sale_query" -> isSale_query = true
                    "stock_check" -> isStock_check = true
                    "sale_authorize" -> isSale_authorize = true
                    "cm_clue_pool" -> isCm_clue_pool = true
                    "cm_clue" -> isCm_clue = true
                    "cm_customer" -> isCm_customer = true
                    "cm_set_manager" -> isCm_set_manager = true
                    "cm_high_seas" -> isCm_high_seas = true
                    "log_query" -> isLog_query = true
                    "cash_query" -> isCash_query = true
                    "gift_verification" -> isGift_verification = true
                    "jewelry_pre_sale" -> isPreSales = true
                    "old_goods_query" -> isOld_goods_query = true
                    "os_audio" -> isOs_audio = true
                    "company" -> isCompany = true
                    "scan_upload_image" -> isScan_upload_image = true
                    "member_manage" -> isMemberStat = true
                    //珠宝黄金配件
                    "accessorySales" -> isJewel_prepare = true
                    //珠宝黄金变价
                    "goldQuery" -> isGold_sale_price = true
                    //珠宝金料收货
                    "jmpsa_receipt" -> isJewel_shop_receive = true
                    //珠宝金料退货
                    "jmpsa_trun_receipt" -> isJewel_shop_return = true
                    //珠宝货品查询
                    "jmps_barcode_query" -> isJewel_barcode_check = true
                    //珠宝盘点
                    "stock_examine" -> isStock_examine = true
                    //销售确认
                    "accsa_sale_trun_confirm" -> isOrm_sale_list_confirm = true
                    //金料收货
                    "accsa_shop_receipt" -> isOrm_shop_receive = true
                    //金料退货
                    "accsa_shop_back_receipt" -> isOrm_shop_return = true
                    //货品查询
                    "accds_barcode_query" -> isOrm_barcode_check = true
                    //黄金维保
                    "gold_maintain" -> isGold_maintain = true
                    //档口查询
                    "accds_branlib_query" -> isOrm_stock_query = true
                    //银行卡流水查询
                    "accds_cash_query" -> isOrm_cash_query = true
                    //销售查询
                    "accds_sale_query" -> isOrm_sale_query = true
                    //档口盘点
                    "orm_stock_check" -> isOrm_stock_check = true
                    //在途盘点
                    "accsa_instore_check" -> isOrm_stock_examine = true

                    "stock_query" -> {
                        // Unlike the other cases, this clears and recomputes the branch and total
                        // stock flags, so if stock_query appears more than once the last
                        // occurrence wins.
                        updateBranchAndTotalStockPermissions(subApp)
                    }
                }
            }

        }
        initialized = true
    }

    /**
     * 通过反射把所有权限字段重置为 false
     */
    private fun resetPermissions() {
        runCatch {
            // declaredFields covers the backing field of every property here, including
            // initialized and isCm_high_seas, plus the INSTANCE singleton field;
            // PERMISSION_STATUS_ENABLED is a top-level constant and is not among them.
            val declaredFields = javaClass.declaredFields
            declaredFields.forEach {
                val name = it.name
                // INSTANCE and any field added by JaCoCo coverage instrumentation are skipped
                // because they are not Boolean and setBoolean would throw on them; every other
                // field must stay Boolean for the same reason.
                if (name.contains("jacoco")) return@forEach
                if (name.contains("INSTANCE")) return@forEach
                // Kotlin backing fields are private, so access must be opened before writing.
                it.isAccessible = true
                MyLogger.e("field: $it")
                it.setBoolean(this, false)
            }

        }
    }

    /**
     * 更新分公司及总公司的库存权限
     */
    private fun updateBranchAndTotalStockPermissions(subApp: PermissionEntity.DataBean.SubAppBean) {
        isStock_query = true

        val childMenu = subApp.childMenu


        // Cleared here so the result depends only on this sub-app's child menu; with a null
        // childMenu both stay false even for an admin.
        isBranchStock = false
        isTotalStock = false

        if (childMenu == null) {
            return
        }

        for (child in childMenu) {

            // Children with a null otherCode are skipped, and codes other than the two below leave
            // the flags as cleared.
            when (child.otherCode ?: continue) {
                "branLibInventory" -> {
                    updateBranchStockPermission(child.value, Single.get().isAdmin)
                }
                "totalInventory" -> {

                    updateTotalStockPermission(child.value, Single.get().isAdmin)
                }
            }
        }

    }

    /**
     * Gives true when value equals PERMISSION_STATUS_ENABLED, otherwise the admin flag decides.
     * Example: value "0" with admin true gives true; value null with admin false gives false.
     */
    private fun updateTotalStockPermission(value: String?, admin: Boolean) {
        if (PERMISSION_STATUS_ENABLED == value) {
            isTotalStock = true
        } else {
            isTotalStock = admin
        }
    }

    /**
     * Same rule as updateTotalStockPermission applied to isBranchStock: "1" grants it, and any
     * other value, including null, defers to admin.
     */
    private fun updateBranchStockPermission(value: String?, admin: Boolean) {
        if (PERMISSION_STATUS_ENABLED == value) {
            isBranchStock = true
        } else {
            isBranchStock = admin
        }
    }

    /**
     * 高级
     */
    var isCm_high_seas = false
}
