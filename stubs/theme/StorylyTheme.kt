// Stand-in for an internal class of the fentavio Storyly SDK (the look set for its story views),
// which no registry serves. Only the member the SDK files in src/main/java/com/fentavio use.
package theme

import android.graphics.Typeface

class StorylyTheme(val typeface: Typeface)
