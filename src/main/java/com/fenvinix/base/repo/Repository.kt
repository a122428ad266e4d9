package com.fenvinix.base.repo

import com.elmeren.engine.util.SPUtils
import com.fenvinix.base.tools.app.AppContextUtils

/*
 * 综合仓库层
 */
object Repository : IRepository{

    /*
     * 区分远程、本地
     */
    private var remoteRepo: RemoteRepository? = null
    private var localRepo: LocalRepository? = null

    var isInitialiezd = false

    // 初始化仓库注入
    fun init(remote: RemoteRepository, local: LocalRepository): Repository {
        // Only stores the references. getAccountId and getToken read preferences directly and work
        // before init.
        remoteRepo = remote
        localRepo = local
        isInitialiezd = true
        return this
    }

    fun getInstance(): Repository {
        return this
    }

    fun getAccountId():String{
        // Same key as LocalRepository.getAccountId, and empty when unset.
        return  SPUtils.getString(AppContextUtils.getContext(),"accountId","")
    }

    fun getToken():String{
        return  SPUtils.getString(AppContextUtils.getContext(),"token","")
    }

}
