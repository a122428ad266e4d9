/*
 * Base presenter for a returned-goods detail screen. onStart reads position from the launching
 * Intent, using 0 when the extra is missing, then passes that Intent to the subclass's initIntent,
 * so position is already set there.
 */
package com.fenvinix.store.app.returns.baseGoodsDetails

import android.content.Intent

/**
 * 退货商品详情：从启动的 Intent 读取商品列表（"data"）和所选下标（"position"，-1 为最后一件）
 */
abstract class BaseReturnsGoodsDetailsPresenter<M : BaseReturnsGoodsDetailsContract.Model, V : BaseReturnsGoodsDetailsContract.View> :
    BaseReturnsGoodsDetailsContract.Presenter<M, V>() {

    var position: Int = 0

    abstract fun initIntent(intent: Intent)

    override fun onStart() {
        super.onStart()
        // With no Intent, position keeps its earlier value and initIntent is never called.
        getIntent()?.let {
            position = it.getIntExtra("position", 0)
            initIntent(it)
        }
    }
}
