/*
 * Reads saved search conditions from the LitePal database and writes a conditions JSON string to
 * SharedPreferences under a fixed key.
 */
package com.fenvinix.store.memberManagement.savedConditions

import com.elmeren.engine.util.SPUtils
import com.fenvinix.base.tools.app.AppContextUtils
import com.fenvinix.store.data.remote.MemberManagementApiService
import com.fenvinix.store.memberManagement.memberList.bean.MemberAdvancedSearchEntity
import org.litepal.LitePal

class MemberSavedConditionsModel(private val api: MemberManagementApiService) : MemberSavedConditionsContract.Model {
    override fun getConditionList(): List<MemberAdvancedSearchEntity>? {
        var list: List<MemberAdvancedSearchEntity>?= null
        // Any exception during the read is caught and ignored, so callers get null instead of a
        // crash.
        try {
            list = LitePal.findAll(MemberAdvancedSearchEntity::class.java)
        }catch (e : Exception){
        }
        return list
    }

    override fun saveConditionsList(json: String?) {
        // A null json writes nothing and keeps the previously stored value.
        json?.let {
            SPUtils.putString(AppContextUtils.context,"memberSearchConditionsList",it)
        }
    }
}
