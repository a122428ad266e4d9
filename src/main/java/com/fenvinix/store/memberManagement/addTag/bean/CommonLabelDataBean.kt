/*
 * Extends CommonBean with a nullable list of CommonLabelBean entries.
 */
package com.fenvinix.store.memberManagement.addTag.bean

import com.elmeren.engine.data.model.CommonBean

class CommonLabelDataBean(
    var data:List<CommonLabelBean>? =null
) : CommonBean()
