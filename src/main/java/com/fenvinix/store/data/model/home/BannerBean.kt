/*
 * Four nullable strings: imgUrl for the picture, title, and type together with url describing the
 * target.
 */
package com.fenvinix.store.data.model.home

/**
 * One page of the home banner: the image, and the page it opens.
 */
class BannerBean {
    var imgUrl: String? = null
    var type: String? = null
    var title: String? = null
    var url: String? = null
}
