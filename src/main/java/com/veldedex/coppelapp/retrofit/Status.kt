/*
 * These are the three states a Resource can carry.
 */
package com.veldedex.coppelapp.retrofit

enum class Status {
    SUCCESS,
    ERROR,
    LOADING
}
