package conference.agent

import android.graphics.drawable.BitmapDrawable

/**
 * The agent's picture in the chat feed, with a spinner while the agent is still joining.
 */
class AvatarMessage(val image: BitmapDrawable, val isInProgress: Boolean)
