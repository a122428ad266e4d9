/*
 * Keeps the four option switches in step with stored flags and permissions, and checks each switch
 * change before storing it. onStart and onPermissionUpdated both reread every flag from the model
 * and push it to the view, with key management and inventory gated on FunctionPermissionHelper.
 * Each change handler refuses to turn an option on when atMax reports the limit, shows a toast and
 * sets the switch back off. Otherwise it saves the flag and runs completeAction only when the
 * option was turned on.
 */
package com.fenvinix.store.optionCards

import com.fenvinix.store.data.model.home.FunctionPermissionHelper

class OptionCardsPresenter(view: OptionCardsContract.View, model: OptionCardsContract.Model) :
    OptionCardsContract.Presenter(view, model) {

    override fun onStart() {
        updateSwitchList()
    }

    private fun updateSwitchList() {
        updateSwitchApp()
        updateSwitchExplore()
        updateSwitchKey()
        updateSwitchInventory()
    }

    override fun onPermissionUpdated() {
        updateSwitchList()
    }

    private fun updateSwitchApp() {
        val isShowApplication = model.getIsShowApplication()
        view!!.updateSwitchApplication(isShowApplication)
    }

    private fun updateSwitchExplore() {
        val isShowExplore = model.getIsShowExplore()
        view!!.updateSwitchExplore(isShowExplore)
    }

    /**
     * Without key permission the switch is hidden whatever is stored. With permission the view is
     * told only when the stored flag is true, so a false flag leaves the switch as the view
     * already shows it.
     */
    private fun updateSwitchKey() {
        val isShowKeyManagement = model.getIsShowKeyManagement()
        if (!canManageKey()) {
            view!!.hideSwitchKey()
            return
        }
        if (isShowKeyManagement) {
            view!!.updateSwitchKeyManagement(isShowKeyManagement)
        }
    }

    private fun canManageKey(): Boolean = FunctionPermissionHelper.isKey_authorize

    /**
     * Uses the same gating as the key switch, except that missing stock permission disables the
     * switch instead of hiding it.
     */
    private fun updateSwitchInventory() {
        val isShowInventory = model.getIsShowInventory()
        if (!canCheckStock()) {
            view!!.disableSwitchInventory()
            return
        }
        if (isShowInventory) {
            view!!.updateSwitchInventory(isShowInventory)
        }
    }

    private fun canCheckStock(): Boolean = FunctionPermissionHelper.isStock_check

    /**
     * Counts the options as shown: a base of MIN_PAGE_COUNT plus each option that is on, where key
     * and inventory count only with permission. With application, explore and key on and
     * permitted, the count is 2+1+1+1 = 5, so turning inventory on is refused.
     */
    private fun atMax(): Boolean {
        val isShowApplication = model.getIsShowApplication()
        val isShowExplore = model.getIsShowExplore()
        val isShowKeyManagement = model.getIsShowKeyManagement()
        val key = isShowKeyManagement && canManageKey()
        val inventory = model.getIsShowInventory() && canCheckStock()
        var count = MIN_PAGE_COUNT
        count += if (isShowApplication) 1 else 0
        count += if (isShowExplore) 1 else 0
        count += if (key) 1 else 0
        count += if (inventory) 1 else 0
        return count >= MAX_PAGE_COUNT
    }

    override fun onShowApplicationOptionChanged(
        checked: Boolean,
        completeAction: () -> Unit
    ) {
        if (checked && atMax()) {
            showToast("底部选项卡最多可展示5个功能哦")
            view!!.updateSwitchApplication(false)
            return
        }

        model.saveIsShowApplication(checked)
        if(checked){
            completeAction()
        }
    }

    override fun onShowKeyManagementOptionChanged(
        checked: Boolean,
        completeAction: () -> Unit
    ) {
        if (checked && atMax()) {
            showToast("底部选项卡最多可展示5个功能哦")
            view!!.updateSwitchKeyManagement(false)
            return
        }
        // 校验权限
        if (!FunctionPermissionHelper.isKey_authorize){
            showToast("没有密钥管理权限")
            view!!.updateSwitchKeyManagement(false)
            return
        }
        // 保存
        model.saveIsShowKeyManagement(checked)
        if (checked) {
            completeAction()
        }
    }

    override fun onShowInventoryOptionChanged(checked: Boolean, completeAction: () -> Unit) {
        if (checked && atMax()) {
            showToast("底部选项卡最多可展示5个功能哦")
            view!!.updateSwitchInventory(false)
            return
        }
        // 校验权限
        if (!FunctionPermissionHelper.isStock_check){
            showToast("没有库存盘点权限")
            view!!.updateSwitchInventory(false)
            return
        }
        // 保存
        model.saveIsShowInventory(checked)
        if (checked) {
            completeAction()
        }
    }

    override fun onShowExploreOptionChanged(checked: Boolean, completeAction: () -> Unit) {
        if (checked && atMax()) {
            showToast("底部选项卡最多可展示5个功能哦")
            view!!.updateSwitchExplore(false)
            return
        }

        model.saveIsShowExplore(checked)
        if(checked){
            completeAction()
        }
    }

}
