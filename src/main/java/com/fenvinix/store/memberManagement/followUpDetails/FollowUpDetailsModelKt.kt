/*
 * Builds the full JPEG URL of a follow-up image from its stored name and the companyKey
 * preference. Java callers use a plain static function.
 */
@file:JvmName("FollowUpDetailsModelKt")

package com.fenvinix.store.memberManagement.followUpDetails

import com.elmeren.engine.util.SPUtils
import com.fenvinix.base.tools.app.AppContextUtils

const val IMAGE_URL_SUFFIX_ORIGINAL = "_orginal"

/**
 * The URL is the fixed host path, the company key, "/followUp/", the name, the "_orginal" suffix
 * and ".jpg". For example, "abc" ends with "/followUp/abc_orginal.jpg".
 */
fun String.getFollowImageUrl():String{
    val stringKey = SPUtils.getString(AppContextUtils.getContext(),"companyKey","")
    return "http://www.store-server.example/ftp_images/" + stringKey + "/followUp/" +
            this + IMAGE_URL_SUFFIX_ORIGINAL + ".jpg"
}

/**
 * Java cannot call an extension function naturally, so this exposes the same result as
 * getFollowImageUrlOf(name).
 */
@JvmName("getFollowImageUrlOf")
fun getFollowImageUrl(name: String): String = name.getFollowImageUrl()
