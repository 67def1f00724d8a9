// Stand-in for the public API of the fentavio Storyly SDK (story strip view, its listener and the
// story data it reports), which no registry serves. Only the members the app calls; with no Storyly
// server here, a view reports that its stories failed to load.
package com.fentavio.storyly

class StoryMedia(val actionUrl: String?, val actionUrlList: List<String>?)

class Story(val id: String, val index: Int, val title: String, val media: StoryMedia)
