/*
 * Copies the "phone" extra into SetPasswordActivity when ARouter.inject(this) runs on it.
 */
package com.elmeren.jqz.ui.account

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter looks this class up by name to fill the activity's extras
open class `SetPasswordActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any other target type throws ClassCastException.
        val substitute = target as SetPasswordActivity
        // Missing extras or a missing key leave phone at its current value.
        substitute.phone = substitute.intent.extras?.getString("phone", substitute.phone)
            ?: substitute.phone
    }
}
