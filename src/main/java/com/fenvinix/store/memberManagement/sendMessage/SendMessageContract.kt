/*
 * Narrows the shared SMS-message contract for this screen. Model and View add nothing to the base,
 * and Presenter binds BaseSendSmsMessagePresenter to these two types.
 */
package com.fenvinix.store.memberManagement.sendMessage

import com.fenvinix.store.memberManagement.baseSendSmsMessage.BaseSendSmsMessageContract
import com.fenvinix.store.memberManagement.baseSendSmsMessage.BaseSendSmsMessagePresenter

interface SendMessageContract {

    interface Model : BaseSendSmsMessageContract.Model

    interface View : BaseSendSmsMessageContract.View

    abstract class Presenter(
        view: View,
        model: Model
    ) : BaseSendSmsMessagePresenter<View, Model>(view, model)

}
