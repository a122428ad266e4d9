/*
 * Extends CommonBean with a single integer data field that defaults to 0.
 */
package com.fenvinix.base.entity.login

import com.elmeren.engine.data.model.CommonBean

class CheckPhoneExistDataBean(var data: Int = 0) : CommonBean()
