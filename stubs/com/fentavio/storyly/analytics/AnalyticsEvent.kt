// Stand-in for an internal class of the fentavio Storyly SDK (the kinds of event its tracker
// sends), which no registry serves. Only the members the SDK files in src/main/java/com/fentavio use.
package com.fentavio.storyly.analytics

enum class AnalyticsEvent { OnScreen }
