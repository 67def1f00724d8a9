/*
 * Keeps the full ArrayList<DataSiteToStore> type at runtime via an anonymous Guava TypeToken
 * subclass, despite erasure.
 */
package com.veldedex.coppelapp.checkout.view.fragments

import com.veldedex.coppelapp.cart.model.DataSiteToStore
import com.google.common.reflect.TypeToken
import java.util.ArrayList

private val dataSiteToStoreListType = object : TypeToken<ArrayList<DataSiteToStore>>() {}
