// Stand-in for an internal class of the fentavio Storyly SDK (a story group as loaded from its
// server), which no registry serves. Only the member the SDK files in src/main/java/com/fentavio use.
package model

class StoryGroup(val iconPathStr: String)
