/*
 * Concrete details presenter that adds nothing to the contract's base presenter.
 */
package com.fenvinix.store.memberManagement.fans.details

class FanDetailsPresenter(view: FanDetailsContract.View, model: FanDetailsContract.Model) :
    FanDetailsContract.Presenter(view, model) {
}
