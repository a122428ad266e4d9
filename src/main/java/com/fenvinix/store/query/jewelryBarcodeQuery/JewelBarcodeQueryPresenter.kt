/*
 * Implements both code lookups. The jewelry query unwraps the response data and passes it to the
 * view only when it is non-null. The accessory query hands its Observable to mySubscribe and
 * forwards the bean it delivers.
 */
package com.fenvinix.store.query.jewelryBarcodeQuery

import com.fenvinix.base.entity.barcode.query.JewelBarcodeDataBean

class JewelBarcodeQueryPresenter(
    view: JewelBarcodeQueryContract.View,
    model: JewelBarcodeQueryContract.Model
) : JewelBarcodeQueryContract.Presenter(view, model) {
    override fun codeQueryJewelry(proCode: String) {
        io {
            val bean =
                model.requestJewelryDetails(proCode).getData() as JewelBarcodeDataBean.DataBean?
            bean?.let { main { view?.showJewelryDetails(it) } }
        }
    }

    override fun codeQueryAccessory(proCode: String) {
        mySubscribe(model.codeQueryAccessory(proCode)) { bean ->
            view?.showCodeQueryAccessory(bean)
        }
    }
}
