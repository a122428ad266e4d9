package com.fenvinix.store.messageService

/**
 * 展会订单
 */
class ExhibitionOrderCountChangedEvent(val count: Int)
