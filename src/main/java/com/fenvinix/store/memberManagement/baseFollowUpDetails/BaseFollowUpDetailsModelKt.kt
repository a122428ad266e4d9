/*
 * Builds the full image address for a follow-up image name by placing the stored company key and
 * the receiver into a fixed path, followed by the original suffix and .jpg.
 */
@file:JvmName("BaseFollowUpDetailsModelKt")

package com.fenvinix.store.memberManagement.baseFollowUpDetails

import com.elmeren.engine.util.SPUtils
import com.fenvinix.base.tools.app.AppContextUtils

const val IMAGE_URL_SUFFIX_ORIGINAL = "_orginal"

/**
 * 获取图片地址
 */
fun String.getFollowImageUrl(): String {
    return SPUtils.getString(AppContextUtils.context, "companyKey", "").let {
        "http://images.example/ftp_images/${it}/followUp/${this}${IMAGE_URL_SUFFIX_ORIGINAL}.jpg"
    }
}
