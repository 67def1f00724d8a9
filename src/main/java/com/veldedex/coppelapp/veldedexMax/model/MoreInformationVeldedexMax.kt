/*
 * Holds a title, content and another option string; toString shows only the title.
 */
package com.veldedex.coppelapp.veldedexMax.model

data class MoreInformationVeldedexMax(var title: String = "", var content: String = "", var otherOption:String = "") {
    override fun toString(): String {
        return title
    }
}
