/*
 * Reads the "barcode" and "goodsImage" strings from the activity's launch extras into its public
 * fields. A field keeps its current value when the extras are absent or the key is missing.
 */
package com.elmeren.jqz.ui.customerService.chatui.ui.chat

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Fills the activity's route extras; ARouter finds this class by its name.
 */
class `ChatGoodsDetailsActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast fails for any object other than ChatGoodsDetailsActivity.
        val substitute = `object` as ChatGoodsDetailsActivity
        // The current value is passed as the default and used again after the Elvis operator, so a
        // missing key never clears the field.
        substitute.barcode =
                substitute.intent.extras?.getString("barcode", substitute.barcode) ?: substitute.barcode

        substitute.goodsImage =
                substitute.intent.extras?.getString("goodsImage", substitute.goodsImage)
                        ?: substitute.goodsImage

    }
}
