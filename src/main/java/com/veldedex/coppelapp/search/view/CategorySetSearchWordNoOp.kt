package com.veldedex.coppelapp.search.view

/**
 * A single stateless instance, so every use shares the same no-op callback.
 */
internal object CategorySetSearchWordNoOp : (String) -> Unit {
	// The selected keyword is intentionally ignored.
	override fun invoke(it: String) { }
}
