/*
 * Keeps the generic type ArrayList<DataSiteToStore> at runtime, since this subclass preserves the
 * type argument erasure drops.
 */
package com.veldedex.coppelapp.checkout.view.fragments

import com.veldedex.coppelapp.cart.model.DataSiteToStore
import com.google.common.reflect.TypeToken

import java.util.ArrayList

class DataSiteToStoreListType : TypeToken<ArrayList<DataSiteToStore>>() {

}
