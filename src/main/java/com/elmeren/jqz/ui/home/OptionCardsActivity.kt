/*
 * Screen with four switches (application, explore, key management, inventory) that relays each
 * user toggle to the injected presenter, passing a callback that calls completeToggle on that
 * switch. The presenter pushes state back through the update, hide and disable methods, which set
 * each switch's checked state and show or hide the key and inventory rows. Changes to the shared
 * view model's permission data also reach the presenter. initView sets the title, attaches the
 * switch listeners, then starts observing permissions.
 */
package com.elmeren.jqz.ui.home

import android.view.View
import android.widget.RelativeLayout

import androidx.lifecycle.Observer

import com.elmeren.jqz.R
import com.elmeren.pop.SwitchButton
import com.fenvinix.base.activitiy.BaseDIActivity
import com.fenvinix.base.entity.home.PermissionEntity
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.store.mipush.JqzMainViewModel
import com.fenvinix.store.optionCards.OptionCardsContract

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class OptionCardsActivity : BaseDIActivity(), OptionCardsContract.View {

    /**
     * Koin resolves this lazily on first access and passes this activity as a parameter, so the
     * presenter receives its view.
     */
    private val optionsPresenter by inject<OptionCardsContract.Presenter> { parametersOf(this) }
    private val funPermissionViewModel by inject<JqzMainViewModel>()

    override fun getPresenter(): BaseDIPresenter<*, *> {
        return optionsPresenter
    }

    override fun initView() {
        asTitle("功能模块")
        initCheckListeners()
        listenPermissionsUpdateEvent()
    }

    private fun listenPermissionsUpdateEvent() {
        // The emitted entity is ignored; any change simply signals the presenter. The observer is
        // tied to this activity's lifecycle, so it also receives the latest stored value once the
        // activity starts.
        funPermissionViewModel.permissionEntity.observe(this, Observer<PermissionEntity> { _ ->
            optionsPresenter.onPermissionUpdated()
        })
    }

    override fun updateSwitchApplication(showApplication: Boolean) {
        findViewById<SwitchButton>(R.id.switch_application).isChecked(showApplication)
    }

    override fun updateSwitchExplore(showExplore: Boolean) {
        findViewById<SwitchButton>(R.id.switch_explore).isChecked(showExplore)
    }

    override fun updateSwitchKeyManagement(showKeyManagement: Boolean) {
        // Also makes the row visible, undoing an earlier hideSwitchKey.
        findViewById<RelativeLayout>(R.id.rl_key).visibility = View.VISIBLE
        findViewById<SwitchButton>(R.id.switch_key).isChecked(showKeyManagement)
    }

    override fun hideSwitchKey() {
        findViewById<RelativeLayout>(R.id.rl_key).visibility = View.GONE
    }

    override fun updateSwitchInventory(showInventory: Boolean) {
        findViewById<RelativeLayout>(R.id.rl_inventory).visibility = View.VISIBLE
        findViewById<SwitchButton>(R.id.switch_inventory).isChecked(showInventory)
    }

    override fun disableSwitchInventory() {
        // Hides the inventory row and calls setTogglable(false) on its switch.
        findViewById<RelativeLayout>(R.id.rl_inventory).visibility = View.GONE
        findViewById<SwitchButton>(R.id.switch_inventory).setTogglable(false)
    }

    private fun initCheckListeners() {
        // The switch is looked up again inside the callback, so completeToggle runs only when the
        // presenter invokes the callback.
        findViewById<SwitchButton>(R.id.switch_application).setOnCheckedChangeListener { buttonView, isChecked ->
            optionsPresenter.onShowApplicationOptionChanged(isChecked) {
                findViewById<SwitchButton>(R.id.switch_application).completeToggle()
            }
        }
        findViewById<SwitchButton>(R.id.switch_explore).setOnCheckedChangeListener { buttonView, isChecked ->
            optionsPresenter.onShowExploreOptionChanged(isChecked) {
                findViewById<SwitchButton>(R.id.switch_explore).completeToggle()
            }
        }
        findViewById<SwitchButton>(R.id.switch_key).setOnCheckedChangeListener { buttonView, isChecked ->
            optionsPresenter.onShowKeyManagementOptionChanged(isChecked) {
                findViewById<SwitchButton>(R.id.switch_key).completeToggle()
            }
        }
        findViewById<SwitchButton>(R.id.switch_inventory).setOnCheckedChangeListener { buttonView, isChecked ->
            optionsPresenter.onShowInventoryOptionChanged(isChecked) {
                findViewById<SwitchButton>(R.id.switch_inventory).completeToggle()
            }
        }
    }

    override fun getLayoutId(): Int {
        // This layout must contain every view id looked up here.
        return R.layout.activity_option_cards
    }
}
