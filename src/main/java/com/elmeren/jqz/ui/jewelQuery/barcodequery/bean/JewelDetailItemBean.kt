/*
 * Holds one title and one content string, both of them mutable.
 */
package com.elmeren.jqz.ui.jewelQuery.barcodequery.bean

class JewelDetailItemBean (var title : String,var content: String)
