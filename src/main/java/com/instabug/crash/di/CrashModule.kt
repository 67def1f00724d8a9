/*
 * Supplies the crash settings by returning CrashSettings.getInstance(); the context argument is
 * unused.
 */
package com.instabug.crash.di

import android.content.Context
import com.instabug.crash.settings.CrashSettings

internal object CrashModule {

    fun provideCrashSettings(context: Context): CrashSettings {
        return CrashSettings.getInstance()
    }
}
