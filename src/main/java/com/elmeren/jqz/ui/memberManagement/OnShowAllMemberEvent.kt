/*
 * Event carrying a string-keyed parameter map supplied at construction.
 */
package com.elmeren.jqz.ui.memberManagement

class OnShowAllMemberEvent(val params: Map<String, Any>)
