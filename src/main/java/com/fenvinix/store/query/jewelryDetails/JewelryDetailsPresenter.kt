/*
 * On start, reads a barcode from the launching intent, fetches its details inside an io block,
 * then passes the result to the view inside a nested main block.
 */
package com.fenvinix.store.query.jewelryDetails

class JewelryDetailsPresenter constructor(
    view: JewelryDetailsContract.View,
    model: JewelryDetailsContract.Model
) : JewelryDetailsContract.Presenter(view, model) {
    override fun onStart() {
        // If the intent or its "barcode" extra is missing, no request is made and the view is
        // never updated.
        getIntent()?.getStringExtra("barcode")?.let {
            requestJewelryDetails(it)
        }
    }

    private fun requestJewelryDetails(barcode: String) {
        io {
            val jewelryInfo = getData(model.requestJewelryDetails(barcode))
            main {
                view?.updateJewelryInfo(jewelryInfo)
            }

        }
    }

}
