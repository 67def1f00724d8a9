/*
 * Each call returns a new Handler on the main looper, so it can serve as a lazy initializer.
 */
package com.fentavio.storyly.storylypresenter.storylylayer

import android.os.Handler
import android.os.Looper

internal object MainHandlerFactory: () -> Handler {
    override fun invoke(): Handler = Handler(Looper.getMainLooper())
}
