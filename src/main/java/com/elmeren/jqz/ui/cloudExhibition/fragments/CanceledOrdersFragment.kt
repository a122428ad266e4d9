/*
 * Order list tab that reuses ExhibitionOrdersFragment, overriding only type as -1.
 */
package com.elmeren.jqz.ui.cloudExhibition.fragments

import com.elmeren.jqz.ui.cloudExhibition.ExhibitionOrdersFragment

/**
 * 接单 取消订单
 */
class CanceledOrdersFragment : ExhibitionOrdersFragment() {
    override val type: Int
        get() = -1
}
