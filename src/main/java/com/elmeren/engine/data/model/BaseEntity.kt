/*
 * Pairs the code and message inherited from CommonBean with a typed payload in data, which stays
 * null until set.
 */
package com.elmeren.engine.data.model

/**
 * 通用返回响应结果，带数据
 */
open class BaseEntity<T> : CommonBean() {

    var data: T? = null

    override fun toString(): String {
        return "BaseEntity{code=$code, msg='$msg', data=$data}"
    }
}
