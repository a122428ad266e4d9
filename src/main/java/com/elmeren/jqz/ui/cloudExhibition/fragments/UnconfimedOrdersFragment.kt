/*
 * Order list tab that reuses ExhibitionOrdersFragment, overriding only type as 0.
 */
package com.elmeren.jqz.ui.cloudExhibition.fragments

import com.elmeren.jqz.ui.cloudExhibition.ExhibitionOrdersFragment

/**
 * 接单 未确认订单
 */
class UnconfimedOrdersFragment : ExhibitionOrdersFragment() {

    override val type: Int
        get() = 0

}
