/*
 * Copies the "storeName" string extra from the activity's launching Intent into its storeName
 * field when ARouter's inject is called. If there are no extras or no such key, the field keeps
 * its current value.
 */
package com.elmeren.jqz.ui.customerServiceList

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `CustomerServiceListActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as CustomerServiceListActivity
        substitute.storeName = substitute.intent.extras?.getString("storeName", substitute.storeName)
            ?: substitute.storeName;

    }

}
