/*
 * Declares the public-fans screen contract: the view adds an allocation result dialog, and the
 * presenter adds a click handler for a list item's button.
 */
package com.fenvinix.store.memberManagement.fans.publicFans

import com.fenvinix.store.memberManagement.fans.baseFanList.BaseFanListContract
import com.fenvinix.store.memberManagement.fans.baseFanList.BaseFanListPresenter
import com.fenvinix.store.memberManagement.fans.baseFanList.FanListPageBean

interface PublicFansContract {
    interface View:BaseFanListContract.View{
        fun showAllocateResultDialog(msg:String,success:Boolean)
    }

    interface Model:BaseFanListContract.Model{

    }

    abstract class Presenter(view:View,model: Model):BaseFanListPresenter<View,Model>(view,model){
        /**
         * Managers allocate the clicked fan and other users claim it, as PublicFansPresenter
         * implements it.
         */
        abstract fun onBtnClicked(item: FanListPageBean.Bean)
    }
}
