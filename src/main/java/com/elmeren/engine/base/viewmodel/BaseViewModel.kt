/*
 * Gives every ViewModel a coroutine launcher and a response-code check. launch runs the block in
 * viewModelScope and turns any Throwable into a toast plus stack trace instead of crashing.
 * validateCode inspects a CommonBean's code: 0 calls success, -6 or -2 set tokenInvalidate to
 * true, and anything else toasts msg.
 */
package com.elmeren.engine.base.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elmeren.engine.data.model.CommonBean
import com.elmeren.engine.ext.showToast
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Description : ViewModel 基类
 * 向当前基类添加每一个 ViewModel 里都会用到的通用功能（例如协程异常处理、Token失效处理等）。
 */
open class BaseViewModel : ViewModel() {

    /**
     * 用于通知 UI 层 Token 失效，需要重新登录。
     */
    var tokenInvalidate: MutableLiveData<Boolean> = MutableLiveData()

    init {
        tokenInvalidate.value = false
    }

    /**
     * 统一处理协程、异常
     *
     * @param block 可挂起的函数
     */
    fun launch(block : suspend () -> Any?): Job = viewModelScope.launch {
        // Cleared before every block, so a flag raised by an earlier response does not carry over
        // into this one.
        tokenInvalidate.value = false
        try {
            block()
        } catch (e: Throwable) {
            showToast(e.message.toString())
            e.printStackTrace()
        }
    }

    /**
     * 统一处理接口返回的 code、msg 等 errorCode
     *
     * @param success 回调成功处理
     */
    fun <T : CommonBean> T.validateCode(success : (T) -> Unit) {
        when (code) {
            0 -> { // 数据加载成功
                success.invoke(this)
            }
            -6, -2 -> { // Token 失效，重新登陆
                tokenInvalidate.value = true
            }
            else -> { // 数据加载错误
                showToast(msg.toString())
            }
        }
    }

}
