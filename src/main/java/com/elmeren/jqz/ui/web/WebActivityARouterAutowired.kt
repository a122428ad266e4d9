/*
 * Fills WebActivity's webTitle and url from the intent extras when ARouter injects fields.
 */
package com.elmeren.jqz.ui.web

import com.alibaba.android.arouter.facade.template.ISyringe

// ARouter looks this class up by name to fill the activity's extras
open class `WebActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any) {
        // The cast throws ClassCastException if the target is not a WebActivity.
        val substitute = target as WebActivity
        // Missing extras or a missing key keep the current value, which is null by default.
        val extras = substitute.intent.extras ?: return
        substitute.webTitle = extras.getString("webTitle", substitute.webTitle)
        substitute.url = extras.getString("url", substitute.url)
    }
}
