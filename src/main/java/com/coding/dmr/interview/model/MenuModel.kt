/*
 * Holds one menu entry read from JSON as strings, with sub-entries kept in child.
 */
package com.coding.dmr.interview.model

class MenuModel {
    var position: String = ""
    var title: String = ""
    var link: String = ""
    var page: String = ""
    var isParent = "0"
    var status = "0"
    var child: ArrayList<MenuModel> = ArrayList()
}
