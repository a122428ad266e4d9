/*
 * Declares the contract for a screen of four on/off options. The model reads and stores one
 * boolean per option. The view shows each switch state and can hide the key management switch or
 * disable the inventory switch. The presenter receives each switch change.
 */
package com.fenvinix.store.optionCards

import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.mvp.IModel
import com.fenvinix.base.mvp.IView

interface OptionCardsContract {
    interface Model : IModel {
        fun getIsShowApplication(): Boolean
        fun saveIsShowApplication(checked: Boolean)

        fun getIsShowExplore(): Boolean
        fun saveIsShowExplore(checked: Boolean)

        fun getIsShowKeyManagement(): Boolean
        fun saveIsShowKeyManagement(checked: Boolean)

        fun saveIsShowInventory(checked: Boolean)

        fun getIsShowInventory(): Boolean
    }

    interface View : IView {
        fun updateSwitchExplore(showExplore: Boolean)
        fun updateSwitchKeyManagement(showKeyManagement: Boolean)
        fun updateSwitchApplication(showApplication: Boolean)
        fun updateSwitchInventory(showInventory: Boolean)

        fun hideSwitchKey()

        fun disableSwitchInventory()
    }


    abstract class Presenter(
        view: View, model: Model
    ) : BaseDIPresenter<View, Model>(view, model) {
        /**
         * Each handler gets the new switch state and a callback that the implementation may invoke
         * once it has handled the change.
         */
        abstract fun onShowExploreOptionChanged(checked: Boolean, completeAction: () -> Unit)

        abstract fun onShowKeyManagementOptionChanged(checked: Boolean, completeAction: () -> Unit)

        abstract fun onShowApplicationOptionChanged(checked: Boolean, completeAction: () -> Unit)

        abstract fun onShowInventoryOptionChanged(checked: Boolean, completeAction: () -> Unit)
        abstract fun onPermissionUpdated()
    }
}
