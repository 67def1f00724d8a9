/*
 * Names three kinds of interaction as enum constants: statement, payment and loans.
 */
package com.veldedex.coppelapp.home.view

enum class InteractionInterface {
    Statement,
    Payment,
    Loans
}
