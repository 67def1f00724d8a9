// Stand-in for the public API of the fentavio Storyly SDK (story strip view, its listener and the
// story data it reports), which no registry serves. Only the members the app calls; with no Storyly
// server here, a view reports that its stories failed to load.
package com.fentavio.storyly

enum class StorylyDataSource(val value: String) { Local("local"), API("api"), MomentsAPI("moments_api") }
