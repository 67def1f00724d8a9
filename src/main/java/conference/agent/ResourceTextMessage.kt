package conference.agent

import androidx.annotation.StringRes

/**
 * A chat message whose text is one of the app's strings.
 */
class ResourceTextMessage(@StringRes val textResId: Int)
