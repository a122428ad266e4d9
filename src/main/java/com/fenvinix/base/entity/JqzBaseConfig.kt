/*
 * A LitePal-persisted record holding the base URL, which defaults to SERVER_URL_PROD.
 */
package com.fenvinix.base.entity

import org.litepal.crud.LitePalSupport

class JqzBaseConfig: LitePalSupport() {

    var base_url: String = SERVER_URL_PROD
}
