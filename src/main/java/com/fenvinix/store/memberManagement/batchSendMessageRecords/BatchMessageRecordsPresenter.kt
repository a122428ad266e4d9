/*
 * Drives the batch records screen's filters. On start, when the model's saler type is "1", it
 * shows the tags and loads the guide list's names into the view's saler popup. Type clicks set the
 * inherited message-type filter. Saler, mine and store clicks set the query saler id and the
 * manager flag. Each click then calls the inherited requestList().
 */
package com.fenvinix.store.memberManagement.batchSendMessageRecords

import com.fenvinix.store.memberManagement.memberList.bean.GuideListDataBean

class BatchMessageRecordsPresenter(view: BatchMessageRecordsContract.View, model: BatchMessageRecordsContract.Model) :
    BatchMessageRecordsContract.Presenter(view, model) {
    private var mIsManagerCheckingStore = false
    private var mSalerList: List<GuideListDataBean.Bean>? = null
    /**
     * Last saler picked in the popup, kept so that a store click can restore it after a mine click
     * has cleared the query id.
     */
    private var mSelectedSalerId = ""
    private var mQuerySalerId = ""


    override fun getQuerySalerId(): String {
        return mQuerySalerId
    }

    override fun isManagerCheckingStore(): Boolean {
        return mIsManagerCheckingStore
    }

    override fun onStart() {
        super.onStart()
        showTags()
    }

    private fun showTags() {
        if (model.getSalerType() == "1") {
            view!!.showTags()
            requestGuideList()
        }
    }

    private fun requestGuideList() {
        io {
                mSalerList = getData(model.requestGuideList())
                val nameList = ArrayList<String>()
                // Entries without a name are skipped, so popup positions may not match mSalerList
                // indexes, and a selection is matched by name instead.
                mSalerList?.forEach {
                    it.name?.let { it1 -> nameList.add(it1) }
                }
                main{
                    view!!.initSalerListPopup(nameList)
                }
            }
    }

    override fun onTypeAllClicked() {
        mQueryMessageType = ""
        requestList()
    }

    override fun onTypeWechatClicked() {
        mQueryMessageType = "WEC_TP"
        requestList()
    }

    override fun onTypeSmsClicked() {
        mQueryMessageType = "SMS"
        requestList()
    }

    override fun onTypeImageClicked() {
        mQueryMessageType = "WEC_PIC"
        requestList()
    }

    override fun onSalerSelected(salerName: String) {
        // Each matching name overwrites both ids, so with duplicate names the last match wins.
        // When nothing matches or the list is null, the previous ids are kept and the list is
        // still requested again.
        if (mSalerList != null) for (bean in mSalerList!!) {
            if (bean.name != null && bean.name == salerName) {
                val guideId = bean.guideId
                if (guideId != null) {
                    mSelectedSalerId = guideId
                    mQuerySalerId = guideId
                }
            }
        }
        requestList()
    }

    override fun onMineClicked() {
        mQuerySalerId = ""
        mIsManagerCheckingStore = false
        view?.hideSalerOption()
        requestList()
    }

    override fun onStoreClicked() {
        mQuerySalerId = mSelectedSalerId
        // Only saler type "1" sets the manager flag here. For other types the flag keeps its
        // current value, which only onMineClicked resets.
        if (model.getSalerType() == "1") {
            mIsManagerCheckingStore = true
        }
        view?.showSalerOption()
        requestList()
    }
}
