/*
 * Turns an object's non-empty fields into a map by reflection for request bodies, and reads and
 * writes the logged-in user's values in shared preferences. put copies a UserEntity into separate
 * keys, and ModelUtils reads those keys back. @file:JvmName makes Java callers see these functions
 * on ModelUtilsKt.
 */
@file:JvmName("ModelUtilsKt")

package com.fenvinix.store.query.salesQuery

import android.content.Context
import android.text.TextUtils
import com.elmeren.engine.util.SPUtils
import com.elmeren.engine.view.runCatch
import com.fenvinix.base.BaseApplication
import com.fenvinix.base.Single
import com.fenvinix.store.data.model.UserEntity

/**
 * 获取不为空的属性
 */
fun Any.getHaveValueMap(): Map<String, Any?> {
    val map: MutableMap<String, Any?> = LinkedHashMap()
    // declaredFields covers only fields declared on the runtime class itself, not those inherited
    // from superclasses. Private fields are made accessible before they are read.
    val fields = this.javaClass.declaredFields
    var o: Any?
    for (field in fields) {
        field.isAccessible=true
        o = field[this]
        field?.let {
            if (o != null) {
                // The emptiness check matches only fields declared exactly as List. An empty List
                // field is dropped, but an empty field declared as ArrayList is kept.
                if (field.type == List::class.java) {
                    if ((o as List<*>).isNotEmpty()) {
                        map[field.name] = o
                    }
                } else {
                    map[field.name] = o
                }
            }
        }
    }

    // An empty managerId string is removed, so "" is dropped and "12" is kept. Other empty strings
    // stay in the map. runCatch keeps any error here from failing the whole build.
    runCatch {
        val managerId = if (map["managerId"] is String) (map["managerId"] as String) else null
        managerId?.let {
            if (it.isEmpty()) {
                map.remove("managerId")
            }
        }
    }
    // These two names are dropped so they never reach a request body, even when they appear among
    // the declared fields.
    map.remove("\$jacocoData")
    map.remove("baseObjId")
    return map
}

/**
 * 获取sp
 */
fun getString(key: String): String? {
    // Returns "" when the key is missing.
    return SPUtils.getString(BaseApplication.context, key, "")
}

/**
 * 保存用户信息
 */
fun put(context: Context, bean: UserEntity?) {
    // A null bean writes nothing, so the values saved earlier stay in place and Single init is
    // skipped.
    if (bean == null) {
        return
    }
    // Nullable fields are stored as "" so that readers find an empty value instead of stale data.
    SPUtils.putString(context, "token", bean.token ?: "")
    SPUtils.putString(context, "name",bean.nickname)
    SPUtils.putString(context, "phone", bean.phone)
    SPUtils.putString(context, "userphoto", bean.photo)
    SPUtils.putString(context, "home_icon_sort", bean.homeSort)
    SPUtils.putString(context, "user_jop_id_default", bean.defaultBind)
    SPUtils.putString(context, "ticket", bean.ticket ?: "")
    SPUtils.putString(context, "companyKey", bean.companyKey ?: "")
    SPUtils.putString(context, "accountId", bean.accountId ?: "")
    SPUtils.putString(context, "dbPrimaryId", bean.dbPrimaryId ?: "")
    SPUtils.putString(context, "salerID", bean.salerId ?: "")
    // This key feeds ModelUtils.salerTypeInt and getIsManager.
    SPUtils.putString(context, "isManager", bean.isShopManager ?: "")
    val salerInfo = bean.salerInfo
    SPUtils.putString(context, "storeName", salerInfo?.shopName ?: "")
    salerInfo?.let {
        // qrcodeBoo is true when salerWxQrcode is null or empty. Otherwise the whole salerInfo
        // object, not just the QR code, is saved as JSON.
        val qrcodeBoo = it.salerWxQrcode?.let {
            it.isNullOrEmpty()
        } ?: kotlin.run {
            true
        }
        SPUtils.putString(context, "salerWxQrcode", if (qrcodeBoo) "" else Single.toJson(it))
    } ?: kotlin.run {
        SPUtils.putString(context, "salerWxQrcode", "")
    }
    SPUtils.putInt(context, "microServicePermission", bean.microServicePermission)
    val accountVO = bean.accountVO
    // Without an accountVO, isAdmin falls back to "0" and the name and jmpUserId become "".
    if (accountVO != null) {
        SPUtils.putString(context, "isAdmin", accountVO.isAdmin?:"0")
        SPUtils.put(context, "jop_name_1", accountVO.nickName ?: "")
        val jmpUserId = accountVO.jmpUserId
        if (!TextUtils.isEmpty(jmpUserId)) {
            SPUtils.putString(context, "jmpUserId", jmpUserId)
        } else {
            SPUtils.putString(context, "jmpUserId", "")
        }
    } else {
        SPUtils.putString(context, "isAdmin", "0")
        SPUtils.put(context, "jop_name_1", "")
        SPUtils.putString(context, "jmpUserId", "")
    }
    // Runs only after every key above has been written.
    Single.get().init()
}
