/*
 * Turns NavController.navigate failures, such as an unknown destination id, into a false result
 * instead of an exception. True means navigate returned normally. The top-level pair only
 * delegates to the extensions.
 */
package com.veldedex.coppelapp.commons

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.navigation.NavController

fun NavController.safeNavigate(@IdRes resId: Int): Boolean {
    return try {
        navigate(resId)
        true
    } catch (error: Throwable) {
        false
    }
}

fun NavController.safeNavigate(@IdRes resId: Int, args: Bundle): Boolean {
    return try {
        navigate(resId, args)
        true
    } catch (error: Throwable) {
        false
    }
}

/**
 * The same two, called with the controller as argument: safeNavigate(navController, resId[, args]).
 */
@JvmName("safeNavigateWith")
fun safeNavigate(navController: NavController, @IdRes resId: Int): Boolean =
    navController.safeNavigate(resId)

/**
 * Sharing the JVM name with the overload above works because the two parameter lists differ in
 * length.
 */
@JvmName("safeNavigateWith")
fun safeNavigate(navController: NavController, @IdRes resId: Int, args: Bundle): Boolean =
    navController.safeNavigate(resId, args)
