/*
 * Wraps a nullable list of per-module entries, each holding a module id and name plus separate
 * add, delete, update and write permission values.
 */
package com.fenvinix.store.data.model.customerData

import com.elmeren.engine.data.model.CommonBean

class CPoolGetJmpPerssionDataBean : CommonBean() {
    @JvmField
    var data:List<DataBean>? = null
    class DataBean{
        // 0：查，1：增，2：删，3：改
        var writePer:Any?=null;
        @JvmField
        var moduleId:String?=null;
        var addPer:String?=null;
        @JvmField
        var deletePer:String?=null;
        var updatePer:String?=null;
        var moduleName:String?=null;
    }


}
