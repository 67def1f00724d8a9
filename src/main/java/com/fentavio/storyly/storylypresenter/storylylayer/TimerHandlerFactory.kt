/*
 * Each call returns a new main-looper Handler, which schedules the video timer ticks lazily.
 */
package com.fentavio.storyly.storylypresenter.storylylayer

import android.os.Handler
import android.os.Looper

internal object TimerHandlerFactory: Function0<Handler> {
    override fun invoke(): Handler = Handler(Looper.getMainLooper())
}
