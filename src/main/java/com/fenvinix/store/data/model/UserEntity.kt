/*
 * Holds the signed-in user's session and profile as mutable nullable fields, with a nested
 * AccountVO for the admin flag, nickname and jmpUserId.
 */
package com.fenvinix.store.data.model

/**
 * 登录用户信息: the data of the login, SMS login, auto-login and account info answers. pwd is "1"
 * when the account has a password.
 */
class UserEntity {
    var token: String? = null
    var nickname: String? = null
    var phone: String? = null
    var photo: String? = null
    var homeSort: String? = null
    var defaultBind: String? = null
    var ticket: String? = null
    var companyKey: String? = null
    var accountId: String? = null
    var dbPrimaryId: String? = null
    var salerId: String? = null
    /**
     * isShopManager, like AccountVO.isAdmin, is a string rather than a boolean, so compare it as
     * text.
     */
    var isShopManager: String? = null
    var salerInfo: SalerBean? = null
    /**
     * microServicePermission is the only non-null number here, and it starts at 0.
     */
    var microServicePermission: Int = 0
    var accountVO: AccountVO? = null
    var customerBh: String? = null
    var pwd: String? = null

    class AccountVO {
        var isAdmin: String? = null
        var nickName: String? = null
        var jmpUserId: String? = null
    }
}
