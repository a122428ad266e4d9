package com.fenvinix.store.data.model.home

import com.elmeren.engine.data.model.CommonBean

/** The store management result that CommonSaleDataBean carries. */
class StoreManageDataBean : CommonBean()
