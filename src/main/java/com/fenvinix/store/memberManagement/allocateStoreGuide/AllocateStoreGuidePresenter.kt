/*
 * Loads the manager's fan count and the guide list in parallel and merges them into one result for
 * the view. It also sends a batch allocation for a chosen guide and hands the outcome back to the
 * view.
 */
package com.fenvinix.store.memberManagement.allocateStoreGuide

import com.fenvinix.store.memberManagement.baseAllocateFansGuide.FansGuideListBean

import io.reactivex.Observable
import io.reactivex.functions.BiFunction

const val INTENT_KEY_FAN_LIST = "fanList"
class AllocateStoreGuidePresenter(view: AllocateStoreGuideContract.View, model: AllocateStoreGuideContract.Model) : AllocateStoreGuideContract.Presenter(view, model) {
    override fun requestGuideList() {
        // zip emits only after both requests return, so one failing request fails the whole load.
        // The code and message come from the guide list response, and the manager count's status
        // is dropped.
        val zip:Observable<ZipBean> = Observable.zip(model.requestManagerFansCount(),model.requestGuideList(),
            BiFunction<FansGuideBean, FansGuideListBean, ZipBean> { managerCount, guideList ->
                val bean = ZipBean()
                bean.managerCount = managerCount
                bean.guideList = guideList
                bean.code = guideList.code
                bean.msg = guideList.msg
                return@BiFunction bean
            })
        mySubscribe(zip,{bean->
            bean.managerCount?.data?.let {
                // The manager record is wrapped as a one-item list so it can fill its own list
                // row.
                view!!.updateRvManager(mutableListOf(it))
            }
            bean.guideList?.data?.let {
                guideList = it
                // Sorting ascending by fansCount puts the guides with the fewest fans first, so
                // counts 5, 2 and 9 become 2, 5 and 9.
                if (guideList!=null&& guideList!!.size>1)
                    guideList!!.sortBy { guide->
                        guide.fansCount
                    }
                guideList?.let {list->
                    view!!.updateList(list)
                }
            }
        })
    }

    override fun requestBatchAllocateGuide(item: FansGuideListBean.Bean,fanIdList: List<String>) {
        // When guideId is null, no request is made and the view gets no result.
        item.guideId?.let {guideId->
            onResponse(model.requestBatchAllocateGuide(guideId,fanIdList)) { result ->
                view!!.setResult(result,item)
            }
        }
    }
}
