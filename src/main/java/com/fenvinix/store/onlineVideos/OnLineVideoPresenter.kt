/*
 * Forwards each video action (click by id, paged query by category and page, category list) to the
 * model and hands each result to the matching view callback through mySubscribe.
 */
package com.fenvinix.store.onlineVideos

class OnLineVideoPresenter: OnLineVideoContract.Presenter<OnLineVideoModel>(){
    override fun appVideoClick(id: Int) {
        mySubscribe(model.appVideoClick(id)){
            view!!.showAppVideoClick(it)
        }
    }

    override fun appVideoQuery( category: String, pageNum: Int, pageSize: Int) {
        mySubscribe(model.appVideoQuery(category,pageNum,pageSize)){
            view!!.showAppVideoQuery(it)
        }
    }

    override fun appVideoCategoryList() {
        mySubscribe(model.appVideoCategoryList()){
            view!!.showAppVideoCategoryList(it)
        }
    }
}
