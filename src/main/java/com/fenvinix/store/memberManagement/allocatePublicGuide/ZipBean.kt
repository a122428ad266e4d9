/*
 * Carries both zipped responses, guide list and manager fan count, beside CommonBean's inherited
 * code and msg.
 */
package com.fenvinix.store.memberManagement.allocatePublicGuide

import com.elmeren.engine.data.model.CommonBean
import com.fenvinix.store.memberManagement.baseAllocateFansGuide.FansGuideListBean

class ZipBean : CommonBean() {
    var guideList: FansGuideListBean? = null
    var managerCount: FansGuideListBean? = null
}
