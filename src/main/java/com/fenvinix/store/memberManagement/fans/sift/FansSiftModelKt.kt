/*
 * Preference key shared by FansSiftModel's save and read of fan search parameters.
 */
package com.fenvinix.store.memberManagement.fans.sift

const val SP_KEY_FAN_SEARCH_PARAMS = "fanSearchParams"
