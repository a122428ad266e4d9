/*
 * Loads the guide list together with the store's public fan count. It sends chosen fans to one
 * guide through the model call that matches that guide's identityKey. Results reach the view
 * through updateList, updateRvManager and setResult.
 */
package com.fenvinix.store.memberManagement.allocatePublicGuide

import com.elmeren.engine.data.model.CommonBean
import com.fenvinix.base.tools.MyLogger
import com.fenvinix.store.memberManagement.baseAllocateFansGuide.FansGuideListBean
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

class AllocatePublicGuidePresenter(
        view: AllocatePublicGuideContract.View,
        model: AllocatePublicGuideContract.Model
) : AllocatePublicGuideContract.Presenter(view, model) {


    override fun requestGuideList() {
        // zip emits only after both requests answer, pairing them in one ZipBean. code and msg are
        // copied from the guide list response, so its status stands for the pair.
        val ob = Observable.zip(model.requestManagerFansCount(), model.requestGuideList(),
                BiFunction<FansGuideListBean, FansGuideListBean, ZipBean>
                { t1, t2 ->
                    ZipBean().apply {
                        managerCount = t1
                        guideList = t2
                        code = t2.code
                        msg = t2.msg
                    }
                })
        mySubscribe(ob) {

            it.guideList?.data?.let {
                guideList = it
                // Sorts in place by fansCount, smallest first: counts 7, 2, 5 show as 2, 5, 7.
                guideList?.sortBy { it.fansCount }
                guideList?.let { view!!.updateList(it) }
            }

            it.managerCount?.data?.let {
                view!!.updateRvManager(it)
            }

            MyLogger.e("size: ${it.guideList?.data?.size}")
        }
    }

    override fun requestBatchAllocateGuide(item: FansGuideListBean.Bean, fanIdList: List<String>) {
        var ob: Observable<CommonBean>? =null
        item.guideId?.let { guideId ->
            MyLogger.e("guideId: $guideId")
            MyLogger.e("identityKey: ${item.identityKey}")
            // An identityKey of 1 uses the store allocation call; any other value uses the batch
            // guide call. With a null guideId nothing is sent and setResult is not called.
            ob = if (item.identityKey == 1)
                model.requestAllocateGuideToStore(guideId, fanIdList)
            else model.requestBatchAllocateGuide(guideId, fanIdList)
            onResponse(ob!!) { view!!.setResult(it, item) }
        }


    }


}
