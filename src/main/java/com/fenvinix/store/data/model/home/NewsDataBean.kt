/*
 * News list model whose response holds a nullable list of ResponseBean entries.
 */
package com.fenvinix.store.data.model.home

/**
 * 实体类Bean
 */
class NewsDataBean {

    var response: List<ResponseBean>? = null


    /**
     * Declared open so it can be subclassed; every field is a nullable String.
     */
    open class ResponseBean {
        var title: String? = null

        var date: String? = null
        var highlight: String? = null
        var istop: String? = null
        var url: String? = null

    }
}
