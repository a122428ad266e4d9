/*
 * Captures the generic type List<FollowDetailBean> so Gson can deserialize follow-detail lists.
 */
package com.elmeren.jqz.ui.customerData

import com.google.gson.reflect.TypeToken
import com.fenvinix.store.data.model.customerData.FollowDetailBean

 class FollowDetailListTypeToken :TypeToken<List<FollowDetailBean>>()
