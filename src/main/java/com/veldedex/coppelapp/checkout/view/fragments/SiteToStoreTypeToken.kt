/*
 * Keeps ArrayList<DataSiteToStore?> as a runtime type for Gson deserialization.
 */
package com.veldedex.coppelapp.checkout.view.fragments

import com.veldedex.coppelapp.cart.model.DataSiteToStore
import com.google.gson.reflect.TypeToken

import java.util.ArrayList

class SiteToStoreTypeToken : TypeToken<ArrayList<DataSiteToStore?>?>()
