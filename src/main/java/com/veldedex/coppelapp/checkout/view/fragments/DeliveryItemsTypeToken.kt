package com.veldedex.coppelapp.checkout.view.fragments

import com.veldedex.coppelapp.checkout.model.DataDeliveryItems
import com.google.gson.reflect.TypeToken

import java.util.ArrayList

/**
 * Keeps the generic list type at runtime for Gson deserialization.
 * Subclassing TypeToken keeps the generic element type at runtime, so Gson can build
 * ArrayList<DataDeliveryItems>.
 */
class DeliveryItemsTypeToken : TypeToken<ArrayList<DataDeliveryItems?>?>()
