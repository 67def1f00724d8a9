/*
 * Qualifier annotation, kept in class files but hidden from runtime reflection.
 */
package com.veldedex.coppelapp.di.annotations

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class SessionApiFirebaseAuth
