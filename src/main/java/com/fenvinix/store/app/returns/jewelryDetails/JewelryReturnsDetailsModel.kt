/*
 * Reuses the base returns model unchanged to satisfy the contract's Model bound.
 */
package com.fenvinix.store.app.returns.jewelryDetails

import com.fenvinix.store.app.returns.baseDetails.BaseReturnsDetailsModel

class JewelryReturnsDetailsModel : BaseReturnsDetailsModel(), JewelryReturnsDetailsContract.Model{

}
