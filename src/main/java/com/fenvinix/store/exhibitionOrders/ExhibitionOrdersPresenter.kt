/*
 * Loads exhibition orders page by page for a list type, which onViewCreated must store before the
 * first request.
 */
package com.fenvinix.store.exhibitionOrders

class ExhibitionOrdersPresenter(
    view: ExhibitionOrdersContract.View,
    model: ExhibitionOrdersContract.Model
) :
    ExhibitionOrdersContract.Presenter(view, model) {
    //variables
    private var type: Int? = null
    //override
    override fun onViewCreated(type: Int?) {
        this.type = type
        requestList()
    }

    override fun requestList() {
        handleRequestResult()
    }

    /**
     * While type is still null the model is not called and null is returned. Otherwise the stored
     * type goes to the model along with the inherited page number and size.
     */
    override suspend fun requestListBean(): ExhibitionOrderListBean? = type?.run {
        model.requestOrders(this, mPageNum, mPageSize)
    }
}
