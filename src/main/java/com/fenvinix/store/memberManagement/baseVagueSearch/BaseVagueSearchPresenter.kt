/*
 * Abstract presenter that only narrows the view and model types to the search contract.
 */
package com.fenvinix.store.memberManagement.baseVagueSearch

abstract class BaseVagueSearchPresenter<V : BaseVagueSearchContract.View, M : BaseVagueSearchContract.Model>(
    view: V,
    model: M
) : BaseVagueSearchContract.Presenter<V, M>(view, model) {

}
