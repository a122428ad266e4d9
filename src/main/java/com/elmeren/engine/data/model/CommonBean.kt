/*
 * Base class that every response model extends. code and msg are plain fields, and error_code is a
 * read-only text view of code.
 */
package com.elmeren.engine.data.model

/**
 * 通用返回响应结果
 */
open class CommonBean {

    // errCode兼容旧版，读取时返回 code 的字符串形式
    var error_code: String? = null
        get() = code?.toString()

    // 兼容旧版错误码 errCode
    fun setErrorCode(code: Int) {
        this.code = code
    }

    // 错误码：0 表示成功，其他表示失败
    // Integer-防止服务端没返回值时，code的默认值是0！默认值设置成 -1
    @JvmField
    var code: Int? = -1

    // 错误信息
    @JvmField
    var msg: String? = ""

    /**
     * Prints only code and msg, for example CommonBean{code=-1, msg=''}.
     */
    override fun toString(): String {
        return "CommonBean{" +
                "code=" + code +
                ", msg='" + msg + '\''.toString() +
                '}'.toString()
    }

}
