// Stand-in for an internal class of the fentavio Storyly SDK (one layer of a story: a video, a
// swipe action ...), which no registry serves. Only the member the SDK files in
// src/main/java/com/fentavio use.
package com.fentavio.storyly.data

class StorylyLayerItem(val id: String)
