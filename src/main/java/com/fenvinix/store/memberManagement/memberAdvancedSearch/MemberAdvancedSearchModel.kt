/*
 * Supplies the advanced member search with its network requests and its local storage. Two
 * requests post a JSON body built from a parameter map to the API service, and address loading is
 * delegated to ModelUtils. The working set of conditions is kept as one JSON string under the key
 * "memberAdvancedSearchParams" through SPUtils, and named conditions are stored as LitePal rows.
 * saveCurrentCondition and getExistingParams both depend on that key, so changing it in only one
 * of them stops restoring.
 */
package com.fenvinix.store.memberManagement.memberAdvancedSearch

import com.elmeren.engine.util.SPUtils
import com.fenvinix.base.Single
import com.fenvinix.base.tools.MyLogger
import com.fenvinix.base.tools.app.AppContextUtils
import com.fenvinix.base.tools.toJson
import com.fenvinix.base.tools.toJsonBody
import com.fenvinix.store.data.remote.MemberManagementApiService
import com.fenvinix.store.memberManagement.baseAdvancedSearch.BaseAdvancedSearchModel
import com.fenvinix.store.memberManagement.memberList.bean.JewelryCategoryListDataBean
import com.fenvinix.store.memberManagement.memberList.bean.MemberAddressDataBean
import com.fenvinix.store.memberManagement.memberList.bean.MemberAdvancedSearchEntity
import com.fenvinix.store.memberManagement.memberList.bean.MemberLevelListDataBean
import com.fenvinix.store.query.salesQuery.ModelUtils
import com.tencent.bugly.crashreport.CrashReport

import org.litepal.LitePal

class MemberAdvancedSearchModel(private val api: MemberManagementApiService) :
    BaseAdvancedSearchModel(api), MemberAdvancedSearchContract.Model {

    /**
     * 请求会员等级列表
     * @return MemberLevelListDataBean?
     */
    override suspend fun requestMemberLevels(): MemberLevelListDataBean? {
        val params = mutableMapOf<String, Any?>()
        // The member levels are requested for the saler id that ModelUtils supplies.
        params["salerId"] = ModelUtils.getSalerId()
        return api.requestMemberLevels(params.toJsonBody())
    }

    /**
     * 请求省市
     * @return MemberAddressDataBean?
     */
    override suspend fun requestProvincesAndCities(): MemberAddressDataBean? {
        return ModelUtils.requestAddressList(api)
    }

    override suspend fun requestJewelryCategories(type: String?): JewelryCategoryListDataBean? {
        val params = mutableMapOf<String, Any?>()
        // The "type" key is put into the map even when type is null.
        params["type"] = type
        return api.requestJewelryCategories(params.toJsonBody())
    }

    override fun saveCurrentCondition(searchParams: MemberAdvancedSearchEntity?) {
        val entityStr = searchParams.toJson()
        // The whole entity, or null, is serialized and overwrites whatever was stored under the
        // key.
        SPUtils.putString(AppContextUtils.getContext(), "memberAdvancedSearchParams", entityStr)
    }

    override fun getExistingParams(): MemberAdvancedSearchEntity? {
        val entityStr = SPUtils.getString(
            AppContextUtils.getContext(),
            "memberAdvancedSearchParams",
            ""
        )
        var bean: MemberAdvancedSearchEntity? = null
        // When no value is stored, the "" default is handed to the parser as is.
        if (entityStr != null) {
            try {
                bean = Single.fromJson(entityStr, MemberAdvancedSearchEntity::class.java)
            } catch (e: Exception) {
                // A parse failure is reported and logged with the raw string, and bean stays null.
                // Callers treat null as "no saved conditions": fillConditions does nothing and
                // selectTags returns early.
                CrashReport.postCatchedException(e)
                MyLogger.e("fromJson---Json解析异常：$entityStr")
            }
        }
        return bean
    }

    /**
     * The presenter chooses its success or failure toast from this Boolean.
     */
    override fun saveConditionToList(condition: MemberAdvancedSearchEntity): Boolean =
        condition.save()

    override fun getSavedConditionsCount(): Int {
        return try {
            // Counts every saved condition row. Any failure yields 0, so the presenter's default
            // condition name then ends in 1.
            LitePal.count(MemberAdvancedSearchEntity::class.java)
        } catch (e: Exception) {
            0
        }
    }
}
