/*
 * Takes a CommonBean as a one-argument callback and discards it without acting.
 */
package com.fenvinix.store.home.main

import com.elmeren.engine.data.model.CommonBean

internal object ChangePushInfoCallback : Function1<CommonBean, Unit> {

    override fun invoke(it: CommonBean) {
    }
}
