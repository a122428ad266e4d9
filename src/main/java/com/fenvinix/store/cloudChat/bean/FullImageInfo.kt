/*
 * Holds an image URL with position and size, which start at 0, not null.
 */
package com.fenvinix.store.cloudChat.bean

class FullImageInfo {
    var imageUrl: String? = null
    var locationX: Int? = 0
    var locationY: Int? = 0
    var width: Int? = 0
    var height: Int? = 0
}
