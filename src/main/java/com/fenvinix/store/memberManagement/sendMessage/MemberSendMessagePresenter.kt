/*
 * Sends an SMS to members through the shared model and passes along whether the send covers
 * multiple recipients. On success it shows a toast, posts a success event and closes the view
 * after a delay.
 */
package com.fenvinix.store.memberManagement.sendMessage

class MemberSendMessagePresenter(
    view: SendMessageContract.View, model: SendMessageContract.Model
) :
    SendMessageContract.Presenter(view, model) {

    private var isMultiple: Boolean = false

    override fun onStart() {
        super.onStart()
        // 非单条 情况
        isMultiple = !(intent?.getBooleanExtra("isSingle", false) ?: false)
    }

    override fun requestSendMessage(
        content: String, messageType: String, idList: List<String>, sendTime: String?
    ) {

        // Uses the isMultiple value set in onStart; before onStart runs it is still false.
        mySubscribe(
            model.requestSendMessage(
                content,
                messageType,
                idList,
                sendTime,
                null,
                null,
                isMultiple
            )
        ) {
            showToast("短信发送成功")
            postSendMessageSuccessEvent(it)
            view!!.delayFinish()
        }
    }

}
