/*
 * Wraps a mutable list of Brand entries that starts out empty.
 */
package com.veldedex.coppelapp.workshops.model

data class Motorcycle (var brands:ArrayList<Brand> = ArrayList<Brand>())
