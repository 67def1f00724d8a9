// Stand-in for the fentavio Storyly SDK's story component (the part of a story a user acted on)
// under the name that its layer files import: one class with com.fentavio.storyly.StoryComponent.
package com.fentavio.storyly.data

typealias StoryComponent = com.fentavio.storyly.StoryComponent
