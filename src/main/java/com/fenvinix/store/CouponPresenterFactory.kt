/*
 * Builds a CouponPresenter by pairing the view passed at injection time with the
 * CouponContract.Model resolved from the scope.
 */
package com.fenvinix.store

import com.fenvinix.store.memberManagement.coupon.CouponContract
import com.fenvinix.store.memberManagement.coupon.CouponPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

@Suppress("UNCHECKED_CAST")
internal object CouponPresenterFactory : (Scope, DefinitionParameters) -> CouponPresenter {
  override fun invoke(scope: Scope, parameters: DefinitionParameters): CouponPresenter {
    // The view is read by position as the first parameter.
    var _view : CouponContract.View  = parameters.component1()
    var _model : CouponContract.Model  = scope.get()

    return CouponPresenter(_view, _model)
  }
}
