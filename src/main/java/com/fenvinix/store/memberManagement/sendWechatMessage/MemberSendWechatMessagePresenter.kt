/*
 * Runs the WeChat service message screen for one member or a list of members. It stores the chosen
 * jump type and the picked item, checks the entered fields and the timing choice, and builds a
 * WechatMessagePreviewEntity for the view to show. initSkipListDialog fills the jump-type dialog,
 * and onSelectJumpType records the choice and clears any earlier pick. onFunctionSelected then
 * stores the new pick, so onSendAndPreview should run after these for currentType and pickBean to
 * match.
 */
package com.fenvinix.store.memberManagement.sendWechatMessage

import com.fenvinix.base.entity.DefaultPickBean
import com.fenvinix.base.tools.MyLogger
import com.fenvinix.store.memberManagement.baseSendWechatMessage.WeChatMessageType
import com.fenvinix.store.memberManagement.memberDetails.MemberDetailsDataBean

class MemberSendWechatMessagePresenter(
    view: MemberSendWechatMessageContract.View, model: MemberSendWechatMessageContract.Model
) : MemberSendWechatMessageContract.Presenter(view, model) {
    /**
     * One pick slot serves both APP and MP: its id becomes jumpTypeId for APP and url for MP.
     */
    private var pickBean: DefaultPickBean? = null
    /**
     * 跳转的微信消息类型
     */
    var currentType = WeChatMessageType.NONE


    override fun onSelectJumpType(type: WeChatMessageType) {
        // Cleared on each type change, so an id picked under the previous type is not carried into
        // the new one.
        this.pickBean = null
        this.currentType = type
    }

    override fun onSendAndPreview(link: String) {
        // Checks run in a fixed order and stop at the first failure with a toast, so the user is
        // told about one missing field at a time.
        if (mHeaderContent.isEmpty()) {
            showToast("请输入头部内容")
            return
        }
        if (mServiceName.isEmpty()) {
            showToast("请输入服务名称")
            return
        }
        if (mServiceProgress.isEmpty()) {
            showToast("请输入服务进度")
            return
        }
        if (mFooterContent.isEmpty()) {
            showToast("请输入尾部内容")
            return
        }
        if (isTimingAndNoSetTime()) {
            showToast("请选择定时发送时间")
            return
        }
        // messageType is worked out first because getSendTime takes it as input.
        val messageType = getMessageType()
        val sendTime = getSendTime(messageType)
        val memberIdList = getMemberIdList()
        // A null list is only logged; the method returns with no toast and no preview.
        if (memberIdList == null) {
            MyLogger.e("会员/粉丝 ID 不能为空")
            return
        }

        val entity = WechatMessagePreviewEntity()
        entity.headerContent = mHeaderContent
        entity.footerContent = mFooterContent
        entity.serviceName = mServiceName
        entity.serviceProgress = mServiceProgress
        entity.messageType = messageType
        entity.memberIdList = memberIdList
        entity.sendTime = sendTime
        //"urlType": "0" ,//0为无点击跳转, 1为功能应用 2,公众号图文素材, 3自定义链接
        //"jumpTypeId":功能应用id 1传,
        //"url": //2传公众号图文素材id ,3传自定义链接
        when (currentType) {
            // With the default NONE type, urlType is "0" and both url and jumpTypeId are empty
            // strings, not null.
            WeChatMessageType.NONE -> {
                entity.urlType = "0"
                entity.url = ""
                entity.jumpTypeId = ""
            }
            WeChatMessageType.APP -> {
                // A null pickBean and a pick with a null or empty id both fail here, because
                // isNullOrEmpty also covers the null from the safe call.
                if (pickBean?.id.isNullOrEmpty()) {
                    showToast("请选择功能应用")
                    return
                }
                entity.urlType = "1"
                entity.url = ""
                entity.jumpTypeId = pickBean?.id
            }
            WeChatMessageType.MP -> {
                if (pickBean?.id.isNullOrEmpty()) {
                    showToast("请选择公众号图文素材")
                    return
                }
                entity.urlType = "2"
                // For MP the picked id goes into url and not jumpTypeId, following the urlType 2
                // rule above.
                entity.url = pickBean?.id
                entity.jumpTypeId = ""
            }
            WeChatMessageType.LINK -> {
                // The link is checked only under LINK, so for every other type it is ignored even
                // when filled in.
                if (link.isEmpty()) {
                    showToast("请输入自定义链接")
                    return
                }
                entity.urlType = "3"
                entity.url = link
                entity.jumpTypeId = ""
            }
            else -> {
            }
        }


        // This runs only after every check above has passed.
        showPreview(entity)
    }

    // ======================================== 发送微信消息 ========================================

    override fun gotoPickDetail() {
        // APP gives code 0 (function app); every other type, including NONE and LINK, gives 1
        // (material).
        view!!.selectJumpType(if (currentType == WeChatMessageType.APP) 0 else 1)
    }

    override fun onFunctionSelected(pickBean: DefaultPickBean?) {
        this.pickBean = pickBean
    }

    override fun initSkipListDialog(list: MutableList<TemplateListDataBean.Bean>) {
        // Saves the list to mTemplateList, and entries with a null name are skipped when names are
        // collected.
        this.mTemplateList = list
        val templateNameList = mutableListOf<String>()
        list.forEach {
            it.name?.let { name ->
                templateNameList.add(name)
            }
        }

        // The dialog options are four fixed label/type pairs in the order NONE, APP, MP, LINK,
        // whatever list is passed in.
        val callbackList = mutableListOf<Pair<String, WeChatMessageType>>()

        callbackList.add(Pair("无跳转详情", WeChatMessageType.NONE))
        @Suppress("SpellCheckingInspection")
        callbackList.add(Pair("功能应用", WeChatMessageType.APP))

        @Suppress("SpellCheckingInspection")
        callbackList.add(Pair("公众号图文素材", WeChatMessageType.MP))
        callbackList.add(Pair("自定义链接", WeChatMessageType.LINK))

        view?.initJumpTypeDialog(callbackList)
    }

    override fun getMemberIdList(): List<String>? {
        val memberId = mMember?.memberId
        // Example: a member with id "12" gives ["12"]; with no member or a null id, mMemberIdList
        // is returned, and it may itself be null.
        return if (memberId != null) mutableListOf(memberId) else mMemberIdList
    }

    override fun showPreview(entity: WechatMessagePreviewEntity) {
        view!!.showPreview(entity)
    }
}
