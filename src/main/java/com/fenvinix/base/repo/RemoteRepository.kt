package com.fenvinix.base.repo

object RemoteRepository {

    var isInitialized = false

    /**
     * Reading api before init throws, so check isInitialized first.
     */
    lateinit var api: CommandApi

    fun init(api: CommandApi): RemoteRepository {
        RemoteRepository.api = api
        isInitialized = true
        return this
    }

    fun getInstance(): RemoteRepository {
        return this
    }

}
