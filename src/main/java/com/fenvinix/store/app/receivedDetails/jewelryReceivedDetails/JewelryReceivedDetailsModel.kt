/*
 * Adds no members, so every request comes from BaseReceivedDetailsModel unchanged.
 */
package com.fenvinix.store.app.receivedDetails.jewelryReceivedDetails

import com.fenvinix.store.app.receivedDetails.BaseReceivedDetailsModel

class JewelryReceivedDetailsModel : BaseReceivedDetailsModel(), JewelryReceivedDetailsContract.Model {
}
