/*
 * Password and email checks. Each String extension tests one rule, and the @JvmName functions let
 * Java call them as static PasswordUtilsKt methods. For example, "Abcdefg1" has a capital, a digit
 * and eight characters, so it passes all three rules.
 */
@file:JvmName("PasswordUtilsKt")

package com.veldedex.coppelapp.commons

import android.util.Patterns

/**
 * The shortest password the account rules accept.
 */
private const val PASSWORD_MIN_LENGTH = 8

fun String.haveCaps(): Boolean = any { it.isUpperCase() }

fun String.haveNumber(): Boolean = any { it.isDigit() }

fun String.haveValidLength(): Boolean = length >= PASSWORD_MIN_LENGTH

fun String.passwordAreTheSame(confirmation: String): Boolean = this == confirmation

@JvmName("haveCapsOf")
fun haveCaps(password: String): Boolean = password.haveCaps()

@JvmName("haveNumberOf")
fun haveNumber(password: String): Boolean = password.haveNumber()

@JvmName("haveValidLengthOf")
fun haveValidLength(password: String): Boolean = password.haveValidLength()

@JvmName("passwordAreTheSameOf")
fun passwordAreTheSame(password: String, confirmation: String): Boolean =
    password.passwordAreTheSame(confirmation)

/**
 * Blank input fails before the platform email pattern runs.
 */
fun isValidEmail(email: String): Boolean =
    email.isNotBlank() && Patterns.EMAIL_ADDRESS.matcher(email).matches()
