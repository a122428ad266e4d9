/*
 * Drives the bind screen along two paths. On start it reads a parcelable "data" bean from the
 * intent. When the bean is present, the JOP account is already bound, so the form is filled and
 * only a JMP binding is sent; when it is absent, the JMP fields are disabled. On the JOP path the
 * presenter validates the input, binds JOP and stores the ticket, then either chains into
 * bindJmpAccount or finishes. The shared bindJmpIdBean carries the company key, login name and
 * account id from the JOP result to the JMP request.
 */
package com.fenvinix.store.account.bindJmp

import com.fenvinix.base.entity.BindJmpIdDataBean
import com.fenvinix.base.tools.StringUtils

/**
 * Value of isDefault that marks the returned account as the default login account, whose data is
 * then saved locally.
 */
const val ACCOUNT_TYPE_DEFAULT = 1


class BindJmpPresenter(view: BindJmpContract.View, model: BindJmpContract.Model)
    : BindJmpContract.Presenter(view, model){

    /**
     * Supplies the company key, JOP login name and account id to the JMP request; it comes from
     * the intent or is filled after a JOP binding.
     */
    private var bindJmpIdBean: BindJmpIdDataBean.BindJmpIdBean? = null
    /**
     * True when a JMP binding should follow: set when the intent supplied a bean, or when both JMP
     * fields were filled on the JOP path.
     */
    private var isAddJmpAccount = false
    private var jmpId: String = ""

    override fun onStart() {

        val intent = getIntent()
        val bean = intent?.extras?.getParcelable<BindJmpIdDataBean.BindJmpIdBean>("data")
        updateAccountInfoOrDisableJmp(bean)
    }

    fun updateAccountInfoOrDisableJmp(bean: BindJmpIdDataBean.BindJmpIdBean?) {

        this.bindJmpIdBean = bean
        if (bean != null) {
            isAddJmpAccount = true
            //页面传递过来的数据
            view!!.updateJopInfo(bindJmpIdBean!!)
            // An isBindJmp value of 1 means a JMP account is already bound, so its details are
            // shown as well.
            if ((bindJmpIdBean!!.isBindJmp) == 1) {
                view!!.updateJmpInfo(bindJmpIdBean!!)
            }
        } else {
            view!!.disableJmpAccount()
        }
    }

    override fun onBindAccount(jmpAccount: String, jmpPassword: String, companyId: String, jopAccount: String, jopPassword: String) {

        //如果bindJmpIdBean存在表示jop已经绑定了，只要绑定jmp
        val companyKey = bindJmpIdBean?.companyKey
        // A bean from the intent without a companyKey still falls through to the JOP path.
        if (isAddJmpAccount && bindJmpIdBean != null && companyKey != null) {

            bindJmpAccount(jmpAccount,jmpPassword)

        } else {
            //绑定jop
            bindJopAndJmpAccount(jmpAccount,jmpPassword,companyId,jopAccount,jopPassword)
        }
    }

    fun bindJopAndJmpAccount(jmpAccount: String, jmpPassword: String, companyId: String, jopAccount: String, jopPassword: String) {

        if(StringUtils.isEmpty(companyId)){
            showToast("请输入企业编号！")
            return
        }
        if(StringUtils.isEmpty(jopAccount)){
            showToast("请输入JOP账号！")
            return
        }
        if(StringUtils.isEmpty(jopPassword)){
            showToast("请输入密码！")
            return
        }
        // JMP fields are optional here but must come together: an empty account with password "x"
        // is rejected, while both empty passes and skips the JMP step.
        if(StringUtils.isEmpty(jmpAccount) && !StringUtils.isEmpty(jmpPassword)){

            showToast("请输入JMP账号！")
            return
        }else if(!StringUtils.isEmpty(jmpAccount) && StringUtils.isEmpty(jmpPassword)){
            showToast("请输入JMP密码！")
            return
        }
        isAddJmpAccount = !StringUtils.isEmpty(jmpAccount) && !StringUtils.isEmpty(jmpPassword)

        // The trimmed JOP login name, which saveAccountInfo stores as user_jop_id_default.
        jmpId = jopAccount.trim { it <= ' ' }
        mySubscribe(model.addBindJopAccountWithDevice(companyId,jopAccount,jopPassword)) {
                data ->
            data.data?.let {

                //1:默认登陆账户（1：是默认登录账户）
                if(ACCOUNT_TYPE_DEFAULT == it.isDefault){
                    model.saveAccountInfo(it, jmpId)
                }

                if (!StringUtils.isEmpty(it.dbPrimaryId)) {
                    //刷新推送信息
                    mySubscribe(model.changePushInfo()){}
                }

                view!!.disableEtJopAccount()
                showToast("JOP账号绑定成功！")
                // Created when no intent bean exists, so that bindJmpAccount can read this
                // result's company key and ids.
                if (bindJmpIdBean == null) {
                    bindJmpIdBean = BindJmpIdDataBean.BindJmpIdBean()
                }
                bindJmpIdBean!!.companyKey = it.account?.companyKey
                bindJmpIdBean!!.jopLoginName = it.account?.loginName
                bindJmpIdBean!!.accountId = it.account?.accountId
            }
            // When the JMP fields are filled, the screen stays open until the chained JMP binding
            // finishes it; otherwise the server message is shown and the screen closes.
            if (isAddJmpAccount) {
                jmpId = jopAccount.trim { it <= ' ' }
                bindJmpAccount(jmpAccount,jmpPassword)
            } else {
                showToast(data.msg)
                view!!.finish()
            }
        }
    }

    /**
     * Checks both fields, then sends the request only when bindJmpIdBean is set. On success it
     * saves the entered account as jmpUserId, shows the server message and closes the screen.
     */
    fun bindJmpAccount(jmpAccount: String, jmpPassword: String) {

        if(StringUtils.isEmpty(jmpAccount)){
            showToast("请输入JMP账号！")
            return
        }

        if(StringUtils.isEmpty(jmpPassword)){
            showToast("请输入JMP密码！")
            return
        }

        bindJmpIdBean?.let {
            val phone = model.getPhone()
            mySubscribe(model.addBindJmpAccount(it.companyKey,it.jopLoginName,bindJmpIdBean!!.accountId
                ,jmpAccount, jmpPassword, phone)) {
                data->
                model.saveJmpUserId(jmpAccount)
                showToast(data.msg)
                view!!.finish()
            }
        }
    }


}
