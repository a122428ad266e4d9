/*
 * Response wrapper adding one nullable guide entry, used for the manager's fan count, to the
 * common response fields.
 */
package com.fenvinix.store.memberManagement.allocateStoreGuide

import com.elmeren.engine.data.model.CommonBean
import com.fenvinix.store.memberManagement.baseAllocateFansGuide.FansGuideListBean

class FansGuideBean(
    var data:FansGuideListBean.Bean? = null
)
    :CommonBean()
