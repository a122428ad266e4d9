/*
 * Holds six on/off message settings, each enabled by default.
 */
package com.elmeren.jqz.tools

class SysMsgSettingBean {
    var systemMsg = true
    var consume = true
    var register = true
    var change = true
    var evaluate = true
    var timing = true
}
