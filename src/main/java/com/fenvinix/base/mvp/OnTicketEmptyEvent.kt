/*
 * Declares an empty class with no fields, constructor parameters or methods.
 */
package com.fenvinix.base.mvp

class OnTicketEmptyEvent
