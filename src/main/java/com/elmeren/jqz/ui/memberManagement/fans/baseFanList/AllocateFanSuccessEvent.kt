/*
 * EventBus event that carries an optional allocation message and an optional success flag.
 */
package com.elmeren.jqz.ui.memberManagement.fans.baseFanList

class AllocateFanSuccessEvent (
    val msg:String? = null,
    val isSuccess:Boolean? = null
)
