// Stand-in for an internal class of the fentavio Storyly SDK (a video's size in pixels), which no
// registry serves. Only the members the SDK files in src/main/java/com/fentavio use.
package media

class VideoDimensions(val width: Int, val height: Int)
