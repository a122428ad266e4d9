/*
 * Holds both responses merged by the presenter, with the status fields copied from the guide list
 * response.
 */
package com.fenvinix.store.memberManagement.allocateStoreGuide

import com.elmeren.engine.data.model.CommonBean
import com.fenvinix.store.memberManagement.baseAllocateFansGuide.FansGuideListBean

class ZipBean(
    var managerCount:FansGuideBean? = null,
    var guideList:FansGuideListBean?=null
) : CommonBean()
