/*
 * Holds one chat function grid entry: its numeric action id, its label and its icon resource.
 */
package com.elmeren.jqz.ui.customerService.chatui.ui.fragment

class FunctionBean {
    var id: Int? = null
    var name: String? = null
    var res: Int? = null

    constructor(id: Int?, name: String?, res: Int?) {
        this.id = id
        this.name = name
        this.res = res
    }

    constructor()
}
