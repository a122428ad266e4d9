/*
 * Account permission data wrapped in BaseEntity; every field is a nullable String except
 * serverTime.
 */
package com.fenvinix.store.data.model.home

import com.elmeren.engine.data.model.BaseEntity

class JopAccountPermissionsDataBean : BaseEntity<JopAccountPermissionsDataBean.DataBean>(){

    class DataBean{
        var appEndTime: String? = null
        var geofenceStatus: String? = null
        var appStartTime: String? = null
        /**
         * Non-null Long, so it reads 0 rather than null when never assigned.
         */
        var serverTime: Long = 0
        var deviceMatch: String? = null
        var deviceLock: String? = null
        var jmpDbVersion: String? = null

    }
}
