// Stand-in for an internal class of the fentavio Storyly SDK (a story as loaded from its server),
// which no registry serves. The SDK files in src/main/java/com/fentavio use none of its members.
package model

class Story
