/*
 * Declares the Koin module for the account screens. For each feature it binds the contract's Model
 * and Presenter interfaces to definition objects that build them. Thirteen features register two
 * factories each, so a consumer asks for an interface type and gets whatever that definition
 * returns. Models and presenters are registered separately, so a presenter definition can resolve
 * its model from the scope, as the chat presenter definition does. Every entry is a factory, so
 * each request builds a new instance and nothing is cached or shared between screens.
 */
package com.fenvinix.store

import com.fenvinix.store.account.accountManagement.AccountManagementContract
import com.fenvinix.store.account.bindJmp.BindJmpContract
import com.fenvinix.store.checkOldPhone.CheckOldPhoneContract
import com.fenvinix.store.findBackPassword.FindbackPasswordContract
import com.fenvinix.store.login.LoginContract
import com.fenvinix.store.loginVerificaiton.IdentityVerificationContract
import com.fenvinix.store.messageService.MessageServiceContract
import com.fenvinix.store.modifyPassword.ModifyPasswordContract
import com.fenvinix.store.modifyPhone.ModifyPhoneContract
import com.fenvinix.store.newPassword.NewPasswordContract
import com.fenvinix.store.optionCards.OptionCardsContract
import com.fenvinix.store.setPassword.SetPasswordContract
import com.fenvinix.store.unregister.UnregisterContract

import org.koin.dsl.module

/**
 * Koin resolves entries at lookup time, so the order of these declarations does not matter. None
 * of them can be resolved until this module has been loaded into Koin.
 */
val accountModule = module {
    //login
    factory<LoginContract.Model>(definition = LoginModelDefinition)
    // The explicit type argument is the binding key, so a lookup must ask for the contract
    // interface, not the concrete class the definition builds.
    factory<LoginContract.Presenter>(definition = LoginPresenterDefinition)
    //findback password
    factory<FindbackPasswordContract.Model>(definition = FindBackPasswordModelDefinition)
    factory<FindbackPasswordContract.Presenter>(definition = FindBackPasswordPresenterDefinition)
    //new password
    factory<NewPasswordContract.Model>(definition = NewPasswordModelDefinition)
    factory<NewPasswordContract.Presenter>(definition = NewPasswordPresenterDefinition)
    //unregister
    factory<UnregisterContract.Model>(definition = UnregisterModelDefinition)
    factory<UnregisterContract.Presenter>(definition = UnregisterPresenterDefinition)
    //identity verification
    factory<IdentityVerificationContract.Model>(definition = IdentityVerificationModelDefinition)
    factory<IdentityVerificationContract.Presenter>(definition = IdentityVerificationPresenterDefinition)
    //check old phone
    factory<CheckOldPhoneContract.Model>(definition = CheckOldPhoneModelDefinition)
    factory<CheckOldPhoneContract.Presenter>(definition = CheckOldPhonePresenterDefinition)
    //modify new phone
    factory<ModifyPhoneContract.Model>(definition = ModifyPhoneModelDefinition)
    factory<ModifyPhoneContract.Presenter>(definition = ModifyPhonePresenterDefinition)
    //modify password
    factory<ModifyPasswordContract.Model>(definition = ModifyPasswordModelDefinition)
    factory<ModifyPasswordContract.Presenter>(definition = ModifyPasswordPresenterDefinition)
    //set password
    factory<SetPasswordContract.Model>(definition = SetPasswordModelDefinition)
    factory<SetPasswordContract.Presenter>(definition = SetPasswordPresenterDefinition)
    //option cards
    factory<OptionCardsContract.Model>(definition = OptionCardsModelDefinition)
    factory<OptionCardsContract.Presenter>(definition = OptionCardsPresenterDefinition)
    //bind Jmp account
    factory<BindJmpContract.Model>(definition = BindJmpModelDefinition)
    factory<BindJmpContract.Presenter>(definition = BindJmpPresenterDefinition)
    //account management
    factory<AccountManagementContract.Model>(definition = AccountManagementModelDefinition)
    factory<AccountManagementContract.Presenter>(definition = AccountManagementPresenterDefinition)
    //message service
    factory<MessageServiceContract.Model>(definition = MessageServiceModelDefinition)
    factory<MessageServiceContract.Presenter>(definition = MessageServicePresenterDefinition)
}
