/*
 * Base model for member search. It reads the microservice flag and the value stored under key
 * "salerID", both through SPUtils.
 */
package com.fenvinix.store.memberManagement.baseVagueSearch

import com.elmeren.engine.util.SPUtils
import com.fenvinix.base.tools.app.AppContextUtils

abstract class BaseVagueSearchModel : BaseVagueSearchContract.Model {

    override fun isMicroServiceEnabled(): Boolean {
        return SPUtils.isMicroServiceEnabled()
    }

    fun getSalerId(): String {
        return SPUtils.getString(AppContextUtils.getContext(), "salerID", "")
    }

}
