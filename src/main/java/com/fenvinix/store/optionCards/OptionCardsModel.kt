/*
 * Persists four boolean display options through SPUtils, one string key per option; every read and
 * write goes straight to storage with no caching.
 */
package com.fenvinix.store.optionCards

import com.elmeren.engine.util.SPUtils
import com.fenvinix.store.data.remote.ApiService

class OptionCardsModel(api: ApiService) : OptionCardsContract.Model {


    /**
     * Application and explore default to true when nothing has been stored yet.
     */
    override fun getIsShowApplication(): Boolean {
        return SPUtils.getBoolean("isShowApplication", true)
    }

    override fun saveIsShowApplication(checked: Boolean) {
        SPUtils.putBoolean("isShowApplication", checked)
    }

    override fun getIsShowExplore(): Boolean {
        return SPUtils.getBoolean("isShowExplore", true)
    }

    override fun saveIsShowExplore(checked: Boolean) {
        SPUtils.putBoolean("isShowExplore", checked)
    }

    /**
     * Key management and inventory default to false until saved, so they start off.
     */
    override fun getIsShowKeyManagement(): Boolean {
        return SPUtils.getBoolean("isShowKeyManagement", false)
    }

    override fun saveIsShowKeyManagement(checked: Boolean) {
        SPUtils.putBoolean("isShowKeyManagement", checked)
    }

    override fun getIsShowInventory(): Boolean {
        return SPUtils.getBoolean("isShowInventory", false)
    }

    override fun saveIsShowInventory(checked: Boolean) {
        SPUtils.putBoolean("isShowInventory", checked)
    }



}
