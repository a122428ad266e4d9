/*
 * Carries a nullable list of category strings, inheriting whatever CommonBean holds.
 */
package com.fenvinix.store.data.model.onlineVideo

import com.elmeren.engine.data.model.CommonBean

data class OnlineVideoCategoryDataBean(
    var data: List<String>?
) : CommonBean()
