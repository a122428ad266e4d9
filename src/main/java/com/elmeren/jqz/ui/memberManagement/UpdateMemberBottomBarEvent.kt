/*
 * Event carrying an optional hide flag, null by default.
 */
package com.elmeren.jqz.ui.memberManagement

class UpdateMemberBottomBarEvent(val isHide: Boolean? = null)
