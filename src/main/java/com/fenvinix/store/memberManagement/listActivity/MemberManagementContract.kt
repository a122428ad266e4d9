/*
 * Declares the contract for the member management screen. The model supplies the company key, the
 * manager flag and the permissions, and it loads fans permissions with a suspend call. The view
 * switches between four lists and sets up the fans fragment. The presenter adds only a
 * batch-dialog action.
 */
package com.fenvinix.store.memberManagement.listActivity

import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.mvp.IModel
import com.fenvinix.base.mvp.IView
import com.fenvinix.store.memberManagement.MemberManagementPermissionsDataBean
import com.fenvinix.store.memberManagement.fans.baseFanList.FansPermissionsBean

interface MemberManagementContract {

    interface Model : IModel {

        val companyKey : String

        val isManager : Boolean

        val memberManagementPermissions : MemberManagementPermissionsDataBean.Bean

        /**
         * This is a suspend function, so the presenter calls it inside its io block.
         */
        suspend fun requestFansPermissions() : FansPermissionsBean

        fun saveFansPermissions(permissions: FansPermissionsBean.Bean)

    }

    interface View : IView {

        fun showMessageList()

        fun showMemberList()

        fun showFanList()

        fun showRecordList()

        fun initFansFragment(isManager : Boolean)

        fun showBatchOperationDialog(permissions: MemberManagementPermissionsDataBean.Bean?, isManager : Boolean)

    }

    abstract class Presenter(view : View,model: Model) : BaseDIPresenter<View,Model>(view,model){

        abstract fun onShowBatchDialog()

    }

}
