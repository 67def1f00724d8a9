package com.veldedex.coppelapp.veldedex_max.presentation

/**
 * VeldedexMaxActivity picks its start destination from this value.
 */
enum class ClientType {
  REGISTERED, GUEST, CREDIT, ANOTHER
}
