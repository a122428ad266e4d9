/*
 * Reloads record types on every resume, picks the query type from the model's saler type and
 * passes non-null data to the view.
 */
package com.fenvinix.store.memberManagement.recordTypeList

class RecordTypeListPresenter(view: RecordTypeListContract.View, model: RecordTypeListContract.Model) : RecordTypeListContract.Presenter(view, model) {

    override fun onResume() {
        requestTypeList()
    }

    private fun requestTypeList() {
        val saleType = model.salerType
        val queryType = if (saleType == "1") {
            RECORD_QUERY_TYPE_MANAGER
        } else {
            RECORD_QUERY_TYPE_STAFF
        }
        mySubscribe(model.requestRecordTypeList(queryType), {
            // A null data field leaves the view's current list unchanged.
            it.data?.let { list->
                view!!.updateList(list)
            }
        },false)
    }

    override fun onStart() {
    }
}
