package com.fenvinix.store.data.model.home

import com.elmeren.engine.data.model.CommonBean

/** The target sales amount result that CommonSaleDataBean carries. */
class TargetSaleAmountDataBean : CommonBean()
