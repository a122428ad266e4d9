/*
 * An empty model that holds an ApiService and adds no operations.
 */
package com.fenvinix.store.system.keyAuth.details

import com.fenvinix.store.data.remote.ApiService

class KeyAuthDetailsModel(val phoneApi: ApiService) : KeyAuthDetailsContract.Model {
}
