package webview.client

/**
 * Told once the message page has finished loading.
 */
fun interface MessageLoadedListener {
    fun onMessageLoaded()
}
