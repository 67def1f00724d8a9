/*
 * Holds the workshop list returned under a response field, and the list is empty by default.
 */
package com.veldedex.coppelapp.workshops.model

data class SearchWorkshopsData (var response: ArrayList<SearchWorkshops> = ArrayList<SearchWorkshops>())
