/*
 * Lists the callbacks a workshop screen offers its helpers: placing calls, showing or hiding
 * progress, reloading workshops and sending analytics events.
 */
package com.veldedex.coppelapp.workshops.model

interface WorkshopListener {
    fun callPhone(callOptions:ArrayList<String>)
    fun showLoading(title: String, message: String)
    fun hideProgressDialog()
    fun loadWorkshops(isFirstLoad: Boolean)
    fun sendFirebaseExpandEvent()
    fun sendFirebaseSelectWorkshop(brandwork: String, workName:String, interation:String)
    fun sendUseMyLocationToFirebase()
}
